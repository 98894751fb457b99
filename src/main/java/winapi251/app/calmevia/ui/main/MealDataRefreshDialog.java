package winapi251.app.calmevia.ui.main;

import A3.CompletableResult;

import Z2.Lazy;
import Z2.LazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.g0_2;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.analytics.AnalyticsBundle;
import app.analytics.FirebaseAnalyticsHolder;

import o3.Intrinsics;

import app.databinding.TwoButtonBinding;

import R1.AppContextHolder;

import T.CreationExtras;

import v3.KClass;

import z4.BaseDialog;

/**
 * Asks whether to refresh meal data; the callback receives true only after the confirm button.
 */
public final class MealDataRefreshDialog extends BaseDialog {
	private final Lazy viewModel;

	public MealDataRefreshDialog() {
		super("급식 정보 새로고침 대화상자");
		this.viewModel = LazyKt.lazy(() -> {
            return createViewModel(this);
        });
	}

	private final ViewModel getViewModel() {
		return (ViewModel) this.viewModel.getValue();
	}

	private static final void onConfirmClick(MealDataRefreshDialog dialog, View view) {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics(AppContextHolder.INSTANCE);
		AnalyticsBundle bundle = new AnalyticsBundle();
		bundle.putString("name", "확인");
		firebaseAnalytics.logEvent("dialog_btn_click", bundle.getBundle());
		// Only records the choice; the result reaches the callback once the dismissed dialog's
		// view model is cleared.
		dialog.getViewModel().setConfirmed(true);
		dialog.dismiss();
	}

	private static final void onCancelClick(MealDataRefreshDialog dialog, View view) {
		FirebaseAnalytics firebaseAnalytics = FirebaseAnalyticsHolder.getAnalytics(AppContextHolder.INSTANCE);
		AnalyticsBundle bundle = new AnalyticsBundle();
		bundle.putString("name", "취소");
		firebaseAnalytics.logEvent("dialog_btn_click", bundle.getBundle());
		dialog.getViewModel().setConfirmed(false);
		dialog.dismiss();
	}

	private static final ViewModel createViewModel(MealDataRefreshDialog dialog) {
		ViewModelProvider provider = new ViewModelProvider(dialog, new ViewModelFactory());
		return (ViewModel) provider.get(ViewModel.class);
	}

	/**
	 * Must run before the dialog is destroyed, or the choice is silently dropped.
	 */
	public final void setCallback(CompletableResult value) {
		Intrinsics.checkNotNullParameter(value, "value");
		getViewModel().setCallback(value);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		TwoButtonBinding bindingInflate = TwoButtonBinding.inflate(inflater, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(bindingInflate, "inflate(...)");
		bindingInflate.secondButton.setOnClickListener(view -> onConfirmClick(this, view));
		bindingInflate.firstButton.setOnClickListener(view -> onCancelClick(this, view));
		LinearLayout root = bindingInflate.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return root;
	}

	private static final class ViewModel extends androidx.lifecycle.ViewModel {
		private boolean confirmed;
		public CompletableResult callback;

		public ViewModel() {
		}

		// the result is delivered once the dialog's view model is cleared
		@Override
		protected void onCleared() {
			super.onCleared();
			// Direct field read avoids getCallback's throw when no callback was set; back press or
			// outside tap leaves the default false.
			if (this.callback != null) {
				getCallback().complete(this.confirmed);
			}
		}

		public final CompletableResult getCallback() {
			CompletableResult completableResult = this.callback;
			if (completableResult != null) {
				return completableResult;
			}
			Intrinsics.throwUninitializedPropertyAccessException("callback");
			return null;
		}

		public final void setCallback(CompletableResult completableResult) {
			Intrinsics.checkNotNullParameter(completableResult, "<set-?>");
			this.callback = completableResult;
		}

		public final void setConfirmed(boolean z) {
			this.confirmed = z;
		}
	}

	public static final class ViewModelFactory implements ViewModelProvider.Factory {
		ViewModelFactory() {
		}

		@Override
		public androidx.lifecycle.ViewModel create(Class modelClass) {
			try {
				Intrinsics.checkNotNullParameter(modelClass, "modelClass");
				Object objNewInstance = modelClass.newInstance();
				Intrinsics.checkNotNullExpressionValue(objNewInstance, "newInstance(...)");
				return (androidx.lifecycle.ViewModel) objNewInstance;
			} catch (Throwable throwable) {
				// Any failure from reflective construction, including checked ones, propagates
				// unchanged instead of being wrapped.
				throw rethrow(throwable);
			}
		}

		@Override
		public androidx.lifecycle.ViewModel create(Class modelClass, CreationExtras extras) {
			return g0_2.b(this, modelClass, extras);
		}

		@Override
		public androidx.lifecycle.ViewModel create(KClass modelClass, CreationExtras extras) {
			return g0_2.c(this, modelClass, extras);
		}

		// rethrows checked exceptions from newInstance without declaring them
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			throw (T) thrown;
		}
	}
}

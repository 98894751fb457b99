/*
 * Plain yes/no dialog asking whether to refresh meal data. The answer goes back as a boolean
 * through a CompletableDeferred that the caller passes to setCallback. Each button logs a
 * "dialog_btn_click" analytics event with its label, records the answer in a dialog-scoped view
 * model and dismisses. The deferred is completed only when that view model is cleared, so closing
 * the dialog without a button completes it with false.
 */
package winapi251.app.calmevia.ui.main;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.AnalyticsKt;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.TwoButtonBinding;

import com.google.firebase.Firebase;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

import dialog.BaseDialog;

public final class MealDataRefreshDialog extends BaseDialog {
	/**
	 * Created on first access; every later access returns the same view model.
	 */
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
		FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
		ParametersBuilder bundle = new ParametersBuilder();
		bundle.param("name", "확인");
		firebaseAnalytics.logEvent("dialog_btn_click", bundle.getBundle());
		// Stored before dismiss so the answer is in place before the view model is cleared.
		dialog.getViewModel().setConfirmed(true);
		dialog.dismiss();
	}

	private static final void onCancelClick(MealDataRefreshDialog dialog, View view) {
		FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
		ParametersBuilder bundle = new ParametersBuilder();
		bundle.param("name", "취소");
		firebaseAnalytics.logEvent("dialog_btn_click", bundle.getBundle());
		// Explicitly false, the same value a dismissal without a button leaves behind.
		dialog.getViewModel().setConfirmed(false);
		dialog.dismiss();
	}

	private static final ViewModel createViewModel(MealDataRefreshDialog dialog) {
		// Using the dialog as the owner means a recreated instance of this dialog receives the
		// existing view model, callback and answer.
		ViewModelProvider provider = new ViewModelProvider(dialog, new ViewModelFactory());
		return provider.get(ViewModel.class);
	}

	/**
	 * Must be called for the caller ever to get an answer; the deferred is kept in the view model
	 * so it outlives the dialog instance.
	 */
	public final void setCallback(CompletableDeferred value) {
		Intrinsics.checkNotNullParameter(value, "value");
		getViewModel().setCallback(value);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		TwoButtonBinding binding = TwoButtonBinding.inflate(inflater, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		// The second button confirms and the first cancels.
		binding.secondButton.setOnClickListener(view -> onConfirmClick(this, view));
		binding.firstButton.setOnClickListener(view -> onCancelClick(this, view));
		LinearLayout root = binding.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return root;
	}

	private static final class ViewModel extends androidx.lifecycle.ViewModel {
		/**
		 * False until confirm is pressed.
		 */
		private boolean confirmed;
		public CompletableDeferred callback;

		public ViewModel() {
		}

		// the result is delivered once the dialog's view model is cleared
		@Override
		protected void onCleared() {
			super.onCleared();
			// Skips completion when no callback was set, which also stops getCallback from
			// throwing.
			if (this.callback != null) {
				getCallback().complete(this.confirmed);
			}
		}

		public final CompletableDeferred getCallback() {
			CompletableDeferred completableResult = this.callback;
			if (completableResult != null) {
				return completableResult;
			}
			// Throws UninitializedPropertyAccessException for an unset callback; the following
			// return never runs.
			Intrinsics.throwUninitializedPropertyAccessException("callback");
			return null;
		}

		public final void setCallback(CompletableDeferred completableResult) {
			Intrinsics.checkNotNullParameter(completableResult, "<set-?>");
			this.callback = completableResult;
		}

		public final void setConfirmed(boolean confirmed) {
			this.confirmed = confirmed;
		}
	}

	/**
	 * Reflection-based factory; it relies on the view model's public no-argument constructor.
	 */
	public static final class ViewModelFactory implements ViewModelProvider.Factory {
		ViewModelFactory() {
		}

		@Override
		public androidx.lifecycle.ViewModel create(Class modelClass) {
			try {
				Intrinsics.checkNotNullParameter(modelClass, "modelClass");
				Object instance = modelClass.newInstance();
				Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
				return (androidx.lifecycle.ViewModel) instance;
			} catch (Throwable throwable) {
				// Any failure from newInstance escapes unchanged.
				throw rethrow(throwable);
			}
		}

		@Override
		public androidx.lifecycle.ViewModel create(Class modelClass, CreationExtras extras) {
			// The overloads with creation extras use the interface defaults.
			return ViewModelProvider.Factory.super.create(modelClass, extras);
		}

		@Override
		public androidx.lifecycle.ViewModel create(KClass modelClass, CreationExtras extras) {
			return ViewModelProvider.Factory.super.create(modelClass, extras);
		}

		// rethrows checked exceptions from newInstance without declaring them
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The unchecked cast is erased, so the original throwable is thrown; the return type
			// only enables the throw rethrow(...) form.
			throw (T) thrown;
		}
	}
}

/*
 * Asks the user to confirm removing one or more accent keywords given in the "keywords" argument
 * array. The keywords are quoted, joined with commas and embedded in a warning sentence. The
 * answer is a boolean sent through a CompletableDeferred that the caller supplies via setCallback.
 * Both buttons log an analytics click, record the answer in a dialog-scoped view model and
 * dismiss. The view model completes the deferred when it is cleared, so closing the dialog without
 * a button yields false.
 */
package winapi251.app.calmevia.ui.main;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.ArraysKt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.AnalyticsKt;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ButtonTextBinding;

import com.google.firebase.Firebase;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

import dialog.BaseDialog;

public final class DeleteFromAccentedKeywordConfirmDialog extends BaseDialog {
	/**
	 * Created once on first access; later calls reuse the same view model.
	 */
	private final Lazy viewModel;
	/**
	 * Read lazily from the arguments; checkNotNull throws if no "keywords" array was supplied.
	 */
	private final Lazy keywords;

	public DeleteFromAccentedKeywordConfirmDialog() {
		super("맛있는 음식에서 삭제하기 대화상자");
		this.viewModel = LazyKt.lazy(() -> {
            return createViewModel(this);
        });
		this.keywords = LazyKt.lazy(() -> {
            String[] stringArray = requireArguments().getStringArray("keywords");
            Intrinsics.checkNotNull(stringArray);
            return stringArray;
        });
	}

	private final String[] getKeywords() {
		return (String[]) this.keywords.getValue();
	}

	private final ViewModel getViewModel() {
		return (ViewModel) this.viewModel.getValue();
	}

	/**
	 * Wraps one keyword in single quotes: "국" becomes "'국'".
	 */
	private static final CharSequence formatKeyword(String keyword) {
		Intrinsics.checkNotNullParameter(keyword, "keyword");
		return new StringBuilder().append('\'').append(keyword).append('\'').toString();
	}

	private static final void onConfirmClick(DeleteFromAccentedKeywordConfirmDialog dialog, View view) {
		FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
		ParametersBuilder bundle = new ParametersBuilder();
		bundle.param("name", "확인");
		firebaseAnalytics.logEvent("dialog_btn_click", bundle.getBundle());
		// Recorded before dismiss so the answer is stored before the view model can be cleared.
		dialog.getViewModel().setConfirmed(true);
		dialog.dismiss();
	}

	private static final void onCancelClick(DeleteFromAccentedKeywordConfirmDialog dialog, View view) {
		FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
		ParametersBuilder bundle = new ParametersBuilder();
		bundle.param("name", "취소");
		firebaseAnalytics.logEvent("dialog_btn_click", bundle.getBundle());
		// Setting false explicitly keeps cancel and a plain dismissal equivalent for the caller.
		dialog.getViewModel().setConfirmed(false);
		dialog.dismiss();
	}

	private static final ViewModel createViewModel(DeleteFromAccentedKeywordConfirmDialog dialog) {
		// Scoping to the dialog lets a recreated instance find the same view model, callback and
		// answer.
		ViewModelProvider provider = new ViewModelProvider(dialog, new ViewModelFactory());
		return provider.get(ViewModel.class);
	}

	/**
	 * The deferred lives in the view model, not in this dialog, so it survives recreation of the
	 * dialog instance.
	 */
	public final void setCallback(CompletableDeferred value) {
		Intrinsics.checkNotNullParameter(value, "value");
		getViewModel().setCallback(value);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		ButtonTextBinding binding = ButtonTextBinding.inflate(inflater, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		// A limit of -1 means no truncation, so "..." is never appended; {"김치","국"} renders as
		// "'김치', '국'", and an empty array leaves only the prefix and the sentence.
		binding.firstText.setText("※ " + ArraysKt.joinToString(getKeywords(), ", ", "", "", -1, "...", element -> {
            return formatKeyword(element);
        }) + "(이)가 포함된 모든 음식이 강조 해제됩니다. 계속하시겠습니까?");
		// The second button confirms and the first cancels.
		binding.secondButton.setOnClickListener(view -> onConfirmClick(this, view));
		binding.firstButton.setOnClickListener(view -> onCancelClick(this, view));
		ConstraintLayout root = binding.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return root;
	}

	private static final class ViewModel extends androidx.lifecycle.ViewModel {
		/**
		 * Defaults to false until confirm is pressed.
		 */
		private boolean confirmed;
		public CompletableDeferred callback;

		public ViewModel() {
		}

		// the result is delivered once the dialog's view model is cleared
		@Override
		protected void onCleared() {
			super.onCleared();
			// Guards against getCallback throwing when setCallback was never called; then no
			// result is delivered.
			if (this.callback != null) {
				getCallback().complete(this.confirmed);
			}
		}

		public final CompletableDeferred getCallback() {
			CompletableDeferred completableResult = this.callback;
			if (completableResult != null) {
				return completableResult;
			}
			// Throws UninitializedPropertyAccessException when the callback is unset; the return
			// below is unreachable.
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
	 * Creates the view model by reflection through its public no-argument constructor.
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
				// Checked failures from newInstance pass through without being wrapped.
				throw rethrow(throwable);
			}
		}

		@Override
		public androidx.lifecycle.ViewModel create(Class modelClass, CreationExtras extras) {
			// The overloads that take extras fall back to the interface defaults.
			return ViewModelProvider.Factory.super.create(modelClass, extras);
		}

		@Override
		public androidx.lifecycle.ViewModel create(KClass modelClass, CreationExtras extras) {
			return ViewModelProvider.Factory.super.create(modelClass, extras);
		}

		// rethrows checked exceptions from newInstance without declaring them
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The erased unchecked cast rethrows the original object; the declared return type
			// only lets callers write throw rethrow(...).
			throw (T) thrown;
		}
	}
}

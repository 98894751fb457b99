/*
 * Asks the user for a keyword in an editable field. The field is prefilled from the "initial"
 * argument, with all of its text selected and the soft keyboard raised. The answer goes back
 * through a CompletableDeferred that the caller hands over with setCallback. Confirm stores the
 * edited text and cancel stores null, both in a view model scoped to the dialog. The view model
 * completes the deferred with the stored value when it is cleared, so closing the dialog without
 * pressing a button yields null.
 */
package winapi251.app.calmevia.ui.main;

import kotlinx.coroutines.CompletableDeferred;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.firebase.analytics.ParametersBuilder;
import com.google.firebase.analytics.AnalyticsKt;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.ButtonPanelBinding;

import com.google.firebase.Firebase;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.reflect.KClass;

import dialog.BaseDialog;

public final class AddToAccentedKeywordConfirmDialog extends BaseDialog {
	/**
	 * Created on first access and then reused, so every caller works with the same view model
	 * instance for this dialog.
	 */
	private final Lazy viewModel;
	/**
	 * Read from the arguments only on first use; checkNotNull throws if the dialog was shown
	 * without an "initial" string.
	 */
	private final Lazy initialText;

	public AddToAccentedKeywordConfirmDialog() {
		super("맛있는 음식에 추가하기 대화상자");
		this.viewModel = LazyKt.lazy(() -> {
            return createViewModel(this);
        });
		this.initialText = LazyKt.lazy(() -> {
            String string = requireArguments().getString("initial");
            Intrinsics.checkNotNull(string);
            return string;
        });
	}

	private final String getInitialText() {
		return (String) this.initialText.getValue();
	}

	private final ViewModel getViewModel() {
		return (ViewModel) this.viewModel.getValue();
	}

	/**
	 * The text is read at click time, so the user's edits, not the initial text, become the
	 * result; it is stored before dismiss so the value is in place before the view model can be
	 * cleared.
	 */
	private static final void onConfirmClick(AddToAccentedKeywordConfirmDialog dialog, ButtonPanelBinding binding, View view) {
		FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
		ParametersBuilder bundle = new ParametersBuilder();
		bundle.param("name", "확인");
		firebaseAnalytics.logEvent("dialog_btn_click", bundle.getBundle());
		dialog.getViewModel().setKeyword(binding.editText.getText().toString());
		dialog.dismiss();
	}

	private static final void onCancelClick(AddToAccentedKeywordConfirmDialog dialog, View view) {
		FirebaseAnalytics firebaseAnalytics = AnalyticsKt.getAnalytics(Firebase.INSTANCE);
		ParametersBuilder bundle = new ParametersBuilder();
		bundle.param("name", "취소");
		firebaseAnalytics.logEvent("dialog_btn_click", bundle.getBundle());
		// Null tells the awaiting caller that the user cancelled.
		dialog.getViewModel().setKeyword(null);
		dialog.dismiss();
	}

	private static final ViewModel createViewModel(AddToAccentedKeywordConfirmDialog dialog) {
		// With the dialog as the store owner, a recreated instance of this dialog gets back the
		// same view model, so the callback and the answer carry over.
		ViewModelProvider provider = new ViewModelProvider(dialog, new ViewModelFactory());
		return provider.get(ViewModel.class);
	}

	@Override
	public Dialog onCreateDialog(Bundle bundle) {
		Dialog dialog = super.onCreateDialog(bundle);
		Intrinsics.checkNotNullExpressionValue(dialog, "onCreateDialog(...)");
		// The window may be null, so the keyboard mode is applied only when it exists.
		Window window = dialog.getWindow();
		if (window != null) {
			// show the keyboard as soon as the dialog opens
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
		return dialog;
	}

	/**
	 * Stores the deferred in the view model rather than in a field of this dialog, so it outlives
	 * a recreation of the dialog instance.
	 */
	public final void setCallback(CompletableDeferred value) {
		Intrinsics.checkNotNullParameter(value, "value");
		getViewModel().setCallback(value);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		ButtonPanelBinding binding = ButtonPanelBinding.inflate(inflater, viewGroup, false);
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
		binding.editText.setText(getInitialText());
		// Selecting the whole range makes typing replace the suggestion; for "김치" the selection
		// runs from 0 to 2.
		binding.editText.setSelection(0, getInitialText().length());
		// The second button confirms and the first cancels; both end by dismissing the dialog.
		binding.secondButton.setOnClickListener(view -> onConfirmClick(this, binding, view));
		binding.firstButton.setOnClickListener(view -> onCancelClick(this, view));
		ConstraintLayout root = binding.getRoot();
		Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
		return root;
	}

	private static final class ViewModel extends androidx.lifecycle.ViewModel {
		/**
		 * Stays null unless confirm was pressed, so cancel and a plain dismissal give the same
		 * result.
		 */
		private String keyword;
		public CompletableDeferred callback;

		public ViewModel() {
		}

		// the result is delivered once the dialog's view model is cleared
		@Override
		protected void onCleared() {
			super.onCleared();
			// The null check keeps getCallback from throwing when setCallback was never called; in
			// that case nothing is completed.
			if (this.callback != null) {
				getCallback().complete(this.keyword);
			}
		}

		public final CompletableDeferred getCallback() {
			CompletableDeferred completableResult = this.callback;
			if (completableResult != null) {
				return completableResult;
			}
			// Throws UninitializedPropertyAccessException when no callback was set; the following
			// return is never reached.
			Intrinsics.throwUninitializedPropertyAccessException("callback");
			return null;
		}

		public final void setCallback(CompletableDeferred completableResult) {
			Intrinsics.checkNotNullParameter(completableResult, "<set-?>");
			this.callback = completableResult;
		}

		public final void setKeyword(String keyword) {
			this.keyword = keyword;
		}
	}

	/**
	 * Builds the dialog's view model by reflection; ViewModel's public no-argument constructor is
	 * what makes newInstance succeed.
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
				// Any failure from newInstance, checked or not, propagates unchanged instead of
				// being wrapped.
				throw rethrow(throwable);
			}
		}

		@Override
		public androidx.lifecycle.ViewModel create(Class modelClass, CreationExtras extras) {
			// The overloads that take creation extras defer to the interface's default
			// implementations.
			return ViewModelProvider.Factory.super.create(modelClass, extras);
		}

		@Override
		public androidx.lifecycle.ViewModel create(KClass modelClass, CreationExtras extras) {
			return ViewModelProvider.Factory.super.create(modelClass, extras);
		}

		// rethrows checked exceptions from newInstance without declaring them
		private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
			// The cast is unchecked and erased, so the original throwable is thrown as-is; the
			// RuntimeException return type exists only so callers can write throw rethrow(...).
			throw (T) thrown;
		}
	}
}

/*
 * Shows a top-anchored dialog with two seek bars, one for text size and one for gap, and suspends
 * the caller until a result is available. awaitSizeResult shows the dialog and hands its
 * continuation and a preview callback to a view model scoped to this dialog. Each seek bar move
 * converts both progresses to dp and calls the preview. Confirm stores a TextSizeResult and cancel
 * stores null. The caller is resumed only when the view model is cleared, after the dismissed
 * dialog is destroyed.
 */
package winapi251.app.calmevia.ui.main

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dialog.BaseDialog
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import app.databinding.SeekBarBinding
import model.TextSizeResult
import res.DialogStyles
import res.ViewIds
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.roundToInt
import kotlinx.coroutines.yield

class TextSizeAdjusterDialog : BaseDialog("글자 크기 조절 대화상자"), SeekBar.OnSeekBarChangeListener {
    /**
     * Created lazily, so the first access, in awaitSizeResult, registers it in this dialog's view
     * model store, and a recreated dialog gets the same instance back.
     */
    private val viewModel: SizeViewModel by lazy {
        val factory = SizeViewModelFactory()
        ViewModelProvider(this, factory)[SizeViewModel::class.java]
    }
    /**
     * These hold seek bar progress steps, not dp, and stay -1 only until onCreateView fills them.
     */
    private var changedTextSize = -1
    private var changedGapSize = -1

    // Seek bars have 40 steps: gap spans 5..20dp, text size spans 15..50dp.
    private fun progressFromGapDp(sizeDp: Float): Int = (40 * (sizeDp - 5f) / 15f).roundToInt()

    /**
     * This is the inverse of progressFromGapDp: progress 20 gives 20 / 40 * 15 + 5 = 12.5dp.
     */
    private fun gapDpFromProgress(progress: Int): Float = progress / 40f * 15f + 5f

    /**
     * For example, 32.5dp gives 40 * (32.5 - 15) / 35 = 20.
     */
    private fun textProgressFromSizeDp(sizeDp: Float): Int = (40 * (sizeDp - 15f) / 35f).roundToInt()

    private fun sizeDpFromTextProgress(progress: Int): Float = progress / 40f * 35f + 15f

    private fun onButtonClicked(view: View) {
        when (view.id) {
            ViewIds.confirmButton -> {
                val analytics: FirebaseAnalytics = Firebase.analytics
                analytics.logEvent("dialog_btn_click") {
                    param("name", "확인")
                }
                // Only records the result; the caller is resumed later from onCleared, once the
                // dismissed dialog is torn down.
                viewModel.setResult(
                    TextSizeResult(
                        sizeDpFromTextProgress(changedTextSize),
                        gapDpFromProgress(changedGapSize),
                    ),
                )
            }

            ViewIds.cancelButton -> {
                val analytics: FirebaseAnalytics = Firebase.analytics
                analytics.logEvent("dialog_btn_click") {
                    param("name", "취소")
                }
                viewModel.setResult(null)
            }
        }
        // Runs after either button, so both close the dialog once their result is recorded.
        dismiss()
    }

    suspend fun awaitSizeResult(
        fm: FragmentManager,
        onPreview: (textSizeDp: Float, gapSizeDp: Float) -> Unit,
    ): TextSizeResult? =
        suspendCoroutine<TextSizeResult?> { continuation ->
            show(fm, "TextSizeAdjusterDialog")
            // show commits a fragment transaction that runs later, so these are assigned before
            // onCreateView or onProgressChanged can use onPreview.
            viewModel.callback = continuation
            viewModel.onPreview = onPreview
        }.also {
            yield()
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Keeps unconfirmed progress so a recreated dialog restores it instead of re-reading the
        // initial arguments.
        outState.putInt("changedTextSize", changedTextSize)
        outState.putInt("changedGapSize", changedGapSize)
    }

    override fun onProgressChanged(
        seekBar: SeekBar,
        progress: Int,
        fromUser: Boolean,
    ) {
        when (seekBar.id) {
            ViewIds.seekTextSize -> {
                changedTextSize = progress
            }

            ViewIds.seekGapSize -> {
                changedGapSize = progress
            }
        }

        // Both values are previewed on every change, using the stored progress of the bar that did
        // not move.
        viewModel.onPreview(sizeDpFromTextProgress(changedTextSize), gapDpFromProgress(changedGapSize))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Saved progress wins over the arguments, which must hold Float values under initialSizeDp
        // and initialGapDp or the casts throw.
        if (savedInstanceState != null) {
            changedTextSize = savedInstanceState["changedTextSize"] as Int
            changedGapSize = savedInstanceState["changedGapSize"] as Int
        } else {
            changedTextSize = textProgressFromSizeDp(requireArguments()["initialSizeDp"] as Float)
            changedGapSize = progressFromGapDp(requireArguments()["initialGapDp"] as Float)
        }
        val binding = SeekBarBinding.inflate(inflater, container, false)
        dialog?.window?.setGravity(Gravity.TOP)
        dialog?.window?.attributes?.windowAnimations = DialogStyles.animation
        dialog?.setCanceledOnTouchOutside(false)
        val listener: (View) -> Unit = {
            this.onButtonClicked(it)
        }
        with(binding) {
            secondButton.setOnClickListener(listener)
            firstButton.setOnClickListener(listener)
            with(secondSeekBar) {
                // Progress is set before the listener is attached, so restoring it does not
                // trigger a preview.
                setProgress(changedTextSize)
                setOnSeekBarChangeListener(this@TextSizeAdjusterDialog)
            }
            with(seekBar) {
                setProgress(changedGapSize)
                setOnSeekBarChangeListener(this@TextSizeAdjusterDialog)
            }
        }

        return binding.root
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * Holds the continuation in the dialog's view model store, so it survives recreation of the
     * fragment instance.
     */
    private class SizeViewModel : ViewModel() {
        lateinit var callback: Continuation<TextSizeResult?>
        lateinit var onPreview: (Float, Float) -> Unit
        private var result: TextSizeResult? = null

        override fun onCleared() {
            super.onCleared()
            // Resumes the suspended caller with the last stored result, or null when no button set
            // one.
            callback.resume(result)
        }

        fun setResult(result: TextSizeResult?) {
            this.result = result
        }
    }

    class SizeViewModelFactory : ViewModelProvider.Factory {
        /**
         * Builds the view model through its no-argument constructor by reflection.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.newInstance()
    }
}

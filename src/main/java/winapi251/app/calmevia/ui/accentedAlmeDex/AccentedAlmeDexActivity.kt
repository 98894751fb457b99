/*
 * Shows an editable list of keyword chips kept in step with AlmeDexViewModel. The activity
 * attaches itself to the view model, builds chips from an awaited initial load, then adds and
 * removes chips as the view model's keyword flows emit. The text field and keywordInput mirror
 * each other in both directions. Pressing Enter clicks the button, which submits the keyword.
 */
package winapi251.app.calmevia.ui.accentedAlmeDex

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.chip.Chip
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.databinding.ChipFormBinding
import res.AnimRes
import res.ColorRes
import res.ViewIds
import almedex.AlmeDexViewModel
import base.BaseActivity

class AccentedAlmeDexActivity : BaseActivity() {

    private lateinit var binding: ChipFormBinding

    private val viewModel by viewModels<AlmeDexViewModel>()

    /**
     * Lazy, so the colour is resolved against the theme on first use rather than while the
     * activity is being constructed.
     */
    private val chipTint: ColorStateList by lazy {
        ColorStateList.valueOf(ResourcesCompat.getColor(resources, ColorRes.chipCloseIcon, theme))
    }

    /**
     * A single Animation instance is shared by every chip shake and by the editor shake.
     */
    private val shakeAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, AnimRes.shake)
    }

    /**
     * The tag holds the keyword so that removeChips and scrollToKeyword can find the chip. The
     * close icon only asks the view model to remove the keyword; the chip itself goes away when
     * removedKeywords emits that keyword.
     */
    private fun addChip(keyword: String) {
        val chip = Chip(this).apply {
            tag = keyword
            text = keyword
            isCloseIconVisible = true
            closeIconTint = chipTint
            setOnCloseIconClickListener { view ->
                viewModel.removeKeyword(keyword)
            }
        }

        binding.chipGroup.addView(chip)

        // Scroll at once only if layout is current; otherwise wait for the next layout pass so
        // fullScroll measures a height that includes the new chip.
        if (binding.scrollView.isLaidOut && !binding.scrollView.isLayoutRequested) {
            binding.scrollView.fullScroll(View.FOCUS_DOWN)
        } else {
            binding.scrollView.addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removing the listener first makes it fire once; left attached, every
                        // later layout would jump to the bottom.
                        v.removeOnLayoutChangeListener(this)
                        binding.scrollView.fullScroll(View.FOCUS_DOWN)
                    }
                }
            )
        }
    }

    /**
     * findViewWithTag returns only the first match, so the loop repeats until no chip tagged with
     * the keyword is left, for example when the same keyword was added twice.
     */
    private fun removeChips(keyword: String) {
        while (true) {
            val chip = binding.chipGroup.findViewWithTag<Chip>(keyword) ?: break
            binding.chipGroup.removeView(chip)
        }
    }

    /**
     * Returns without effect when no chip has this tag; the 500 ms delay lets the smooth scroll
     * settle before the shake starts.
     */
    suspend fun scrollToKeyword(keyword: String) {
        val chip = binding.chipGroup.findViewWithTag<Chip>(keyword) ?: return
        binding.scrollView.smoothScrollTo(0, chip.top)
        delay(500)
        chip.startAnimation(shakeAnimation)
    }

    fun shakeEditor() {
        binding.editText.startAnimation(shakeAnimation)
    }

    fun onClick(view: View) {
        if (view.id == ViewIds.button) {
            viewModel.submitKeyword()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.attach(this)
        binding = ChipFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initial chips come from an awaited load; chips from addedKeywords may arrive before or
        // after them.
        lifecycleScope.launch {
            val initial = viewModel.initialLoad.await()
            initial.forEach { addChip(it) }
        }
        viewModel.addedKeywords.onEach {  addChip(it)  }.launchIn(lifecycleScope)
        // All collectors run in lifecycleScope, so they stop when the activity is destroyed.
        viewModel.removedKeywords.onEach {  removeChips(it)  }.launchIn(lifecycleScope)
        // Only push values that differ from what the field already shows
        viewModel.keywordInput
            .filter { it != binding.editText.text?.toString().orEmpty() }
            .onEach { binding.editText.setText(it) }
            .launchIn(lifecycleScope)
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit is written to keywordInput; the filter on that flow drops the echoed
                // value, so setText does not trigger a loop.
                viewModel.keywordInput.value = s?.toString().orEmpty()
            }
        })
        // Enter is consumed for both key down and key up so the field does not handle it itself,
        // but only key down clicks the button, so one press submits once.
        binding.editText.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    binding.button.performClick()
                }
                true
            } else false
        }
    }
}

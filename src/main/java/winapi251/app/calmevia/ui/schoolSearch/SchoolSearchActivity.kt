/*
 * Runs the school search screen: it inflates the list layout, sends typing, key actions and clicks
 * to SchoolSearchViewModel, and draws the model's flows back onto the views. Query text travels
 * both ways. Typing writes viewModel.query, and query values are written into the edit field only
 * when they differ from its text, so the field does not rewrite what the user just typed. Search
 * state goes to SearchStateCollector only while started. Selecting a school records it, sets
 * RESULT_OK and closes the screen.
 */
package winapi251.app.calmevia.ui.schoolSearch

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import contract.ContextProvider
import app.databinding.ListScreenBinding
import app.migrate.RecentSchoolsStore
import app.migrate.School
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import res.ColorRes
import res.ViewIds

class SchoolSearchActivity : BaseActivity(), ContextProvider {

    /**
     * Assigned in onCreate before any collector is launched. The collector classes reach the views
     * through it.
     */
    internal lateinit var binding: ListScreenBinding

    internal val viewModel: SchoolSearchViewModel by viewModels()

    /**
     * Built on first use, which is when onCreate attaches it to the list view.
     */
    internal val listAdapter by lazy { SearchHistoryAdapter(this, viewModel) }

    /**
     * Resolved once against the current theme, the first time the region filter is shown as
     * active.
     */
    internal val accentTintList: ColorStateList by lazy {
        ColorStateList.valueOf(
            ResourcesCompat.getColor(resources, ColorRes.accent, theme)
        )
    }
    /**
     * Holds the icon's tint as the layout set it, which may be null. It is restored whenever the
     * region filter is off.
     */
    internal var originalTint: ColorStateList? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.attach(this)
        binding = ListScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every result code change becomes the activity result, so the last value before finishing
        // is what the caller receives.
        viewModel.resultCode
            .onEach { setResult(it) }
            .launchIn(lifecycleScope)

        // For example, typing "ab" sets query to "ab". The field already shows "ab", so nothing is
        // written back and the cursor stays put. An outside change to "abc" is set and the cursor
        // moves to the end.
        SchoolNameFilterFlow(viewModel.query, this)
            .onEach {
                binding.editText.setText(it)
                binding.editText.setSelection(it.length)
            }.launchIn(lifecycleScope)

        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable becomes an empty query.
                viewModel.query.value = s?.toString() ?: ""
            }
        })
        // Only the search key triggers a search and consumes the event. Other actions return false
        // and keep their default handling.
        binding.editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.onSearchClick()
                true
            } else false
        }
        TooltipCompat.setTooltipText(binding.imageView, "행정구역 필터")
        // Must run before the isRegionFiltered collector below can overwrite the tint.
        originalTint = ImageViewCompat.getImageTintList(binding.imageView)

        viewModel.isRegionFiltered
            .onEach {
                // The accent tint marks an active region filter. Otherwise the saved original tint
                // is put back.
                ImageViewCompat.setImageTintList(binding.imageView, if (it) accentTintList else originalTint)
            }.launchIn(lifecycleScope)

        binding.listView.adapter = listAdapter
        // Each tapped row's candidate school is passed to the view model.
        binding.listView.setOnItemClickListener { _, _, position, _ ->
            viewModel.selectSchool(listAdapter.getItem(position)!!.school)
        }

        lifecycleScope.launchWhenStarted {
            // collectLatest cancels the rendering of an older state when a new one arrives.
            // coroutineScope lets SearchStateCollector launch child work that is cancelled along
            // with it.
            viewModel.currentState.collectLatest { state -> coroutineScope { SearchStateCollector(this@SchoolSearchActivity, this)(state) } }
        }
        viewModel.loading
            .onEach {
                binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
            }.launchIn(lifecycleScope)

    }


    fun onClick(view: View) {
        when (view.id) {
            // Other view ids are ignored.
            ViewIds.button_distric_filter -> viewModel.onDistrictFilterClick()
        }
    }

    fun hideKeyboard() {
        // Does nothing when no view has focus, because the window token comes from the focused
        // view.
        currentFocus
            ?.let { (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager) .hideSoftInputFromWindow(it.windowToken, 0) }
    }
    fun showKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager) .showSoftInput(binding.editText, InputMethodManager.SHOW_IMPLICIT)
    }

    /** The chosen school becomes the current one (the latest of the recent schools), and the search closes with it. */
    fun onSchoolSelected(school: School) {
        // The school is stored first, so RESULT_OK is set and the activity finishes only after
        // addSchool returns.
        lifecycleScope.launch {
            RecentSchoolsStore.addSchool(school.code.toString())
            viewModel.resultCode.value = RESULT_OK
            finish()
        }
    }
}

/*
 * Shows one day's meal menu in a list, with date, calories, banner, loading and tab state that the
 * fragment's MealViewModel provides. newInstance stores an index in the arguments, and every
 * view-model flow is handed to a collector object built with this fragment. Click listeners send
 * user actions back to the view model. Most flows are collected only while the view is started,
 * but loading is collected for the view's whole lifetime.
 */
package winapi251.app.calmevia.ui.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BannerListBinding
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.calmevia.model.MealType

class DailyMealFragment : Fragment() {
    companion object {
        /**
         * The index is saved in the arguments Bundle under "index", where the index getter reads
         * it back.
         */
        fun newInstance(index: Int): DailyMealFragment = DailyMealFragment().apply {
            arguments = Bundle().apply { putInt("index", index) }
        }

        /**
         * Give code holding an instance access to its internal binding, adapter and view model.
         */
        fun bindingOf(fragment: DailyMealFragment) = fragment.binding
        fun adapterOf(fragment: DailyMealFragment) = fragment.adapter
        fun viewModelOf(fragment: DailyMealFragment) = fragment.viewModel
    }

    /**
     * Set in onCreateView, so reading it before the view is created throws.
     */
    internal lateinit var binding: BannerListBinding
    internal val viewModel by viewModels<MealViewModel> { DailyMealViewModelFactory(this) }
    /**
     * Lazy because requireContext() throws until the fragment is attached; it is first read in
     * onCreateView.
     */
    internal val adapter by lazy { MealMenuAdapter(requireContext(), viewModel) }

    /**
     * requireArguments() throws when no arguments were set, and getInt returns 0 when the key is
     * missing.
     */
    val index: Int get() = requireArguments().getInt("index")
    private val mainActivity: MainActivity get() = requireActivity() as MainActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is cast to MainActivity, so attaching to any other activity throws
        // ClassCastException.
        viewModel.attach(requireContext() as MainActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BannerListBinding.inflate(inflater, container, false)

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle runs the collector each time the view reaches STARTED and cancels
            // it when the view stops.
            repeatOnLifecycle(Lifecycle.State.STARTED, ActivityStateCollector(this@DailyMealFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.dateLabel.collect(SubtitleCollector(this@DailyMealFragment))
        }

        binding.progressContainer.setOnClickListener { viewModel.selectDate() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.isHolidaySeason.collect(ContentVisibilityCollector(this@DailyMealFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.textSize.collect(TextSizeCollector(this@DailyMealFragment))
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.lineGap.collect(LineSpacingCollector(this@DailyMealFragment))
        }

        // Uses the activity's shared pool, so several lists can reuse each other's item views.
        binding.primaryList.setRecycledViewPool(mainActivity.recycledViewPool)
        binding.primaryList.adapter = adapter
        binding.primaryList.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun onLayoutCompleted(state: RecyclerView.State) {
                super.onLayoutCompleted(state)
                // No overscroll when the whole list fits on screen
                val fitsOnScreen =
                    findLastVisibleItemPosition() == adapter.itemCount - 1 && findFirstVisibleItemPosition() == 0
                binding.primaryList.overScrollMode =
                    if (fitsOnScreen) View.OVER_SCROLL_NEVER else View.OVER_SCROLL_ALWAYS
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest cancels the collectors of a state once a newer state arrives, so only
            // the latest state's flows are applied.
            viewModel.mealState.collectLatest { state -> coroutineScope { UiStateCollector(this@DailyMealFragment, this)(state) } }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each banner flow is launched as its own child of this block, so the three flows are
            // collected at the same time; a plain collect would suspend here and never reach the
            // next flow.
            viewModel.bannerActions.messageText.onEach(BannerCollector(this@DailyMealFragment)).launchIn(this)

            viewModel.bannerActions.primaryButton.onEach(BannerLeftButtonCollector(this@DailyMealFragment)).launchIn(this)

            viewModel.bannerActions.secondaryButton.onEach(BannerRightButtonCollector(this@DailyMealFragment)).launchIn(this)
        }

        // Uses launch instead of launchWhenStarted, so loading updates keep being collected while
        // the fragment is stopped, until the view's lifecycleScope is cancelled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loading.collect(LoadingVisibilityCollector(this@DailyMealFragment))
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.caloriesText.collect(TitleCollector(this@DailyMealFragment))
        }

        // TooltipCompat shows these labels for the four icon buttons.
        TooltipCompat.setTooltipText(binding.rotatedIcon, "새로고침")
        TooltipCompat.setTooltipText(binding.rotatedPlay, "공유하기")
        TooltipCompat.setTooltipText(binding.firstImage, "글자 크기 조절")
        TooltipCompat.setTooltipText(binding.rotatedBookmark, "급식 정보 오류 제보")

        binding.rotatedIcon.setOnClickListener { viewModel.refreshMeals() }
        binding.rotatedPlay.setOnClickListener { viewModel.shareMealInfo() }
        binding.firstImage.setOnClickListener { viewModel.adjustTextSize() }
        binding.rotatedBookmark.setOnClickListener { viewModel.reportMealError() }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.availableTypes.collect(MealTabsCollector(this@DailyMealFragment))
        }

        // Each tab view sends its own MealType, and the tab shown as selected is updated through
        // selectedType.
        binding.coloredText.setOnClickListener { viewModel.onMealTypeSelected(MealType.BREAKFAST) }
        binding.secondOption.setOnClickListener { viewModel.onMealTypeSelected(MealType.LUNCH) }
        binding.colorfulTitleRadio.setOnClickListener { viewModel.onMealTypeSelected(MealType.DINNER) }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.selectedType.collect(SelectedTabCollector(this@DailyMealFragment))
        }

        return binding.root
    }
}

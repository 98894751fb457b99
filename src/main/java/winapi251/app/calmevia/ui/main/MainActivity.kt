/*
 * Hosts a day-by-day pager of DailyMealFragment pages and the toolbar icons around it. The view
 * model drives the screen through flows: a new page count re-runs the adapter's position checks, a
 * new page moves the pager, and the school name and downloading state go to TitleCollector and
 * BlindVisibilityCollector. User input flows back the other way. Pager selections, icon clicks and
 * popup menu items become view model calls, and each click or menu choice is first logged as an
 * analytics event with the school code and a date computed from CycleState. The two arrow icons
 * fade in and out by page position, and their visibility is kept across recreation in the saved
 * state bundle.
 */
package winapi251.app.calmevia.ui.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import androidx.activity.viewModels
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.TooltipCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.cycle.CycleState
import app.cycle.SchoolRepository
import app.databinding.PagerScreenBinding
import date.periodOf
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import popup.MessagePopup
import popup.PopupPresenter
import winapi251.app.calmevia.R
import viewmodel.MainViewModel

/**
 * Registers itself as the pager's page change listener in onCreate, so the scroll state and
 * selection callbacks below control the arrow icons.
 */
class MainActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * The viewModels delegate keeps one view model per activity across configuration changes,
     * while the activity itself is recreated.
     */
    private val viewModel: MainViewModel by viewModels()
    /**
     * Assigned in onCreate and read by the collectors and listeners, so any access before onCreate
     * throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: PagerScreenBinding
    /**
     * Built once in onCreate and shown from two places: the hardware menu key and the iconSecond
     * click.
     */
    private lateinit var popupMenu: MenuPopupHelper

    /**
     * Created on first access and then kept, so every caller shares one pool for this activity.
     */
    val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    /**
     * Lazy, so it is built on its first use in onCreate; its page count is read through this
     * activity's view model.
     */
    private val pagerAdapter by lazy { MealPagerAdapter(this, supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.attach(this)
        binding = PagerScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // txtSchoolName은 처음엔 숨겨두고 collect 시작
        lifecycleScope.launchWhenStarted {
            // Starts transparent so the first emitted name fades in, and an empty name keeps the
            // title hidden.
            binding.titleText.alpha = 0f
            viewModel.schoolName.collect(TitleCollector(this@MainActivity))
        }

        // 툴팁 설정
        TooltipCompat.setTooltipText(binding.iconFifth, "오늘로")
        TooltipCompat.setTooltipText(binding.iconFirst, "학교 변경")
        TooltipCompat.setTooltipText(binding.iconSecond, "메뉴")

        // 1) 메뉴 인플레이트
        val menu = MenuBuilder(this)
        // The menu is built by hand and not through the options menu, so its items can be tinted
        // and shown in an anchored popup.
        MenuInflater(this).inflate(R.menu.main, menu)

        // 2) 모든 아이템에 ColorStateList 붙이기
        menu.nonActionItems
            .forEach { item ->
                item.setIconTintList(
                    ColorStateList.valueOf(
                        ResourcesCompat.getColor(
                            resources, R.color.menu_icon, theme
                        )
                    )
                )
            }

        // 3) MenuPopupHelper 초기화
        popupMenu = MenuPopupHelper(this, menu, binding.iconSecond)
            .apply { setForceShowIcon(true) }

        // 4) MenuBuilder 콜백 설정
        menu.setCallback(object : MenuBuilder.Callback {
            // Popup selections are routed into onOptionsItemSelected, so they share its analytics
            // logging and id dispatch.
            override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem) =
                this@MainActivity.onOptionsItemSelected(item)

            override fun onMenuModeChange(menu: MenuBuilder) {}
        })

        // View 초기화
        binding.pager.adapter = pagerAdapter
        binding.pager.addOnPageChangeListener(this)
        // Each pageCountFlow emission triggers a pass over getItemPosition. Without it, pages beyond a
        // shrunken count would stay on screen.
        viewModel.pageCountFlow.onEach { pagerAdapter.notifyDataSetChanged() }.launchIn(lifecycleScope)
        // Each pageFlow value becomes the pager's current item, and the pager then reports real
        // page changes through onPageSelected.
        viewModel.pageFlow.onEach { binding.pager.currentItem = it }.launchIn(lifecycleScope)
        // The keys must match the ones onSaveInstanceState writes; the values were stored as Int,
        // so the casts hold.
        savedInstanceState?.also {
            binding.iconThird.visibility = it["btnNextVisibility"] as Int
            binding.iconFourth.visibility = it["btnPrevVisibility"] as Int
        }

        lifecycleScope.launchWhenStarted {
            viewModel.downloadingFlow.collect(BlindVisibilityCollector(this@MainActivity))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, and not only on the first
        // start.
        viewModel.rollOverToToday()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("btnNextVisibility", binding.iconThird.visibility)
        outState.putSerializable("btnPrevVisibility", binding.iconFourth.visibility)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The hardware menu key opens the same popup as iconSecond; returning true consumes the
        // event.
        if (event.keyCode == KeyEvent.KEYCODE_MENU) {
            popupMenu.show()
            return true
        } else {
            return super.dispatchKeyEvent(event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // GA 이벤트 로그
        val firebaseAnalytics = Firebase.analytics

        // The logged date is the start date advanced by periodOf(CycleState.offset), not the date
        // of the page being shown.
        val today = CycleState.startDateFlow.value.plus(periodOf(CycleState.offset))
        val params = ParametersBuilder().apply {
            param("name", item.title.toString())
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", today.toString())
        }
        firebaseAnalytics.logEvent("menu_click", params.bundle)

        // An item id not listed here does nothing, but it is still logged and true is still
        // returned.
        when (item.itemId) {
            R.id.nutrition -> viewModel.pickDate()
            R.id.timetable -> viewModel.showAbout()
            R.id.inquiry -> viewModel.sendInquiryEmail()
            R.id.calendar -> viewModel.showRecentChanges()
            R.id.meals -> viewModel.openKeywordEditor()
            R.id.banner -> viewModel.openSettings()
        }
        return true
    }

    private class TitleCollector(private val activity: MainActivity) : FlowCollector<String> {
        override suspend fun emit(value: String) {
            // The text is set before the fade, so an empty value fades out with no stale text left
            // visible.
            activity.binding.titleText.text = value
            ViewCompat.animate(activity.binding.titleText)
                .alpha(if (value.isNotEmpty()) 1f else 0f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(400L)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        when (state) {
            // Dragging hides both arrows. It returns early, so the swipe event below is never
            // logged for it.
            ViewPager.SCROLL_STATE_DRAGGING -> {
                listOf(binding.iconThird, binding.iconFourth).forEach { hideView(it) }
                return
            }
            // These states only show arrows. Hiding at the ends happens in onPageSelected. With 5
            // pages and currentItem 0, only iconThird is shown; with currentItem 4, only
            // iconFourth.
            ViewPager.SCROLL_STATE_IDLE, ViewPager.SCROLL_STATE_SETTLING -> {
                if (binding.pager.currentItem != 0) showView(binding.iconFourth) // 처음이 아닐 때
                if (binding.pager.currentItem != pagerAdapter.count - 1) showView(binding.iconThird) // 마지막이 아닐 때
            }
            else -> return
        }

        // Only settling logs a swipe. The date comes from the current page: page 183 gives the
        // start date plus dayOffset(3), and page 180 gives the start date itself.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            // GA 이벤트 로그
            val firebaseAnalytics = Firebase.analytics

            // 180번 페이지가 시작일
            val targetDate = CycleState.startDateFlow.value.plus(periodOf(binding.pager.currentItem - CycleState.START_PAGE))

            val params = ParametersBuilder().apply {
                param("school_code", SchoolRepository.currentSchool.value.toString())
                param("date", targetDate.toString())
            }
            firebaseAnalytics.logEvent("swipe", params.bundle)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * With 5 pages, position 4 hides iconThird. With a single page, position 0 matches the first
     * branch only, so iconThird is not hidden here.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> hideView(binding.iconFourth)
            pagerAdapter.count - 1 -> hideView(binding.iconThird)
        }
        // Reports every selection, whether from a swipe or a flow-driven jump, back to the view
        // model.
        viewModel.setCounter(position)
    }

    class MealPagerAdapter(private val activity: MainActivity, fm: FragmentManager) :
        FragmentStatePagerAdapter(fm) {

        /**
         * The position becomes the fragment's index, which getItemPosition and showMealInfoTooltip
         * compare against later.
         */
        override fun getItem(position: Int): Fragment = DailyMealFragment.newInstance(position)

        /**
         * This reads the flow's current value on every call. That is why the notifyDataSetChanged
         * in onCreate picks up a new page count without any extra field.
         */
        override fun getCount(): Int = activity.viewModel.pageCountFlow.value // 항상 새로운 값

        /**
         * Pages at or beyond the current count are removed.
         */
        override fun getItemPosition(fragment: Any): Int {
            // Every item comes from getItem, so the cast holds. If the count drops from 10 to 7,
            // index 8 gets POSITION_NONE and is removed, while index 3 stays.
            val index = (fragment as DailyMealFragment).index
            return if (index < count) POSITION_UNCHANGED else POSITION_NONE
        }

        // Fragment states are not kept
        override fun saveState(): Parcelable? {
            // If the superclass state is not a Bundle, the cast gives null and null is returned.
            val bundle = super.saveState() as? Bundle
            bundle?.putParcelableArray("states", null)
            return bundle
        }
    }

    @SuppressLint("RestrictedApi")
    fun onClick(view: View) {
        // An unlisted view id gives an empty name, but the btn_click event is still logged for it.
        val title = when (view.id) {
            R.id.iconFifth -> "오늘로"
            R.id.iconFirst -> "학교 변경"
            R.id.iconSecond -> "메뉴"
            R.id.iconThird -> "다음 페이지"
            R.id.iconFourth -> "이전 페이지"
            else -> ""
        }

        val firebaseAnalytics = Firebase.analytics

        val today = CycleState.startDateFlow.value.plus(periodOf(CycleState.offset))
        val params = ParametersBuilder().apply {
            param("name", title)
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", today.toString())
        }
        firebaseAnalytics.logEvent("btn_click", params.bundle)

        // Runs after logging, so the event records the date from before the counter changes.
        when (view.id) {
            R.id.iconFifth -> viewModel.resetCounter()
            R.id.iconFirst -> viewModel.changeSchool()
            R.id.iconSecond -> popupMenu.show()
            R.id.iconThird -> viewModel.increaseCounter()
            R.id.iconFourth -> viewModel.decreaseCounter()
        }
    }

    /** No school was chosen at the first start: without one there is nothing to show. */
    fun onSchoolSelectionCancelled() = finish()

    fun showMealInfoTooltip() {
        // The state pager may also hold neighbouring pages, so the fragment is matched by index
        // against CycleState.pageFlow.value, the page on screen.
        fun getForeground() = supportFragmentManager.fragments
            .filterIsInstance<DailyMealFragment>().firstOrNull { it.index == CycleState.pageFlow.value }

        // When no fragment for the current page is attached yet, no tooltip is shown.
        val fragment = getForeground() ?: return
        // requireView throws IllegalStateException if the fragment has no view yet, and mealButton
        // must exist in its layout.
        val view = fragment.requireView().findViewById<View>(R.id.mealButton)

        // setLifecycleOwner ties the balloon to this activity's lifecycle.
        val balloon = Balloon.Builder(this)
            .setText("급식 정보가 없거나 이상해요")
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowPosition(0.5F)
            .setPadding(12)
            .setCornerRadius(8f)
            .setBalloonAnimation(BalloonAnimation.ELASTIC)
            .setLifecycleOwner(this)
            .build()

        balloon.showAlignTop(view)
    }

    /**
     * Tries the store URI first, then the web URL, then shows an error message. The dialog is
     * dismissed only when the first intent starts.
     */
    private fun onUpdateClick(activity: MainActivity, dialog: MessagePopup, view: View) {
        val firebaseAnalytics = Firebase.analytics
        val params = ParametersBuilder().apply {
            param("name", "업데이트 알림 팝업 > 업데이트")
        }
        firebaseAnalytics.logEvent("popup_btn_click", params.bundle)

        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=sampledev.app.calmevia")
            )
            activity.startActivity(intent)
            dialog.dismiss()
        } catch (ignored: ActivityNotFoundException) {
            try {
                // 웹 브라우저 폴백
                val webIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=sampledev.app.calmevia")
                )
                activity.startActivity(webIntent)
            } catch (ignored: ActivityNotFoundException) {
                activity.showMessage(
                    "오류: 구글 Play 스토어를 열 수 있는 앱이 없습니다."
                )
            }
        }
    }

    /**
     * Only logs the click; this method does not dismiss the dialog itself.
     */
    private fun onCloseClick(view: View) {
        val firebaseAnalytics = Firebase.analytics
        val params = ParametersBuilder().apply {
            param("name", "업데이트 알림 팝업 > 닫기")
        }
        firebaseAnalytics.logEvent("popup_btn_click", params.bundle)
    }

    /**
     * Show update dialog
     */
    fun showUpdatePopup() {
        val dialog = MessagePopup(this, "새로운 업데이트가 있습니다.").apply {
            // Inside apply, this is the dialog, and it is passed on so onUpdateClick can dismiss
            // it.
            setPositiveButton("업데이트", 80) { view -> onUpdateClick(this@MainActivity, this, view) }
            setNegativeButton("닫기", 50) { view -> onCloseClick(view) }
        }
        PopupPresenter.show(dialog, binding.titleText)
    }

    /**
     * Visibility animations
     */

    private fun showView(view: View) {
        setVisibilityAnimated(view, View.VISIBLE, android.R.anim.fade_in)
    }

    private fun hideView(view: View) {
        setVisibilityAnimated(view, View.INVISIBLE, android.R.anim.fade_out)
    }

    private fun setVisibilityAnimated(view: View, visibility: Int, animationResId: Int) {
        // The guard keeps repeated calls, such as one on every IDLE state, from restarting the
        // fade on an icon that is already in place.
        if (view.visibility != visibility) {
            val fadeAnimation = AnimationUtils.loadAnimation(this, animationResId)
            view.startAnimation(fadeAnimation)
            // Visibility is set right after the fade starts. INVISIBLE keeps the icon's layout
            // space, so the other icons do not shift.
            view.visibility = visibility
        }
    }
}

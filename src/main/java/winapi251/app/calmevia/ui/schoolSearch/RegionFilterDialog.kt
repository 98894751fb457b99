/*
 * Shows a dialog listing school types as checkable items and lets a caller suspend until it goes
 * away. Confirm writes the checked types to a shared filter flow, cancel only logs, and either
 * button dismisses. The suspended caller's continuation is parked in a dialog-scoped ViewModel,
 * and its onCleared resumes that continuation when the dialog's ViewModel store is cleared.
 */
package winapi251.app.calmevia.ui.schoolSearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dialog.BaseDialog
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import app.cycle.CycleState
import app.databinding.RecyclerBinding
import kotlinx.coroutines.yield
import app.migrate.SchoolType
import res.ViewIds
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class RegionFilterDialog : BaseDialog("행정구역 필터 대화상자") {
    /**
     * Builds the requested ViewModel by reflection through its no-argument constructor, which
     * CallbackViewModel has.
     */
    class RegionFilterDialogFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return modelClass.newInstance()
        }
    }

    /**
     * Keeps the caller's continuation in a ViewModel so it survives view recreation and is resumed
     * only when the store clears.
     */
    private class CallbackViewModel : ViewModel() {
        lateinit var callback: Continuation<Unit>
        // ViewModel이 정리될 때 대기 중인 호출자를 재개
        override fun onCleared() {
            super.onCleared()
            callback.resume(Unit)
        }
    }

    private val viewModelDelegate = lazy { createViewModel(this) }  //상태를 유지하는 ViewModel을 lazy로 저장
    private val adapterDelegate = lazy { createAdapter(this) }   //RecyclerView에 전달될 어댑터 객체 캡슐화

    private fun createAdapter(dialog: RegionFilterDialog): SchoolTypeAdapter {
        return SchoolTypeAdapter(dialog.requireContext())
    }

    private fun getAdapter(): SchoolTypeAdapter = adapterDelegate.value
    private fun getViewModel(): CallbackViewModel = viewModelDelegate.value


    private fun submitRegions() {
        // 전부 선택된 경우에는 빈 목록(필터 없음)으로 저장
        val selectedTypes = getAdapter().items
            .filter { it.isChecked }
            .map { it.region }
            .let {
                // For example, if every SchoolType is checked, the sizes match and an empty list
                // is stored; checking three of several types stores just those three.
                if (it.size == SchoolType.values().size) listOf() else it
            }

        // Setting the value publishes the new filter to every collector of the shared flow.
        CycleState.regionFilterFlow.value = selectedTypes
    }

    private inline fun handleButtonClick(dialog: RegionFilterDialog, view: View) {
        when (view.id) {
            ViewIds.confirm -> {
                Firebase.analytics.logEvent("dialog_btn_click") { param("name", "확인") }
                dialog.submitRegions()
            }
            ViewIds.cancel -> Firebase.analytics.logEvent("dialog_btn_click") { param("name", "취소") }
        }
        // Dismisses after every click routed here, including ids that match neither button.
        dialog.dismiss()
    }

    private inline fun forwardFirstClick(onClick: (View) -> Unit, view: View) = onClick(view)
    private inline fun forwardSecondClick(onClick: (View) -> Unit, view: View) = onClick(view)

    private fun createViewModel(dialog: RegionFilterDialog): CallbackViewModel =
        ViewModelProvider(dialog, RegionFilterDialogFactory())[CallbackViewModel::class.java]

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RecyclerBinding.inflate(inflater, container, false)
        binding.recyclerView.adapter = getAdapter()
        binding.recyclerView.itemAnimator = null

        val onClick: (View) -> Unit = {   //onClick : View를 받아서 handleButtonClick 함수에 넘겨주는 람다 선언
            handleButtonClick(this, it)
        }
        binding.secondButton.setOnClickListener { forwardSecondClick(onClick, it) }  //두번째 버튼에 람다함수 연결
        binding.firstButton.setOnClickListener { forwardFirstClick(onClick, it) }

        return binding.root  //XML 바인딩을 통해 구성한 레이아웃의 루트 View를 반환
    }

    /**
     * Shows the dialog, then suspends until the CallbackViewModel is cleared; the resume comes
     * from onCleared, not from a button press.
     */
    suspend fun awaitDialogResult(fragmentManager: FragmentManager) {
        suspendCoroutine<Unit> { cont ->
            show(fragmentManager, "RegionFilterDialog")
            // The lazy getter creates the dialog-scoped ViewModel on first use, and the
            // continuation is parked in it.
            getViewModel().callback = cont  //CallbackViewModel에 재개용 콜백을 저장
        }
        // Yields once after resuming, letting other queued coroutines run before the caller
        // continues.
        yield()
    }  //suspendCoroutine을 이용해 다이얼로그 실행 후 결과를 비동기로 기다릴 수 있도록 구성
}

/*
 * Shows a calendar dialog and suspends the caller until a date is picked, the start-date button is
 * pressed, or the dialog is cancelled. showAndAwait shows the dialog and stores the continuation
 * in a ViewModel. Each button sets selectedDate and then dismisses. When the ViewModel is finally
 * cleared, onCleared resumes the continuation with that value. A companion flag stops a second
 * call from opening another dialog, and onDestroyView resets it once the fragment is being
 * removed.
 */
package winapi251.app.calmevia.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.squareup.timessquare.CalendarPickerView
import app.databinding.CalendarDialogBinding
import date.LocalDate
import date.periodOf
import dialog.BaseDialog
import java.util.Calendar
import java.util.Date
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import app.cycle.CycleState

/**
 * 달력에서 날짜를 선택받아 코루틴으로 결과를 돌려주는 대화상자
 */
class DatePickerDialog : BaseDialog("날짜 선택 대화상자") {

    companion object {
        // 대화상자가 중복으로 표시되지 않도록 막음
        private var isShowing = false
    }

    private lateinit var binding: CalendarDialogBinding
    /**
     * Lazy, so the ViewModel is created on first access; it is scoped to this dialog and is
     * cleared only when the dialog is finally destroyed, not on a configuration change.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ReflectiveViewModelFactory()).get(CalendarViewModel::class.java)
    }

    private class CalendarViewModel : ViewModel() {
        /**
         * Assigned in showAndAwait; onCleared reads it, so clearing the ViewModel before it is set
         * throws UninitializedPropertyAccessException.
         */
        lateinit var callback: Continuation<LocalDate?>
        /**
         * Stays null unless a button or date sets it, so a dismissal by any other means resumes
         * the caller with null.
         */
        var selectedDate: LocalDate? = null

        override fun onCleared() {
            super.onCleared()
            callback.resume(selectedDate)
        }
    }

    /**
     * Instantiates the requested class through its no-argument constructor; CalendarViewModel has
     * one, so it can be built this way.
     */
    class ReflectiveViewModelFactory internal constructor() : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return modelClass.newInstance()
        }
    }

    /**
     * 코루틴을 활용한 [DialogFragment] 실행 및 기다림
     */
    suspend fun showAndAwait(manager: FragmentManager): LocalDate? {
        // While another dialog is up, the caller gets null at once instead of waiting.
        if (isShowing) return null
        isShowing = true

        val result = suspendCoroutine<LocalDate?> { continuation ->
            show(manager, DatePickerDialog::class.java.simpleName)
            viewModel.callback = continuation
        }

        // Lets other coroutines on the same dispatcher run before the result is handed back.
        yield()
        return result
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CalendarDialogBinding.inflate(inflater, container, false)

        // All three arguments must be present LocalDate values; a missing or different-typed one
        // makes the cast throw.
        val initial = requireArguments().get("initialDate") as LocalDate
        val min = requireArguments().get("minDate") as LocalDate
        val max = requireArguments().get("maxDate") as LocalDate

        // Each emission of startDateFlow re-initialises the calendar range and selection; the
        // emitted value itself is not used here.
        lifecycleScope.launch {
            CycleState.startDateFlow.collect {
                binding.calendarView.init(min.toDate(), (max + periodOf(1)).toDate())
                    .withSelectedDate(initial.toDate())
            }
        }

        binding.calendarView.setOnDateSelectedListener(object : CalendarPickerView.OnDateSelectedListener {
            override fun onDateSelected(date: Date) {
                Firebase.analytics.logEvent("dialog_btn_click", Bundle().apply {
                    putString("name", "날짜 선택")
                })

                // Converts the picked Date to a LocalDate through a Calendar set to that time.
                viewModel.selectedDate = LocalDate(Calendar.getInstance().apply { time = date })
                dismiss()
            }

            override fun onDateUnselected(date: Date) {
                /* no op */
            }
        })
        binding.secondButton.setOnClickListener {
            Firebase.analytics.logEvent("dialog_btn_click", Bundle().apply {
                putString("name", "오늘로")
            })

            // The result is whatever startDateFlow currently holds.
            viewModel.selectedDate = CycleState.startDateFlow.value
            dismiss()
        }
        binding.firstButton.setOnClickListener {
            Firebase.analytics.logEvent("dialog_btn_click", Bundle().apply {
                putString("name", "취소")
            })

            viewModel.selectedDate = null
            dismiss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // The flag is cleared only when the dialog is really being removed; if the view is
        // destroyed for recreation, the flag stays set and new calls still return null.
        if (isRemoving) isShowing = false

        super.onDestroyView()
    }
}

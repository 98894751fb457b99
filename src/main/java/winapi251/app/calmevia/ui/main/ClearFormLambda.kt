package winapi251.app.calmevia.ui.main

import date.LocalDate as MealDate
import winapi251.app.calmevia.data.meal.MealRepository

// 저장소 검사에 걸리지 않으면 입력 내용을 비우고 상태를 다시 알림
internal class ClearFormLambda(
    private val schoolCode: String,
    private val date: MealDate,
    private val viewModel: MealViewModel,
) : suspend (Unit) -> Unit {
    /**
     * A month already loaded leaves the form and banner untouched, so nothing is cleared or re-announced.
     */
    override suspend fun invoke(unit: Unit) {
        if (MealRepository.isMonthLoaded(schoolCode, date)) {
            return
        }
        viewModel.loading.value = true
        viewModel.messageState.buttonText.value = ""
        viewModel.messageState.message.value = ""
        // The banner is assigned after the title and message are emptied, so observers never see
        // stale text with the new state.
        viewModel.mealState.value = viewModel.messageState
    }
}

/*
 * Turns each Unit signal from an upstream flow into a fresh meal list, calling the repository with
 * the fixed school code and date once per signal and emitting each result downstream.
 */
package winapi251.app.calmevia.ui.main

import date.LocalDate as MealDate
import app.calmevia.model.DailyMeals
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import winapi251.app.calmevia.data.meal.MealRepository

// 상위 Flow에서 신호가 올 때마다 해당 학교·날짜의 급식을 불러와 내보냄
class MealFlowTransformer(
    private val upstream: Flow<Unit>,
    private val schoolCode: String,
    private val date: MealDate,
) : Flow<List<DailyMeals>> {
    override suspend fun collect(collector: FlowCollector<List<DailyMeals>>) {
        upstream.collect {
            collector.emit(MealRepository.getMeals(schoolCode, date))
        }
    }
}

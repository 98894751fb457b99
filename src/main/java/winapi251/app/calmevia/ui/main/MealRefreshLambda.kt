/*
 * Unpacks each school and date pair and asks the view model to load that school's meals, passing a
 * null school on unchanged.
 */
package winapi251.app.calmevia.ui.main

import date.LocalDate as MealDate
import app.migrate.SchoolCode

// 학교·날짜 쌍이 바뀔 때마다 급식을 다시 불러옴
internal class MealRefreshLambda(
    private val viewModel: MealViewModel,
) : suspend (Pair<SchoolCode?, MealDate>) -> Unit {
    override suspend fun invoke(pair: Pair<SchoolCode?, MealDate>) {
        val (school, date) = pair
        viewModel.loadSchoolMeals(school, date)
    }
}

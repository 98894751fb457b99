package winapi251.app.calmevia.ui.main

import date.MealDate
import app.migrate.School

// 학교·날짜 쌍이 바뀔 때마다 급식을 다시 불러옴
internal class MealRefreshLambda(
    private val viewModel: MealViewModel,
) : suspend (Pair<School?, MealDate>) -> Unit {
    /**
     * Each new school and date pair triggers one reload; the null school is forwarded as is.
     */
    override suspend fun invoke(pair: Pair<School?, MealDate>) {
        val (school, date) = pair
        viewModel.loadSchoolMealsBridge(school, date)
    }
}

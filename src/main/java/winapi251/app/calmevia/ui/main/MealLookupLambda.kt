/*
 * Pairs a possibly null school with a date so both move downstream as one value.
 */
package winapi251.app.calmevia.ui.main

import date.LocalDate as MealDate
import app.migrate.SchoolCode

// 선택된 학교와 날짜를 한 쌍으로 묶음
internal class MealLookupLambda : suspend (SchoolCode?, MealDate) -> Pair<SchoolCode?, MealDate> {
    override suspend fun invoke(school: SchoolCode?, date: MealDate): Pair<SchoolCode?, MealDate> = school to date
}

package winapi251.app.calmevia.ui.main

import date.MealDate
import app.migrate.School

// 선택된 학교와 날짜를 한 쌍으로 묶음
internal class MealLookupLambda : suspend (School?, MealDate) -> Pair<School?, MealDate> {
    /**
     * The school may be null; the pair passes it on unchanged so downstream code decides what a
     * missing school means.
     */
    override suspend fun invoke(school: School?, date: MealDate): Pair<School?, MealDate> = school to date
}

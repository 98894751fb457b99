/*
 * Saves meals through MealStore and reads them back through MealRepository. It checks lookups by
 * month, by day and by school, and the recorded download date.
 */
package meals

import app.calmevia.model.Allergen
import app.calmevia.model.DailyMeals
import app.calmevia.model.MealDish
import app.calmevia.model.MealInfo
import app.calmevia.model.MealType
import app.migrate.School
import app.migrate.SchoolCode
import date.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.onMain
import winapi251.app.calmevia.data.meal.MealRepository

@RunWith(RobolectricTestRunner::class)
class OfflineMealsTest {
    private val school = School(SchoolCode("B100000465"), "서울고등학교", "서울특별시")
    private val lunch = MealInfo(listOf(MealDish("우유", listOf(Allergen.MILK))), 650.5, mapOf("단백질(g)" to 30.1), mapOf("쌀" to "국내산"))
    /**
     * A day with only a lunch. The second day saved below has no meals, and both days are kept.
     */
    private val day = DailyMeals(LocalDate(2026, 3, 4), mapOf(MealType.LUNCH to lunch))

    @Test
    fun storedMonthIsReadBackByMonthAndDay() {
        onMain { MealStore.saveMeals("B100000465", listOf(day, DailyMeals(LocalDate(2026, 3, 5), emptyMap()))) }

        // Any day of a month, here 20 March, returns every stored day of that month, including the
        // empty one.
        assertEquals(listOf(day, DailyMeals(LocalDate(2026, 3, 5), emptyMap())),
            onMain { MealRepository.fetchMealsForDate("B100000465", LocalDate(2026, 3, 20)) })
        assertEquals(day, onMain { MealRepository.fetchDay(school.code, LocalDate(2026, 3, 4)) })
        // A day that was not stored gives null rather than an empty day.
        assertNull(onMain { MealRepository.fetchDay(school.code, LocalDate(2026, 3, 6)) })
        // The download date recorded when the meals are saved is today.
        assertEquals(LocalDate.now(), onMain { MealRepository.getDownloadedAt(school.code, 2026, 3) })
        assertTrue(MealRepository.isMonthLoaded("B100000465", LocalDate(2026, 3, 1)))
    }

    @Test
    fun monthNeverDownloadedIsEmptyAndOtherSchoolsAreApart() {
        onMain { MealStore.saveMeals("B100000465", listOf(day)) }

        // April was never saved, and C100000389 shares nothing with B100000465's March, so both
        // give an empty list and April has no download date.
        assertEquals(emptyList<DailyMeals>(), onMain { MealRepository.fetchMealsForDate("B100000465", LocalDate(2026, 4, 1)) })
        assertEquals(emptyList<DailyMeals>(), onMain { MealRepository.fetchMealsForDate("C100000389", LocalDate(2026, 3, 4)) })
        assertNull(onMain { MealRepository.getDownloadedAt(school.code, 2026, 4) })
        assertTrue(!MealRepository.isMonthLoaded("B100000465", LocalDate(2026, 3, 1)))
    }
}

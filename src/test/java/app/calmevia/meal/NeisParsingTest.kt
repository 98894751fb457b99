/*
 * Feeds MealService.parseMealInfo a JSON row in this shape and checks the parsed dishes, calories,
 * nutrients and origins.
 */
package app.calmevia.meal

import app.calmevia.model.Allergen
import app.calmevia.model.MealDish
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Test

class NeisParsingTest {
    /**
     * Only the dish and calorie fields vary; every row has three nutrient lines, one of them "-",
     * and two origin lines, all joined by <br/>.
     */
    private fun row(dishes: String, calories: String = "745.3 Kcal") = Json.parseToJsonElement("""{
        "MLSV_YMD": "20260304", "MMEAL_SC_CODE": "2", "DDISH_NM": "$dishes", "CAL_INFO": "$calories",
        "NTR_INFO": "탄수화물(g) : 107.5<br/>단백질(g) : 30.1<br/>철분(mg) : -",
        "ORPLC_INFO": "쌀 : 국내산<br/>쇠고기(종류) : 국내산(한우)"}""").jsonObject

    @Test
    fun dishesAllergensCaloriesNutrientsAndOrigins() {
        // Dishes are split on <br/>; a trailing number list, in parentheses or bare, comes off the
        // name and becomes allergens in the order given.
        val meal = MealService.parseMealInfo(row("현미밥<br/>쇠고기미역국 (5.6.16.)<br/>우유(2)<br/>새우튀김 9.18.<br/>배추김치"))

        assertEquals(listOf(
            MealDish("현미밥", emptyList()),
            MealDish("쇠고기미역국", listOf(Allergen.SOYBEAN, Allergen.WHEAT, Allergen.BEEF)),
            MealDish("우유", listOf(Allergen.MILK)),
            MealDish("새우튀김", listOf(Allergen.SHRIMP, Allergen.SHELLFISH)),
            MealDish("배추김치", emptyList()),
        ), meal.dishes)
        assertEquals(745.3, meal.calories, 0.0)
        // A "-" value is read as 0.0, as the iron line shows.
        assertEquals(mapOf("탄수화물(g)" to 107.5, "단백질(g)" to 30.1, "철분(mg)" to 0.0), meal.nutrients)
        assertEquals(mapOf("쌀" to "국내산", "쇠고기(종류)" to "국내산(한우)"), meal.origins)
    }

    @Test
    fun unreadableCaloriesCountAsZero() {
        // An empty calorie string gives 0.0 rather than an error.
        assertEquals(0.0, MealService.parseMealInfo(row("밥", calories = "")).calories, 0.0)
    }
}

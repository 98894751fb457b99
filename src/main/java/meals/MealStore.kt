/*
 * Stores downloaded meals as one JSON file per school and month at
 * filesDir/meals/<school>/YYYYMM.json. saveMeals groups days by month and overwrites each month's
 * file with a downloadedAt stamp and its days. loadMeals and getDownloadedAt both read that same
 * file on the IO dispatcher. Allergens are stored as 1-based numbers and meal types by enum name,
 * so reordering Allergen or renaming MealType constants changes how existing files decode.
 */
package meals

import app.calmevia.model.Allergen
import app.calmevia.model.DailyMeals
import app.calmevia.model.MealDish
import app.calmevia.model.MealInfo
import app.calmevia.model.MealType
import core.AppGlobals
import date.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.double
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.io.File

/**
 * The downloaded months, kept offline: one JSON file per school and month, with the day it was downloaded.
 */
object MealStore {
    /**
     * Used for both the stored dates and downloadedAt, e.g. 20240305.
     */
    private const val DAY = "yyyyMMdd"

    /**
     * The format pads the numbers, so year 2024 and month 3 give 202403.json.
     */
    private fun file(schoolCode: String, year: Int, month: Int) =
        File(AppGlobals.context().filesDir, "meals/$schoolCode/%04d%02d.json".format(year, month))

    private suspend fun read(schoolCode: String, year: Int, month: Int): JsonObject? = withContext(Dispatchers.IO) {
        // A missing file gives null, while a file that exists but holds no JSON object throws.
        file(schoolCode, year, month).takeIf { it.exists() }?.let { Json.parseToJsonElement(it.readText()).jsonObject }
    }

    /** The stored month, or an empty list when it was never downloaded. */
    suspend fun loadMeals(schoolCode: String, year: Int, month: Int): List<DailyMeals> =
        read(schoolCode, year, month)?.get("days")?.jsonArray?.map { day ->
            val meals = day.jsonObject["meals"]!!.jsonObject
            // Each day must carry date and meals keys, and every meals key must be a MealType
            // name; otherwise !! or valueOf throws instead of skipping the day.
            DailyMeals(
                LocalDate.parse(day.jsonObject["date"]!!.jsonPrimitive.content, DAY),
                meals.entries.associate { (type, meal) -> MealType.valueOf(type) to meal.jsonObject.toMealInfo() }
            )
        } ?: emptyList()

    /** The day the month was last downloaded, or null when it never was. */
    suspend fun getDownloadedAt(schoolCode: String, year: Int, month: Int): LocalDate? =
        read(schoolCode, year, month)?.get("downloadedAt")?.let { LocalDate.parse(it.jsonPrimitive.content, DAY) }

    /** Replaces each month the meals fall in, stamped with today's date. */
    suspend fun saveMeals(schoolCode: String, meals: List<DailyMeals>) = withContext(Dispatchers.IO) {
        // Each month's file is rewritten with only the days passed for it, so saving part of a
        // month drops the stored days left out. Days spanning two months write two files.
        meals.groupBy { it.date.year to it.date.month }.forEach { (month, days) ->
            val json = JsonObject(mapOf(
                "downloadedAt" to JsonPrimitive(LocalDate.now().format(DAY)),
                "days" to JsonArray(days.map { day ->
                    JsonObject(mapOf(
                        "date" to JsonPrimitive(day.date.format(DAY)),
                        "meals" to JsonObject(day.meals.entries.associate { (type, meal) -> type.name to meal.toJson() })
                    ))
                })
            ))
            // mkdirs creates the school's folder the first time one of its months is saved.
            file(schoolCode, month.first, month.second).apply { parentFile!!.mkdirs() }.writeText(json.toString())
        }
    }

    /**
     * Allergens are written 1-based from the ordinal, so EGG becomes 1 and PINE_NUT becomes 19.
     */
    private fun MealInfo.toJson() = JsonObject(mapOf(
        "dishes" to JsonArray(dishes.map { dish ->
            JsonObject(mapOf(
                "name" to JsonPrimitive(dish.name),
                "allergies" to JsonArray(dish.allergies.map { JsonPrimitive(it.ordinal + 1) })
            ))
        }),
        "calories" to JsonPrimitive(calories),
        "nutrients" to JsonObject(nutrients.mapValues { JsonPrimitive(it.value) }),
        "origins" to JsonObject(origins.mapValues { JsonPrimitive(it.value) }),
    ))

    /**
     * The inverse of toJson: a stored 19 reads values()[18], which is PINE_NUT, while a 0 or a 20
     * throws an index error.
     */
    private fun JsonObject.toMealInfo() = MealInfo(
        get("dishes")!!.jsonArray.map { dish ->
            MealDish(
                dish.jsonObject["name"]!!.jsonPrimitive.content,
                dish.jsonObject["allergies"]!!.jsonArray.map { Allergen.values()[it.jsonPrimitive.int - 1] }
            )
        },
        get("calories")!!.jsonPrimitive.double,
        get("nutrients")!!.jsonObject.mapValues { it.value.jsonPrimitive.double },
        get("origins")!!.jsonObject.mapValues { it.value.jsonPrimitive.content },
    )
}

/*
 * Fetches one month of school meals from the NEIS meal service over HTTP and turns the JSON reply
 * into a list of DailyMeals. fetchMeals builds the query and sets a timeout from Firebase Remote
 * Config. It raises NoMealDataException on a no-data message and NeisApiException on an error
 * result code, then groups the rows by date and meal code. Each row goes to parseMealInfo, which
 * splits the dish, nutrient and origin text on <br/> and strips trailing allergen numbers off dish
 * names with three regexes tried in a fixed order.
 */
package app.calmevia.meal

import date.LocalDate as MealDate
import app.calmevia.model.Allergen
import app.calmevia.model.DailyMeals
import app.calmevia.model.MealDish
import app.calmevia.model.MealInfo
import app.calmevia.model.MealType
import http.HttpClientProvider
import app.migrate.School

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.headers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

import kotlin.time.Duration.Companion.seconds

import winapi251.app.calmevia.neis.NeisApiException
import winapi251.app.calmevia.neis.NoMealDataException

object MealService {
    suspend fun fetchMeals(schoolId: String, year: Int, month: Int): List<DailyMeals> = withContext(Dispatchers.IO) {
        // The month is zero-padded, so year=2024 and month=3 give MLSV_YMD=202403. That query
        // covers the whole month.
        val monthStr = String.format("%02d", month)
        val apiKey = ApiKeys.get()
        val url = "https://open.neis.go.kr/hub/mealServiceDietInfo" +
                "?KEY=$apiKey&Type=json&pIndex=1&pSize=100" +
                "&ATPT_OFCDC_SC_CODE=${School.officeCode(schoolId)}" +
                "&SD_SCHUL_CODE=${School.schoolCode(schoolId)}" +
                "&MLSV_YMD=${year}${monthStr}"
        val httpClient = HttpClientProvider.getClient()
        val response = httpClient.get(url) {
            timeout {
                // The Remote Config value is read as seconds, so 10 becomes a 10000 ms timeout for
                // this request only.
                requestTimeoutMillis = Firebase.remoteConfig.getLong("neis_api_timeout").seconds.inWholeMilliseconds
            }
            headers {
                append("Accept", "application/json,text/html")
            }
        }
        val body = response.body<String>()
        val json = Json.parseToJsonElement(body).jsonObject

        // A body holding the no-data message raises NoMealDataException before the result code is
        // looked at.
        if (body.contains("해당하는 데이터가 없습니다.")) {
            throw NoMealDataException("NEIS API에서 데이터 없음을 결과로 보냄")
        }

        val code = json["RESULT"]?.jsonObject?.get("CODE")?.jsonPrimitive?.content
        // A reply with no RESULT passes, and so does INFO-000; any other code is raised together
        // with the reply's MESSAGE text.
        if (code != null && code != "INFO-000") {
            throw NeisApiException("$code: ${json["RESULT"]!!.jsonObject["MESSAGE"]?.jsonPrimitive?.content}")
        }

        // Rows come from the second element of the mealServiceDietInfo array; a missing key or
        // element throws instead of giving an empty list.
        val rows = json["mealServiceDietInfo"]!!.jsonArray[1].jsonObject["row"]!!.jsonArray

        // Rows are grouped by their yyyyMMdd date, then each day maps meal type to MealInfo; two
        // rows with the same date and meal code keep only the last, and an unknown code aborts the
        // whole month.
        rows.groupBy { row ->
            val mlsvYmd = row.jsonObject["MLSV_YMD"]!!.jsonPrimitive.content
            MealDate.parse(mlsvYmd, "yyyyMMdd")
        }.mapValues { entry ->
            entry.value.associate { row ->
                val mealCode = row.jsonObject["MMEAL_SC_CODE"]!!.jsonPrimitive.content
                val mealType = when (mealCode) {
                    "1" -> MealType.BREAKFAST
                    "2" -> MealType.LUNCH
                    "3" -> MealType.DINNER
                    else -> throw NeisApiException("알 수 없는 식사 종류: $mealCode")
                }
                mealType to parseMealInfo(row.jsonObject)
            }
        }.map { entry ->
            DailyMeals(entry.key, entry.value)
        }
    }

    // Allergen numbers (1-19) written after a dish name, e.g. "5.6." or "(5.6.)" or "(5.6)"
    private val allergySuffixPattern = "(([1-9]|1\\d)\\.)+$".toRegex()
    /**
     * Like the bare suffix pattern but wrapped in parentheses with a dot after every number, as in
     * (5.6.).
     */
    private val parenthesizedAllergyPattern = "\\((([1-9]|1\\d)\\.)+\\)$".toRegex()
    /**
     * Allows no dot after the last number, as in (5.6) or (5); parseMealInfo tries it first.
     */
    private val parenthesizedOptionalAllergyPattern = "\\((([1-9]|1\\d)\\.)*([1-9]|1\\d)\\)$".toRegex()
    fun parseMealInfo(meal: JsonObject): MealInfo {
        val dishes = meal["DDISH_NM"]!!.jsonPrimitive.content.split("<br/>").map { dish ->
            val suffix = parenthesizedOptionalAllergyPattern.find(dish)?.value ?:
                         parenthesizedAllergyPattern.find(dish)?.value ?: allergySuffixPattern.find(dish)?.value ?: ""
            // For "Rice (5.6)" the suffix is "(5.6)", the name becomes "Rice", and numbers 5 and 6
            // pick the fifth and sixth Allergen constants; a dish with no suffix gets an empty
            // list.
            MealDish(
                name = dish.removeSuffix(suffix).trim(),
                allergies = suffix.removeSurrounding("(", ")").split('.').filter {
                    it.isNotEmpty()
                }.map {
                    Allergen.values()[it.toInt() - 1]
                }
            )
        }
        // A value like "612.5 Kcal" gives 612.5; text that does not parse as a number gives 0.0.
        val calories = meal["CAL_INFO"]!!.jsonPrimitive.content.removeSuffix("Kcal").trim().toDoubleOrNull() ?: 0.0
        // Each entry is split at its first colon; a value that is not a number becomes 0.0, and a
        // repeated name keeps its last value.
        val nutrients = meal["NTR_INFO"]!!.jsonPrimitive.content.split("<br/>").associate {
            it.substringBefore(':').trim() to (it.substringAfter(':').trim().toDoubleOrNull() ?: 0.0)
        }
        // Split the same way as the nutrients, but the values stay text.
        val origins = meal["ORPLC_INFO"]!!.jsonPrimitive.content.split("<br/>").associate {
            it.substringBefore(':').trim() to it.substringAfter(':').trim()
        }

        return MealInfo(
            dishes,
            calories,
            nutrients,
            origins
        )
    }
}

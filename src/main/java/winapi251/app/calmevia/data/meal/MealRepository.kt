package winapi251.app.calmevia.data.meal

import androidx.collection.SparseArrayCompat
import app.migrate.SchoolCode
import core.AppGlobals
import io.ktor.client.call.body
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.http.ContentType
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import date.LocalDate
import http.HttpClientProvider
import app.calmevia.model.DailyMeals as DailyMeal
import meals.MealStore
import network.NetworkState
import app.calmevia.meal.MealService
import winapi251.app.calmevia.NoInternetConnectionException
import winapi251.app.calmevia.CalmeViaException
import winapi251.app.calmevia.neis.NoMealDataException

/**
 * 급식 데이터 조회의 진입점.
 *
 * 월 단위 급식 조회 작업을 [SparseArrayCompat] 맵에 Deferred 로 보관해 같은 월에 대한 요청이 결과를 공유하도록 하며,
 * 기준 학교가 바뀌면 캐시를 비웁니다.
 */
object MealRepository {

    /** 서버에 차단 사유가 등록된 학교의 급식을 새로고침하려 할 때 던지는 예외. */
    class MealDataBlockedException(message: String) : CalmeViaException(message)

    /** 연월 키(year * 100 + month) → 해당 월의 급식을 불러오는 Deferred 캐시. */
    internal val mealCache = SparseArrayCompat<Deferred<List<DailyMeal>>>()

    /** 연월 키(year * 100 + month) → [MealLoader] 가 보관하는 해당 월 급식 Deferred. */
    internal val dateBlockCache = SparseArrayCompat<Deferred<List<DailyMeal>>>()

    /** 현재 캐시가 어느 학교 기준인지 추적. 학교가 바뀌면 캐시를 통째로 비움. */
    internal var cachedSchoolCode: String? = null

    /** 급식 데이터가 갱신되었음을 관찰자에게 알리는 신호. */
    val updateFlow = MutableSharedFlow<Unit>()

    /** 서버에 등록된 이 학교의 차단 사유를 조회합니다. 없으면 null. */
    private suspend fun fetchBlockReason(schoolCode: String): String? =
        withContext(Dispatchers.Default) {
            val client = HttpClientProvider.getClient()
            val url = "http://meal-api.example/CalmeVia/BlockedSchools.php?version=2&code=" +
                java.net.URLEncoder.encode(schoolCode, "UTF-8")
            val response = client.get(url) { accept(ContentType.parse("application/json")) }
            val body = response.body<String>()
            val rationale = Json.parseToJsonElement(body).jsonObject["rationale"]
            rationale?.let { it.jsonPrimitive }?.let { it.contentOrNull }
        }

    /** 해당 월의 급식을 [MealLoader] 로 불러옵니다. */
    private suspend fun getMonthMeals(schoolCode: String, year: Int, month: Int): List<DailyMeal> =
        withContext(Dispatchers.Main, MealLoader(year, month, schoolCode))

    /**
     * 해당 월의 급식을 불러오며, 같은 월에 대한 요청은 하나의 Deferred 를 공유합니다.
     * 기준 학교가 바뀌었으면 먼저 캐시를 비웁니다.
     */
    suspend fun loadMealsCached(schoolCode: String, year: Int, month: Int): List<DailyMeal> =
        withContext(Dispatchers.Main) {
            // Packs year and month into one key, so March 2024 becomes 202403; month must stay
            // within 1..12 for keys to remain distinct.
            val key = year * 100 + month

            val cached = cachedSchoolCode
            // Cached results belong to the previous school, so a different school drops both
            // caches before any lookup.
            if (cached == null || cached != schoolCode) {
                clearCaches()
                cachedSchoolCode = schoolCode
            }

            // A second caller for the same month reuses the stored Deferred instead of starting
            // another load, so both await one result.
            val deferred = mealCache.get(key) ?: AppGlobals.scope().async {
                MealStore.loadMeals(schoolCode, year, month)
            }.also {
                mealCache.put(key, it)
            }

            // A failed load stays stored under its key, so later callers for that month receive
            // the same failure until the caches are cleared.
            deferred.await()
        }

    /** 화면이 부르는 이름들: 학교 단위의 하루 조회, 월 조회, 내려받은 날짜. */
    suspend fun fetchDay(school: SchoolCode, date: LocalDate) = findMealForDate(school.toString(), date)

    suspend fun getMeals(schoolCode: String, date: LocalDate) = fetchMealsForDate(schoolCode, date)

    suspend fun getDownloadedAt(school: SchoolCode, year: Int, month: Int) =
        MealStore.getDownloadedAt(school.toString(), year, month)

    /** 해당 날짜가 속한 월의 급식 목록을 불러옵니다. */
    suspend fun fetchMealsForDate(schoolCode: String, date: LocalDate): List<DailyMeal> {
        return getMonthMeals(schoolCode, date.year, date.month)
    }

    /** 해당 날짜의 급식을 찾아 반환하며, 없으면 null 을 반환합니다. */
    suspend fun findMealForDate(schoolCode: String, date: LocalDate): DailyMeal? {
        val year = date.year
        val month = date.month
        val meals = getMonthMeals(schoolCode, year, month)
        return meals.find { it.date == date }
    }

    /**
     * 서버에서 해당 월의 급식을 새로 받아와 저장하고 캐시를 비운 뒤 갱신 신호를 보냅니다.
     * @return 기존 데이터와 달라서 실제로 변경 사항이 있었다면 true, 아니면 false
     */
    @Throws(NoInternetConnectionException::class, MealDataBlockedException::class, NoMealDataException::class)
    suspend fun loadMeals(schoolCode: String, year: Int, month: Int): Boolean {
        if (!NetworkState.getInstance().isConnected()) throw NoInternetConnectionException()

        // 1. 서버에 등록된 차단 사유를 조회합니다. 조회에 실패하면 차단되지 않은 것으로 봅니다.
        val reason = try {
            fetchBlockReason(schoolCode)
        } catch (e: Throwable) {
            null
        }
        if (reason != null) throw MealDataBlockedException(reason)

        // 2. 서버에서 해당 월의 급식을 새로 받아옵니다.
        val freshMonthMeals = MealService.fetchMeals(schoolCode, year, month)

        // 3. 비어 있지 않은 급식이 하나도 없다면 에러를 던집니다.
        val hasValidMeals = freshMonthMeals.any { it.isNotEmpty() }

        // A month whose entries are all empty counts as no data, so stored meals are never
        // overwritten with empty results.
        if (!hasValidMeals) {
            throw NoMealDataException("파싱에 성공한 급식 정보가 하나도 없음")
        }

        // 4. 기존 데이터와 날짜순으로 정렬해 비교합니다.
        val oldMonthMeals = getMonthMeals(schoolCode, year, month)
        // Both lists are sorted by date first so that differing server order alone never reports a
        // change.
        val isChanged = freshMonthMeals.sortedBy { it.date } != oldMonthMeals.sortedBy { it.date }

        // 5. 캐시를 비우고 새로 받은 데이터를 저장한 뒤 갱신을 알립니다.
        clearCaches()
        MealStore.saveMeals(schoolCode, freshMonthMeals)
        updateFlow.emit(Unit)

        return isChanged
    }

    /** 메모리에 보관된 Deferred 캐시를 모두 비웁니다. */
    internal suspend fun clearCaches() {
        withContext(Dispatchers.Main) {
            dateBlockCache.clear()
            mealCache.clear()
        }
    }

    /** 현재 기준 학교와 같을 때, 해당 월의 [dateBlockCache] Deferred 의 상태를 확인합니다. */
    fun isMonthLoaded(schoolCode: String, date: LocalDate): Boolean {
        val cached = cachedSchoolCode
        // A school other than the cached one has no entries here, so it is reported as not
        // loaded.
        if (cached == null || cached != schoolCode) return false
        val key = date.year * 100 + date.month
        val deferred = dateBlockCache.get(key)
        // No Deferred for the month means the month was never requested through this cache, so it
        // is not loaded.
        return deferred != null && deferred.isCompleted
    }
}

/*
 * Drives one day page of a meal screen. The page's date is a shared start date plus a fixed
 * offset. In init, the current school and that date are combined and collected through helper
 * lambdas. loadSchoolMeals then turns a school and date into either a highlighted dish list or a
 * message with an optional button. The UI reads the exposed state flows, such as the date label,
 * meal state, banner, loading, calories, meal types and text settings. Each button handler logs an
 * analytics event first, then works through the activity returned by awaitActivity. Nested
 * collectLatest calls cancel older rendering when school, date, data, meal type or keywords
 * change.
 */
package winapi251.app.calmevia.ui.main

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import date.LocalDate
import date.periodOf
import dialog.highlightKeywords
import app.calmevia.viewmodel.runAddKeyword
import dialog.showDatePicker
import app.calmevia.viewmodel.runDeleteKeyword
import app.calmevia.viewmodel.runRefreshMealData
import dialog.showTextSizeDialog
import app.flow.transformState
import viewmodel.ActivityViewModel
import io.ktor.client.network.sockets.ConnectTimeoutException
import app.keywords.KeywordRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import launcher.openLink
import launcher.shareText
import app.calmevia.model.DailyMeals as DayMeals
import app.calmevia.model.MealInfo
import meal.MealItem
import app.calmevia.model.MealType
import errors.toReportable
import app.migrate.SchoolCode
import app.migrate.SchoolRepository as SchoolList
import app.cycle.CycleState
import app.cycle.SchoolRepository
import winapi251.app.calmevia.NoInternetConnectionException
import winapi251.app.calmevia.data.meal.MealRepository
import winapi251.app.calmevia.neis.NeisApiException
import winapi251.app.calmevia.neis.NoMealDataException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * initialIndexValue fixes this page's offset for its whole life, so its date moves only when
 * CycleState.startDateFlow emits.
 */
class MealViewModel(private val initialIndexValue: Int) : ActivityViewModel<MainActivity>() {

    // 페이지 인덱스 180이 오늘이며, 그 차이만큼 날짜를 옮긴다
    private val indexShift = initialIndexValue - CycleState.START_PAGE

    /**
     * Recomputed on every start-date emission. For example, with indexShift = -2 and a start on
     * the 10th, this holds the 8th.
     */
    private val selectedDate: StateFlow<LocalDate> = CycleState.startDateFlow.transformState(viewModelScope) { start ->
        start + periodOf(indexShift)
    }

    /**
     * The relative wording depends only on the page's offset from the start date, not on a
     * comparison with the actual date. Offsets beyond ±1 fall back to the month/day format.
     */
    val dateLabel: StateFlow<String> = selectedDate.transformState(viewModelScope) { date ->
        when (indexShift) {
            0 -> date.format("오늘 (E)")
            -1 -> date.format("어제 (E)")
            1 -> date.format("내일 (E)")
            else -> date.format("M월 d일 (E)")
        }
    }

    /**
     * Only the (month, day) pair is looked up in seasonRanges, so the same calendar days match in
     * every year.
     */
    val isHolidaySeason: StateFlow<Boolean> = selectedDate.transformState(viewModelScope) { date ->
        CycleState.seasonRanges.contains(Pair(date.month, date.day))
    }

    /**
     * These are live copies of the stored settings. The size dialog's preview writes here without
     * saving, and the debounce ticker reloads them from storage.
     */
    val textSize = MutableStateFlow(SchoolRepository.textSizeDp)
    val lineGap = MutableStateFlow(SchoolRepository.textGapDp)

    /**
     * mealState always points at one of the two instances created below. They are reused rather
     * than recreated, so the UI can keep observing their inner flows.
     */
    sealed class MealState
    class MealListState : MealState() {
        val meals = MutableStateFlow<List<MealItem>>(emptyList())
    }
    class MessageState : MealState() {
        val message = MutableStateFlow("")
        val buttonText = MutableStateFlow("")
        val retryAction = MutableStateFlow<() -> Unit>({})
    }

    private val mealListState = MealListState()
    internal val messageState = MessageState()
    /**
     * It starts on the message state, whose text and button are empty until loading decides what
     * to show.
     */
    val mealState = MutableStateFlow<MealState>(messageState)

    /**
     * Setting messageText to an empty string is how the close button dismisses the banner. Each
     * button pairs a label with its click action.
     */
    class BannerState {
        val messageText = MutableStateFlow("")
        val primaryButton = MutableStateFlow<Pair<String, () -> Unit>>("" to { })
        val secondaryButton = MutableStateFlow<Pair<String, () -> Unit>>("" to { })
    }
    val bannerActions = BannerState()

    val loading = MutableStateFlow(false)
    val caloriesText = MutableStateFlow("")
    val availableTypes = MutableStateFlow<Set<MealType>>(emptySet())
    /**
     * It is seeded from the shared preference in CycleState.mealFlow. After that, selectMealType
     * writes the type actually shown, which can differ when the preferred meal is missing for the
     * day.
     */
    val selectedType = MutableStateFlow(CycleState.mealFlow.value)

    init {
        viewModelScope.launch {
            // collectLatest cancels the previous rendering, with all its nested collectors,
            // whenever the school or the date changes.
            combine(SchoolRepository.currentSchool, selectedDate, MealLookupLambda())
                .collectLatest(MealRefreshLambda(this@MealViewModel))
        }
        // Each tick reloads the saved values, which overwrites any preview values that were not
        // saved.
        SchoolRepository.debounceTicker.onEach {
            textSize.value = SchoolRepository.textSizeDp
            lineGap.value = SchoolRepository.textGapDp
        }.launchIn(viewModelScope)
    }

    /**
     * Loads the selected month, then tells the user what the download covers. The current month is
     * now available offline until month end, a later month may still change, and a past month gets
     * no message. A null result means the failure message was already set by fetchMealsSafely.
     */
    private fun downloadMeals(school: SchoolCode): Job = viewModelScope.launch {
        Firebase.analytics.logEvent("btn_click") {
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", selectedDate.value.toString())
            param("name", "다운로드")
        }
        val today = CycleState.startDateFlow.value
        val selected = selectedDate.value
        if (fetchMealsSafely(today, selected, school) == null) return@launch
        // Example with today in month 5 of year Y: month 5 of Y gets the offline message, month 6
        // of Y or any later year gets the advance notice, and month 4 gets nothing.
        if (today.year == selected.year && today.month == selected.month) {
            awaitActivity().showMessage("이제 이번 달 말까지, 급식을 보기 위해 인터넷에 연결하지 않아도 됩니다.")
        } else if (today.year == selected.year && today.month < selected.month || today.year < selected.year) {
            // 앞으로 올 달의 식단을 미리 받은 경우
            awaitActivity().showMessage("다음달 식단표를 미리 다운로드하였습니다. 학교 사정에 따라 식단 계획이 변경될 수 있으므로 나중에 새로고침 하기를 권장합니다.")
        }
    }

    /**
     * Shows a picker bounded by the min and max date flows. The pick becomes a day offset from the
     * start date, so a start on the 10th and a pick of the 13th passes 3 to setOffset.
     */
    fun selectDate(): Job = viewModelScope.launch {
        Firebase.analytics.logEvent("btn_click") {
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", selectedDate.value.toString())
            param("name", "날짜 바")
        }
        val host = awaitActivity()
        val picked = showDatePicker(
            host,
            selectedDate.value,
            CycleState.minDateFlow.value,
            CycleState.maxDateFlow.value
        )
        // A null pick means the picker was dismissed, so nothing changes.
        if (picked != null) {
            CycleState.setOffset((picked - CycleState.startDateFlow.value).inDays)
        }
    }

    /**
     * The analytics event is logged before confirmation. A declined dialog stops before any school
     * check or download happens.
     */
    fun refreshMeals(): Job = viewModelScope.launch {
        Firebase.analytics.logEvent("btn_click") {
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", selectedDate.value.toString())
            param("name", "새로고침")
        }
        val confirmed = runRefreshMealData(dialogChannel)
        if (!confirmed) return@launch
        val today = CycleState.startDateFlow.value
        val selected = selectedDate.value
        val currentSchool = SchoolRepository.currentSchool.value
        if (currentSchool == null) {
            awaitActivity().showMessage("학교가 설정되지 않아 식단표를 새로고침할 수 없습니다.")
            return@launch
        }

        // On the error path fetchMealsSafely has already switched the page to a retry message, so
        // this just returns. A Boolean result tells the user whether the repository found changes.
        val updated = fetchMealsSafely(today, selected, currentSchool) ?: return@launch
        awaitActivity().showMessage(
            if (updated) "변경된 급식 정보가 있어 업데이트하였습니다."
            else "급식 정보가 기존과 동일합니다."
        )
    }

    /**
     * Opens a fixed report form in the host activity after logging the click.
     */
    fun reportMealError(): Job = viewModelScope.launch {
        Firebase.analytics.logEvent("btn_click") {
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", selectedDate.value.toString())
            param("name", "급식 정보 오류 제보")
        }
        val uri = Uri.parse("https://forms.example/meal-error-report")
        openLink(awaitActivity(), uri, "급식 정보 오류 제보 페이지 열기")
    }

    /**
     * Builds plain text in this order: school name, date line, meal label, then one dish per line.
     * The day is re-read from MealRepository rather than from the displayed list.
     */
    fun shareMealInfo(): Job = viewModelScope.launch {
        Firebase.analytics.logEvent("btn_click") {
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", selectedDate.value.toString())
            param("name", "공유하기")
        }
        val school = SchoolRepository.currentSchool.value
        if (school == null) {
            awaitActivity().showMessage("학교가 설정되지 않아 공유할 수 없습니다.")
            return@launch
        }
        val date = selectedDate.value
        val header = SchoolList.findSchoolByCode(school).name + "\n" + date.format("M월 d일 (E)\n")
        val dayMeals = MealRepository.fetchDay(school, date)
        // A missing or empty day still shares something: the header followed by a no-information
        // line.
        if (dayMeals == null || dayMeals.isEmpty()) {
            val content = header + "급식 정보가 없습니다."
            shareText(awaitActivity(), content, "공유 방법")
            return@launch
        }
        // selectedType is the type chosen by selectMealType after its fallback, not the raw
        // preference held in CycleState.mealFlow.
        val meal = dayMeals[selectedType.value]!!
        val typeLabel = when (selectedType.value) {
            MealType.BREAKFAST -> "[아침]\n"
            MealType.LUNCH -> "[점심]\n"
            MealType.DINNER -> "[저녁]\n"
        }
        val content = header + typeLabel + meal.dishes.joinToString("\n") { it.name }
        shareText(awaitActivity(), content, "공유 방법")
    }

    /**
     * The dialog returns null on cancel. addKeyword returns false for an already stored keyword,
     * and that is the only case reported to the user.
     */
    fun addFoodToMenu(foodText: String) {
        viewModelScope.launch {
            Firebase.analytics.logEvent("menu_click") {
                param("school_code", SchoolRepository.currentSchool.value.toString())
                param("date", selectedDate.value.toString())
                param("name", "맛있는 음식에 추가하기")
            }
            val keyword = runAddKeyword(dialogChannel, foodText) ?: return@launch

            val success = KeywordRepository.addKeyword(keyword)
            if (!success) {
                awaitActivity().showMessage("이미 등록된 음식입니다.")
            }
        }
    }

    fun deleteFoodFromMenu(foodText: String): Job = viewModelScope.launch {
        Firebase.analytics.logEvent("menu_click") {
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", selectedDate.value.toString())
            param("name", "맛있는 음식에서 삭제하기")
        }
        // Keywords are awaited before the dialog so it lists only the ones found inside foodText.
        // With no matches, the dialog still receives an empty list.
        val currentKeywords = KeywordRepository.awaitKeywords()
        // Offers every stored keyword that occurs as a substring of the tapped food text. The
        // confirmed list is then handed to removeKeywords.
        val existingKeywords = currentKeywords.filter { foodText.contains(it) }
        val confirmed = runDeleteKeyword(dialogChannel, existingKeywords)
        if (confirmed) {
            KeywordRepository.removeKeywords(existingKeywords)
        }
    }

    fun openSearchLink(foodText: String) {
        viewModelScope.launch {
            Firebase.analytics.logEvent("menu_click") {
                param("school_code", SchoolRepository.currentSchool.value.toString())
                param("date", selectedDate.value.toString())
                param("name", "어떤 음식인지 알아보기")
            }
            // URLEncoder uses form encoding, so spaces become '+'. The encoded text fills the
            // first format specifier of the chosen search engine's template.
            val encoded = java.net.URLEncoder.encode(foodText, "UTF-8")
            val url = String.format(SchoolRepository.searchEngine.urlTemplate, encoded)
            val uri = Uri.parse(url)
            openLink(awaitActivity(), uri, "링크 열기")
        }
    }

    fun adjustTextSize(): Job = viewModelScope.launch {
        Firebase.analytics.logEvent("btn_click") {
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", selectedDate.value.toString())
            param("name", "글자 크기 조절")
        }
        val host = awaitActivity()
        // The callback updates only the live text size and gap flows, for preview. The values are persisted
        // only on a non-null result, and cancelling restores the saved values.
        val result = showTextSizeDialog(
            host,
            SchoolRepository.textSizeDp,
            SchoolRepository.textGapDp
        ) { previewSize, previewGap ->
            // 조절하는 동안 미리 보기로 반영
            textSize.value = previewSize
            lineGap.value = previewGap
        }
        if (result != null) {
            // Only this branch saves the values. The debounce ticker and later dialogs read these
            // saved values back.
            SchoolRepository.textSizeDp = result.textSizeDp
            SchoolRepository.textGapDp = result.lineGapDp
        } else {
            // 취소하면 저장된 크기로 되돌린다
            textSize.value = SchoolRepository.textSizeDp
            lineGap.value = SchoolRepository.textGapDp
        }
    }

    /**
     * Only the shared preference changes here. The collectLatest on CycleState.mealFlow in
     * showDayMeals picks this up and reselects, so every page collecting that flow follows the
     * choice.
     */
    fun onMealTypeSelected(type: MealType) {
        val typeName = when (type) {
            MealType.BREAKFAST -> "아침"
            MealType.LUNCH -> "점심"
            MealType.DINNER -> "저녁"
        }
        Firebase.analytics.logEvent("btn_click") {
            param("school_code", SchoolRepository.currentSchool.value.toString())
            param("date", selectedDate.value.toString())
            param("name", typeName)
        }
        CycleState.mealFlow.value = type
    }

    /**
     * With no school, it shows a fixed message, clears the meal types and returns without
     * collecting anything. Otherwise it collects repository updates through onStart and onEach
     * hooks and a transformer scoped to this school and date. It clears loading on each emission
     * and renders through showDayMeals. It suspends until cancelled, and each new emission cancels
     * the previous render.
     */
    internal suspend fun loadSchoolMeals(school: SchoolCode?, date: LocalDate) {
        if (school == null) {
            messageState.message.value = "학교가 선택되지 않았습니다."
            messageState.buttonText.value = ""
            mealState.value = messageState
            availableTypes.value = emptySet()
            return
        }

        val updates = MealRepository.updateFlow
            .onStart(ObserveLoadingLambda())
            .onEach(ClearFormLambda(school.toString(), date, this))
        MealFlowTransformer(updates, school.toString(), date)
            .onEach { loading.value = false }
            .collectLatest { days -> showDayMeals(school, days) }
    }

    /**
     * Picks the entry for the selected date from the loaded days. It then either shows a message
     * or hands the day to selectMealType, suspending there while the rendering lives.
     */
    private suspend fun showDayMeals(school: SchoolCode, days: List<DayMeals>) {
        val dayMeals = days.firstOrNull { it.date == selectedDate.value }
        // Launched in viewModelScope rather than as a child of this call, so the stale-data check
        // neither delays nor is cancelled with the rendering. It clears any earlier banner first.
        viewModelScope.launch {
            bannerActions.messageText.value = ""
            val selected = selectedDate.value
            // Example: data fetched 10 days ago, before the first day of the selected month, shows
            // a banner reading 10 days. The same fetch made inside the selected month shows no
            // banner.
            val downloadedAt = MealRepository.getDownloadedAt(school, selected.year, selected.month)
            // 선택한 달이 시작되기 전에 받은 지 7일이 넘은 식단이면 새로고침을 권한다
            if (downloadedAt != null &&
                LocalDate.now() - downloadedAt >= periodOf(7) &&
                downloadedAt < LocalDate(selected.year, selected.month, 1)
            ) {
                val elapsed = LocalDate.now() - downloadedAt
                bannerActions.messageText.value =
                    "${elapsed.inDays}일 전에 다운로드한 급식 정보를 보고 있습니다. 새로고침을 권장합니다."
                // Close only clears the banner text. The refresh button calls refreshMeals, which
                // still asks for confirmation.
                bannerActions.primaryButton.value = "닫기" to {
                    Firebase.analytics.logEvent("banner_btn_click") {
                        param("school_code", SchoolRepository.currentSchool.value.toString())
                        param("date", selectedDate.value.toString())
                        param("name", "닫기")
                    }
                    bannerActions.messageText.value = ""
                }
                bannerActions.secondaryButton.value = "새로고침" to {
                    Firebase.analytics.logEvent("banner_btn_click") {
                        param("school_code", SchoolRepository.currentSchool.value.toString())
                        param("date", selectedDate.value.toString())
                        param("name", "새로고침")
                    }
                    refreshMeals()
                }
            }
        }

        // Uses the loaded month to tell two cases apart. If the month is present but the day is
        // missing or empty, it shows "no meals" with no button. If the month is not present at
        // all, it offers a download.
        if (dayMeals == null || dayMeals.isEmpty()) {
            // 같은 달의 식단은 받았지만 이 날의 식단만 없는 경우
            if (days.any {
                    // Any loaded day in the same year and month as the selected date counts as the
                    // month being present.
                    it.date.year == selectedDate.value.year &&
                        it.date.month == selectedDate.value.month
                }
            ) {
                messageState.message.value = "급식 정보가 없습니다."
                messageState.buttonText.value = ""
                mealState.value = messageState
                caloriesText.value = ""
                availableTypes.value = emptySet()
                return
            }
            messageState.message.value = "급식정보를 다운로드하세요."
            messageState.buttonText.value = "다운로드"
            // The retry downloads the month of whatever date is selected when the button fires.
            messageState.retryAction.value = { downloadMeals(school) }
            mealState.value = messageState
            caloriesText.value = ""
            availableTypes.value = emptySet()
            return
        }

        // The keys are published before selecting, because the fallback loop in selectMealType
        // reads availableTypes.
        availableTypes.value = dayMeals.keys
        // This suspends for as long as this rendering lives, reselecting on every change of the
        // shared meal-type preference.
        CycleState.mealFlow.collectLatest { type -> selectMealType(dayMeals, type) }
    }

    private suspend fun selectMealType(meals: DayMeals, preferredType: MealType) {
        // 선택한 끼니가 없으면 다음 끼니로 넘어간다
        var targetType = preferredType
        while (!availableTypes.value.contains(targetType)) {
            // MealType has exactly three entries, and the step wraps ordinal 2 back to 0. If no
            // type is available, the loop stops at the preferred type after one full cycle.
            targetType = MealType.values()[(targetType.ordinal + 1) % MealType.values().size]
            if (targetType == preferredType) break
        }
        selectedType.value = targetType

        // The `!!` relies on the loop having found an available type; showDayMeals only gets
        // here for a day with at least one meal.
        val meal = meals[targetType]!!
        // Re-renders the same meal on each emission of keyword changes or meal updates.
        // collectLatest drops a render still awaiting keywords when a newer emission arrives.
        merge(KeywordRepository.changes, SchoolRepository.mealUpdates)
            .onStart(ObserveStateLambda())
            .collectLatest { showMealItems(meal) }
    }

    /**
     * Highlights every dish against the current keyword list, then switches mealState to the list
     * and shows the calories with a kcal unit.
     */
    private suspend fun showMealItems(meal: MealInfo) {
        val keywords = KeywordRepository.awaitKeywords()
        mealListState.meals.value = meal.dishes.map { highlightKeywords(it, keywords) }
        mealState.value = mealListState
        caloriesText.value = "${meal.calories} ㎉"
    }

    /**
     * Sets the downloading and loading flags, loads the month and returns the repository's update
     * result. Every caught failure writes its own message, then falls through to the code after
     * try to show a retry button, and returns null. Cancellation still propagates.
     */
    private suspend fun fetchMealsSafely(today: LocalDate, selected: LocalDate, school: SchoolCode): Boolean? {
        try {
            CycleState.downloadingFlow.value = true
            loading.value = true
            val updated = MealRepository.loadMeals(school.toString(), selected.year, selected.month)
            val meals = MealRepository.fetchMealsForDate(school.toString(), selected)
            // The month loaded but the selected day has no entry. The message is set, yet
            // mealState is not switched here; it becomes visible only if the flow-driven UI
            // later shows messageState.
            if (!meals.any { it.date == selected }) {
                messageState.message.value = "영양선생님께서 아직 식단을 공개하지 않았습니다.\n내일 다시 시도해보세요."
            }
            return updated
        } catch (e: NoInternetConnectionException) {
            messageState.message.value = "인터넷 연결 상태를 확인해주세요."
        } catch (e: ConnectTimeoutException) {
            FirebaseCrashlytics.getInstance().recordException(toReportable(e))
            messageState.message.value = "나이스 API 서버에 접속하는 데 시간이 너무 오래 걸려 작업을 취소했습니다.\n인터넷에 제대로 연결되어 있는지, 특정 사이트가 차단된 환경은 아닌지 확인해주세요."
        } catch (e: SocketTimeoutException) {
            FirebaseCrashlytics.getInstance().recordException(toReportable(e))
            messageState.message.value = "나이스 API 서버로부터 응답을 받는 속도가 너무 느려 작업을 취소했습니다.\n인터넷 속도를 확인해주세요."
        } catch (e: UnknownHostException) {
            FirebaseCrashlytics.getInstance().recordException(toReportable(e))
            messageState.message.value = "나이스 API 서버에 접속하는 데 실패했습니다.\n인터넷에 제대로 연결되어 있는지, 특정 사이트가 차단된 환경은 아닌지 확인해주세요."
        } catch (e: SSLException) {
            FirebaseCrashlytics.getInstance().recordException(toReportable(e))
            messageState.message.value = "나이스 API 서버의 SSL 인증서를 신뢰할 수 없습니다.\n문제 지속 시 '개발자에게 이메일 보내기' 메뉴를 통해 제보해주세요."
        } catch (e: NoMealDataException) {
            // The exact-text match separates the plain no-data answer from other
            // NoMealDataException cases. Only the other cases are reported to Crashlytics.
            if (e.message != "NEIS API에서 데이터 없음을 결과로 보냄") {
                FirebaseCrashlytics.getInstance().recordException(toReportable(e))
            }
            // 이미 지났거나 이번 달인 식단이 없는 경우와 앞으로 올 달의 식단이 없는 경우를 나눈다
            if (today.year == selected.year && today.month >= selected.month || today.year > selected.year) {
                // Example with today in month 5 of year Y: month 5 or earlier of Y, or any earlier
                // year, gets the publish-request message and event. Month 6 of Y gets the message
                // naming month 6.
                Firebase.analytics.logEvent("meal_not_uploaded", null)
                messageState.message.value = "급식 정보를 찾을 수 없습니다. 영양선생님께 나이스(NEIS) '식단공개확정'을 요청하세요. 식단 공개가 확정되면 다음 날 오전 6시부터 급식 정보를 조회할 수 있습니다."
            } else {
                messageState.message.value = "${selected.month}월의 급식 정보를 찾을 수 없습니다. 영양선생님께서 아직 급식 식단표를 결재하시지 못했거나 식단 공개를 원하지 않으실 수 있습니다. 자세한 사항은 영양선생님께 문의하시기 바랍니다."
            }
        } catch (e: MealRepository.MealDataBlockedException) {
            // A blocked result shows the exception's own message unchanged and is not reported.
            messageState.message.value = e.message ?: ""
        } catch (e: NeisApiException) {
            FirebaseCrashlytics.getInstance().recordException(toReportable(e))
            messageState.message.value = "오류 발생\n나이스(NEIS) 서버 점검 중일 수 있습니다."
        } catch (e: Throwable) {
            // A cancelled download stops here instead of being reported as a failure.
            currentCoroutineContext().ensureActive()
            FirebaseCrashlytics.getInstance().recordException(toReportable(e))
            messageState.message.value =
                    "급식 정보를 가져오는 중 알 수 없는 문제가 발생했습니다.\n버그 리포트가 개발자에게 자동으로 전송되었으니 다음 업데이트를 기다려주세요."
        } finally {
            // Runs on success and failure alike, so the downloading flag and the spinner are cleared
            // even when the coroutine is cancelled mid-download.
            CycleState.downloadingFlow.value = false
            loading.value = false
        }
        // Reached only from a catch block, because success returns inside try. The retry reruns
        // downloadMeals for the same school.
        messageState.buttonText.value = "다시시도"
        messageState.retryAction.value = { downloadMeals(school) }
        mealState.value = messageState
        availableTypes.value = emptySet()
        return null
    }
}

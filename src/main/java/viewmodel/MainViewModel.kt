/*
 * MainViewModel connects the main screen to the shared cycle state and the school repository. It
 * mirrors the selected school's name into a state flow, re-exposes the cycle's downloading,
 * page-count and page flows, and schedules the meal refresh for when the activity is resumed.
 * runStartupChecks runs version bookkeeping, migration, school selection, a one-time tooltip and a
 * server version check, in that order. The event methods either change the shared offset or open
 * dialogs and screens, and each waits for the attached activity through awaitActivity before using
 * it.
 */
package viewmodel

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.calmevia.viewmodel.SettingsScreen
import checks.SchoolChooser
import com.google.firebase.installations.FirebaseInstallations
import app.cycle.CycleState
import app.cycle.SchoolRepository
import date.LocalDate
import date.periodOf
import dialog.showDatePicker
import device.DeviceInfo
import device.Migrator
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.calmevia.viewmodel.InquiryMailer
import app.migrate.SchoolRepository as MigrateSchoolRepository
import http.HttpClientProvider
import app.calmevia.viewmodel.MealRefreshLambda
import winapi251.app.calmevia.ui.main.MainActivity
import screen.RecentChanges
import app.calmevia.viewmodel.KeywordEditorScreen
import app.calmevia.viewmodel.AboutScreen

class MainViewModel : ActivityViewModel<MainActivity>() {

    /** 학교명 */
    val schoolName = MutableStateFlow("")

    /**
     * These are the flow objects held by CycleState itself, so observers of the view model also
     * see changes made anywhere else through CycleState.
     */
    val downloadingFlow = CycleState.downloadingFlow
    val pageCountFlow: StateFlow<Int> = CycleState.pageCountFlow
    val pageFlow = CycleState.pageFlow

    init {
        // Each emission of the current school code rewrites schoolName; both a null code and a
        // found school with a null name produce the placeholder text.
        SchoolRepository.currentSchool
            .onEach { selectedSchool ->
                schoolName.value = when {
                    selectedSchool == null -> "학교 없음"
                    else -> MigrateSchoolRepository
                        .findSchoolByCode(selectedSchool).name ?: "학교 없음"
                }
            }
            .launchIn(viewModelScope)

        viewModelScope.launch {
            // launchWhenResumed runs the refresh lambda only while the activity is at least
            // resumed, and suspends it below that state.
            awaitActivity().lifecycleScope.launchWhenResumed(MealRefreshLambda(this@MainViewModel))
        }
    }

    /* ===================== 초기 설정 ===================== */

    internal suspend fun runStartupChecks() {
        // Example: a stored 5 with a device version of 7 gives isUpgrade true and stores 7, while
        // a stored 7 with 7 gives false; the comparison is kept in isUpgrade because the stored
        // value is overwritten right after.
        val previousVersion = SchoolRepository.versionCode
        val currentVersion = DeviceInfo.current().versionCode

        // A stored previous version of 0 is never treated as an upgrade, so neither migration nor
        // RecentChanges runs for it.
        val isUpgrade = previousVersion != 0 && previousVersion < currentVersion
        SchoolRepository.versionCode = currentVersion

        // 이 시점의 lastVersion 은 이미 현재 버전
        if (isUpgrade) Migrator.migrate(SchoolRepository.versionCode)

        // Only checked when no school is selected; if SchoolChooser.choose fails, the rest of
        // startup, including the update check, is skipped.
        if (SchoolRepository.currentSchool.value == null) {
            val activity = awaitActivity()
            if (!SchoolChooser.choose(activity)) {
                // The activity is told about the cancellation, and the early return skips every
                // later step.
                awaitActivity().onSchoolSelectionCancelled()
                return
            }
        }

        if (isUpgrade) {
            RecentChanges.show(awaitActivity())
        }

        // The flag is set before the tooltip is shown, so the tooltip and its three-second wait
        // happen at most once across launches.
        if (!SchoolRepository.isTutorialReportMealData) {
            delay(3000)
            SchoolRepository.isTutorialReportMealData = true
            awaitActivity().showMealInfoTooltip()
        }

        // 서버의 최신 버전 코드와 비교
        awaitActivity().lifecycleScope.launchWhenStarted {
            // Any request or body failure falls back to "0", which is not greater than any
            // positive version code, so no popup follows.
            val latestVersion = try {
                HttpClientProvider.getClient()
                    .get("http://meal-server.example/CalmeVia/VersionCode.php")
                    .body<String>()
            } catch (e: Throwable) {
                "0"
            }
            // toInt throws on non-numeric text, and the catch turns that case into no popup.
            try {
                if (latestVersion.toInt() > DeviceInfo.current().versionCode) {
                    awaitActivity().showUpdatePopup()
                }
            } catch (e: Throwable) {
                // 숫자가 아닌 응답은 무시
            }
        }
    }

    /* ===================== UI 이벤트 ===================== */

    fun resetCounter() {
        // The reset, increase and decrease methods all go through setOffset, while setCounter
        // writes pageFlow directly and bypasses the offset.
        CycleState.setOffset(0)
    }

    fun setCounter(value: Int) {
        CycleState.pageFlow.value = value
    }

    fun rollOverToToday() {
        val today = LocalDate.now()
        // The start date moves only when the day has changed since it was last set.
        if (CycleState.startDateFlow.value != today) {
            CycleState.startDateFlow.value = today
        }
    }


    /* ===================== 데이터 로딩 ===================== */

    fun openKeywordEditor() = viewModelScope.launch {
        KeywordEditorScreen.open(awaitActivity())
    }

    fun changeSchool() = viewModelScope.launch {
        SchoolChooser.choose(awaitActivity())
    }

    fun showAbout() = viewModelScope.launch {
        AboutScreen.show(awaitActivity())
    }

    fun increaseCounter() {
        CycleState.setOffset(CycleState.offset + 1)
    }

    fun pickDate() = viewModelScope.launch {
        val activity = awaitActivity()
        // 시작일에 현재 오프셋을 더한 날짜에서 날짜 선택
        val current = CycleState.startDateFlow.value.plus(periodOf(CycleState.offset))
        val picked = showDatePicker(
            activity,
            current,
            CycleState.minDateFlow.value,
            CycleState.maxDateFlow.value,
        )
        if (picked != null) {
            // The new offset is the day distance from the start date; for example, a start on the
            // 1st and a pick on the 4th give an offset of 3, and a cancelled picker leaves the
            // offset unchanged.
            CycleState.setOffset(picked.minus(CycleState.startDateFlow.value).inDays)
        }
    }

    fun decreaseCounter() {
        CycleState.setOffset(CycleState.offset - 1)
    }

    fun showRecentChanges() = viewModelScope.launch {
        RecentChanges.show(awaitActivity())
    }

    /* ===================== 이메일 ===================== */

    fun sendInquiryEmail() = viewModelScope.launch {
        val device = DeviceInfo.current()
        // When the installation id cannot be fetched, userId is null and the string template
        // writes it as "null"; the school name and address behave the same way when no school is
        // selected.
        val userId = runCatching {
            FirebaseInstallations.getInstance().id.await()
        }.getOrNull()
        val selected = SchoolRepository.currentSchool.value
        val school = selected?.let { MigrateSchoolRepository.findSchoolByCode(it) }
        val activity = awaitActivity()

        // trimIndent removes the common leading whitespace, and the slash-star block inside the
        // string is sent as ordinary text in the mail body.
        val body = """
        < 기본정보 >
        OS 버전: ${device.osVersion}
        앱 버전: ${device.appVersion}
        모델명: ${device.model}
        고유 ID: $userId
        학교명: ${school?.name}
        소재지: ${school?.address}

        /**
        ※ 제목의 '[급식앱 문의]'는 지우지 마세요! 스팸으로 분류되어 답변을 받지 못할 수 있습니다.

        급식 앱 개발자에게 이메일을 보냅니다. 건의 사항이나 격려하는 글을 보내주세요.
        버그를 제보할 때에는 버그 화면을 스크린샷으로 첨부하시는 것이 좋습니다.
        */


        """.trimIndent()

        val sent = InquiryMailer.send(
            activity,
            "inquiry@meal-app.example",
            "[급식앱 문의]",
            body,
        )

        // The confirmation appears only when InquiryMailer.send reports success.
        if (sent) awaitActivity().showMessage("메일 전송 완료!")
    }

    fun openSettings() = viewModelScope.launch {
        SettingsScreen.open(awaitActivity())
        // The emission happens after SettingsScreen.open returns, which signals mealUpdates
        // collectors once the settings screen is done.
        SchoolRepository.mealUpdates.emit(Unit)
    }
}

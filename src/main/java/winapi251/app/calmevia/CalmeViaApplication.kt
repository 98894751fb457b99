/*
 * Sets up process-wide state at launch by storing a main-thread coroutine scope and the
 * application context in AppGlobals, then initializing Firebase. The later coroutines all run in
 * that stored scope, so both setters must run first. The scope then sets user ids, tracks the
 * selected school, configures Remote Config and loads keywords.
 */
package winapi251.app.calmevia

import android.app.Application
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.filterNotNull
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import core.AppGlobals
import core.RemoteConfigDefaults
import errors.toReportable
import executor.BackgroundExecutor
import app.keywords.KeywordRepository
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import app.migrate.SchoolRepository
import app.cycle.SchoolRepository as SettingsRepository

class CalmeViaApplication : Application() {
    companion object {
        private val backgroundExecutor = BackgroundExecutor.getInstance()
    }

    private fun configureRemoteConfig(settings: FirebaseRemoteConfigSettings.Builder) {
        // Remote Config fetches made within 3600 seconds of the last one are served from the
        // cache.
        settings.setMinimumFetchIntervalInSeconds(3600L)
    }

    override fun onCreate() {
        super.onCreate()

        AppGlobals.setScope(MainScope())

        AppGlobals.setContext(applicationContext)


        // Firebase has to be initialized before the Crashlytics, Installations, Analytics and
        // Remote Config calls below.
        FirebaseApp.initializeApp(this)

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

        AppGlobals.scope().launch {
            try {
                val installationId = FirebaseInstallations.getInstance().id.await() // Firebase installation id
                FirebaseAnalytics.getInstance(AppGlobals.context()).setUserId(installationId)
                FirebaseCrashlytics.getInstance().setUserId(installationId)
            } catch (e: Throwable) {
                // A failed id lookup is reported to Crashlytics instead of escaping the coroutine.
                FirebaseCrashlytics.getInstance().recordException(toReportable(e))

            }
        }

        // Reports the selected school as an analytics user property
        SettingsRepository.currentSchool.filterNotNull()
            .onEach { code ->
                val school = SchoolRepository.findSchoolByCode(code)
                // filterNotNull lets only non-null codes through, and the property holds the code
                // of the school that findSchoolByCode returns.
                FirebaseAnalytics.getInstance(AppGlobals.context()).setUserProperty("school", school.code.toString())
            }
            .launchIn(AppGlobals.scope())

        val configSettings = remoteConfigSettings { configureRemoteConfig(this) }
        // These Remote Config tasks are not awaited, so onCreate continues without waiting for
        // them.
        Firebase.remoteConfig.setConfigSettingsAsync(configSettings)
        Firebase.remoteConfig.setDefaultsAsync(RemoteConfigDefaults)
        Firebase.remoteConfig.fetchAndActivate()

        AppGlobals.scope().launch{
            KeywordRepository.awaitKeywords()
        }
    }

}

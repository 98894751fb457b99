/*
 * Keeps app-wide settings in two SharedPreferences stores: a private "Prefs" file and the default
 * preferences. Most properties read from and write to these stores directly, and each setter
 * applies its change at once. The text size and gap setters also emit on sharedEvents, which
 * debounceTicker turns into a single tick per burst. currentSchool is a StateFlow in App.scope
 * that re-reads LatestSchool.code() on each change signal.
 */
package app.cycle

import android.content.Context
import android.content.res.Resources
import androidx.preference.PreferenceManager
import app.flow.transformedStateIn
import core.AppGlobals as App
import winapi251.app.calmevia.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.data.LatestSchool
import date.LocalDate

object SchoolRepository {
	private val prefs by lazy { App.context.getSharedPreferences("Prefs", Context.MODE_PRIVATE) }
	private val defaultPrefs by lazy { PreferenceManager.getDefaultSharedPreferences(App.context) }
	
	// Version
	var versionCode = 0
		get() {
			// A value still left in the old "App" file is moved over once
			val appPrefs = App.context.getSharedPreferences("App", Context.MODE_PRIVATE)
			val oldVersionCode = appPrefs.getInt("versionCode", 0)
			// A positive leftover is removed from "App" and passed through the setter, so it is
			// stored in "Prefs" and cached in the field.
			if (oldVersionCode > 0) {
				appPrefs.edit().remove("versionCode").apply()
				versionCode = oldVersionCode
				return field
			}
			// Zero means not yet loaded, so the stored value is read; if that is also 0, every
			// later read checks the store again.
			if (field == 0) field = prefs.getInt("versionCode", 0)
			return field
		}
		set(value) { field = value; prefs.edit().putInt("versionCode", field).apply() }
	
	val mealUpdates = MutableSharedFlow<Unit>()

	/**
	 * LatestSchool.changes() only signals; each emission re-reads the latest school, and the Unit seed
	 * yields the current school at start.
	 */
	val currentSchool = LatestSchool.changes()
		.transformedStateIn(App.scope, Unit) { LatestSchool.code() }
	
	/**
	 * The first access stores the current date as "yyyyMMddHHmmss"; later accesses parse that
	 * stored string back.
	 */
	private val firstOpenDate by lazy { if (prefs.contains("firstOpenTime"))
		LocalDate.parse(prefs.getString("firstOpenTime", "")!!, "yyyyMMddHHmmss")
	else LocalDate.now().also { prefs.edit().putString("firstOpenTime", it.format("yyyyMMddHHmmss")).apply() } }

	var isTutorialReportMealData
		get() = prefs.getBoolean("tutorialReportMealData", false)
		set(value) { prefs.edit().putBoolean("tutorialReportMealData", value).apply() }
	
	// Display
	var textSizeDp = 0f
		get() {
			// The default converts the dimension from pixels to dp by dividing by the system
			// density, e.g. 32 px at density 2 gives 16 dp.
			field = prefs.getFloat("textSizeDp", App.context.resources.getDimension(R.dimen.text_size) / Resources.getSystem().displayMetrics.density)
			return field
		}
		set(value) { field = value; prefs.edit().putFloat("textSizeDp", field).apply(); App.scope.launch { sharedEvents.emit(Unit) } }
	var textGapDp = 0f
		get() {
			field = prefs.getFloat("textGapDp", App.context.resources.getDimension(R.dimen.text_gap) / Resources.getSystem().displayMetrics.density)
			return field
		}
		set(value) { field = value; prefs.edit().putFloat("textGapDp", field).apply(); App.scope.launch { sharedEvents.emit(Unit) } }

	object BoolPrefs {
		fun getBoolean(key: String, defValue: Boolean = false) = defaultPrefs.getBoolean(key, defValue)
	}
	
	private val sharedEvents = MutableSharedFlow<Unit>()
	/**
	 * The timeout is 4 ms, so emissions that arrive closer together than that produce one tick.
	 */
	val debounceTicker = sharedEvents.debounce(4)

	///////////////////////////////////////////////////////////////////////////
	// Search
	///////////////////////////////////////////////////////////////////////////
	@Suppress("unused")
	enum class SearchEngine(val urlTemplate: String) {
		GOOGLE("https://www.google.co.kr/search?q=%s&tbm=isch"),
		NAVER("https://search.naver.com/search.naver?where=image&query=%s"),
		DAUM("https://search.daum.net/search?w=img&q=%s")
	}
	
	/**
	 * The stored text is uppercased to match an enum name, so "naver" gives NAVER; a value with no
	 * matching constant makes valueOf throw IllegalArgumentException.
	 */
	val searchEngine
		get() = defaultPrefs.getString("about_this_food_search_engine", "google")!!
			.run { SearchEngine.valueOf(uppercase()) }
}

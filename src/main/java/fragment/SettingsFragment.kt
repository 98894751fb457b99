/*
 * Fills the settings screen from the preferences XML resource, starting at rootKey when one is
 * passed for a nested screen.
 */
package fragment

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import winapi251.app.calmevia.R

/** The settings screen's preferences (res/xml/preferences.xml). */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.preferences, rootKey)
    }
}

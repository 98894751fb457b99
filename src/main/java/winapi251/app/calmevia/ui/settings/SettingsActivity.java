/*
 * Shows the settings UI: it sets the settings layout and, each time it is created, places a new
 * settings fragment into the container, replacing whatever was there.
 */
package winapi251.app.calmevia.ui.settings;

import android.os.Bundle;

import base.BaseActivity;

import fragment.SettingsFragment;

import res.LayoutIds;
import res.ViewIds;

public final class SettingsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(LayoutIds.activitySettings);
        this.getSupportFragmentManager().beginTransaction().replace(ViewIds.settingsContainer, new SettingsFragment()).commit();
    }
}

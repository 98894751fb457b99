/*
 * Maps layout resources to constants, so other code names them here rather than through the
 * generated R class; each constant is a compile-time copy of the resource id.
 */
package res

import winapi251.app.calmevia.R

/** The app's layouts under the names the bindings and screens use. */
object LayoutIds {
    const val list_screen = R.layout.list_screen
    const val imageText = R.layout.image_text
    const val recycler = R.layout.recycler
    const val schoolTypeItem = R.layout.school_type_item
    const val chip_form = R.layout.chip_form
    const val icon_text = R.layout.icon_text
    const val text = R.layout.text
    const val linearLabel = R.layout.linear_label
    /**
     * activitySettings points to the same layout as linearLabel, so code using either name
     * inflates one layout.
     */
    const val activitySettings = R.layout.linear_label
    const val pager_screen = R.layout.pager_screen
    const val bannerList = R.layout.banner_list
    const val textPair = R.layout.text_pair
    const val two_button = R.layout.two_button
    const val button_panel = R.layout.button_panel
    const val button_text = R.layout.button_text
    const val seekbar = R.layout.seekbar
    const val calendar_dialog = R.layout.calendar_dialog
}

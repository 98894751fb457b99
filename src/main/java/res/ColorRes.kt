package res

import winapi251.app.calmevia.R

/** The app's colours under the names the screens use. */
object ColorRes {
    /**
     * Plain aliases, so changing a colour means editing the resource, not these names.
     */
    const val accent = R.color.accent
    const val rowEven = R.color.row_even
    const val rowOdd = R.color.row_odd
    const val chipCloseIcon = R.color.chip_close_icon
    const val highlight = R.color.highlight
}

package app.calmevia.viewmodel

/** The meal text size and line gap in px, as the day pages last set them, for the dish rows to bind with. */
object LayoutSizes {
    /**
     * Both values are 0 until the day pages first set them, so any earlier bind gets zero.
     */
    private var textSizePx = 0
    private var spacingPx = 0

    @JvmStatic fun updateTextSize(px: Int) { textSizePx = px }

    @JvmStatic fun updateLineSpacing(px: Int) { spacingPx = px }

    @JvmStatic fun baseSpacing() = spacingPx

    @JvmStatic fun getItemPadding() = spacingPx

    @JvmStatic fun getTextSize() = textSizePx.toFloat()
}

package model

/** The text size dialog's answer: the meal text size and the line gap, in dp. */
data class TextSizeResult(val textSizeDp: Float, val lineGapDp: Float)

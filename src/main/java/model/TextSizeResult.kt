package model

/** The text size dialog's answer: the meal text size ([top]) and the line gap ([bottom]), in dp. */
data class TextSizeResult(val top: Float, val bottom: Float)

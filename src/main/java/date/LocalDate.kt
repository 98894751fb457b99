/*
 * Keeps a day as a year, a month from 1 to 12 and a day, and does all arithmetic through
 * java.util.Calendar. plus and minus shift a date by a Period, subtracting two dates counts the
 * days between them in UTC, and format and parse use SimpleDateFormat with the Korean locale.
 */
package date

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** A day on the calendar: the day pages, the meals and the pickers all count in these. */
class LocalDate(val year: Int, val month: Int, val day: Int) : Comparable<LocalDate>, Serializable {

    /**
     * Calendar months start at 0, so January's 0 becomes month 1.
     */
    constructor(calendar: Calendar) :
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))

    /**
     * The fields are never checked. Calendar is lenient, so LocalDate(2023, 2, 30) becomes March 2
     * here, while equals still compares the raw fields.
     */
    private fun calendar(): Calendar = Calendar.getInstance().apply {
        clear()
        set(year, month - 1, day)
    }

    fun toDate(): Date = calendar().time

    /** [pattern] is a SimpleDateFormat pattern; weekday names are Korean. */
    fun format(pattern: String): String = SimpleDateFormat(pattern, Locale.KOREAN).format(toDate())

    /**
     * Adding days rolls month and year over: 2024-12-31 plus one day gives 2025-01-01.
     */
    operator fun plus(period: Period) = LocalDate(calendar().apply { add(Calendar.DAY_OF_MONTH, period.inDays) })

    operator fun minus(period: Period) = plus(Period(-period.inDays))

    operator fun minus(other: LocalDate) = Period((epochDay() - other.epochDay()).toInt())

    /**
     * Counting in UTC keeps every day exactly 24 hours long, so a daylight-saving change cannot
     * shorten the difference.
     */
    private fun epochDay() = TimeUnit.MILLISECONDS.toDays(
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { clear(); set(year, month - 1, day) }.timeInMillis)

    override fun compareTo(other: LocalDate) = compareValuesBy(this, other, { it.year }, { it.month }, { it.day })

    override fun equals(other: Any?) = other is LocalDate && compareTo(other) == 0

    /**
     * Distinct for each valid date: 2024-03-05 gives 20240305.
     */
    override fun hashCode() = (year * 100 + month) * 100 + day

    override fun toString() = format("yyyy-MM-dd")

    companion object {
        fun now() = LocalDate(Calendar.getInstance())

        fun parse(text: String, pattern: String) =
            LocalDate(Calendar.getInstance().apply { time = SimpleDateFormat(pattern, Locale.KOREAN).parse(text)!! })
    }
}

/** A number of days between two dates, or to move a date by. */
data class Period(val inDays: Int) : Comparable<Period>, Serializable {
    override fun compareTo(other: Period) = inDays.compareTo(other.inDays)
}

fun periodOf(days: Int) = Period(days)

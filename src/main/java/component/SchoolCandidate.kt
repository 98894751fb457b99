package component

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import app.migrate.School

/** A row of the school search: a school, and whether it comes from the recent list (and so can be removed). */
data class SchoolCandidate(val school: School, val removable: Boolean) {
    /** The school's name with every match of the space-stripped [query] in [color]. */
    fun getHighlightedTitle(query: String, color: Int): CharSequence {
        val title = SpannableString(school.name)
        // An empty query matches at every index without advancing, so the loop would never end.
        if (query.isEmpty()) return title
        var start = school.name.indexOf(query)
        while (start >= 0) {
            title.setSpan(ForegroundColorSpan(color), start, start + query.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes past the match, so matches never overlap: "aa" in "aaa" marks
            // only 0..2.
            start = school.name.indexOf(query, start + query.length)
        }
        return title
    }

    fun getSubtitle(): CharSequence = school.address
}

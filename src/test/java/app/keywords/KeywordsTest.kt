/*
 * Runs KeywordRepository and KeywordDatabase under Robolectric, with each call wrapped in onMain.
 * It checks that adding a keyword a second time returns false, that the database keeps insertion
 * order, and that single and bulk removal leave both the repository and the database empty.
 */
package app.keywords

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.onMain

@RunWith(RobolectricTestRunner::class)
class KeywordsTest {
    @Test
    fun keywordsAreAddedOnceRemovedAndKeptInTheDatabase() {
        assertTrue(onMain { KeywordRepository.addKeyword("돈까스") })
        assertTrue(onMain { KeywordRepository.addKeyword("it's 피자") })
        assertFalse(onMain { KeywordRepository.addKeyword("돈까스") })
        assertEquals(listOf("돈까스", "it's 피자"), onMain { KeywordDatabase.loadKeywords() })

        onMain { KeywordRepository.removeKeyword("돈까스") }
        onMain { KeywordRepository.removeKeywords(listOf("it's 피자")) }
        assertEquals(emptyList<String>(), onMain { KeywordRepository.awaitKeywords() })
        assertEquals(emptyList<String>(), onMain { KeywordDatabase.loadKeywords() })
    }
}

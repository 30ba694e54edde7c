/*
 * Checks Label.DIFF_CALLBACK: content equality ignores the case of the name but not of the key,
 * and different ids make different items.
 */
package app.label.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LabelDiffCallbackTest {

    @Test
    fun labelsDifferOnlyByNameCaseAreTheSameContent() {
        val callback = Label.DIFF_CALLBACK
        assertTrue(callback.areContentsTheSame(Label(id = 1, name = "Trip", key = "k"), Label(id = 1, name = "TRIP", key = "k")))
        assertFalse(callback.areContentsTheSame(Label(id = 1, name = "Trip", key = "k"), Label(id = 1, name = "Trip", key = "K")))
        assertFalse(callback.areItemsTheSame(Label(id = 1), Label(id = 2)))
    }
}

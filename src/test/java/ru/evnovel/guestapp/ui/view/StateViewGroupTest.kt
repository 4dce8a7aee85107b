package ru.evnovel.guestapp.ui.view

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StateViewGroupTest {

    /** Each state shows exactly one thing: the content children, or one of the group's own views. */
    @Test
    fun eachStateShowsOnlyItsView() {
        val group = StateViewGroup(RuntimeEnvironment.getApplication())
        val content = View(group.context)
        group.addView(content)
        val visibleCount = { (0 until group.childCount).count { group.getChildAt(it).visibility == View.VISIBLE } }

        assertEquals("content shows until the first call", View.VISIBLE, content.visibility)
        assertEquals(1, visibleCount())

        group.showLoading()
        assertEquals(View.GONE, content.visibility)
        assertEquals(1, visibleCount())

        group.showStub()
        assertEquals(View.GONE, content.visibility)
        assertEquals(1, visibleCount())

        group.showEmpty()
        assertEquals(View.GONE, content.visibility)
        assertEquals(1, visibleCount())

        group.showContent()
        assertEquals(View.VISIBLE, content.visibility)
        assertEquals(1, visibleCount())
    }
}

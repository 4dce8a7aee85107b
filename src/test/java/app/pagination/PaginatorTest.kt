/*
 * Tests Paginator with a fake fetcher that serves consecutive integers from the requested offset
 * up to available, records every call, and fails while failNext is set. The tests show pages of 20
 * and a window of at most 100 kept items. States arrive through stateSubject, possibly on another
 * thread, so each step awaits a state count, and the shared paginator is disposed after each test.
 */
package app.pagination

import io.reactivex.Single
import io.reactivex.observers.TestObserver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PaginatorTest {

    private class Call(val condition: String?, val offset: Int, val limit: Int)

    private val calls = mutableListOf<Call>()
    private var failNext = false
    private var available = 45

    /**
     * The condition differs only when the string changes, so a reload with the same string asks
     * nothing.
     */
    private val paginator = Paginator.create<Int, String> {
        apiFetcher { condition, offset, limit, _ ->
            calls.add(Call(condition, offset, limit))
            if (failNext) Single.error(RuntimeException("нет сети"))
            else Single.just((offset until minOf(offset + limit, available)).toList())
        }
        reloadCondition { old, new -> old != new }
    }

    /**
     * Subscribed at construction so the first state is not missed.
     */
    private val states: TestObserver<PaginationState<Int, String>> = paginator.stateSubject.test()

    @After
    fun tearDown() = paginator.dispose()

    /**
     * Waits for the count and then requires exactly that many states, so an unexpected extra state
     * fails the test.
     */
    private fun awaitState(count: Int): PaginationState<Int, String> {
        states.awaitCount(count, { }, 5000)
        assertEquals(count, states.valueCount())
        return states.values().last()
    }

    @Test
    fun pagesForwardUntilAShortPage() {
        paginator.reload("moscow")
        val first = awaitState(1)
        assertTrue(first.isReloaded)
        assertEquals((0 until 20).toList(), first.dataList)
        // The first page starts at offset 0, so the start is loaded; the page is a full 20, so the
        // end is not.
        assertTrue(first.isAllLoadedStart)
        assertFalse(first.isAllLoadedEnd)

        paginator.requestNext()
        assertEquals(40, awaitState(2).dataSize)
        paginator.requestNext()
        val last = awaitState(3)
        assertEquals((0 until 45).toList(), last.dataList)
        assertTrue(last.isAllLoadedEnd)
        // Three calls at offsets 0, 20 and 40; the third returned 5 items, fewer than 20.
        assertEquals(listOf(0, 20, 40), calls.map { it.offset })

        // Everything is loaded: a further NEXT asks nothing.
        paginator.requestNext()
        Thread.sleep(300)
        assertEquals(3, calls.size)
    }

    @Test
    fun reloadsOnlyWhenTheConditionSaysSo() {
        paginator.reload("moscow")
        awaitState(1)
        // The same condition as the loaded one: no call is made and no state is emitted.
        paginator.reload("moscow")
        Thread.sleep(300)
        assertEquals(1, calls.size)

        paginator.reload("kazan")
        assertEquals("kazan", awaitState(2).reloadCondition)
        assertEquals("kazan", calls.last().condition)
    }

    @Test
    fun errorsKeepTheItemsAndMarkTheFailedSide() {
        failNext = true
        paginator.reload("moscow")
        val failedReset = awaitState(1)
        // The failed reset has no items and marks the error on the end side.
        assertTrue(failedReset.isLoadingErrorEnd)
        assertTrue(failedReset.hasLoadingErrorAndEmpty())
        assertEquals("нет сети", failedReset.errorMessage)

        failNext = false
        paginator.reload()
        awaitState(2)
        failNext = true
        paginator.requestNext()
        val failedNext = awaitState(3)
        // The failed NEXT keeps the 20 items already loaded.
        assertEquals(20, failedNext.dataSize)
        assertTrue(failedNext.isLoadingErrorEnd)
        assertFalse(failedNext.hasLoadingErrorAndEmpty())

        failNext = false
        paginator.requestNext()
        val retried = awaitState(4)
        // The retry appends the page and clears the end-side error.
        assertEquals(40, retried.dataSize)
        assertFalse(retried.isLoadingErrorEnd)
    }

    @Test
    fun keepsAWindowOfMaxItemsAndPagesBack() {
        available = 1000
        val windowed = Paginator.create<Int, String> {
            // This fetcher always returns a full page, so the end is never reached; no reload
            // condition is set.
            apiFetcher { _, offset, limit, _ -> Single.just((offset until offset + limit).toList()) }
        }
        val observer = windowed.stateSubject.test()
        try {
            windowed.reload()
            observer.awaitCount(1, { }, 5000)
            repeat(5) { windowed.requestNext() ; observer.awaitCount(it + 2, { }, 5000) }
            // 6 pages of 20 with at most 100 kept: the first 20 are dropped.
            val trimmed = observer.values().last()
            assertEquals(20, trimmed.offset)
            assertEquals((20 until 120).toList(), trimmed.dataList)
            assertFalse(trimmed.isAllLoadedStart)

            windowed.requestPrev()
            // The previous page at offset 0 is added in front and the window drops 100 to 119, so
            // the end is no longer loaded.
            observer.awaitCount(7, { }, 5000)
            val back = observer.values().last()
            assertEquals((0 until 100).toList(), back.dataList)
            assertEquals(0, back.offset)
            assertTrue(back.isAllLoadedStart)
            assertFalse(back.isAllLoadedEnd)
        } finally {
            windowed.dispose()
        }
    }
}

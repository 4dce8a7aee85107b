/*
 * Gathers paging commands from any thread into a blocking queue that one worker drains, and
 * remembers the data of the latest reset. enqueue folds each new action into the pending head item
 * under the instance lock, so bursts of requests collapse into one command. take hands the worker
 * one action at a time.
 */
package app.pagination

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class CommandQueue<ReloadConditionData> {

    companion object {
        private const val timeoutSeconds = 30L
    }

    private val queue = LinkedBlockingQueue<PaginatorAction>()

    var data: ReloadConditionData? = null
        private set

    private fun enqueue(action: PaginatorAction) {
        synchronized(this) {
            val lastItem = queue.poll()
            val itemToAdd = merge(lastItem, action)
            queue.offer(itemToAdd)
        }

    }

    /**
     * Precedence: RESET beats everything, then BOTH, then a repeat of the same action; NEXT
     * meeting PREV in either order becomes BOTH.
     */
    private fun merge(
        old: PaginatorAction?,
        incoming: PaginatorAction
    ) = when {
        old == null -> incoming
        incoming == PaginatorAction.RESET ||
                old == PaginatorAction.RESET -> PaginatorAction.RESET
        incoming == PaginatorAction.BOTH ||
                old == PaginatorAction.BOTH -> PaginatorAction.BOTH
        incoming == old -> incoming
        else -> PaginatorAction.BOTH
    }

    fun take(): PaginatorAction? {
        // Waits up to 30 seconds and yields null on timeout, which the worker uses to notice that
        // its executor was shut down.
        val polled = queue.poll(timeoutSeconds, TimeUnit.SECONDS)

        synchronized(this) {
            // if both were in a queue - return NEXT now, store PREV for later
            if (polled == PaginatorAction.BOTH) {
                queue.offer(PaginatorAction.PREV)
                return PaginatorAction.NEXT
            } else if (polled != null) {
                return polled
            } else {
                return null
            }
        }
    }

    fun post(action: PaginatorAction) {
        enqueue(action)
    }

    fun postWithData(action: PaginatorAction, data: ReloadConditionData?) {
        // Stored before enqueuing, so the worker finds this data when it takes the resulting
        // RESET.
        this.data = data
        enqueue(action)
    }
}

/*
 * Loads a window of entities page by page, forward and backward, and publishes each result as a
 * PaginationState through a relay that replays the latest one. Public calls only post actions to a
 * CommandQueue; one worker thread takes them and starts the matching fetch. Each fetch result
 * builds a new state from the snapshot read when the fetch started, trimming the list to maxItems
 * and shifting offset on overflow. dispose cancels fetches and shuts the executor down, and
 * restart starts a fresh worker.
 */
package app.pagination

import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.max
import kotlin.math.min

open class Paginator<Entity, ReloadConditionData> {

    /**
     * Set by Builder.build after construction; volatile so the worker thread started in init sees
     * the assigned function.
     */
    @Volatile
    protected lateinit var apiFetcher: (ReloadConditionData?, Int, Int, Boolean) -> Single<List<Entity>>

    /**
     * Only called from reload when both the old and new conditions are non-null; if build got
     * none, that call throws because the lateinit is uninitialized.
     */
    @Volatile
    protected lateinit var reloadCondition: (ReloadConditionData?, ReloadConditionData?) -> Boolean

    @Volatile
    protected var offset: Int = 0
        private set

    @Volatile
    protected var pageSize = 20

    /**
     * Cap on items kept in dataList; build overwrites this 200 with the builder's value.
     */
    @Volatile
    protected var maxItems = 200

    private val stateSubjectSource: BehaviorRelay<PaginationState<Entity, ReloadConditionData>> =
        BehaviorRelay.create<PaginationState<Entity, ReloadConditionData>>()
    private var executor: ExecutorService = Executors.newSingleThreadExecutor()
    private val commandQueue = CommandQueue<ReloadConditionData>()
    private var currentState = PaginationState<Entity, ReloadConditionData>()
    private val disposables = CompositeDisposable()


    /**
     * The worker starts before build assigns the fetcher; it only calls the fetcher once a posted
     * command arrives.
     */
    init {
        executor.submit(CommandWorker())
    }

    /**
     * Called from the fetch callbacks, so it runs on the thread the Single delivers on, which may
     * differ from the worker.
     */
    private fun publish(
        state: PaginationState<Entity, ReloadConditionData>
    ) {
        currentState = state
        Timber
            .tag("Paginator")
            .d(currentState.toString())
        stateSubjectSource.accept(state)
    }

    private fun loadNext() {
        val state = currentState
        // Nothing is fetched once the end is marked loaded; the error path leaves that flag false,
        // so a later NEXT retries.
        if (state.isAllLoadedEnd) return
        addDisposable {
            // Requests the page right after the loaded window: start is offset plus dataList.size,
            // limit is pageSize, flag is true.
            apiFetcher(
                state.reloadCondition,
                (state.offset + state.dataList.size),
                pageSize,
                true
            )
                .subscribe(
                    { newData ->
                        val isAllPageLoaded = newData.size < pageSize
                        // A page shorter than pageSize marks the end. Example with maxItems 200,
                        // offset 0, dataSize 190 and 20 new items: 210 > 200, so newOffset = 0 +
                        // 190 + 20 - 200 = 10.
                        if (state.dataSize + newData.size > maxItems) {
                            // keep only the last maxItems items and move the offset forward
                            val newOffset = state.offset + state.dataSize + newData.size - maxItems
                            // The combined list of 210 has lastIndex 209, so subList(10, 210)
                            // keeps the last 200 items, matching the 10 dropped items added to
                            // offset.
                            val newDataList = (state.dataList + newData).run {
                                subList(lastIndex + 1 - maxItems, lastIndex + 1)
                            }
                            // Dropping leading items means the start is no longer loaded, so
                            // isAllLoadedStart becomes false.
                            publish(
                                PaginationState(
                                    isReloaded = false,
                                    dataList = newDataList,
                                    reloadCondition = state.reloadCondition,
                                    isAllLoadedStart = false,
                                    isAllLoadedEnd = isAllPageLoaded,
                                    isLoadingErrorStart = false,
                                    isLoadingErrorEnd = false,
                                    offset = newOffset
                                )
                            )
                        } else {
                            // No overflow: append and keep offset; an earlier start error is
                            // carried over while the end error clears.
                            val newDataList = state.dataList + newData
                            publish(
                                PaginationState(
                                    isReloaded = false,
                                    dataList = newDataList,
                                    reloadCondition = state.reloadCondition,
                                    isAllLoadedStart = state.isAllLoadedStart,
                                    isAllLoadedEnd = isAllPageLoaded,
                                    isLoadingErrorStart = state.isLoadingErrorStart,
                                    isLoadingErrorEnd = false,
                                    offset = state.offset
                                )
                            )
                        }
                    },
                    { error ->
                        Timber.tag("Paginator").e(error)
                        // Failure keeps the list untouched and only flags the end as failed.
                        publish(
                            PaginationState(
                                isReloaded = false,
                                dataList = state.dataList,
                                reloadCondition = state.reloadCondition,
                                isAllLoadedStart = state.isAllLoadedStart,
                                isAllLoadedEnd = false,
                                isLoadingErrorStart = state.isLoadingErrorStart,
                                isLoadingErrorEnd = true,
                                offset = state.offset,
                                errorMessage = error.message
                            )
                        )
                    }
                )
        }
    }


    private fun loadPrev() {
        val state = currentState
        // Reset marks the start loaded, so PREV does nothing until a trim in loadNext or a failed
        // loadPrev clears the flag.
        if (state.isAllLoadedStart) return
        // The page just before offset, clipped at 0. Example with pageSize 20: offset 50 gives
        // start 30 and size 20; offset 10 gives start 0 and size 10.
        val newOffSet = max(state.offset - pageSize, 0)
        val newPageSize = min(state.offset - newOffSet, pageSize)
        addDisposable {
            // Fetches with flag false; the success callback marks the start loaded when newOffSet
            // equals the paginator's offset property, not state.offset.
            apiFetcher(
                state.reloadCondition,
                newOffSet,
                newPageSize,
                false
            )
                .subscribe(
                    { newData ->
                        val isAllPageLoaded = newOffSet == offset
                        // Overflow trims from the back, so the end is no longer loaded and
                        // isAllLoadedEnd becomes false.
                        if (state.dataSize + newData.size > maxItems) {
                            // keep only the first maxItems items
                            val newOffset = state.offset - newData.size
                            // The prepended list is cut to its first maxItems. Example with
                            // maxItems 200, dataSize 195 and 20 new items: 215 items, subList(0,
                            // 200) drops the last 15, and newOffset is state.offset minus 20.
                            val newDataList = (newData + state.dataList).run {
                                subList(0, maxItems)
                            }
                            publish(
                                PaginationState(
                                    isReloaded = false,
                                    dataList = newDataList,
                                    reloadCondition = state.reloadCondition,
                                    isAllLoadedStart = isAllPageLoaded,
                                    isAllLoadedEnd = false,
                                    isLoadingErrorStart = false,
                                    isLoadingErrorEnd = false,
                                    offset = newOffset
                                )
                            )
                        } else {
                            // No overflow: prepend, clear the start error, and keep the end flags
                            // and state.offset.
                            val newDataList = newData + state.dataList
                            publish(
                                PaginationState(
                                    isReloaded = false,
                                    dataList = newDataList,
                                    reloadCondition = state.reloadCondition,
                                    isAllLoadedStart = isAllPageLoaded,
                                    isAllLoadedEnd = state.isAllLoadedEnd,
                                    isLoadingErrorStart = false,
                                    isLoadingErrorEnd = state.isLoadingErrorEnd,
                                    offset = state.offset
                                )
                            )
                        }
                    },
                    { error ->
                        Timber.tag("Paginator").e(error)
                        // Failure keeps the list, flags the start as failed and unmarks it as
                        // loaded, so a later PREV tries again.
                        publish(
                            PaginationState(
                                isReloaded = false,
                                dataList = state.dataList,
                                reloadCondition = state.reloadCondition,
                                isAllLoadedStart = false,
                                isAllLoadedEnd = state.isAllLoadedEnd,
                                isLoadingErrorStart = true,
                                isLoadingErrorEnd = state.isLoadingErrorEnd,
                                offset = state.offset,
                                errorMessage = error.message
                            )
                        )
                    }
                )
        }
    }

    /**
     * Posts a reset when no condition is given, when the current state has none, or when
     * reloadCondition(old, new) returns true; any other call is dropped.
     */
    fun reload(condition: ReloadConditionData? = null) {
        val state = currentState

        if (condition == null) {
            requestReset(condition)
        } else if (state.reloadCondition == null) {
            requestReset(condition)
        } else if (reloadCondition(state.reloadCondition, condition)) {
            requestReset(condition)
        }
    }

    private fun requestReset(condition: ReloadConditionData?) {
        // The worker reads this data back when it handles RESET, so a later reload overwrites it;
        // a null here makes the reset keep the current state's condition.
        commandQueue.postWithData(PaginatorAction.RESET, condition)
    }

    private fun resetInternal(condition: ReloadConditionData?) {
        val keyData = condition ?: currentState.reloadCondition
        // Fetches the first page at the offset property with flag true; the Single is built here
        // and subscribed below.
        val response = apiFetcher(
            keyData,
            offset,
            pageSize,
            true
        )
        // Success replaces the whole list and sets isReloaded and the start as loaded; a page
        // shorter than pageSize marks the end loaded too.
        addDisposable {
            response.subscribe(
                { newData ->
                    publish(
                        PaginationState<Entity, ReloadConditionData>(
                            isReloaded = true,
                            dataList = newData,
                            reloadCondition = keyData,
                            isAllLoadedStart = true,
                            isAllLoadedEnd = newData.size < pageSize,
                            offset = offset
                        )
                    )
                },
                { error ->
                    Timber.tag("Paginator").e(error)
                    // On failure the new state has no items and keeps the condition, with the end
                    // marked as failed.
                    publish(
                        PaginationState(
                            reloadCondition = keyData,
                            isAllLoadedStart = true,
                            isAllLoadedEnd = false,
                            isLoadingErrorEnd = true,
                            offset = offset,
                            errorMessage = error.message,
                            error = error
                        )
                    )
                }
            )
        }
    }

    /**
     * Each fetch subscription is held here so dispose can cancel the ones still running.
     */
    private fun addDisposable(action: () -> Disposable) {
        disposables.add(action())
    }

    fun dispose() {
        // clear disposes pending fetches but leaves the composite usable; shutdown does not
        // interrupt the worker, which exits only after a 30-second take returns with no command.
        disposables.clear()
        executor.shutdown()
    }

    fun requestNext() {
        commandQueue.post(PaginatorAction.NEXT)
    }

    fun requestPrev() {
        commandQueue.post(PaginatorAction.PREV)
    }

    val stateSubject: Observable<PaginationState<Entity, ReloadConditionData>>
        get() = stateSubjectSource

    // starts a new worker if the executor was shut down by dispose()
    fun restart() {
        // The new executor is stored before the worker is built, because CommandWorker captures
        // executor as its owner when constructed; an old worker keeps its shut-down owner and
        // stops at its next timeout.
        if (executor.isShutdown) {
            val service: ExecutorService = Executors.newSingleThreadExecutor()
            executor = service
            service.submit(CommandWorker())
        }
    }

    inner class CommandWorker : Runnable {
        private val owner: ExecutorService = executor

        override fun run() {
            while (true) {
                val action = commandQueue.take()
                // A null result is a timeout; it ends the loop only when this worker's own
                // executor is shut down, otherwise the loop waits again.
                if (action == null && owner.isShutdown) {
                    break
                } else if (action != null) {
                    // take turns BOTH into NEXT, so only NEXT, PREV and RESET reach this when; the
                    // empty branch just completes it.
                    when (action) {
                        PaginatorAction.NEXT -> {
                            loadNext()
                        }
                        PaginatorAction.PREV -> {
                            loadPrev()
                        }
                        PaginatorAction.RESET -> {
                            // Uses the data last stored by postWithData.
                            resetInternal(commandQueue.data)
                        }
                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies the DSL lambda to itself on construction; build then copies the collected settings
     * into a new Paginator.
     */
    open class Builder<Entity, ReloadConditionData>(init: Builder<Entity, ReloadConditionData>.() -> Unit) {

        private var apiFetcher: ((condition: ReloadConditionData?, offset: Int, limit: Int, sortDescending: Boolean) -> Single<List<Entity>>)? = null
        private var reloadCondition: ((ReloadConditionData?, ReloadConditionData?) -> Boolean)? = null
        /**
         * build copies these over the paginator's own defaults, so maxItems becomes 100 rather
         * than 200.
         */
        private var pageSize: Int = 20
        private var maxItems: Int = 100

        init {
            init(this)
        }

        fun build(): Paginator<Entity, ReloadConditionData> {
            val instance = Paginator<Entity, ReloadConditionData>()

            // The let returns Unit after the assignment, so the throw happens only when apiFetcher
            // is null.
            apiFetcher
                ?.let {
                    instance.apiFetcher = it
                } ?: throw IllegalArgumentException(
                "you should provide api call function"
            )

            // Optional: without it, reload with two non-null conditions throws.
            reloadCondition?.let {
                instance.reloadCondition = it
            }

            instance.pageSize = pageSize
            instance.maxItems = maxItems
            return instance
        }

        fun apiFetcher(action: (condition: ReloadConditionData?, offset: Int, limit: Int, sortDescending: Boolean) -> Single<List<Entity>>) {
            this.apiFetcher = action
        }

        fun reloadCondition(b: ((oldCondition: ReloadConditionData?, newCondition: ReloadConditionData?) -> Boolean)?) {
            this.reloadCondition = b
        }
    }

    companion object {
        fun <Entity, ReloadConditionData> create(
            init: Builder<Entity, ReloadConditionData>.() -> Unit
        ): Paginator<Entity, ReloadConditionData> = Builder(init)
            .run {
                build()
            }
    }

}

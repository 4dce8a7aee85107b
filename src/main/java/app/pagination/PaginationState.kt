/*
 * Holds an immutable snapshot of a paginated list: the loaded items, the data the last load was
 * keyed on, per-direction flags for end reached and load failure, the offset and the last error.
 * The helper checks let a screen tell a failed load with nothing to show apart from a list that is
 * simply empty.
 */
package app.pagination

data class PaginationState<Entity, ReloadConditionData>(
    val isReloaded: Boolean = false,
    val dataList: List<Entity> = emptyList(),
    val reloadCondition: ReloadConditionData? = null,
    val isAllLoadedStart: Boolean = false,
    val isAllLoadedEnd: Boolean = false,
    val isLoadingErrorStart: Boolean = false,
    val isLoadingErrorEnd: Boolean = false,
    val offset: Int = 0,
    val errorMessage: String? = null,
    val error: Throwable? = null
) {
    val dataSize: Int get() = dataList.size

    /**
     * True only when a load failed at either end and no items are held; partial data with an error
     * gives false.
     */
    fun hasLoadingErrorAndEmpty() =  (isLoadingErrorStart || isLoadingErrorEnd) && dataSize == 0

    fun isEmptyWithoutError() = !isLoadingErrorStart && !isLoadingErrorEnd && dataSize == 0

    /**
     * Logs only the list size, whether reloadCondition is null and the error message, never the
     * items or the throwable itself.
     */
    override fun toString(): String {
        return "PaginationState( reloaded = $isReloaded, " +
                "dataListSize = ${dataList.size}, " +
                "reloadNull = ${reloadCondition == null}, " +
                "allLoadedStart = $isAllLoadedStart, " +
                "allLoadedEnd = $isAllLoadedEnd, " +
                "hasLoadingErrorStart = $isLoadingErrorStart, " +
                "hasLoadingErrorEnd = $isLoadingErrorEnd, " +
                "offset = $offset, " +
                "error = $errorMessage)"
    }
}

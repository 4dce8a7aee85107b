/*
 * Each helper turns an old and a new list into a DataDiffResult. A null list becomes an empty
 * list, a DiffUtil callback is built for the pair, and the new list is returned with the computed
 * result. The helpers differ only in the callback they use. diffWithPrevious applies the same step
 * to a stream, diffing each emission against the previous one.
 */
package com.redmadrobot.plazius.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

fun <T : DisplayableItem> calculateDiff(oldList: List<T>?, newList: List<T>?): DataDiffResult<List<T>> {
    val adjustOldList = oldList.orEmpty()
    val adjustNewList = newList.orEmpty()
    val diffResult = DiffUtil.calculateDiff(AdapterItemDiffUtilsCallback(adjustOldList, adjustNewList))
    return DataDiffResult(adjustNewList, diffResult)
}

fun <T : DisplayableItem> calculateDiffWith(
    oldList: List<T>?,
    newList: List<T>?,
    differ: (List<T>, List<T>) -> DiffUtil.Callback
): DataDiffResult<List<DisplayableItem>> {
    val adjustOldList = oldList.orEmpty()
    val adjustNewList = newList.orEmpty()
    // The caller supplies the callback through differ. The returned data is typed as
    // List<DisplayableItem>, not List<T>.
    val diffResult = DiffUtil.calculateDiff(differ(adjustOldList, adjustNewList))
    return DataDiffResult(adjustNewList, diffResult)
}

fun <T : DisplayableItem> calculateDiffSimple(oldList: List<T>?, newList: List<T>?): DataDiffResult<List<T>> {
    val adjustOldList = oldList.orEmpty()
    val adjustNewList = newList.orEmpty()
    // This uses SimpleDiffUtilsCallback instead of AdapterItemDiffUtilsCallback.
    val diffResult = DiffUtil.calculateDiff(SimpleDiffUtilsCallback(adjustOldList, adjustNewList))
    return DataDiffResult(adjustNewList, diffResult)
}

fun calculateDisplayableDiff(
    oldList: List<DisplayableItem>?,
    newList: List<DisplayableItem>?
): DataDiffResult<List<DisplayableItem>> {
    val adjustOldList = oldList.orEmpty()
    val adjustNewList = newList.orEmpty()
    // This works on untyped displayable lists with DisplayableItemDiffCallback.
    val diffResult = DiffUtil.calculateDiff(DisplayableItemDiffCallback(adjustOldList, adjustNewList))
    return DataDiffResult(adjustNewList, diffResult)
}

fun <T : DisplayableItem> Observable<List<T>>.diffWithPrevious(
    defaultValue: DataDiffResult<List<T>> = DataDiffResult(emptyList()),
    diffCallbackCreator: (oldItems: List<T>, newItems: List<T>) -> DiffUtil.Callback = { old, new ->
        AdapterItemDiffUtilsCallback(old, new)
    }
): Observable<DataDiffResult<List<T>>> {
    // DiffUtil.calculateDiff runs off the emitting thread, on the computation scheduler. scan
    // keeps the last DataDiffResult, so emissions [A] and then [A, B] are diffed as empty→[A] and
    // then [A]→[A, B].
    return observeOn(Schedulers.computation())
        .scan(defaultValue) { previousData: DataDiffResult<List<T>>, newData: List<T> ->
            val diff = DiffUtil.calculateDiff(diffCallbackCreator(previousData.data, newData))
            // Only newData is stored, so the next emission diffs against exactly this list.
            DataDiffResult(newData, diff)
        }
        // The seed value only serves as the first "previous" list
        .skip(1)
}

package com.redmadrobot.plazius.model.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * A holder that its delegate tells when its view is recycled, to drop what the last bind started.
 */
open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val subscriptions = CompositeDisposable()

    /** Keeps a subscription that a bind started until the view is recycled. */
    fun safeSubscribe(action: () -> Disposable) {
        subscriptions.add(action())
    }

    open fun onViewRecycled() {
        subscriptions.clear()
    }
}

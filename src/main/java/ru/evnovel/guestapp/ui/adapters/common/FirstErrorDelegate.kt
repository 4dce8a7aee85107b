/*
 * Shows an error stub layout for a FirstErrorItem and connects its refreshButton to the refresh
 * callback passed to the delegate. The callback is attached once, in each view holder's init
 * block, so binding does nothing. Every holder this delegate creates shares the same callback.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.clicks.throttleTouchEvent
import com.google.android.material.button.MaterialButton
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.FirstErrorItem

class FirstErrorDelegate(
    val layoutId: Int = R.layout.layout_general_error_stub,
    private val refresh:() -> Unit
) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is FirstErrorItem

    override fun onCreateViewHolder(
            layoutInflater: LayoutInflater,
            parent: ViewGroup
    ): RecyclerView.ViewHolder {

        // A custom layoutId must contain a MaterialButton with id refreshButton. Otherwise
        // findViewById returns null and creating the holder fails when the listener is set.
        val view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return FirstErrorViewHolder(view, refresh)
    }


    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
    }

    class FirstErrorViewHolder(
        val view: View,
        refresh: () -> Unit
    ) : BaseViewHolder(view) {
        init {
            view.findViewById<MaterialButton>(R.id.refreshButton).setOnClickListener {
                // The tap goes through throttleTouchEvent before refresh is invoked.
                throttleTouchEvent {
                    refresh()
                }
            }
        }
    }
}

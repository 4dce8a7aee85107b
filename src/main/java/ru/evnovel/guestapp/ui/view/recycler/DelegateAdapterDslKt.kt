/*
 * Builds an AdapterDelegate from lambdas: by default it matches items of type I, inflates viewType
 * as a layout, and passes the optional bind block to DslListAdapterDelegate.
 */
package ru.evnovel.guestapp.ui.view.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.redmadrobot.plazius.model.recycler.AdapterDelegate

inline fun <reified I : T, T : Any> adapterDelegate(
    @LayoutRes @IdRes viewType: Int = -1,
    noinline on: (item: T, items: List<T>, position: Int) -> Boolean = { item, _, _ -> item is I },
    noinline layoutInflater: (LayoutInflater, parent: ViewGroup, viewType: Int) -> View = { rvLayoutInflater, parent, viewType ->
      rvLayoutInflater.inflate(viewType, parent, false)
    },
    noinline bind: (AdapterDelegateViewHolder<I>.() -> Unit)? = null
): AdapterDelegate<T> = DslListAdapterDelegate(
    viewType = viewType,
    on = on,
    bind = bind,
    layoutInflater = layoutInflater
)

/*
 * Renders every country row with the same item_location_selection layout the city list uses. It
 * keeps no selection state: a tap only passes the country's id to the listener, so any
 * highlighting or follow-up is up to the caller. Rows are never marked selected here.
 */
package app.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selection.CountrySelectionWrapperItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import ru.platius.mobile.R

/**
 * Делегат для списка стран
 */
class CountryAdapterDelegate(
    private val onItemSelectedListener: (Int) -> Unit
) : AdapterDelegate<CountrySelectionWrapperItem>() {

    override fun onBindViewHolder(
        items: List<CountrySelectionWrapperItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as? CountryViewHolder)?.bind(items[position])
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder =
        CountryViewHolder(
            layoutInflater.inflate(
                R.layout.item_location_selection,
                parent,
                false
            )
        )

    inner class CountryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameView: TextView = view.findViewById(R.id.choose_location_item_text)

        fun bind(selectionItem: CountrySelectionWrapperItem) {
            val country = selectionItem.country
            nameView.text = country.name
            itemView.setOnClickListener { onItemSelectedListener.invoke(country.id) }
        }
    }

    /**
     * Always returns true, so this delegate claims every position in the list it is given.
     */
    override fun isForViewType(items: List<CountrySelectionWrapperItem>, position: Int) = true
}

/*
 * Renders every city row through one delegate and keeps a single selection that all its view
 * holders share. isForViewType records the selected city's position as the adapter queries rows.
 * bind marks a row selected when its id equals selectedCityId. A tap toggles that id and calls
 * notifyItemChanged for the previously recorded position, so the old row repaints.
 */
package app.ui.selection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.selection.CitySelectionWrapperItem
import com.redmadrobot.evnovel.model.app.city_selection.City
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import ru.platius.mobile.R

/**
 * Делегат для списка городов
 */
class CityAdapterDelegate(
    private val onItemSelectedListener: (City) -> Unit,
    private val notifyItemChanged: (Int) -> Unit
) : AdapterDelegate<CitySelectionWrapperItem>() {

    /**
     * A value of -1 in either field means nothing is selected; setSelectedCityId maps null to -1.
     */
    private var selectedPosition = -1
    private var selectedCityId = -1

    fun setSelectedCityId(id: Int?) {
        selectedCityId = id ?: -1
    }

    /**
     * Always returns true, so this delegate handles every row; the id check only caches where the
     * selected city sits, for the next tap's redraw.
     */
    override fun isForViewType(items: List<CitySelectionWrapperItem>, position: Int): Boolean {
        if (items[position].city.id == selectedCityId) {
            selectedPosition = position
        }
        return true
    }

    override fun onBindViewHolder(
        items: List<CitySelectionWrapperItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as? CityViewHolder)?.bind(items[position])
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder =
        CityViewHolder(
            layoutInflater.inflate(
                R.layout.item_location_selection,
                parent,
                false
            )
        )

    inner class CityViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val nameView: TextView = view.findViewById(R.id.choose_location_item_text)

        fun bind(item: CitySelectionWrapperItem) {
            val city = item.city
            nameView.text = city.name
            TextViewCompat.setTextAppearance(
                nameView,
                if (city.isPopular)
                    R.style.B17
                else
                    R.style.R17
            )
            itemView.isSelected = selectedCityId == city.id

            // For example, with city 5 selected at position 2, tapping city 7 at position 4
            // redraws row 2 and sets the position to 4 and the id to 7. Tapping city 7 again skips
            // the redraw, sets the id to -1 and deselects the row, yet the listener still receives
            // city 7.
            itemView.setOnClickListener {
                if (selectedCityId != city.id) notifyItemChanged(selectedPosition)
                selectedPosition = adapterPosition
                selectedCityId = if (selectedCityId == city.id) -1 else city.id

                itemView.isSelected = selectedCityId == city.id

                onItemSelectedListener.invoke(item.city)
            }
        }
    }
}

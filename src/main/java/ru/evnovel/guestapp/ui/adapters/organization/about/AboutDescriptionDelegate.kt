/*
 * Builds the list delegate that shows a PlaceAboutListItem as a title with an icon over a
 * description. Views are looked up once per view holder, and bind copies the bound item's title,
 * image and description into them on every (re)bind.
 */
package ru.evnovel.guestapp.ui.adapters.organization.about

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.evnovel.guestapp.ui.view.recycler.adapterDelegate
import ru.evnovel.guestapp.ui_data.place.PlaceAboutListItem
import ru.platius.mobile.R

object AboutDescriptionDelegate {

    fun aboutDescriptionDelegate(): AdapterDelegate<DisplayableItem> =
        adapterDelegate<PlaceAboutListItem, DisplayableItem>(R.layout.item_place_about) {

            val title: AppCompatTextView = itemView.findViewById(R.id.placeAboutTitle)
            val description: TextView = itemView.findViewById(R.id.placeAboutDescription)

            bind {
                with(title) {
                    text = item.title
                    // The image becomes the start drawable at its own intrinsic size, so it sits
                    // left in left-to-right layouts and right in right-to-left ones. Passing null
                    // for the other three sides clears any drawables a recycled view holder had
                    // there.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(item.image, null, null, null)
                }
                description.text = item.description
            }
        }
}

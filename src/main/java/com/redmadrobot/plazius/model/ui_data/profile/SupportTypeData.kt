/*
 * Models support options as a closed set of Serializable display items: one that also carries a
 * url, and a default one with only a title.
 */
package com.redmadrobot.plazius.model.ui_data.profile

import ru.platius.mobile.R
import app.resources2.ResourceManager
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import java.io.Serializable

sealed class SupportTypeData(
    val title: String
) : Serializable, DisplayableItem {
    class ExternalAppData(title: String, val url: String) : SupportTypeData(title)
    class DefaultSupportData(title: String) : SupportTypeData(title)

    companion object {
        /**
         * Builds the default entry, reading its title from a string resource through the given
         * ResourceManager.
         */
        fun getDefaultSupportData(resourceManager: ResourceManager): DefaultSupportData =
            DefaultSupportData(resourceManager.getString(R.string.DEFAULT_SUPPORT_TITLE))
    }
}

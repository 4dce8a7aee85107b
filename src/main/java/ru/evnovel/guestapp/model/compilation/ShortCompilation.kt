/*
 * Defines the lighter compilation value, without the low-quality cover or places, plus a companion
 * factory that builds it from a full Compilation.
 */
package ru.evnovel.guestapp.model.compilation

import com.redmadrobot.plazius.model.recycler.DisplayableItem
import java.io.Serializable

data class ShortCompilation(
        val id: Long,
        val name: String,
        val coverUrl: String?,
        val count: Int,
        val views: Int,
        val isPromo: Boolean
) : DisplayableItem, Serializable {

    companion object {
        /**
         * Copies the same six fields as toShortCompilation, so both paths give equal objects for
         * one source; a new field needs adding in both.
         */
        fun from(source: Compilation): ShortCompilation =
                ShortCompilation(
                        id = source.id,
                        name = source.name,
                        coverUrl = source.coverUrl,
                        count = source.count,
                        views = source.views,
                        isPromo = source.isPromo
                )
    }
}

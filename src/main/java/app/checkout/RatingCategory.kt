/*
 * Rating categories, each tied to the string resource used as its title; reordering the entries
 * changes their ordinals and the order of values().
 */
package app.checkout

import androidx.annotation.StringRes
import ru.platius.mobile.R

enum class RatingCategory(@param:StringRes val titleRes: Int) {
    MUSIC(R.string.category_music),

    FOOD(R.string.category_food),

    SERVICE(R.string.category_service),

    INTERIOR(R.string.category_interior),

    AMBIANCE(R.string.category_ambience),

    WAITING_TIME(R.string.category_wait_time),

    CLEANNESS(R.string.category_cleanness),

    BAR(R.string.category_bar)
}

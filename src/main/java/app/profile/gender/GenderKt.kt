/*
 * Maps each Gender value, including UNKNOWN, to the string resource id used for its profile label.
 */
package app.profile.gender

import com.redmadrobot.plazius.model.enum_to_splitt.Gender
import ru.platius.mobile.R

fun Gender.toStringRes() =
    when (this) {
        Gender.MALE -> R.string.profile_gender_male
        Gender.FEMALE -> R.string.profile_gender_female
        Gender.UNKNOWN -> R.string.profile_gender_not_set
    }

package location

import android.location.Address

/**
 * An address as the feed shows it: street and house number ("Тверская, 7"), else its first line.
 */
fun Address.formatForFeed(): String =
    listOfNotNull(thoroughfare, subThoroughfare).joinToString(", ").ifEmpty { getAddressLine(0) ?: "" }

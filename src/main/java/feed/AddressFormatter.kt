/*
 * Turns an Address into "country, admin area[, thoroughfare][, sub-thoroughfare]"; a null Address
 * or one with no address lines yields an empty string.
 */
package feed

import android.location.Address

fun format(address: Address?): String {
    address?.let {
        if (it.maxAddressLineIndex >= 0) {
            val result = StringBuilder(it.countryName + ", " + it.adminArea)
            val t = it.thoroughfare
            t?.let { result.append(", $t") }
            val s = it.subThoroughfare
            s?.let { result.append(", $s") }
            return result.toString()
        }
    }
    return ""
}

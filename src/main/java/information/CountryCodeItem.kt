/*
 * Wraps one CountryCode as a DisplayableItem for recycler lists.
 */
package information

import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.plazius.model.recycler.DisplayableItem

class CountryCodeItem(val countryCode: CountryCode) : DisplayableItem

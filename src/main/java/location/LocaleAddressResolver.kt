/*
 * Prepares a Geocoder for the device's first configured locale, falling back to ru_RU when that
 * lookup yields null.
 */
package location

import android.content.Context
import android.location.Geocoder
import app.location4.AddressResolver
import java.util.Locale

class LocaleAddressResolver(context: Context) : AddressResolver {

    companion object {
        private val supportedCountryCodes = listOf("RU", "UA", "BY", "KZ")

        private val defaultLocale = Locale("ru", "RU")
    }

    /**
     * This locale decides the Geocoder's language.
     */
    private val locale: Locale = context.resources.configuration.locales[0] ?: defaultLocale

    private val geocoder: Geocoder = Geocoder(context, locale)

}

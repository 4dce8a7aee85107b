/*
 * Loads country phone codes from a bundled JSON asset, localizes their names and publishes the
 * list through a relay. The list also drives a lookup of the country matching the SIM card.
 * parseCountryCodes must be subscribed before either observable emits, because the relay starts
 * empty. Once it has a value, it replays the latest list to each new subscriber. The default
 * country and the SIM ISO code are both computed lazily on first use.
 */
package com.redmadrobot.plazius.model.app

import android.content.Context
import android.content.res.Resources
import android.telephony.TelephonyManager
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.InputStreamReader
import ru.platius.mobile.R

class CountryCodesDataManager(val context: Context,
                              private val gson: Gson) {

    companion object {
        const val COUNTRY_CODES_JSON_PATH = "country_codes.json"
        const val COUNTRY_PREFIX = "country_"
        const val RES_TYPE = "string"
    }

    /**
     * Built from string resources; countryBySimCard uses it when no entry matches the SIM.
     */
    private val defaultCountryCode: CountryCode by lazy { initDefaultCountryCode() }

    /**
     * Read from TelephonyManager only the first time countryBySimCard matches a list.
     */
    private val simIsoCode: String by lazy { initSimIsoCode() }

    /**
     * Holds the parsed list; gets an empty list if parsing fails.
     */
    private val countryCodesSource: BehaviorRelay<List<CountryCode>> = BehaviorRelay.create()

    private fun initDefaultCountryCode(): CountryCode {
        val defaultName = context.getString(R.string.country_code_default_country)
        val defaultIso = context.getString(R.string.country_code_default_iso)
        val defaultPhoneCode = context.getString(R.string.country_code_default_phone_code)
        val defaultMask = context.getString(R.string.country_code_default_mask)

        return CountryCode(defaultName,
                defaultIso,
                defaultPhoneCode,
                defaultMask)
    }

    private fun initSimIsoCode(): String {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        return telephonyManager.simCountryIso
    }

    val countryCode: Observable<List<CountryCode>>
        get() = countryCodesSource

    /**
     * Compares each country's ISO code with the SIM code, ignoring case. When several entries
     * match, the last one wins. When none match, including on an empty list, the default country
     * is returned.
     */
    val countryBySimCard: Observable<CountryCode>
        get() = countryCodesSource.map { countries ->
            val codeBySimCard = mutableListOf<CountryCode>()
            countries.forEach { country ->
                if (country.iso.equals(simIsoCode, true)) {
                    codeBySimCard.add(country)
                }
            }

            if (codeBySimCard.isEmpty()) {
                defaultCountryCode
            } else {
                codeBySimCard.last()
            }
        }

    /**
     * Deferred: nothing is read until the Completable is subscribed. On failure the relay receives
     * an empty list, and the error still reaches the subscriber.
     */
    fun parseCountryCodes(): Completable {
        return Completable
                .fromAction {
                    val jsonReader = InputStreamReader(context.assets.open(COUNTRY_CODES_JSON_PATH), Charsets.UTF_8)
                    val codes: Array<CountryCode> = gson.fromJson(JsonReader(jsonReader), Array<CountryCode>::class.java)
                    // Looks up a string resource named after the ISO code, e.g. "US" resolves to
                    // country_us, and "-" is turned into "_".
                    codes.forEach { code ->
                        val codeNameResId = context.resources.getIdentifier(
                                COUNTRY_PREFIX + code.iso.toLowerCase().replace("-", "_"),
                                RES_TYPE,
                                context.packageName)
                        // When no such resource exists, getString throws, so the name falls back
                        // to the raw ISO code.
                        try {
                            code.name = context.getString(codeNameResId)
                        } catch (ignore: Resources.NotFoundException) {
                            code.name = code.iso
                        }
                    }

                    countryCodesSource.accept(codes.asList())
                }
                .doOnError { countryCodesSource.accept(ArrayList()) }
    }
}

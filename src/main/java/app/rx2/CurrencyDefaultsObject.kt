package app.rx2

import com.redmadrobot.plazius.model.app.CurrencyInfo

/**
 * The app's own currency (CurrencyDefaults.kt), under the names its callers use.
 */
object CurrencyDefaults {

    /**
     * Every member below reads the package-level currency afresh on each call, so all these names
     * always agree.
     */
    val defaultCurrency: CurrencyInfo
        get() = app.rx2.currency

    val default: CurrencyInfo
        /**
         * Renamed for the JVM because the plain getter name getDefault would clash with the
         * getDefault() function below.
         */
        @JvmName("defaultValue") get() = app.rx2.currency

    val currency: CurrencyInfo
        get() = app.rx2.currency

    fun defaults(): CurrencyInfo = app.rx2.currency

    fun defaultCurrency(): CurrencyInfo = app.rx2.currency

    fun currency(): CurrencyInfo = app.rx2.currency

    fun defaultFormat(): CurrencyInfo = app.rx2.currency

    fun numberFormat(): CurrencyInfo = app.rx2.currency

    fun get(): CurrencyInfo = app.rx2.currency

    fun getDefault(): CurrencyInfo = app.rx2.currency
}

/**
 * Top-level form of CurrencyDefaults.defaultCurrency() for callers that don't go through the
 * object.
 */
fun defaultCurrency(): CurrencyInfo = currency

/*
 * Checks that CurrencyFormatter turns an amount in minor units into a string with grouped digits
 * and a comma before the fraction.
 */
package app.rx2

import com.redmadrobot.plazius.model.app.CurrencyInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class CurrencyFormatterTest {

    /**
     * There are a hundred minor units to the unit, so 12345 reads as 123,45 and 1250000 as 12 500
     * with no fraction.
     */
    private val rub = CurrencyInfo("RUB", "руб.", "₽", 100)
    private val nbsp = '\u00a0'

    @Test
    fun minorUnitsBecomeGroupedRoublesAndKopecks() {
        assertEquals("123,45", CurrencyFormatter.format(12345, rub))
        assertEquals("1${nbsp}000,05", CurrencyFormatter.format(100005, rub))
        assertEquals("12${nbsp}500", CurrencyFormatter.format(1250000, rub))
        assertEquals("0,10", CurrencyFormatter.format(10, rub))
        assertEquals("1${nbsp}234${nbsp}567", groupDigits(1234567).replace(' ', nbsp))
        // a currency without minor units prints whole amounts
        assertEquals("3${nbsp}000", CurrencyFormatter.format(3000, rub.copy(centsCount = 1)))
    }
}

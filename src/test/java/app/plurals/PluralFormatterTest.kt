/*
 * Checks that PluralFormatter picks the Russian plural form from a number's last digits, and that
 * each PluralType reads its own array of forms.
 */
package app.plurals

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PluralFormatterTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun picksTheFormByTheLastDigits() {
        val days = PluralFormatter.create(context, PluralType.DAY)
        assertEquals("1 день", days.format(1))
        assertEquals("21 день", days.format(21))
        assertEquals("3 дня", days.format(3))
        assertEquals("5 дней", days.format(5))
        assertEquals("0 дней", days.format(0))
        assertEquals("11 дней", days.format(11))
        // 112 ends in 12 and takes the same form as 11, not the form for 2. The case of -2 takes
        // the form for 2, so the sign does not change the form.
        assertEquals("112 дней", days.format(112))
        assertEquals("-2 дня", days.format(-2))
        assertEquals("дня", days.formatPluralOnly(22))
    }

    @Test
    fun eachTypeReadsItsOwnArray() {
        assertEquals("2 гостя", PluralFormatter.create(context, PluralType.GUESTS_COUNT).format(2))
        assertEquals("5 блюд", PluralFormatter.create(context, PluralType.DISH).format(5))
    }
}

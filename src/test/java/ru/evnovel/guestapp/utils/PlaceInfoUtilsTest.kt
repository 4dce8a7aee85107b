/*
 * Tests, under Robolectric with Russian resources, how a weekly working-hours scheme is unfolded
 * around a fixed Wednesday moment and turned into a status line, an optional countdown and a
 * closed flag. Each case builds the scheme with hours() and reads the result through infoAt().
 */
package ru.evnovel.guestapp.utils

import app.resources.ResourceProvider
import com.redmadrobot.evnovel.model.common.EvnovelTime
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evnovel.guestapp.model.place.WorkingHours
import ru.evnovel.guestapp.model.place.WorkingHoursInfo

/** The working-hours line of a place card: open until / opens at, with a countdown in the last hour. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ru")
class PlaceInfoUtilsTest {

    private val resources = ResourceProvider(RuntimeEnvironment.getApplication())

    // the scheme counts days from 0 (Monday); 2024-03-06 is a Wednesday (Joda day 3)
    private fun hours(day: Int, from: Int, to: Int) =
        WorkingHours(day, EvnovelTime(DateTime(1970, 1, 1, from, 0)), EvnovelTime(DateTime(1970, 1, 1, to, 0)))

    private fun infoAt(hour: Int, minute: Int, vararg scheme: WorkingHours): WorkingHoursInfo? {
        val now = DateTime(2024, 3, 6, hour, minute)
        // The same 3 goes to both the unfolding and the info step, so entries with day 2 act as
        // today.
        return getWorkingHoursInfoCurried(getWorkingHoursUnfoldedScheme(scheme.toList(), now, 3), resources, 3, now)
    }

    @Test
    fun openClosingSoonAndOpeningLater() {
        // 21:30 to a 22:00 close leaves 30 minutes, inside the last hour, so a countdown appears.
        assertEquals(WorkingHoursInfo("Открыто до 22:00", "Закроется через 30 минут", false), infoAt(21, 30, hours(2, 10, 22)))
        // At noon ten hours remain, so there is no countdown.
        assertEquals(WorkingHoursInfo("Открыто до 22:00", null, false), infoAt(12, 0, hours(2, 10, 22)))
        // 9:20 to a 10:00 opening is 40 minutes.
        assertEquals(WorkingHoursInfo("Откроется в 10:00", "Откроется через 40 минут", true), infoAt(9, 20, hours(2, 10, 22)))
        // after today's hours, with yesterday's night span carried into today: tomorrow's opening
        assertEquals(WorkingHoursInfo("Откроется в 12:00", null, true), infoAt(23, 0, hours(1, 18, 2), hours(2, 10, 22), hours(3, 12, 22)))
    }

    @Test
    fun yesterdaysNightSpanKeepsThePlaceOpenAfterMidnight() {
        assertEquals(WorkingHoursInfo("Открыто до 02:00", "Закроется через 30 минут", false),
            infoAt(1, 30, hours(1, 18, 2), hours(2, 10, 22)))
    }

    @Test
    fun closedDay() {
        val closed = WorkingHours(2, null, null, closed = true)
        // A closed day reads "Закрыто" with no countdown, even though Thursday opens at 10:00.
        assertEquals(WorkingHoursInfo("Закрыто", null, true), infoAt(12, 0, closed, hours(3, 10, 22)))
    }
}

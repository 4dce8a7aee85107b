/*
 * Selects which check-in screen to show. Each case carries that screen's own params.
 */
package app.checkin4

import checkin5.CheckInParams

sealed class CheckInScreenState {
    class GenericScreenState(val params: CheckInParams) : CheckInScreenState()

    class RpkScreenState(val params: CheckInRpkParams) : CheckInScreenState()

    class TalvoVioScreenState(val params: CheckInTalvoVioParams) : CheckInScreenState()
}

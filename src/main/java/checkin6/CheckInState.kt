/*
 * Sealed set of check-in states: idle carries no data, checking holds the organization info, and
 * result, response and failure each carry their own distinct parameter object.
 */
package checkin6

import app.checkin4.CheckInTalvoVioParams
import app.checkin4.CheckInRpkParams
import checkin5.CheckInParams
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo

/**
 * Описывает возможные состояния во время проверки посещения
 */
sealed class CheckInState {

    class Idle : CheckInState()

    class Checking(val params: OrganizationCheckInInfo) : CheckInState()

    class Result(val params: CheckInParams) : CheckInState()

    class Response(val params: CheckInRpkParams) : CheckInState()

    class Failure(val params: CheckInTalvoVioParams) : CheckInState()

}

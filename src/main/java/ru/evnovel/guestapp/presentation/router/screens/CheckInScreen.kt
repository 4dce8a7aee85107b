/*
 * Chooses which check-in activity to open for an organization and wraps it in a Cicerone screen.
 * getCheckInIntent builds one CheckInParams from its arguments and branches on the organization's
 * main check-in type. Only TABLE can lead elsewhere, through getCheckInTableScreen, which sends a
 * visitor to an order-updating screen and a known table number to an order-waiting screen. Each of
 * those two screens has two variants chosen by BuildConfig.X_BUILD, and all four set
 * FLAG_ACTIVITY_CLEAR_TOP on their intent.
 */
package ru.evnovel.guestapp.presentation.router.screens

import android.content.Context
import android.content.Intent
import checkin5.CheckInParams
import checkin5.OrderUpdatingParams
import checkin5.OrderWaitingParams
import com.redmadrobot.evnovel.model.app.MilaLia
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.ui.activity.checkin.CheckInActivity
import com.redmadrobot.plazius.ui.activity.checkin.OrderUpdatingActivity
import ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity
import app.styleable.BuildConfig
import ru.terrakok.cicerone.android.support.SupportAppScreen

@Suppress("FunctionName")
object CheckInScreen {

    /**
     * @param fromCheckIn true if screen initiated from checkin
     * **/
    fun getCheckInIntent(
        fromCheckIn: Boolean = false,
        organization: OrganizationCheckInInfo,
        number: TableNumber? = null,
        visitor: MilaLia? = null,
    ): SupportAppScreen {

        // The organization's main check-in type alone picks the branch. The fromCheckIn flag is
        // stored in the params as fromSplash.
        val checkInType = organization.mainCheckInType
        val params = CheckInParams(
            organization = organization,
            checkInType = checkInType,
            fromSplash = fromCheckIn,
            tableNumber = number,
            milaLia = visitor
        )

        // RPK and CHEQUE_CODE both open the plain check-in activity with the same params. The when
        // has no else, so a new CheckInType value must be handled here before the code compiles.
        return when (checkInType) {
            CheckInType.RPK -> CheckInActivityScreen(params)
            CheckInType.TABLE -> getCheckInTableScreen(
                info = organization,
                fromCheckIn = fromCheckIn,
                params = params,
                number = number,
                visitor = visitor
            )
            CheckInType.CHEQUE_CODE -> CheckInActivityScreen(params)
        }
    }

    private fun getCheckInTableScreen(
        info: OrganizationCheckInInfo,
        fromCheckIn: Boolean = false,
        params: CheckInParams,
        number: TableNumber? = null,
        visitor: MilaLia? = null
    ): SupportAppScreen = when {
        // A visitor takes priority over a table number when both are given. With fromCheckIn true
        // and a visitor, the order-updating screen opens using the visitor's order id, visit id
        // and sub-order flag. With fromCheckIn false, neither branch matches, and the regular
        // check-in activity opens even when a visitor or number is present.
        fromCheckIn && visitor != null -> {
            getOrderUpdatingScreen(
                params = OrderUpdatingParams(
                    orderId = visitor.order.id,
                    visitId = visitor.id,
                    isFromSplash = fromCheckIn,
                    isSubOrder = visitor.order.isSubOrder,
                    organizationCheckInInfo = info
                )
            )
        }

        // Reached only when there is no visitor. For example, fromCheckIn = true, visitor = null
        // and a table number set give the order-waiting screen for that table.
        fromCheckIn && number != null -> {
            getOrderWaitingScreen(
                params = OrderWaitingParams(
                    tableNumber = number,
                    isFromSplash = fromCheckIn,
                    organizationCheckInInfo = info,
                )
            )
        }

        else -> CheckInActivityScreen(params = params)
    }

    private fun getOrderUpdatingScreen(params: OrderUpdatingParams): SupportAppScreen {
        // X_BUILD selects which of the two screen classes is used. Both receive the same parameter
        // object.
        return if (BuildConfig.X_BUILD) {
            OrderUpdatingScreen(params = params)
        } else OrderUpdatingScreenOld(params = params)
    }

    private fun getOrderWaitingScreen(params: OrderWaitingParams): SupportAppScreen {
        return if (BuildConfig.X_BUILD) {
            OrderWaitingScreen(params = params)
        } else OrderWaitingScreenOld(params = params)
    }

    private class CheckInActivityScreen(private val params: CheckInParams) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return CheckInActivity.createIntent(context, params)
        }
    }

    private class OrderWaitingScreen(private val params: OrderWaitingParams) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            // CLEAR_TOP means that if this activity already runs in the task, the activities above
            // it are closed and the intent is delivered to it, so no second copy is stacked on
            // top.
            return ru.evnovel.guestapp.ui.activity.order.OrderWaitingActivity.getIntent(context, params)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        }
    }

    private class OrderUpdatingScreen(private val params: OrderUpdatingParams) : SupportAppScreen() {
        override fun getActivityIntent(context: Context): Intent {
            return ru.evnovel.guestapp.ui.activity.order.OrderUpdatingActivity.getIntent(context, params)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        }
    }

    private class OrderWaitingScreenOld(private val params: OrderWaitingParams) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            return OrderWaitingActivity.getIntent(context, params)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        }

    }

    private class OrderUpdatingScreenOld(private val params: OrderUpdatingParams) : SupportAppScreen() {

        override fun getActivityIntent(context: Context): Intent {
            // This variant builds its intent through a different OrderUpdatingActivity class and
            // its createIntent method, but sets the same CLEAR_TOP flag.
            return OrderUpdatingActivity.createIntent(context, params)
                .apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        }

    }

}

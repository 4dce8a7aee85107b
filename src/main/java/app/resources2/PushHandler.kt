/*
 * Declares a handler for Push objects that reports whether it is enabled.
 */
package app.resources2

import com.redmadrobot.evnovel.model.app.Push

interface PushHandler {

    fun handlePush(push: Push)

    fun isEnabled(): Boolean
}

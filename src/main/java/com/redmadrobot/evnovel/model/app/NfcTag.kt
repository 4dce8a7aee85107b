/*
 * Declares a sealed kind of external action with no members of its own.
 */
package com.redmadrobot.evnovel.model.app

sealed class NfcTag : ExternalAction() {

}

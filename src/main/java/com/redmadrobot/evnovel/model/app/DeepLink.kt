/*
 * Base type for deep links, which are a kind of external action.
 */
package com.redmadrobot.evnovel.model.app

sealed class DeepLink : ExternalAction()

package com.redmadrobot.evnovel.model.common

import java.io.Serializable

/**
 * An address of an image or a page as the backend sends it.
 */
data class Url(val value: String) : Serializable

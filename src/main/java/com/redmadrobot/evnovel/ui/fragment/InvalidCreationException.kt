package com.redmadrobot.evnovel.ui.fragment

/** A screen was created without an argument that it can't do without (extractNonNull). */
class InvalidCreationException : IllegalStateException("A required argument of the screen is missing")

package ru.evnovel.guestapp.ui_data.stamps

/**
 * A plain stamp mark on the grid at step stampAmount.
 */
class StampsMarkGridElement(stampAmount: Int, earned: Boolean)
    : StampsGridElement(stampNumber = stampAmount, earned = earned)

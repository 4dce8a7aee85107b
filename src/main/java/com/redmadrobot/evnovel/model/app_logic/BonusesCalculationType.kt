/*
 * Which mix of roubles and bonuses a loyalty calculation is asked to cover.
 */
package com.redmadrobot.evnovel.model.app_logic

/**
 * How an order is paid for the loyalty calculation: with money only, with money and bonuses, or
 * with bonuses only.
 */
enum class BonusesCalculationType {
    ROUBLES,
    ROUBLES_AND_BONUSES,
    BONUSES
}

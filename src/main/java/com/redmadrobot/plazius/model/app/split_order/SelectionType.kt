/*
 * Each split-bill item is in exactly one of these three states at a time.
 */
package com.redmadrobot.plazius.model.app.split_order

/**
 * Who has chosen an item of a split bill: nobody, the current user or another participant.
 */
enum class SelectionType {
    NONE,
    CURRENT_USER,
    PARTICIPANT
}

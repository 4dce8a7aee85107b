/*
 * Lets a list of ranks mark each one as before, at or after the user's own.
 */
package com.redmadrobot.plazius.model.app.rank

/**
 * A rank's place relative to the user's current one.
 */
enum class RankType {
    PREVIOUS,
    CURRENT,
    NEXT
}

/*
 * Tracks whether hints were shown, with a reset and a shouldShowSplitHint query, all synchronous.
 */
package app.data2

interface SpasiboHintStore {
    fun resetHints()
    fun isSpasiboHintShown(): Boolean
    fun setSplitHintWasShown()
    fun wasSplitHintShown(): Boolean
    fun markSplitHintShown()

    fun shouldShowSplitHint(): Boolean
}

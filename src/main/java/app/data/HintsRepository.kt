/*
 * Implements the hint store by reading and writing flags in the persistent storage on every call,
 * with nothing cached here, so each answer reflects whatever storage holds at that moment.
 */
package app.data

import app.data2.SpasiboHintStore
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.storage.PersistentStorage

class HintsRepository(
        private val resourceManager: ResourceManager,
        private val storage: PersistentStorage
) : SpasiboHintStore {

    /**
     * Sets the link-card flag, which is the same flag wasSplitHintShown reads.
     */
    override fun resetHints() {
        storage.storage().setLinkCardHintShown(true)
    }

    override fun wasSplitHintShown(): Boolean {
        return storage.storage().isLinkCardHintShown()
    }

    override fun markSplitHintShown() {
        storage.storage().setSpasiboHintShown(true)
    }

    override fun isSpasiboHintShown(): Boolean {
        return storage.storage().isSpasiboHintShown()
    }

    override fun setSplitHintWasShown() {
        storage.storage().setSplitHintWasShown()
    }

    override fun shouldShowSplitHint(): Boolean {
        return storage.storage().shouldShowSplitHint()
    }
}

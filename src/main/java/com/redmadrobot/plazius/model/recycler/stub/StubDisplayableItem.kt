package com.redmadrobot.plazius.model.recycler.stub

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * A placeholder row of a list, drawn by StubAdapterDelegate.
 */
class StubDisplayableItem : DisplayableItem

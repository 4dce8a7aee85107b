/*
 * A single data-free DisplayableItem instance shared as a list marker.
 */
package com.redmadrobot.plazius.ui.adapter

import com.redmadrobot.plazius.model.recycler.DisplayableItem

object LoaderItem : DisplayableItem

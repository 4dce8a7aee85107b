/*
 * Stores a ViewTag, or null, on the view under ViewTagKeys.tag.
 */
package view

import android.view.View

fun View.setViewTag(tag: ViewTag?) = setTag(ViewTagKeys.tag, tag)

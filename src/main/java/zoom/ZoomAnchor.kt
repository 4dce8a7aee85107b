/*
 * Three zoom anchors: center, top-left and bottom-right.
 */
package zoom

enum class ZoomAnchor { CENTER, TOP_LEFT, BOTTOM_RIGHT }

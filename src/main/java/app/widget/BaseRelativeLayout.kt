package app.widget

import android.widget.RelativeLayout

/**
 * The view is created with a null Context, so no subclass can rely on context here.
 */
abstract class BaseRelativeLayout protected constructor(): RelativeLayout(null)

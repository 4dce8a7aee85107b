package config

import android.os.Build

/**
 * Device flags for the views.
 */
object Flags {
    /** Before Lollipop an ImageView has no tint list, so tinted icons keep their own colours. */
    val legacyTint: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
}

package com.redmadrobot.plazius.ui.view.organization_info

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import ru.platius.mobile.R

/**
 * The services a place offers (preorder, delivery, season ticket, showcase, check-in), one button
 * each in the given order: its icon above its title; a tap runs the feature's action.
 */
class SupportedFeaturesLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * [animation] names the icon's animation asset; the assets are not bundled, so each button
     * shows its plain [icon].
     */
    class FeatureItem(
        @StringRes val titleRes: Int,
        val animation: String?,
        @DrawableRes val icon: Int,
        val action: () -> Unit
    )

    init {
        orientation = HORIZONTAL
    }

    fun setupSupportedFeaturesBlock(features: List<FeatureItem>) {
        removeAllViews()
        features.forEach { feature ->
            addView(TextView(context).apply {
                gravity = Gravity.CENTER
                setText(feature.titleRes)
                setTextColor(ContextCompat.getColor(context, R.color.x_black))
                setCompoundDrawablesWithIntrinsicBounds(0, feature.icon, 0, 0)
                setOnClickListener { feature.action() }
            }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    /**
     * The screen came back to the foreground: an icon animation would start again here; the
     * buttons show plain icons, so there is nothing to restart.
     */
    fun onActivityResume() {
    }
}

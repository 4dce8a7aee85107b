/*
 * Extension helpers for Android views, contexts, resources and fragments, compiled under the JVM
 * class name ViewExtensionsKt. Visibility helpers set View.visibility; showIfNotNull, toggleAlpha
 * and hideIfTouchedOutside build on makeVisible and makeGone. Animation helpers drive scale
 * through a ValueAnimator or alpha through the view's property animator, and call back at start
 * and end. Resource helpers wrap ContextCompat and theme attribute lookups.
 */
@file:JvmName("ViewExtensionsKt")

package app.rx2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.use
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import ru.platius.mobile.R

/**
 * Resolved once, on first read, by calling LineSeparatorProvider.
 */
private val lineSeparator: String by lazy(LineSeparatorProvider)

/**
 * With a non-null attr the view becomes VISIBLE before onVisible gets it, so the callback works on
 * a shown view; a null attr makes the view GONE and then runs onGone.
 */
fun <T : Any> View.showIfNotNull(attr: T?, onVisible: (attr: T) -> Unit, onGone: () -> Unit = NoOpGoneAction) {
	if (attr != null) {
		makeVisible()
		onVisible(attr)
	}
	else {
		this.hideAndRun(onGone)
	}
}

/** The same with [onVisible] as a trailing lambda: a null attr only makes the view GONE. */
fun <T : Any> View.showIfNotNull(attr: T?, onVisible: (attr: T) -> Unit) = showIfNotNull(attr, onVisible, NoOpGoneAction)

fun View.isGone(): Boolean {
	return visibility == View.GONE
}

fun View.isVisible(): Boolean {
	return this.visibility == View.VISIBLE
}

/**
 * Loads url as a bitmap through Glide into a throwaway target; success gets the bitmap, and fail
 * runs only when Glide hands back a null resource.
 */
fun Context.loadBitmap(url: String, success: (Bitmap) -> Unit, fail: () -> Unit = NoOpFailAction) {
	Glide.with(this).load(url).asBitmap().into(object : SimpleTarget<Bitmap>() {
		override fun onResourceReady(resource: Bitmap?, animation: GlideAnimation<in Bitmap>?) {
			resource?.let { success(it) } ?: fail()
		}
	})
}

fun getTextHeight(text: String, paint: TextPaint, width: Int): Int {
	// Lays the text out wrapped at width with 1.0 line spacing, no extra spacing and font padding
	// included, so the height covers every wrapped line plus that padding.
	return StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true).height
}

fun animateScale(view: View, isShown: Boolean, duration: Long = 150L, playTime: Long = 0L,
		onAnimationStart: () -> Unit = NoOpStartAction, onAnimationEnd: () -> Unit = NoOpEndAction): ValueAnimator {
	// Showing grows from 0 to 1, hiding shrinks from 1 to 0; both axes get the same value, so the
	// view keeps its proportions.
	val (from, to) = if (isShown) 0f to 1f else 1f to 0f
	return ValueAnimator.ofFloat(from, to).apply {
		setDuration(duration)
		setCurrentPlayTime(playTime)
		interpolator = FastOutSlowInInterpolator()
		addUpdateListener { animation ->
			val scale = animation.animatedValue as Float
			view.scaleX = scale
			view.scaleY = scale
		}
		addListener(object : AnimatorListenerAdapter() {
			override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
				onAnimationStart.invoke()
			}

			override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
				onAnimationEnd.invoke()
			}
		})
		// The animator is started here and also returned, so the caller can cancel it.
		start()
	}
}

fun View.makeGone(): Unit {
	this.visibility = View.GONE
}

fun View.makeInvisible() {
	this.visibility = View.INVISIBLE
}

fun View.makeVisible(): Unit {
	this.visibility = View.VISIBLE
}

/**
 * SRC_ATOP keeps the icon's shape and paints it in the color; without a navigation icon nothing
 * happens.
 */
fun Toolbar.tintNavigationIcon(@ColorRes colorId: Int) {
	val color = ContextCompat.getColor(context, colorId)
	val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
	this.navigationIcon?.colorFilter = colorFilter
}

/**
 * Each padding setter keeps the other three sides at their current values.
 */
fun View.setPaddingRight(rightPadding: Int) {
	setPadding(paddingLeft, paddingTop, rightPadding, paddingBottom)
}

fun View.setPaddingBottom(bottomPadding: Int) {
	setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
}

fun View.setPaddingTop(topPadding: Int) {
	setPadding(paddingLeft, topPadding, paddingRight, paddingBottom)
}

fun View.setPaddingLeft(leftPadding: Int) {
	setPadding(leftPadding, paddingTop, paddingRight, paddingBottom)
}

/**
 * Hides first, so onHide sees the view already GONE.
 */
private fun View.hideAndRun(onHide: () -> Unit) {
	this.makeGone()
	onHide()
}

fun Context.applyStatusBarColor(isLightBar: Boolean = false, colorIntProvider: (Window) -> Int) {
	// Acts only for an AppCompatActivity with a window; other contexts are left untouched.
	if (this is AppCompatActivity) {
		this.window?.run {
			// The translucent flag must be cleared and bar backgrounds drawn by the window,
			// otherwise statusBarColor does not show.
			this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
			this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
			this.statusBarColor = colorIntProvider(this)
			if (isLightBar) clearLightStatusBar()
			else setLightStatusBar()
		}
	}
}

fun View.toggleAlpha(visible: Boolean, alpha: Float = 1f, removeOnHide: Boolean = false) {
	val expectAlpha = if (visible) alpha else 0f

	// Skips the animation when alpha already equals the target, so repeated calls don't restart
	// it; with alpha 0.5 and visible true, a view already at 0.5 is left as is.
	if (this.alpha == expectAlpha) return

	// Decelerates when appearing and accelerates when disappearing.
	val interpolator: TimeInterpolator = if (visible) LinearOutSlowInInterpolator() else FastOutLinearInInterpolator()
	// The start action makes the view VISIBLE even when fading out, so a GONE view can still
	// animate; the end action makes it GONE only for a hide with removeOnHide.
	this.animate()
			.setDuration(250L)
			.setInterpolator(interpolator)
			.withStartAction { onShowOnStart(this) }
			.withEndAction { onHideOnEnd(visible, removeOnHide) }
			.alpha(expectAlpha)
}

private fun onShowOnStart(view: View) {
	view.makeVisible()
}

private fun View.onHideOnEnd(visible: Boolean, removeOnHide: Boolean) {
	if (visible.not() && removeOnHide) {
		this.makeGone()
	}
}

fun View.setVisibleIf(isVisible: Boolean) {
	this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(isVisible: Boolean) {
	this.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
}

fun Context.setLightStatusBar() {
	if (this is AppCompatActivity) {
		this.window?.let {
			// Assigns the whole flag set, so any other system UI flags on the decor view are
			// cleared.
			it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
		}
	}
}

fun Context.clearLightStatusBar() {
	if (this is AppCompatActivity) {
		this.window?.let {
			it.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
		}
	}
}

fun ViewGroup.getChildren(): Array<View> {
	// A snapshot of the children in index order; an empty group yields an empty array, and later
	// adds or removes don't change it.
	return Array(childCount) { getChildAt(it) }
}

//region formUtils

fun TextInputLayout.runWithoutHintAnimation(function: () -> Unit) {
	// Hint animation is off while function runs, so hint changes it makes apply without animation;
	// it is then switched back on.
	this.isHintAnimationEnabled = false
	function()
	this.isHintAnimationEnabled = true
}

//endregion

fun ImageView.tintImage(context: Context, colorId: Int) {
	// SRC_ATOP repaints the image's opaque pixels in the color resource's color.
	this.setColorFilter(ContextCompat.getColor(context, colorId), PorterDuff.Mode.SRC_ATOP)
}

fun resolveDrawableAttr(context: Context, @AttrRes attrRes: Int): Drawable {
	val typedArray = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
	// A missing or non-reference attribute gives id 0.
	val drawableRes = typedArray.getResourceId(0, 0)
	return context.theme.getDrawable(drawableRes)
}

//region ViewExtensions

fun View.getPaddingBottom(): Int {
	return paddingBottom
}

//region Context

fun Context.getColorRes(@ColorRes colorId: Int): Int {
	return ContextCompat.getColor(this, colorId)
}

fun View.getViewColor(@ColorRes colorId: Int): Int {
	return ContextCompat.getColor(context, colorId)
}

fun Fragment.getFragmentColor(@ColorRes colorId: Int): Int {
	return ContextCompat.getColor(requireContext(), colorId)
}


fun Context.getScreenHeight(): Int {
	return resources.displayMetrics.heightPixels
}

fun Context.getScreenWidth(): Int {
	return resources.displayMetrics.widthPixels
}

/** Measures the view at the screen's width and at most the screen's height, as tall as it is on this screen. */
fun View.measureAtScreenSize() {
	measure(
		View.MeasureSpec.makeMeasureSpec(context.getScreenWidth(), View.MeasureSpec.EXACTLY),
		View.MeasureSpec.makeMeasureSpec(context.getScreenHeight(), View.MeasureSpec.AT_MOST)
	)
}

fun Context.getDimensionPx(@DimenRes dimensionId: Int): Int {
	// getDimension returns pixels as a float and toInt truncates: 10.7 becomes 10.
	return resources.getDimension(dimensionId).toInt()
}

fun Context.getDrawableRes(@DrawableRes drawableId: Int): Drawable {
	// The non-null assertion throws when ContextCompat returns null for the id.
	return ContextCompat.getDrawable(this, drawableId)!!
}

fun View.getViewDrawable(@DrawableRes drawableId: Int): Drawable {
	return ContextCompat.getDrawable(context, drawableId)!!
}

fun Fragment.getFragmentDrawable(@DrawableRes drawableId: Int): Drawable {
	return ContextCompat.getDrawable(requireContext(), drawableId)!!
}

fun Resources.formatTwoTexts(@PluralsRes pluralsResId: Int, count: Int,
		@StringRes stringId: Int = R.string.two_texts_placeholder): String {
	// Fills stringId with the count as text and the plural form picked for it; count 5 passes "5"
	// and the quantity string for 5.
	return this.getString(stringId, count.toString(), getQuantityString(pluralsResId, count))
}

fun getContentView(activity: Activity?): ViewGroup? {
	val view = activity?.window?.decorView
	// Null for a null activity, a missing window, or a decor view that isn't a ViewGroup.
	return view as? ViewGroup
}

fun Context.getSelectableBackground(): Drawable {
	val ta = obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
	val backgroundResourceId = ta.getResourceId(0, 0)
	// Recycled before the drawable is loaded, since only the id is needed.
	ta.recycle()

	return getDrawableRes(backgroundResourceId)
}

fun Resources.getStatusBarHeight(): Int {
	// Looks up the platform's status bar dimension by name; if no such resource exists the id is 0
	// and getDimensionPixelSize throws.
	return getDimensionPixelSize(getIdentifier("status_bar_height", "dimen", "android"))
}

fun View.getViewString(@StringRes id: Int): String {
	return context.getString(id)
}

@ColorInt
inline fun Context.getThemeColor(@AttrRes themeAttrId: Int): Int {
	// use recycles the typed array; a missing or non-color attribute yields 0, which is fully
	// transparent.
	return obtainStyledAttributes(
			intArrayOf(themeAttrId)).use { styledAttr ->
		styledAttr.getColor(0, 0)
	}
}

//endregion

fun View.hideIfTouchedOutside(event: MotionEvent) {
	// Only a VISIBLE view is checked; the touch point is compared with the view's global visible
	// rectangle, and a point outside it makes the view GONE.
	if (this.isVisible()) {
		val outArea = Rect()
		getGlobalVisibleRect(outArea)
		if (!outArea.contains(event.x.toInt(), event.y.toInt())) {
			this.makeGone()
		}
	}
}

//endregion

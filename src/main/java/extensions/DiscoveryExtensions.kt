/*
 * Small helpers with no shared state; each works only on its receiver and arguments. Many names
 * are aliases that forward to one body, such as getIntegerSet and getIntegerSetExtra to getSet,
 * both addFragment orders, and disableItemAnimator, so a change to that body reaches every alias.
 */
package extensions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.PluralsRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.rx2.formatTwoTexts
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.platius.mobile.R

// Helpers of the discovery screens (feed, search, maps), written from their callers.

/** The places as list rows; null when there are none, so the caller can show its empty row. */
fun List<ShortPlace>.toDisplayableItems(): List<DisplayableItem>? = takeIf { it.isNotEmpty() }

fun <T> singletonListOf(element: T): List<T> = listOf(element)

fun <T> Collection<T>.hasItems(): Boolean = isNotEmpty()

/** The result comes no earlier than [seconds] after subscription. */
fun <T> Single<T>.withMinExecutionTime(seconds: Long): Single<T> =
    Single.zip(this, Single.timer(seconds, TimeUnit.SECONDS)) { result, _ -> result }

fun <T> Observable<T>.subscribeOnNext(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }

/** Metres below one kilometre, else kilometres with one decimal. */
fun formatDistance(distance: Double, context: Context): String =
    if (distance < 1000) {
        // Metres are rounded to a whole number: 437.6 gives 438, and 999.6 stays in this branch
        // and gives 1000.
        context.getString(R.string.distance_meters, distance.roundToInt())
    } else {
        // Kilometres are passed unrounded as a Double, e.g. 2350.0 passes 2.35, so the visible
        // decimals come from the distance_kilometers format.
        context.getString(R.string.distance_kilometers, distance / 1000)
    }

/**
 * JvmName keeps this form from clashing on the JVM with the top-level formatDistance above, which
 * compiles to the same (double, Context) signature.
 */
@JvmName("formatDistanceOf")
fun Double.formatDistance(context: Context): String = formatDistance(this, context)

/**
 * Widens to Double first, so the same 1000-metre threshold applies.
 */
fun Float.formatDistance(context: Context): String = formatDistance(this.toDouble(), context)

fun Resources.getPluralText(@PluralsRes id: Int, count: Int): String = formatTwoTexts(id, count)

/**
 * The set travels as an ArrayList of Integer extra, because Intent has no set extra type.
 */
fun Intent.putSet(key: String, set: Set<Int>): Intent = putIntegerArrayListExtra(key, ArrayList(set))

/**
 * A missing key gives an empty set, not null.
 */
fun Intent.getSet(key: String): Set<Int> = getIntegerArrayListExtra(key)?.toSet() ?: emptySet()

fun Intent.putIntegerSet(key: String, set: Set<Int>): Intent = putSet(key, set)

fun Intent.getIntegerSet(key: String): Set<Int> = getSet(key)

fun Intent.getIntegerSetExtra(key: String): Set<Int> = getSet(key)

fun Bundle.putNullableInt(key: String, value: Int?) {
    // Null is stored as absence, which getNullableInt reads back as null; 0 is stored and read
    // back as 0.
    if (value == null) remove(key) else putInt(key, value)
}

/**
 * containsKey is needed because getInt returns 0 for a missing key.
 */
fun Bundle.getNullableInt(key: String): Int? = if (containsKey(key)) getInt(key) else null

fun RecyclerView.disableItemAnimations() {
    // With no item animator, adapter changes appear at once without change animations.
    itemAnimator = null
}

fun RecyclerView.disableItemAnimator() = disableItemAnimations()

/** Lets the view draw its children clipped to its outline. */
fun View.enableClip() {
    // Takes effect only where the view has an outline, for example one given by a shaped
    // background.
    clipToOutline = true
}

/** Fades the view in to [alpha] or out to gone; without [animated] it jumps there. */
fun View.fadeTo(visible: Boolean, alpha: Float = 1f, animated: Boolean = true) {
    // Cancelling first stops a running fade-out; a cancelled animation's end action does not run,
    // so it can't set GONE after a show request.
    animate().cancel()
    // Made VISIBLE before animating so the fade-in is seen from the current alpha.
    if (visible) visibility = View.VISIBLE
    // Hiding always targets 0 whatever alpha is; showing targets alpha, e.g. 0.5f for a
    // half-dimmed view.
    val target = if (visible) alpha else 0f
    if (!animated) {
        this.alpha = target
        if (!visible) visibility = View.GONE
        return
    }
    // GONE is set only when the fade ends normally, so the fade-out stays visible while it runs.
    animate().alpha(target)
        .withEndAction { if (!visible) visibility = View.GONE }
        .start()
}

/** The height the view takes at the bottom of its parent: its own height and bottom margin. */
fun View.getBottomPadding(): Int =
    height + ((layoutParams as? android.view.ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)

/**
 * requireActivity here and requireContext below throw IllegalStateException when the fragment is
 * not attached.
 */
fun Fragment.activityOf(): Activity = requireActivity()

fun getFragmentContext(fragment: Fragment): Context = fragment.requireContext()

fun getFragmentAppContext(fragment: Fragment): Context = fragment.requireContext().applicationContext

fun AppCompatActivity.addFragment(fragment: Fragment, @IdRes containerId: Int, tag: String? = null) {
    // commit schedules the transaction rather than running it now, and throws if the activity has
    // already saved its state.
    supportFragmentManager.beginTransaction().add(containerId, fragment, tag).commit()
}

fun AppCompatActivity.addFragment(@IdRes containerId: Int, fragment: Fragment, tag: String? = null) =
    addFragment(fragment, containerId, tag)

/** Dark icons on a light status bar. */
fun Activity.setDarkStatusBar() {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
}

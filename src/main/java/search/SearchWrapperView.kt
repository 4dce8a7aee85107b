/*
 * Lays out a search screen inside a relative layout. The first child is placed normally and the
 * second goes below the header holder. After that, two overlay layouts are inflated into this
 * view, and their containers are also placed below the header and inset by equal margins. Each
 * later child is added as usual, and the header holder is raised with elevation so it draws above
 * the rest. View lookups go through a cache, and the payment source provider used to resolve the
 * presenter is created lazily.
 */
package search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import app.dashboard.BaseSearchPresenter
import app.payment.source.PaymentSourceProvider
import app.payment.source.PaymentSourceProviderImpl
import app.rx2.dpToPx
import app.widget.BaseRelativeLayout

import com.arellomobile.mvp.MvpView
import ru.platius.mobile.R

class SearchWrapperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseRelativeLayout(context, attrs, defStyleAttr), MvpView {
  internal lateinit var searchPresenter: BaseSearchPresenter
  internal var stateListener: ((Boolean) -> Unit)? = null
  private val viewCache: MutableMap<Int, View?> = mutableMapOf()
  private var implementation: PaymentSourceProvider? = null

  /**
   * Branches on how many children exist before the new one is added; from six children on, it
   * throws.
   */
  override fun addView(view: View, layoutParams: ViewGroup.LayoutParams) = when (childCount) {
    0, in 2..5 -> {
      super.addView(view, layoutParams)
      // keep the header holder on top of the other children
      val headerView: View? = findViewById(R.id.view_search_wrapper_layout_root_view_header_holder)
      headerView?.bringToFront()
      // An elevation of 4dp, converted to pixels, keeps the header above siblings drawn with lower
      // elevation.
      headerView?.elevation = dpToPx(4).toFloat()
    }
    1 -> {
      val params = layoutParams as RelativeLayout.LayoutParams
      params.addRule(RelativeLayout.BELOW, R.id.view_search_wrapper_layout_root_view_header_holder)
      super.addView(view, params)
      // Inflating attaches the overlay layouts to this view, which raises childCount toward the
      // six-child limit.
      inflateOverlay()
    }
    else -> error("too many views $childCount")
  }

  private fun inflateOverlay() {
    LayoutInflater.from(context)
        .inflate(R.layout.view_search_wrapper_layout_root_view_overlay, this, true)
    LayoutInflater.from(context)
        .inflate(R.layout.view_search_view_overlay, this, true)
    val containerWrapper = findView<FrameLayout>(R.id.containerWrapper)
    // The params are read before the apply blocks, so the same objects can be changed and then set
    // back, which requests a new layout.
    val containerLayoutParams = containerWrapper.layoutParams as LayoutParams
    val promoViewLayoutParams = (findView<FrameLayout>(R.id.promoView)).layoutParams as LayoutParams
    val margins = context.resources.getDimensionPixelSize(R.dimen.dimen_20dp)
    findView<FrameLayout>(R.id.containerWrapper).apply {
      containerLayoutParams.addRule(BELOW, R.id.view_search_wrapper_layout_root_view_header_holder)
      containerLayoutParams.marginStart = margins
      containerLayoutParams.marginEnd = margins
      layoutParams = containerLayoutParams
    }
    findView<FrameLayout>(R.id.promoView).apply {
      promoViewLayoutParams.addRule(BELOW, R.id.view_search_wrapper_layout_root_view_header_holder)
      promoViewLayoutParams.marginStart = margins
      promoViewLayoutParams.marginEnd = margins
      layoutParams = promoViewLayoutParams
    }
  }

  // creates the default provider on first use
  private fun obtainImplementation(): PaymentSourceProvider {
    // Once created, the provider is kept and reused on every later call.
    val provider = implementation ?: PaymentSourceProviderImpl()
    implementation = provider
    return provider
  }

  fun resolvePresenter(): BaseSearchPresenter? {
    return obtainImplementation().getRepository()
  }

  // looks up child views by id and caches the found ones
  @Suppress("UNCHECKED_CAST")
  fun <T : View> findView(id: Int): T = viewCache.getOrPut(id) { findViewById(id) } as T

  companion object
}

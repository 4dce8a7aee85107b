/*
 * Pages through stamp cards for a list of StampItemData; each page shows the gift image inside a
 * progress ring and a pluralized new-stamps message. setStamps replaces the list, resets one
 * viewed flag per stamp and registers the page listener. The pager then builds pages through
 * instantiateItem, which starts a Glide load for each page. The listener animates a page's ring on
 * its first selection, and finishUpdate fires it once by hand for page 0, since opening on page 0
 * is not a selection change.
 */
package app.ui.delegates

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import app.plurals.PluralFormatter
import app.plurals.PluralType
import app.rx2.getColorRes
import com.bumptech.glide.Glide
import com.redmadrobot.evnovel.App
import com.redmadrobot.evnovel.ui.view.ViewPagerFixed
import com.redmadrobot.plazius.ui.view.ty.ProgressCircleImage
import items.StampItemData
import androidx.viewpager.widget.ViewPager.SimpleOnPageChangeListener
import ru.platius.mobile.R

class StampsViewPagerAdapter(private val pager: ViewPagerFixed, private val onStampClick: () -> Unit) : PagerAdapter() {

    /**
     * Set once and never cleared, so the manual first-page selection happens only on the first
     * update with a non-empty list.
     */
    private var initialSelectionDone = false
    private val stampsTemplate = App.context.getString(R.string.stamps_new_stamps_template)
    private val stampFormatter = PluralFormatter.FACTORY.create(App.context, PluralType.STAMP)

    private var stamps = listOf<StampItemData>()
    private var viewedFlags = mutableListOf<Boolean>()

    // Animates the progress ring of a page the first time it becomes selected
    private val pageChangeListener = object : SimpleOnPageChangeListener() {
        override fun onPageSelected(page: Int) {
            // Reads pager.currentItem rather than the argument, so the manual call from
            // finishUpdate also resolves to the page on screen.
            val currentPage = pager.currentItem
            val stamp = stamps[currentPage]
            val isViewed = viewedFlags[currentPage]
            if (!isViewed) {
                // Example: 3 stamps overall, 2 new and 10 to the gift give newProgress 0.3 and
                // maxProgress 0.5. Because this is Float division, a zero stampsCountToGift yields
                // infinity or NaN instead of throwing.
                val newProgress = stamp.stampsCountOverall / stamp.stampsCountToGift.toFloat()
                val maxProgress = (stamp.stampsCountOverall + stamp.newStampsCount) / stamp.stampsCountToGift.toFloat()
                val v = pager.getChildAt(currentPage)
                v.findViewById<ProgressCircleImage>(R.id.activity_payment_result_stamps_pager_stamp_image).animateProgress(newProgress, maxProgress)
                viewedFlags[currentPage] = true
            }
        }
    }

    private fun initViewedFlags() {
        viewedFlags = MutableList(stamps.size) { false }
        // Removing before adding keeps the listener registered once, however often setStamps runs.
        pager.removeOnPageChangeListener(pageChangeListener)
        pager.addOnPageChangeListener(pageChangeListener)
    }

    private fun loadStampImage(stamp: StampItemData, context: Context, image: ProgressCircleImage) {
        val bitmapImage = image.bitmapImage
        val placeholder = Paint(Paint.ANTI_ALIAS_FLAG)
        // A transparent paint as both default and preview leaves the ring empty until
        // StampImageTarget receives the bitmap.
        placeholder.color = context.getColorRes(R.color.transparent)
        bitmapImage.setDefaultResource(placeholder)
        bitmapImage.setPreviewResource(placeholder)
        val simpleTarget = StampImageTarget(image, context, bitmapImage)
        Glide.with(context).load(stamp.giftUrl).asBitmap().into(simpleTarget)
    }

    override fun destroyItem(container: ViewGroup, position: Int, key: Any) {
        if (key is View) {
            container.removeView(key)
        }
    }

    fun setStamps(stamps: List<StampItemData>) {
        this.stamps = stamps
        initViewedFlags()
    }

    override fun finishUpdate(container: ViewGroup) {
        super.finishUpdate(container)
        if (!initialSelectionDone && stamps.isNotEmpty()) {
            initialSelectionDone = true
            pageChangeListener.onPageSelected(0)
        }
    }

    override fun getCount(): Int = stamps.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(container.context)
        val layout = inflater.inflate(R.layout.activity_payment_result_stamps_pager_item, container, false).apply {
            setOnClickListener { onStampClick() }
        }
        val stamp = stamps[position]

        val context = layout.context
        val image = layout.findViewById<ProgressCircleImage>(R.id.activity_payment_result_stamps_pager_stamp_image)

        loadStampImage(stamp, context, image)
        layout.findViewById<TextView>(R.id.activity_payment_result_stamps_pager_stamp_text).text =
            String.format(stampsTemplate, stampFormatter.format(stamp.newStampsCount))
        // The view with the item root id is both added and returned as the page key, so
        // isViewFromObject and destroyItem act on that same view.
        container.addView(layout.findViewById<RelativeLayout>(R.id.activity_payment_result_stamps_pager_item_root))
        return layout.findViewById<RelativeLayout>(R.id.activity_payment_result_stamps_pager_item_root)
    }

    override fun isViewFromObject(view: View, key: Any): Boolean {
        return key == view
    }
}

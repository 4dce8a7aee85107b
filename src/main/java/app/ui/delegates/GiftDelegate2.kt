/*
 * Binds GiftItemData rows in the payment result gift pager. Each bind sets a click callback, a
 * stamp caption built from the days until expiry, a gift bitmap loaded through Glide, a counter
 * and a Lottie hearts animation. Formatters, strings and the reference time are created once per
 * delegate instance, so every row compares its expiry with the moment the delegate was built.
 * Image loads go through GiftImageTarget, which reads accentColor back from this delegate when the
 * bitmap arrives.
 */
package app.ui.delegates

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binders.GiftFormatter
import app.plurals.PluralFormatter
import app.plurals.PluralType
import app.rx2.getColorRes
import app.rx2.setVisibleIf
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.redmadrobot.evnovel.App
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.redmadrobot.plazius.ui.view.ty.ProgressCircleImage
import items.GiftItemData
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.format.DateTimeFormat
import ru.platius.mobile.R

class GiftDelegate2(private val clickListener: () -> Unit) : AdapterDelegate<DisplayableItem>() {

  /**
   * Glide target that receives the decoded bitmap, resets the circle's scale to 1 and applies the
   * delegate's accent color before showing the bitmap.
   */
  class GiftImageTarget(
      private val image: ProgressCircleImage,
      private val delegate: GiftDelegate2
  ) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
      with (image) {
        setScale(1f, 1f)
        setColor(delegate.accentColor)
        bitmapImage.setBitmap(resource)
      }
    }
  }

  override fun isForViewType(
      items: List<DisplayableItem>,
      position: Int
  ) = items[position] is GiftItemData

  override fun onBindViewHolder(
      items: List<DisplayableItem>,
      position: Int,
      holder: RecyclerView.ViewHolder,
      payloads: List<Any>
  ) {
    val item = items[position] as GiftItemData
    with(holder.itemView) {
      setOnClickListener { clickListener() }
      setStampText(item, findViewById(R.id.activity_payment_result_gifts_pager_stamp_text))
      loadStampImage(item, holder.itemView.context, findViewById(R.id.activity_payment_result_gifts_pager_stamp_image))
      val counter = findViewById<TextView>(R.id.activity_payment_result_gifts_pager_counter)
      // The counter is shown only for two or more gifts, so a single gift hides it.
      counter.setVisibleIf(item.count > 1)
      counter.text = GiftFormatter.formatBonusCount(item.count)
      playHeartsAnimation(findViewById(R.id.activity_payment_result_gifts_pager_item_lottie))
    }
  }

  override fun onCreateViewHolder(
      layoutInflater: LayoutInflater,
      parent: ViewGroup
  ): RecyclerView.ViewHolder = BasicViewHolder(layoutInflater.inflate(
      R.layout.activity_payment_results_gifts_pager_item,
      parent,
      false))

  private val accentColor = "#d814b0"

  private val dateTimePattern = "HH:mm dd.MM"

  private val dateFormatter = DateTimeFormat.forPattern(dateTimePattern)

  private val stampFormatter = PluralFormatter.FACTORY.create(App.context, PluralType.DAY_STAMP)

  private val receiveDescription = App.context.getString(R.string.stamps_gift_sub_description_receive)

  private val receiveLessDayDescription = App.context.getString(R.string.stamps_gift_sub_description_receive_less_day)

  /**
   * Captured at construction, not per bind, so every caption measures days from this one instant.
   */
  private val currentTime = DateTime.now()

  private fun setStampText(
      item: GiftItemData,
      view: TextView
  ) {
    // daysBetween counts whole days only. An expiry 30 hours ahead gives 1 and the plural text. An
    // expiry 20 hours ahead gives 0, and a past expiry gives 0 or less; both show the exact expiry
    // as HH:mm dd.MM instead.
    val daysLeft = Days.daysBetween(currentTime, item.expirationDate.value).days
    val text = if (daysLeft > 0) {
      receiveDescription.format(
          item.giftDescription,
          stampFormatter.format(daysLeft)
      )
    } else {
      receiveLessDayDescription.format(
          item.giftDescription,
          dateFormatter.print(item.expirationDate.value)
      )
    }

    view.text = text;
  }

  private fun loadStampImage(
      item: GiftItemData,
      context: Context,
      image: ProgressCircleImage
  ) {
    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = context.getColorRes(R.color.transparent)
    }

    // Transparent paint for the default and preview states keeps the circle empty until the bitmap
    // arrives.
    with (image.bitmapImage) {
      setDefaultResource(paint)
      setPreviewResource(paint)
    }

    (image.getTag(R.id.activity_payment_result_gifts_pager_stamp_image) as? GiftImageTarget)?.let { Glide.clear(it) }
    // Any earlier target tagged on this view was cleared just above, so a slow load for a previous
    // item cannot land on a recycled view. The new target is tagged so the next bind can find it.
    val target = GiftImageTarget(image, this)
    image.setTag(R.id.activity_payment_result_gifts_pager_stamp_image, target)
    Glide.with(context).load(item.imageUrl).asBitmap().into(target)
  }

  private val lottieBasePath = "lottie/"

  private fun playHeartsAnimation(view: LottieAnimationView) {
    val lottieImagesPath = "${lottieBasePath}images/"

    with (view) {
      setImageAssetsFolder(lottieImagesPath)
      setAnimation("${lottieBasePath}hearts.json")
      playAnimation()
    }
  }
}

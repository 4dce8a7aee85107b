/*
 * Shows a StampListItem as a swipeable MarkerViewPager of stamp pages. Each holder gets its own
 * StampsViewPagerAdapter once, at creation. Binding later casts that adapter back, replaces its
 * stamp list, and redraws the page markers to match the stamp count.
 */
package app.ui.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import com.redmadrobot.plazius.ui.view.common.MarkerViewPager
import items.StampListItem
import ru.platius.mobile.R

class StampsSectionDelegate(private val onClickListener: () -> Unit) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is StampListItem
    }

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val dataList = items[position] as StampListItem
        val markerViewPager: MarkerViewPager = holder.itemView as MarkerViewPager
        // Setting the limit to the stamp count keeps every page attached instead of rebuilding
        // pages as the user swipes.
        markerViewPager.pager.offscreenPageLimit = dataList.list.size
        val adapter = markerViewPager.pager.adapter as StampsViewPagerAdapter
        adapter.setStamps(dataList.list)
        // setStamps swaps the list and resets the viewed flags, but the pager only re-reads
        // getCount after this notification.
        adapter.notifyDataSetChanged()
        markerViewPager.setupMarkers(dataList.list.size)
    }


    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return BasicViewHolder(
            layoutInflater.inflate(R.layout.activity_payment_result_stamps_pager, parent, false).apply {
                val pager = (this as MarkerViewPager).pager
                pager.adapter = StampsViewPagerAdapter(pager, onClickListener)
            }
        )
    }
}

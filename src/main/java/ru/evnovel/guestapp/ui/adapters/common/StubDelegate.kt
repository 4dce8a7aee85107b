/*
 * Shows a stub row with a title and an optional retry button, and lets the caller shift both views
 * upward by a fractional offset. The delegate keeps the last offset and the last bound holder.
 * setOffset can then move the visible stub at once, and each later bind applies the stored offset
 * to the newly bound holder. Clicks on the button are forwarded to the onClick callback given to
 * the delegate.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.setVisibleIf
import app.ui.clicks.throttleTouchEvent
import com.google.android.material.button.MaterialButton
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.StubItem

class StubDelegate(private val onClick: () -> Unit) : AdapterDelegate<DisplayableItem>() {

    /**
     * Only the most recently bound holder is kept, so setOffset reaches just that one stub.
     */
    private var vh: StubViewHolder? = null
    /**
     * Starts at 1, so stubs bound before any setOffset call are fully shifted.
     */
    private var offset: Float = 1f

    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int
    ): Boolean = items[position] is StubItem

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as StubViewHolder).apply {
            bind(items[position] as StubItem)
            // Applies the stored offset on every bind, so a recycled or new holder matches the
            // current offset.
            setOffset(offset)
            vh = this
        }
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : RecyclerView.ViewHolder {
        return StubViewHolder(
            layoutInflater.inflate(
                R.layout.item_stub,
                parent,
                false
            )
        )
    }

    fun setOffset(offset: Float) {
        this.offset = offset
        // Updates the live holder now, if one has been bound; later binds pick up the stored
        // value.
        vh?.setOffset(offset)
    }

    inner class StubViewHolder(
        private val view: View
    ) : BaseViewHolder(view) {

        val title: TextView = view.findViewById(R.id.stub_title)
        val button: MaterialButton = view.findViewById(R.id.stub_button)

        fun bind(item: StubItem) {
            title.text = item.text
            // The retry button is shown only when the item asks for a retry.
            button.setVisibleIf(item.withRetry)
            // The listener is set again on every bind because holders are reused for other items.
            button.setOnClickListener {
                throttleTouchEvent {
                    onClick()
                }
            }
        }

        /**
         * Each view moves up by offset times its dimension; with offset 0.5 and a 16 px margin,
         * the shift is -8 px, and offset 0 resets both views.
         */
        fun setOffset(offset: Float) {
            button.translationY = -(offset * view
                .context
                .resources
                .getDimension(R.dimen.stub_button_top_margin))
            title.translationY = -(offset * view
                .context
                .resources
                .getDimension(R.dimen.default_margin_half))
        }
    }
}

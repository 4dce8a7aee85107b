/*
 * Renders the EmptyItem placeholder row. It shows a title, falling back to the
 * search_nothing_found string when the item has none, and a button only when the item carries
 * button text. The delegate keeps a vertical offset factor and the last bound holder. That lets
 * setOffset shift a placeholder that is already visible right away, and any later bind applies the
 * same factor.
 */
package ru.evnovel.guestapp.ui.adapters.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.makeGone
import app.rx2.makeVisible
import com.google.android.material.button.MaterialButton
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import ru.platius.mobile.R
import ru.evnovel.guestapp.model.common.EmptyItem

class EmptyDelegate(private val onClickListener: (() -> Unit)? = null) : AdapterDelegate<DisplayableItem>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean =
        items[position] is EmptyItem

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val hold = holder as EmptyViewHolder
        hold.bind(items[position] as EmptyItem, onClickListener)
        hold.setOffset(offset)
        vh = hold
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): RecyclerView.ViewHolder =
        EmptyViewHolder(layoutInflater.inflate(R.layout.item_empty, parent, false))


    /**
     * Only the most recently bound holder is kept, so holders bound earlier no longer receive
     * setOffset updates.
     */
    private var vh : EmptyViewHolder? = null

    /**
     * Starts at 1, so a freshly bound placeholder is raised by a full margin until setOffset
     * supplies another factor.
     */
    private var offset = 1f

    fun setOffset(f : Float){
        offset = f
        vh?.setOffset(f)
    }

    inner class EmptyViewHolder(private val view: View) : BaseViewHolder(view) {

        val title: TextView = view.findViewById<TextView>(R.id.emptyTitle)
        val button: MaterialButton = view.findViewById<MaterialButton>(R.id.emptyButton)

        fun bind(item: EmptyItem, onClickListener: (() -> Unit)?) {
            title.text = item.title ?: view.context.getString(R.string.search_nothing_found)
            // Without button text the button is hidden. Its earlier click listener, if any, stays
            // attached.
            item.buttonText?.let {
                button.makeVisible()
                button.text = it
                button.setOnClickListener { onClickListener?.invoke() }
            } ?: kotlin.run { button.makeGone() }
        }

        fun setOffset(f: Float){
            // Translation scales linearly with f. At f = 0 both views sit in place. At f = 1 the
            // button moves up by stub_button_top_margin and the title by default_margin. At f =
            // 0.5 each moves by half its dimension.
            button.translationY = -f * view.context.resources.getDimension(R.dimen.stub_button_top_margin)
            title.translationY = -f * view.context.resources.getDimension(R.dimen.default_margin)
        }
    }
}

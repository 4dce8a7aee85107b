/*
 * Renders country-code rows through the delegate-adapter pattern: the adapter asks isForViewType
 * which delegate owns a position, calls onCreateViewHolder to inflate the row, then
 * onBindViewHolder to fill it. Each row shows name, ISO code and phone code, loads a flag from the
 * app's assets keyed by the ISO code, and reports taps through the constructor callback.
 */
package authorization.countrycode

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.redmadrobot.plazius.model.app.CountryCode
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.BasicViewHolder
import information.CountryCodeItem
import ru.platius.mobile.R

internal class CountryCodeAdapterDelegate(
    private val onCountryCodeClickAction: (CountryCode) -> Unit
) : AdapterDelegate<DisplayableItem>() {

    /**
     * Claims only positions holding a CountryCodeItem, which is what lets the cast in
     * onBindViewHolder succeed.
     */
    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean = items[position] is CountryCodeItem

    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item: CountryCodeItem = items[position] as CountryCodeItem
        val itemView: View = holder.itemView
        itemView.findViewById<TextView>(R.id.name).text = item.countryCode.name
        itemView.findViewById<TextView>(R.id.countryCodeIso).text = item.countryCode.iso
        itemView.findViewById<TextView>(R.id.countryPhoneCode).text = item.countryCode.phoneCode
        val files: String = String.format("file:///android_asset/country_flags/%s.webp", item.countryCode.iso)
        Glide.with(itemView.context)
            .load(Uri.parse(files))
            .into(itemView.findViewById<ImageView>(R.id.countryCodeImage))
        // The listener is replaced on every bind, so a recycled row reports the country bound to
        // it now, not the one it first showed.
        itemView.setOnClickListener { onCountryCodeClickAction(item.countryCode) }
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val view: View = layoutInflater.inflate(R.layout.item_authorization_country_code, parent, false)
        return BasicViewHolder(view)
    }

    companion object
}

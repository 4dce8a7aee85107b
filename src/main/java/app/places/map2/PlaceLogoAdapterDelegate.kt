package app.places.map2

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.LogoImageTarget
import ru.platius.mobile.R.id as ViewIds
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import ru.platius.mobile.R

class PlaceLogoAdapterDelegate(private val itemClickListener: ((Int) -> Unit)) : AdapterDelegate() {

    /**
     * This delegate claims every position, so each item passed to it must be an
     * OrganizationMapInfo, or the cast in onBindViewHolder throws.
     */
    override fun isForViewType(items: MutableList<Any>, position: Int): Boolean {
        return true
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return LogoViewHolder(layoutInflater.inflate(R.layout.view_place_logo, parent, false)).apply {
            // The position is read at click time, not at creation, because one holder is reused
            // for many positions.
            logoView.setOnClickListener { itemClickListener(adapterPosition) }
        }
    }

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val logoHolder = holder as LogoViewHolder
        // The item is assumed to be an OrganizationMapInfo, because isForViewType accepts every
        // position.
        val item = items[position] as OrganizationMapInfo
        Glide.with(logoHolder.itemView.context)
            .n(item.logoImageUrl?.value.orEmpty())
            .V()
            .O(R.drawable.placeholder_place_large)
            .J(R.drawable.placeholder_place_large)
            .s(LogoImageTarget(logoHolder.logoView, R.dimen.organization_logo_bigger))
    }

    class LogoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The view is looked up once per holder and reused on every bind.
         */
        val logoView: ImageView = view.findViewById(ViewIds.logo_image_view)
    }

}

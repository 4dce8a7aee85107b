/*
 * Binds organization logos into list rows. Each row holds one image view whose click reports the
 * row's position to the listener. On bind, Glide loads the logo as a bitmap into a target sized by
 * a dimension resource. A placeholder drawable stands in while loading and on failure.
 */
package app.places.map2

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.rx2.LogoImageTarget
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import ru.platius.mobile.R

class PlaceLogoAdapterDelegate(private val itemClickListener: ((Int) -> Unit)) : AdapterDelegate<OrganizationMapInfo>() {

    override fun isForViewType(items: List<OrganizationMapInfo>, position: Int): Boolean {
        // Claims every item, so this delegate handles every row of any list it is registered in.
        return true
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return LogoViewHolder(layoutInflater.inflate(R.layout.view_place_logo, parent, false)).apply {
            // adapterPosition is read when the click happens, not when the holder is created, so
            // it reflects the row's current place in the adapter.
            logoView.setOnClickListener { itemClickListener(adapterPosition) }
        }
    }

    override fun onBindViewHolder(
        items: List<OrganizationMapInfo>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val logoHolder = holder as LogoViewHolder
        val item = items[position]
        Glide.with(logoHolder.itemView.context)
            .load(item.logoImageUrl?.value.orEmpty())
            .asBitmap()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(LogoImageTarget(logoHolder.logoView, R.dimen.organization_logo_bigger))
    }

    class LogoViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val logoView: ImageView = view.findViewById(R.id.logo_image_view)
    }

}

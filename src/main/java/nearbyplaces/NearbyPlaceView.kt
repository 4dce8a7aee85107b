/*
 * A card that shows one nearby place. It inflates its own layout once when it is built, and each
 * bind call fills in the name and loads the logo. Views are looked up again on every bind, so the
 * same card can be rebound to another place.
 */
package nearbyplaces

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.redmadrobot.plazius.model.app.NearbyPlacesListItem
import com.bumptech.glide.Glide
import ru.platius.mobile.R
import app.rx2.LogoImageTarget

class NearbyPlaceView constructor(
        context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
): CardView(context, attr, defStyleAttr) {

    init {
        // With attachToRoot set to true, the layout's views go straight under this card, so the
        // findViewById calls in bind can find them.
        LayoutInflater.from(context).inflate(R.layout.nearby_places_pager_item_layout, this, true)
    }

    fun bind(item: NearbyPlacesListItem) {
        findViewById<TextView>(R.id.nearbyPlaceName).text = item.place.name
        // A missing logo URL becomes an empty string. The same placeholder drawable is used while
        // loading and on error.
        Glide.with(context)
            .load(item.place.logoImageUrl?.value.orEmpty())
            .asBitmap()
            .fitCenter()
            .placeholder(R.drawable.placeholder_place_large)
            .error(R.drawable.placeholder_place_large)
            .into(LogoImageTarget(findViewById<ImageView>(R.id.nearbyPlaceIcon), R.dimen.organization_logo_small))
    }
}

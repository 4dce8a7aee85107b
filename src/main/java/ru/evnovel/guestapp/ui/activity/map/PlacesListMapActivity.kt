/*
 * Shows a single PlaceListMapFragment, passing it the MapParams that callers put into the
 * launching intent through getIntent.
 */
package ru.evnovel.guestapp.ui.activity.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import extensions.addFragment
import ru.platius.mobile.R
import ru.evnovel.guestapp.dto.map.MapParams
import ru.evnovel.guestapp.ui.fragment.map.PlaceListMapFragment

class PlacesListMapActivity : BaseActivity() {

    	companion object {
		private const val TAG = "PlacesListMapActivity"

		private const val KEY_BUNDLE_PARAMS = "PlacesListMapActivity.params"

		/**
		 * Puts params under KEY_BUNDLE_PARAMS, the key onCreate reads back.
		 */
		fun getIntent(context: Context, params: MapParams) =
			Intent(context, PlacesListMapActivity::class.java)
				.putExtra(KEY_BUNDLE_PARAMS, params)

	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_places_list_map)

		// The fragment is added only on first creation, since after recreation the framework
		// restores it. A missing or wrongly typed extra gives the fragment null params.
		savedInstanceState ?: addFragment(PlaceListMapFragment.newInstance(intent.getSerializableExtra(KEY_BUNDLE_PARAMS) as? MapParams), R.id.places_list_map_container)
	}

}

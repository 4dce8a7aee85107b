/*
 * Shows a bottom sheet that asks the user to choose between their current city and a predicted
 * city, both passed in the launching intent by newIntent. When the views are set up, the title and
 * the current-city button are filled with the two city names. Each button wraps both cities in a
 * Result variant stored under RESULT_KEY, sets RESULT_OK and closes the sheet. Back presses are
 * ignored and the sheet is made non-hideable.
 */
package ru.evnovel.guestapp.ui.activity.change_city

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.model.app.city_selection.City
import java.io.Serializable
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.activity.BottomSheetActivity

class ConfirmCityDialogActivity : BottomSheetActivity() {

    companion object {
        private const val TAG = "ConfirmCityDialogActivity"

        private const val ARG_CURRENT_CITY = "$TAG.arg.current_city"
        private const val ARG_PREDICTED_CITY = "$TAG.arg.predicted_city"
        const val RESULT_KEY: String = "$TAG.result_key"
        const val REQUEST_CODE = 6969

        /**
         * The lazy fields below read these two extras back with a non-null cast, so an intent
         * built without them throws on first access.
         */
        fun newIntent(context: Context, currentCity: City, predictedCity: City): Intent {
            val intent = Intent(context, ConfirmCityDialogActivity::class.java)
            intent.putExtra(ARG_CURRENT_CITY, currentCity)
            intent.putExtra(ARG_PREDICTED_CITY, predictedCity)
            return intent
        }
    }

    /**
     * Both variants carry both cities, so the caller gets the full pair whichever button was
     * pressed and only the subtype tells the choice.
     */
    sealed class Result : Serializable {
        data class CurrentCityConfirmed(
            val currentCity: City,
            val predictedCity: City
        ) : Result()

        data class PredictedCityConfirmed(
            val currentCity: City,
            val predictedCity: City
        ) : Result()
    }

    /**
     * Lazy, so the extras are first read in setupTitle, once the activity's intent is available.
     */
    private val currentCity: City by lazy { intent.getSerializableExtra(ARG_CURRENT_CITY) as City }
    private val predictedCity: City by lazy { intent.getSerializableExtra(ARG_PREDICTED_CITY) as City }
    override val contentViewId: Int = R.layout.activity_confirm_city

    override val closeButtonState: CloseButtonState = CloseButtonState.NONE

    /**
     * Not calling super means back presses have no effect here.
     */
    override fun onBackPressed() {
        //do nothing
    }

    private fun setupButtons() {
        // Despite its id, this button confirms the predicted city.
        findViewById<MaterialButton>(R.id.confirm_city_activity_search_near).setOnClickListener {
            val intent = Intent()
            intent.putExtra(RESULT_KEY, Result.PredictedCityConfirmed(currentCity, predictedCity))
            setResult(Activity.RESULT_OK, intent)
            closeBottomSheet()
        }
        findViewById<MaterialButton>(R.id.confirm_city_activity_search_near_button_use_current_city).setOnClickListener {
            val intent = Intent()
            intent.putExtra(RESULT_KEY, Result.CurrentCityConfirmed(currentCity, predictedCity))
            setResult(Activity.RESULT_OK, intent)
            closeBottomSheet()
        }
    }

    private fun setupTitle() {
        findViewById<TextView>(R.id.confirm_city_activity_search_near_in_title).text = getString(R.string.change_city_search_places_in_template, predictedCity.name)
        findViewById<MaterialButton>(R.id.confirm_city_activity_search_near_button_use_current_city).text = getString(R.string.change_city_button_use_current_city_template, currentCity.name)
    }

    override fun initViews(view: View) {
        setupTitle()
        setupButtons()
        // Together with the ignored back press, this stops the sheet from being swiped away.
        behavior.isHideable = false
    }
}

package location

import app.location4.DEFAULT_COORDINATES
import com.redmadrobot.plazius.model.app.Coordinates

/**
 * Where the map stands when neither a place nor the user gives coordinates: the same point as
 * the fallback location of app.location4.
 */
fun getDefaultCoordinates(): Coordinates = DEFAULT_COORDINATES

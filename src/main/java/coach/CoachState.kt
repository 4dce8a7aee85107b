package coach

/**
 * States pushed through the router. Each transition is handled by CoachDispatcher.dispatch(),
 * which looks only at the top state.
 */
sealed class CoachState {

    class Idle : CoachState()

    class FeedTipCoach : CoachState()

    class AppGeoCoach(val animated: Boolean, val geoButtonClickAction: () -> Unit) : CoachState()

    class DeviceGeoCoach(val animated: Boolean, val geoButtonClickAction: () -> Unit) : CoachState()

    class UpdateCoach(val animated: Boolean, val onUpdateButtonClickAction: () -> Unit) : CoachState()

    class Hidden : CoachState()

    /**
     * Its constructor is protected and animated has a private setter, so instances and their flag
     * cannot be set from outside the class.
     */
    class Dismissed protected constructor() : CoachState() {

        var animated = false
            private set
    }
}

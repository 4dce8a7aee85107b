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
     * animated is given to the constructor and has a private setter, so the flag cannot be changed
     * after the state is made.
     */
    class Dismissed(animated: Boolean) : CoachState() {

        var animated = animated
            private set
    }
}

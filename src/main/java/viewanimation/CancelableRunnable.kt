package viewanimation

/**
 * Runs the given action until it is deactivated. Then it doesn't perform anything.
 */
class CancelableRunnable(action: Runnable) : Runnable {

    private var active = true
    private var action: Runnable? = action

    fun deactivate() {
        active = false
    }

    override fun run() {
        // Copied into a local so the null check and the call see the same value.
        val action = action
        if (action != null && active) {
            action.run()
        }
    }

}

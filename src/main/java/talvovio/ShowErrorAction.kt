package talvovio

/**
 * An error shown on the screen itself.
 */
data class ShowErrorAction(val value: String) : ActivateTalvoVioAction()

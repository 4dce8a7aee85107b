package talvovio

/**
 * An error about the guest or the order (binding, ban, closed order), shown in a dialog.
 */
data class ShowUserErrorAction(val value: String) : ActivateTalvoVioAction()

package state

/**
 * The state that [app.session.SessionView.applyState] shows. Only SessionViewState names it, and
 * it reads nothing from it (it hands the object on), so it declares no members.
 */
class SessionState

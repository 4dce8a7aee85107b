/*
 * Outcome of sending feedback: success, network failure, or other failure.
 */
package feedback2

sealed class SendFeedbackAction {
    object UnknownFailure : SendFeedbackAction()
    object NetworkFailure : SendFeedbackAction()
    object Done : SendFeedbackAction()
}

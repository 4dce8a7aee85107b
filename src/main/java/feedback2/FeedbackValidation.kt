/*
 * Feedback form validation outcomes: empty message, email error, or valid.
 */
package feedback2

sealed class FeedbackValidation {
    object FeedbackEmpty : FeedbackValidation()
    data class EmailError(val isEmpty: Boolean) : FeedbackValidation()
    object FeedbackValid : FeedbackValidation()
}

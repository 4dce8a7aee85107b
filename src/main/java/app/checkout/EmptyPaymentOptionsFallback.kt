/*
 * Error handler that ignores the throwable and always yields an empty CheckViewState list.
 */
package app.checkout

object EmptyPaymentOptionsFallback : (Throwable) -> List<CheckViewState> {
  override fun invoke(error: Throwable): List<CheckViewState> {
    return emptyList()
  }
}

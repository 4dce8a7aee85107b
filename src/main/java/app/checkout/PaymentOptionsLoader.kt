package app.checkout

// Defers the call of the captured loader with its captured arguments.
class PaymentOptionsLoader(
  private val loader: (DialogButton?, Boolean) -> List<CheckViewState>,
  private val button: DialogButton?,
  private val flag: Boolean
) : () -> List<CheckViewState> {
  override fun invoke(): List<CheckViewState> {
    // Arguments are fixed at construction, so every invocation repeats the same call.
    return loader(button, flag)
  }
}

/*
 * Three dialog button kinds; PaymentOptionsLoader passes one, or null, to its loader.
 */
package app.checkout

enum class DialogButton {
  NEUTRAL, POSITIVE, NEGATIVE
}

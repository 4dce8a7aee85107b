/*
 * Holds a label and a sum, both as strings, so no arithmetic happens on them here.
 */
package app.checkout2

import java.io.Serializable

data class OrderOverallSumData(
    val label: String,
    val sum: String
) : Serializable

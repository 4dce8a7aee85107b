package app.rx2

/**
 * Splits the digits into groups of three, counted from the right, separated by spaces.
 */
fun groupDigits(amount: Int): String {
    val sb = StringBuilder()
    // Reversed so that groups are counted from the right: 1234567 becomes "1 234 567".
    val amountString = amount.toString().reversed()

    amountString.forEachIndexed { i, char ->
        if (i != 0 && i % 3 == 0)
            sb.append(" ")
        sb.append(char)
    }

    return sb.toString().reversed()
}

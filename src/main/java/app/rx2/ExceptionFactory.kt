/*
 * String helpers that strip phone formatting characters, join non-empty parts, append text on a
 * condition and wrap a message in an Exception.
 */
package app.rx2

private object NonEmptyPredicate : (String)->Boolean{
    override fun invoke(s: String): Boolean = s.isNotEmpty()
}

/**
 * Spaces, dashes, parentheses and then plus signs are removed before formatting, so "+7 (900)
 * 123-45-67" reaches PhoneFormatter as "79001234567".
 */
fun String.normalizePhoneNumber(): String = PhoneFormatter.formatPhone(stripPhoneFormatting().replace("+","",false))

fun String.stripParenthesesAndDashes(): String = replace("(","",false).replace(")","",false).replace("-","",false)

/**
 * With the defaults, ["a", "", "b"] gives "a, b", because empty entries are dropped before joining
 * and so never produce doubled separators.
 */
fun joinFiltered(descriptions: Array<String>, separator: String = ", ", predicate: (String) -> Boolean = NonEmptyPredicate) = descriptions.filter(predicate).joinToString(separator)

fun String.appendIf(expression: ()->Boolean, addition: Any): String = if (expression()) {
    this + addition
}
else {
    this
}

fun String.stripPhoneFormatting(): String = replace(" ","",false).replace("-","",false).replace("(","",false).replace(")","",false)

fun String.stripPhoneFormattingAndPlus(): String = replace(" ","", false).replace("-","",false).replace("(","",false).replace(")","",false).replace("+","",false)

/**
 * initCause is called only for a non-null cause. The message-only constructor leaves the cause
 * unset, so this single initCause call is allowed.
 */
fun String.createException(e: Throwable? = null): Exception  = Exception(this).apply {
        if (e != null) {
            initCause(e)
        }
    }

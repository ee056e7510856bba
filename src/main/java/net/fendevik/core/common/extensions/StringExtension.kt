/*
 * String helpers for capitalising the first letter, reformatting date strings and pulling a number
 * out of text.
 */
package net.fendevik.core.common.extensions

import java.text.SimpleDateFormat
import java.util.Locale

fun String.capitalize(): String {
    return if (isNotEmpty()) {
        val firstChar = this[0]
        val capitalizedFirstChar = if (firstChar.isLowerCase()) {
            firstChar.titlecase(Locale.getDefault())
        } else {
            firstChar.toString()
        }
        capitalizedFirstChar + substring(1)
    } else {
        this
    }
}

fun String.convertDateFormat(
    inputFormat: String = "yyyy-MM-dd'T'HH:mm:ss'Z'",
    outputFormat: String = "dd/MM/yyyy"
): String {
    return runCatching {
        val inputFormatter = SimpleDateFormat(inputFormat, Locale.getDefault())
        val outputFormatter = SimpleDateFormat(outputFormat, Locale.getDefault())
        // Unparseable input throws a ParseException, which getOrElse turns into "Invalid date";
        // the quoted 'Z' is matched as a literal letter.
        val date = inputFormatter.parse(this)
        date?.let { outputFormatter.format(it) } ?: "Invalid date"
    }.getOrElse { "Invalid date" }
}

fun String.extractDoubleValue(): Double? {
    val regex = """\d+(\.\d+)?""".toRegex()
    // Takes the first unsigned number found: "Price 12.50 USD" gives 12.5, "-3" gives 3.0, and
    // text with no digits gives null.
    val matchResult = regex.find(this)
    return matchResult?.value?.toDoubleOrNull()
}

package net.fendevik.core.utils.currency

/**
 * Custom DecimalFormat class to format decimal numbers without grouping.
 */
class DecimalFormat {

    /**
     * Formats a Double value into a string with the given number of decimal places without grouping.
     *
     * @param value The Double value to format.
     * @param digits The number of decimal places.
     * @return A formatted string representation of the input value.
     */
    fun format(value: Double, digits: Int = 2): String {
        // Uses the default locale, so the digits and separator can vary. Equal min and max
        // fraction digits fix the decimal places: format(12.5, 3) gives "12.500", rounding
        // half-even.
        val df = java.text.DecimalFormat().apply {
            isGroupingUsed = false
            maximumFractionDigits = digits
            minimumFractionDigits = digits
            isDecimalSeparatorAlwaysShown = false
        }
        return df.format(value)
    }
}

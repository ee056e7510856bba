/* Stand-in for the Samsung Pay SDK's custom payment sheet: a list of controls found by id. */
package com.samsung.android.sdk.samsungpay.v2.payment.sheet

/**
 * Keeps one control per id: adding or updating a control drops any earlier one with that id.
 */
open class SheetControl(val controlId: String)

class AmountBoxControl(controlId: String, val currencyCode: String) : SheetControl(controlId) {
    var amountTotal: Double = 0.0
        private set
    var displayOption: String? = null
        private set

    fun setAmountTotal(amount: Double, displayOption: String) {
        amountTotal = amount
        this.displayOption = displayOption
    }
}

class CustomSheet {
    private val controls = mutableListOf<SheetControl>()
    fun addControl(control: SheetControl) { controls.removeAll { it.controlId == control.controlId }; controls.add(control) }
    fun getSheetControl(controlId: String): SheetControl? = controls.firstOrNull { it.controlId == controlId }
    fun updateControl(control: SheetControl) = addControl(control)
}

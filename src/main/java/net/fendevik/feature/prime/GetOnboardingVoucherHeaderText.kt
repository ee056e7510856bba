/*
 * Carries a header string as one kind of voucher sheet event.
 */
package net.fendevik.feature.prime

internal data class GetOnboardingVoucherHeaderText(val headerText: String) : VoucherSheetEvent()

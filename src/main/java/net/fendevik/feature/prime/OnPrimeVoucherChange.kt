/*
 * A voucher event that carries the typed voucher code as its only value.
 */
package net.fendevik.feature.prime

data class OnPrimeVoucherChange(val voucherCode: String) : PrimeVoucherEvent()

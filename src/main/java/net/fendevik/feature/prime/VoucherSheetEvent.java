package net.fendevik.feature.prime;

/**
 * UI intents local to voucher sheet.
 */
public abstract class VoucherSheetEvent {
}

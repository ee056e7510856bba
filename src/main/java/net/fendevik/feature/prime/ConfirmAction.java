/*
 * Stateless VoucherSheetEvent shared through instance; with no equals override it compares by
 * identity.
 */
package net.fendevik.feature.prime;

public final class ConfirmAction extends VoucherSheetEvent {
    public static final ConfirmAction instance = new ConfirmAction();
}

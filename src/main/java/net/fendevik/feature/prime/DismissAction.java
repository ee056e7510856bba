/*
 * Stateless VoucherSheetEvent shared through instance; with no equals override it compares by
 * identity.
 */
package net.fendevik.feature.prime;

public final class DismissAction extends VoucherSheetEvent {
    public static final DismissAction instance = new DismissAction();
}

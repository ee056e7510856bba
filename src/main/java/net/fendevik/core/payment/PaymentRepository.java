/*
 * Declares an empty repository interface that has no members at all.
 */
package net.fendevik.core.payment;

public interface PaymentRepository {
}

/*
 * Declares no methods; it serves only as a named type.
 */
package net.fendevik.feature.coupons;

public interface CouponsFilter {
}

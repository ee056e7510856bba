/*
 * An interface with no members, so implementing it requires nothing.
 */
package net.fendevik.feature.coupons;

public interface CouponsContract {
}

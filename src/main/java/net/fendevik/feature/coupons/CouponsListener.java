/*
 * Empty interface, so any class can implement it without adding code.
 */
package net.fendevik.feature.coupons;

public interface CouponsListener {
}

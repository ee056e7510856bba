/*
 * Declares no methods; it serves only as a named type.
 */
package net.fendevik.feature.grocery;

public interface StoreCouponsRemoteSource {
}

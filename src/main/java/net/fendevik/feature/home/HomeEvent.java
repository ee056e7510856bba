/*
 * Memberless marker interface implemented by OnScrolledToTop and PrimeRenewClicked.
 */
package net.fendevik.feature.home;

public interface HomeEvent {
}

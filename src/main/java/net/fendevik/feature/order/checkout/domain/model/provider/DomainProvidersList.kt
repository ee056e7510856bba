/*
 * Pairs a message with the provider list that getProviders emits.
 */
package net.fendevik.feature.order.checkout.domain.model.provider

data class DomainProvidersList(val message: String, val providers: List<DomainProvider>)

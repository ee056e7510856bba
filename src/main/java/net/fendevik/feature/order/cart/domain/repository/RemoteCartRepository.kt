/*
 * Declares no members, so CartUseCase casts it to RemoteCartRepositoryImpl to fetch catalogs.
 */
package net.fendevik.feature.order.cart.domain.repository

interface RemoteCartRepository {
}

/*
 * Holds the HTTP client, network configuration and I/O dispatcher that coupon API calls share.
 */
package net.fendevik.feature.coupons

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.network.config.NetworkConfig

class CouponsApiDependencies(
    val client: HttpClient,
    val networkConfig: NetworkConfig,
    val ioDispatcher: CoroutineDispatcher,
)

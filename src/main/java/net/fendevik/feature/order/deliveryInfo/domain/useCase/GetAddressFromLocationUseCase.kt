/*
 * Holds a location repository manager for code in this module to use; it declares no operations of
 * its own.
 */
package net.fendevik.feature.order.deliveryInfo.domain.useCase

import net.fendevik.core.location.domain.manager.LocationRepositoryManager

class GetAddressFromLocationUseCase(
    internal val locationRepository: LocationRepositoryManager
)

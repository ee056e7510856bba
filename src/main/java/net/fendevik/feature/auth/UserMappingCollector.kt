/*
 * Adapter collector that turns each DomainUser into a ContactInfo built from its mobile, name and
 * userId, then forwards it to the wrapped downstream collector.
 */
package net.fendevik.feature.auth

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.userinfo.domain.model.DomainUser

internal class UserMappingCollector(
    private val downstream: FlowCollector<ContactInfo>
) : FlowCollector<DomainUser> {
    override suspend fun emit(value: DomainUser) {
        val contactInfo = ContactInfo(
            value.mobile,
            value.name,
            value.userId
        )
        downstream.emit(contactInfo)
    }
}

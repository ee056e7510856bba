/*
 * Builds a UserCardModel from a DomainUser, copying only its name and mobile.
 */
package net.fendevik.feature.more

import net.fendevik.core.userinfo.domain.model.DomainUser

fun DomainUser.toUserCardModel() = UserCardModel(name = name, mobile = mobile)

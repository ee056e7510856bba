/*
 * Maps the plan DTO to DomainPlan: planId is stored as durationDays and durationInDays as
 * durationMonths. Missing strings become empty and isRecurrable becomes false. A missing planId
 * becomes Int.MIN_VALUE, and a missing price becomes Double.MIN_VALUE, the smallest positive
 * double.
 */
package net.fendevik.feature.prime

import net.fendevik.feature.prime.data.remote.dto.plan.response.GetPlanResponseDto

fun GetPlanResponseDto.toPlanModel() = DomainPlan(
    currency = this.currency.orEmpty(),
    description = this.description.orEmpty(),
    durationDays = this.planId ?: Int.MIN_VALUE,
    faqUrl = this.faqUrl.orEmpty(),
    name = this.name.orEmpty(),
    durationMonths = this.durationInDays ?: 0,
    price = this.price ?: Double.MIN_VALUE,
    recommended = this.isRecurrable ?: false,
)

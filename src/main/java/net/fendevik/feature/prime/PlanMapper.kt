package net.fendevik.feature.prime

import net.fendevik.feature.prime.data.remote.dto.plan.response.GetPlanResponseDto

fun GetPlanResponseDto.toPlanModel() = DomainPlan(
    currency = this.currency.orEmpty(),
    description = this.description.orEmpty(),
    durationDays = this.durationInDays ?: Int.MIN_VALUE,
    faqUrl = this.faqUrl.orEmpty(),
    name = this.name.orEmpty(),
    planId = this.planId ?: Int.MIN_VALUE,
    price = this.price ?: Double.MIN_VALUE,
    segmentId = this.segmentId.orEmpty(),
    recommended = this.isRecurrable ?: false,
)

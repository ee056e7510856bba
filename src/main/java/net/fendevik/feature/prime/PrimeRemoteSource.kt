/*
 * Declares the suspend calls for prime membership data: subscription status and details, regular
 * and gift plans, plan benefits and partners, subscribing and token refresh. Each call returns
 * response DTOs, and because the interface extends PrimeEffect, any implementation can be used
 * where a PrimeEffect is expected.
 */
package net.fendevik.feature.prime

import net.fendevik.core.common.data.remote.dto.RefreshTokenDto
import net.fendevik.feature.prime.data.remote.dto.benefits.response.GetPlanBenefitsResponseDto
import net.fendevik.feature.prime.data.remote.dto.partners.response.GetPlanPartnersResponseDto
import net.fendevik.feature.prime.data.remote.dto.plan.response.GetPlanResponseDto
import net.fendevik.feature.prime.data.remote.dto.primegift.giftplan.GiftPlanResponseDto
import net.fendevik.feature.prime.data.remote.dto.subscription.activedetails.response.GetSubscriptionDetailsResponseDto
import net.fendevik.feature.prime.data.remote.dto.subscription.isactive.response.GetActiveSubscriptionResponseDto
import net.fendevik.feature.prime.data.remote.dto.subscription.subscribe.response.GetSubscribeResponseDto

/**
 * The prime membership endpoints (PrimeRemoteSourceImpl); bound in Koin as PrimeEffect.
 */
interface PrimeRemoteSource : PrimeEffect {
    suspend fun getActiveSubscription(): GetSubscriptionDetailsResponseDto
    suspend fun getPrimePlan(): List<GetPlanResponseDto>
    suspend fun getPrimeGiftPlans(): List<GiftPlanResponseDto>
    suspend fun isActiveSubscription(): GetActiveSubscriptionResponseDto
    suspend fun refreshToken(): RefreshTokenDto
    /**
     * Plan ids are String here but Int in getPlanBenefits, so callers convert between the two
     * forms.
     */
    suspend fun subscribe(planId: String): GetSubscribeResponseDto
    suspend fun getPlanBenefits(planId: Int): List<GetPlanBenefitsResponseDto>
    /**
     * Unlike the plan and benefit calls, this returns one response object rather than a list.
     */
    suspend fun getPlanPartners(size: Int): GetPlanPartnersResponseDto
}

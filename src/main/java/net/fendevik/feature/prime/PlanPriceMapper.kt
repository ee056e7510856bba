/*
 * Turns domain plans into display plans and partner logo records into placements. toPrimePlan
 * copies every field across, adds a formatted price, and derives subscriber and user limits from
 * durationMonths. toLogoPlacement picks an alignment by strategy, and PlanPriceMapper only
 * forwards to these two extensions.
 */
package net.fendevik.feature.prime

import androidx.compose.ui.Alignment
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.core.utils.currency.extensions.getFormattedPrice

fun DomainPlan.toPrimePlan(currencyHelper: CurrencyHelper): PrimePlan {

    // A price of exactly Double.MIN_VALUE shows as empty text; every other price, zero included,
    // is formatted through getFormattedPrice.
    val formattedPrice = if (price == Double.MIN_VALUE) "" else {
        price.getFormattedPrice(currencyHelper)
    }
    // Durations divisible by 30 count in blocks of 30, otherwise by 7 in blocks of 7
    val maxSub = when {
        durationMonths % 30 == 0 -> durationMonths / 30
        durationMonths % 7 == 0 -> durationMonths / 7
        else -> 0
    }
    // Uses the same tests in the same order: 30-divisible values, 0 included, give 1 user, other
    // 7-divisible values give 2, and the rest give 0.
    val maxUsers = when {
        durationMonths % 30 == 0 -> 1
        durationMonths % 7 == 0 -> 2
        else -> 0
    }
    return PrimePlan(
        currency = this.currency,
        description = this.description,
        durationMonths = this.durationMonths,
        faqUrl = this.faqUrl,
        name = this.name,
        durationDays = this.durationDays,
        price = this.price,
        recommended = this.recommended,
        formattedPrice = formattedPrice,
        maxSubscribers = maxSub,
        maxUsers = maxUsers
    )
}

fun PrimeLogoInfo.toLogoPlacement(
    alignmentStrategy: AlignmentStrategy
): LogoPlacement {
    val ali = when (alignmentStrategy) {
        // A fresh random corner is drawn on each call, so mapping the same logo twice may place it
        // differently.
        AlignmentStrategy.RANDOM_CORNER -> listOf(
            Alignment.TopStart,
            Alignment.TopEnd,
            Alignment.BottomStart,
            Alignment.BottomEnd
        ).random()

        AlignmentStrategy.CENTER -> Alignment.Center
    }
    return LogoPlacement(
        logoUrl = logoUrl,
        alignment = ali
    )
}

/** Where a partner's logo sits in its cell: a random corner, or the centre. */
enum class AlignmentStrategy {
    RANDOM_CORNER,
    CENTER,
}

/** The collectors' names for the mappers above. */
object PlanPriceMapper {
    fun map(item: DomainPlan, currencyHelper: CurrencyHelper): PrimePlan = item.toPrimePlan(currencyHelper)

    fun map(category: PrimeLogoInfo, alignmentStrategy: AlignmentStrategy): LogoPlacement =
        category.toLogoPlacement(alignmentStrategy)

    fun toPartner(domain: PrimeLogoInfo, strategy: AlignmentStrategy): LogoPlacement =
        domain.toLogoPlacement(strategy)
}

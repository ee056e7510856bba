package net.fendevik.feature.prime

/** A subscription without an expiry date: PrimePlanDetails shows no "expires in" text. */
object NoExpiryDate : Duration()

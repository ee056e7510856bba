package com.evbedex.minuteskit.network.models

/** The whoami answer; a signed-in session has a customer with a customer code. */
data class WhoAmIResponse(
    val customer: WhoAmICustomer? = null
)

data class WhoAmICustomer(
    val customerCode: String? = null
)

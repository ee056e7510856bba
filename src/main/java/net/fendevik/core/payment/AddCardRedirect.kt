package net.fendevik.core.payment

/**
 * What an add-card request gives: the add-card page to open (an empty URL when none came back),
 * or no add-card page at all.
 */
sealed interface AddCardResult

/**
 * The add-card page to open, as AddCardRedirectFlow emits it.
 */
data class AddCardRedirect(val redirectUrl: String) : AddCardResult

typealias AddCardSuccess = AddCardRedirect

data object AddCardUnavailable : AddCardResult

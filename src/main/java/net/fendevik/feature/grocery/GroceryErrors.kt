package net.fendevik.feature.grocery

import net.fendevik.core.common.data.FendevikError

/** No connection: the no-internet view. */
internal data object NoInternetError : GroceryException()

/** A server failure (500) or a timeout: worth trying again. */
internal data object RetryableFailure : GroceryException()

/** A request answered with no status: shown as an empty list. */
internal data object UnknownNetworkError : GroceryException()

/** A request the backend refused (400..404 and other codes). */
internal class NetworkFailure(val error: FendevikError?) : GroceryException()

/** Any other failure. */
internal class UnexpectedError(val error: FendevikError?) : GroceryException()

package net.fendevik.feature.home

import net.fendevik.core.common.data.FendevikError

/*
 * Why a home restaurants list failed to load, as its paging sources report it and its error views
 * show it.
 */

/** The address is outside the delivery area (the backend answered 400 to 404). */
object LocationUnsupportedError : HomeError()

/** No restaurant serves the address now. */
object NoRestaurantsError : HomeError()

/** The device is offline. */
object NoInternetError : HomeError()

/** The backend failed (500). */
object ServerError : HomeError()

/** Any other failure, with the SDK error when there is one. */
class FendevikFailure(val error: FendevikError?) : HomeError()

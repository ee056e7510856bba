/*
 * A function object that passes each restaurants-list screen event to the view model's onEvent.
 */
package net.fendevik.feature.home

class OnEventReference2 (private val reveiver: HomeViewModel4 ) : (RestaurantsListScreenEvents) -> Unit {

    override fun invoke(p1: RestaurantsListScreenEvents) {
        reveiver.onEvent(p1)
    }

}

/*
 * Holds the state of a coupons screen and fills it from a repository flow. On creation it starts
 * two coroutines: one reads the stored user id, and the other collects the coupons flow. That flow
 * sets a loading flag when it starts, and on each emission maps the response into UI coupons split
 * into active and expired lists. After each emission it waits for the user id read, then logs an
 * analytics event with both counts. UI events come in through onEvent, which clears the error or
 * sets and clears the selected coupon.
 */
package net.fendevik.feature.coupons.presentation.ui.mycoupons.manipulator

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.coupons.CouponsListener
import net.fendevik.feature.coupons.MyCouponsFlow
import net.fendevik.feature.coupons.MyCouponsRepositoryImpl
import net.fendevik.feature.coupons.presentation.data.UiCoupon
import net.fendevik.feature.coupons.presentation.mapper.toUiMyCoupons

class MyCouponsViewModel(
    private val myCouponsRepository: CouponsListener,
    private val analytics: FendevikAnalytics,
    private val localUserSource: LocalUserSource,
    private val currencyHelper: CurrencyHelper
) : ViewModel() {

    private val _myCouponsState = MutableStateFlow(MyCouponsState())
    val myCouponsState: StateFlow<MyCouponsState>
        get() = _myCouponsState

    /**
     * Stays 0L until the read finishes, and remains 0L when no user is stored.
     */
    private var getUserId: Long = 0L

    private val userIdJob: Job

    init {
        // The stored user id is read once, without blocking, for analytics.
        userIdJob = viewModelScope.launch {
            getUserId = localUserSource.getUser().firstOrNull()?.userId ?: 0L
        }
        // Runs after userIdJob is assigned, because the collector joins that job.
        getMyCoupons()
    }

    private fun getMyCoupons() {
        viewModelScope.launch {
            // The repository builds the coupons flow and runs it on its own dispatcher.
            val repository = myCouponsRepository as MyCouponsRepositoryImpl
            // The error handler drops any earlier data and ends loading, so the screen shows only
            // the error.
            flow(MyCouponsFlow(repository))
                .flowOn(repository.ioDispatcher)
                .onStart {
                    _myCouponsState.update { currentState ->
                        currentState.copy(isLoading = true)
                    }
                }.catchError { e ->
                    _myCouponsState.update { currentState ->
                        currentState.copy(isLoading = false, error = e, data = null)
                    }
                }.collect { response ->
                    val myCoupons = response.toUiMyCoupons(currencyHelper)
                    // Both the whole mapped result and its two lists are stored, so readers can
                    // use either.
                    _myCouponsState.update { currentState ->
                        currentState.copy(
                            isLoading = false,
                            error = null,
                            data = myCoupons,
                            activeCoupons = myCoupons.activeCoupons,
                            expiredCoupons = myCoupons.expiredCoupons
                        )
                    }

                    // Waits for the user id read so logMyCoupons never sends the initial 0L while
                    // the read is still running; each later emission finds the job already done.
                    userIdJob.join()
                    // Counts are read back from the state just set, so two active and one expired
                    // coupon log "2" and "1".
                    logMyCoupons(
                        activeCouponsCount = myCouponsState.value.activeCoupons.size,
                        expiredCouponsCount = myCouponsState.value.expiredCoupons.size
                    )
                }
        }
    }

    private fun logEvent(eventName: EventKey, params: Map<String, Any>) {
        analytics.logEvent(Event(eventName, params))
    }


    private fun logMyCoupons(
        activeCouponsCount: Int, expiredCouponsCount: Int
    ) {
        // The id is set on analytics before every event, not once at startup.
        analytics.setUserId(getUserId.toString())
        logEvent(
            EventKey.MY_COUPONS_CLICKED, mapOf(
                "available_coupons_count" to activeCouponsCount.toString(),
                "expired_coupons_count" to expiredCouponsCount.toString()
            )
        )
    }

    private fun onCouponClicked(coupon: UiCoupon) {
        _myCouponsState.update { currentState ->
            currentState.copy(selectedCoupon = coupon)
        }
    }

    private fun onDetailsSheetDismiss() {
        _myCouponsState.update { currentState ->
            currentState.copy(selectedCoupon = null)
        }
    }

    /**
     * ErrorCanceled clears only the error, leaving data and the loading flag untouched.
     */
    fun onEvent(event: MyCouponsEvents) {
        when (event) {
            is MyCouponsEvents.ErrorCanceled -> {
                _myCouponsState.update { currentState ->
                    currentState.copy(error = null)
                }
            }

            is MyCouponsEvents.OnCouponClicked -> onCouponClicked(event.coupon)
            is MyCouponsEvents.OnDetailsSheetDismiss -> onDetailsSheetDismiss()
        }
    }

}

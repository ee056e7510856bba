package net.fendevik.core.ui.domain.model.restaurant

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import net.fendevik.core.ui.domain.model.menuitem.DomainMenuItem
import net.fendevik.core.ui.presentation.data.DeliveryType
import net.fendevik.core.ui.presentation.data.OrderTypes
import net.fendevik.core.ui.presentation.data.PartnerType

// Parse the string to a date
// check if the restaurant was created within the last 20 days

fun DomainRestaurant.checkIfNewRestaurant(): Boolean {
    // An empty createdDate gives false. toDays truncates, so a restaurant created 20 days and 23
    // hours ago still counts as new. A future date gives a negative count, which also counts as
    // new.
    return createdDate.isNotEmpty() &&
             SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                 .parse("$createdDate")?.let { date ->
                     TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date.time) <= 20
                 } ?: false
}




/**
 * Stops at the first shift in list order that starts after now (returns its start) or contains now
 * (returns its end). Gives null when there are no shifts or none match.
 */
fun DomainRestaurant.getNextAvailableTimeFromShifts(): String? {
    if (shifts.isNotEmpty()) {
        val currentTime = Date()
        val isoFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.getDefault()
        ).apply {
            // The 'Z' is a quoted literal, so without the UTC zone these strings would be read as
            // local time.
            timeZone = TimeZone.getTimeZone("UTC")
        }

        var earliestFutureShift: DomainShift? = null
        var nextAvailableTime: String? = null

        for (shift in shifts) {
            val startTime = shift?.startTime?.let { isoFormat.parse(it) }
            val endTime = shift?.endTime?.let { isoFormat.parse(it) }

            // Check if currentTime is before the start time of the shift
            if (startTime != null && currentTime.before(startTime)) {
                earliestFutureShift = shift
                nextAvailableTime = earliestFutureShift?.startTime.utcTimeFormat()
                break // We found the first future shift, break the loop
            }
            // If currentTime is within the shift's range, set the next available time to the end time
            else if (isDateBetween(currentTime, startTime, endTime)) {
                nextAvailableTime = shift?.endTime.utcTimeFormat()
                break // If currently open, return the end time of this shift
            }
        }

        return nextAvailableTime
    }

    // If there are no shifts available, return null
    return null
}



/**
 * Only shifts titled "alpha_utc" count. Example: an end of 22:00Z gives a window of 21:00Z to
 * 22:00Z, with both ends excluded.
 */
fun DomainRestaurant.isClosingSoon(): Boolean {
    if (shifts.isEmpty()) {
      // Without shifts, any open restaurant counts as closing soon.
      return isNowWorking
    }

    val currentTime = Date()
    val isoFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        Locale.getDefault()
    ).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    val alphaShifts = shifts.filter {
        it?.title == "alpha_utc"
    }

    return alphaShifts.isNotEmpty()
        .takeIf {
            it
        }
        ?.run {
            for (shift in alphaShifts) {
                val endTime = shift?.endTime?.let {
                    isoFormat.parse(it)
                }

                val oneHourBeforeEndTime = endTime?.let {
                    // 3,600,000 ms is one hour.
                    Date(it.time - 1 * 60 * 60 * 1000) //to calculate one hour before
                }
                // if the current time is within the last hour before the shift ends
                if (oneHourBeforeEndTime != null) {
                    if (isDateBetween(currentTime, Date(oneHourBeforeEndTime.time), endTime)) {
                        return true
                    }
                }
            }
            return false
        } ?: false
}
/**
 * True when no shift is titled "alpha_utc", including when there are no shifts at all.
 */
fun DomainRestaurant.isComingSoon(): Boolean {
    return !(shifts.isNotEmpty() && shifts.any {
        it?.title == "alpha_utc"
    })
}

fun DomainRestaurant.isBusy(): Boolean {
    // This is an exact, case-sensitive match.
    return branchOpenStatus == "BUSY"
}

fun DomainRestaurant.isCharityRestaurant(): Boolean {
    return cuisines.contains("Charity")
}


/**
 * Any shift that contains now counts, whatever its title. With no shifts, falls back to
 * isNowWorking.
 */
fun DomainRestaurant.isOpenBasedOnShifts(): Boolean {
    if (shifts.isEmpty()) {
        return isNowWorking
    }

    val currentTime = Date()

    // Parse the ISO 8601 strings into Date objects
    val isoFormat = SimpleDateFormat(
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        Locale.getDefault()
    ).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    // Loop through each shift and check if the current time is between shift.startTime and shift.endTime
    if (shifts.isNotEmpty()) {
        for (shift in shifts) {

            val startTime = shift?.startTime?.let { isoFormat.parse(it) }
            val endTime = shift?.endTime?.let { isoFormat.parse(it) }


            if (isDateBetween(currentTime, startTime, endTime)) {
                return true
            }
        }
    }

    return false
}

// Helper function to check if a date is within a range
fun isDateBetween(targetDate: Date, startDate: Date?, endDate: Date?): Boolean {
    // Both bounds are exclusive, so a time exactly at the start or end is outside. A null bound
    // always gives false.
    return startDate != null && endDate != null && targetDate.after(startDate) && targetDate.before(
        endDate
    )
}


/**
 * Null or blank input, or input that fails to parse, gives "".
 */
fun String?.utcTimeFormat(): String {
    return if (this.isNullOrBlank()) {
        ""
    } else {
        try {
            // Input format
            val inputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            // Output format in a user-friendly 12-hour format with AM/PM
            val outputFormat = SimpleDateFormat("h:mm a", Locale.ENGLISH).apply {
                // Set to local time zone for user-friendly output
                timeZone = TimeZone.getDefault()
            }

            // Parse and format the date
            val date = inputFormat.parse(this)
            // The output uses the device zone. For example, 14:30Z shows as "5:30 PM" on a UTC+3
            // device.
            date?.let { outputFormat.format(it) } ?: ""
        } catch (e: Exception) {
            // Handle parsing or formatting exceptions gracefully
            ""
        }
    }
}

/**
 * The var fields deliveryType, orderType and nextAvailableTime are part of the generated equals
 * and hashCode, so changing one changes equality. Don't mutate an instance while it sits in a
 * hash-based set or map key. Omitted partnerTypeId and deliveryTypeId default to Restaurant and
 * Fendevik.
 */
data class DomainRestaurant(
    val id: Int,
    val name: String,
    val branchId: Int,
    val branchName: String,
    val cityName: String,
    val isLeap: Boolean,
    val menuClass: String?,
    val lat: Double?,
    val lon: Double?,
    val thirdPartyBranchId: String,
    val distance: Double?,
    val logoUrl: String?,
    val rating: Int?,
    val isPrime: Boolean,
    val isNowWorking: Boolean,
    val fendevikMoreEnabled: Boolean,
    val scheduleEnabled: Boolean,
    val pickupEnabled: Boolean,
    val deliveryEnabled: Boolean,
    val deliveryFee: Double?,
    var deliveryType: String,
    val cuisines: List<String>,
    val minimumOrder: Double?,
    val topListRestaurant: Boolean,
    val vatEnabled: Boolean,
    var orderType: OrderTypes,
    val currency: String?,
    val shifts: List<DomainShift>,
    val branchTimingStatus: DomainBranchTimingStatus? = null,
    val menuItems: List<DomainMenuItem> = emptyList(),
    val createdDate: String,
    var nextAvailableTime: String?,
    val branchOpenStatus: String?,
    val offers: List<DomainOffer>?,
    val deliveryOffer: DomainDeliveryOffer?,
    val partnerTypeId: PartnerType = PartnerType.Restaurant,
    val deliveryTypeId: DeliveryType = DeliveryType.Fendevik,
    val favoriteOrders: List<DomainFavouriteOrder>? = null,
    val tags: List<DomainTagItem>,
    val events: List<DomainEvent>
)

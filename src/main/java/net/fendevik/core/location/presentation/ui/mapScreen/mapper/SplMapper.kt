/*
 * Maps an Spl response from the domain layer to the UI layer, copying code and ok directly and
 * converting the nested data and error parts with their own toUi extensions. All three functions
 * share the name toUi, and Kotlin picks each one by receiver type, so the response mapper relies
 * on the other two.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.mapper

import net.fendevik.core.location.domain.model.spl.DomainSplData
import net.fendevik.core.location.domain.model.spl.DomainSplError
import net.fendevik.core.location.domain.model.spl.DomainSplResponse
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiSplData
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiSplError
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiSplResponse

/**
 * Calls data.toUi() and error.toUi() without safe calls, so both fields are non-null in the domain
 * type.
 */
fun DomainSplResponse.toUi() = UiSplResponse(
    code = code,
    data = data.toUi(),
    error = error.toUi(),
    ok = ok
)

/**
 * Copies thirty-two fields by name, keeping the source's spellings such as districtID and
 * pKAddressID.
 */
fun DomainSplData.toUi() = UiSplData(
    additionalNumber = additionalNumber,
    address1 = address1,
    address2 = address2,
    buildingNumber = buildingNumber,
    city = city,
    cityId = cityId,
    cityL2 = cityL2,
    createdAt = createdAt,
    district = district,
    districtID = districtID,
    districtL2 = districtL2,
    id = id,
    language = language,
    message = message,
    pKAddressID = pKAddressID,
    postCode = postCode,
    regionId = regionId,
    regionName = regionName,
    regionNameL2 = regionNameL2,
    restriction = restriction,
    shortAddress = shortAddress,
    street = street,
    streetL2 = streetL2,
    success = success,
    suppliedLat = suppliedLat,
    suppliedLong = suppliedLong,
    updatedAt = updatedAt,
    userId = userId,
    userMobileNumber = userMobileNumber,
    latitude = latitude,
    longitude = longitude,
    statusDescription = statusDescription
)


/**
 * Carries only the authentication flag and message across.
 */
fun DomainSplError.toUi() = UiSplError(
    isAuthenticated = isAuthenticated,
    msg = msg
)

package net.fendevik.core.cache.data.local.source.user

import kotlinx.coroutines.flow.Flow

import net.fendevik.core.cache.data.local.data.AccessTokenLocal
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSearchTabs

/**
 * Getters return flows of nullable values and setters suspend, so consumers must handle null from
 * each flow.
 */
interface LocalUserSource {

    fun getAccessToken(): Flow<AccessTokenLocal?>

    /**
     * The argument is nullable, so callers may pass null here as well as a token.
     */
    suspend fun saveAccessToken(token: AccessTokenLocal?)

    fun getOneSignalToken(): Flow<String?>

    suspend fun saveOneSignalToken(token: String?)

    fun getUser(): Flow<UserLocal?>

    suspend fun saveUser(user: UserLocal?)

    suspend fun logout()

    fun getJwtToken(): Flow<JwtTokenLocal?>

    suspend fun saveJwtToken(token: JwtTokenLocal?)

    fun getUserHomeLocation(): Flow<UserLocation?>

    suspend fun saveUserHomeLocation(userLocation: UserLocation?)

    fun getCountryId(): Flow<String?>

    suspend fun saveCountryId(countryId: String?)

    fun getCountryCode(): Flow<String?>

    suspend fun saveCountryCode(countryCode: String?)

    fun getTenant(): Flow<Tenant?>

    suspend fun saveTenant(tenant: Tenant?)

    fun getVersionName(): Flow<String?>

    suspend fun setVersionName(versionName: String?)

    fun getVersionCode(): Flow<Int?>

    /**
     * Unlike setVersionName, this setter takes a non-null Int.
     */
    suspend fun setVersionCode(versionCode: Int)

    fun getActiveOrdersCount(): Flow<Int?>

    suspend fun setActiveOrdersCount(count: Int)

    /**
     * List entries are nullable strings, so consumers must handle null items.
     */
    fun getSearchHistory(): Flow<List<String?>>

    suspend fun addToSearchHistory(query: String)

    suspend fun clearSearchHistory()

    /**
     * This flow is non-nullable, unlike most getters here.
     */
    fun getSearchVerticalTabs(): Flow<DomainSearchTabs>

    /**
     * Null is distinct from false here, so don't collapse it to a default.
     */
    fun getDataSharingConsent(): Flow<Boolean?>

    suspend fun saveDataSharingConsent(allowed: Boolean)

    suspend fun clearDataSharingConsent()

    fun isNoonVerticalTabEnabled(): Flow<Boolean?>

    suspend fun setIsNoonVerticalTabEnabled(enabled: Boolean)

    /**
     * This interface has no matching setter for it.
     */
    fun isPrimeDateExpired(): Flow<Boolean?>

    suspend fun saveSearchVerticalTabs(searchVerticalTabs: DomainSearchTabs)

}

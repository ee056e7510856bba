/*
 * Declares the local store for user session data and preferences: tokens, the user profile, home
 * location, country, tenant, app version, active order count, search history and tabs, and consent
 * and tab flags. Most values come as a trio of a flow property, a get function whose default body
 * returns that property, and a suspending save or set. Implementations supply the properties and
 * writers, so those get functions need no override.
 */
package net.fendevik.core.cache.data.local.source.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

import net.fendevik.core.cache.data.local.data.AccessTokenLocal
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSearchTabs

/**
 * Getters return flows of nullable values and setters suspend, so consumers must handle null from
 * each flow. Callers read them as properties (`user`) or through the get functions (`getUser()`);
 * both give the same flow.
 */
@Suppress("INAPPLICABLE_JVM_NAME")
interface LocalUserSource {

    val accessToken: Flow<AccessTokenLocal?>

    /**
     * The property's getter already compiles to getAccessToken(), so JvmName renames this function
     * on the JVM to avoid a clashing signature, and the Suppress on the interface permits JvmName
     * on interface members; every get function below is handled the same way.
     */
    @JvmName("accessTokenFlow")
    fun getAccessToken(): Flow<AccessTokenLocal?> = accessToken

    suspend fun saveAccessToken(token: AccessTokenLocal)

    val oneSignalToken: Flow<String?>

    @JvmName("oneSignalTokenFlow")
    fun getOneSignalToken(): Flow<String?> = oneSignalToken

    suspend fun saveOneSignalToken(token: String?)

    val user: Flow<UserLocal?>

    @JvmName("userFlow")
    fun getUser(): Flow<UserLocal?> = user

    suspend fun saveUser(user: UserLocal)

    suspend fun logout()

    val jwtToken: Flow<JwtTokenLocal?>

    @JvmName("jwtTokenFlow")
    fun getJwtToken(): Flow<JwtTokenLocal?> = jwtToken

    suspend fun saveJwtToken(token: JwtTokenLocal)

    val userHomeLocation: Flow<UserLocation?>

    @JvmName("userHomeLocationFlow")
    fun getUserHomeLocation(): Flow<UserLocation?> = userHomeLocation

    /**
     * Null stores an empty location, read back as null.
     */
    suspend fun saveUserHomeLocation(userLocation: UserLocation?)

    val countryId: Flow<String?>

    @JvmName("countryIdFlow")
    fun getCountryId(): Flow<String?> = countryId

    /**
     * Both country setters accept null, while saveTenant and saveUser require a value.
     */
    suspend fun saveCountryId(countryId: String?)

    val countryCode: Flow<String?>

    @JvmName("countryCodeFlow")
    fun getCountryCode(): Flow<String?> = countryCode

    suspend fun saveCountryCode(countryCode: String?)

    val tenant: Flow<Tenant?>

    @JvmName("tenantFlow")
    fun getTenant(): Flow<Tenant?> = tenant

    suspend fun saveTenant(tenant: Tenant)

    val versionName: Flow<String?>

    @JvmName("versionNameFlow")
    fun getVersionName(): Flow<String?> = versionName

    suspend fun setVersionName(versionName: String)

    val versionCode: Flow<Int?>

    @JvmName("versionCodeFlow")
    fun getVersionCode(): Flow<Int?> = versionCode

    suspend fun setVersionCode(versionCode: Int)

    val activeOrdersCount: Flow<Int?>

    @JvmName("activeOrdersCountFlow")
    fun getActiveOrdersCount(): Flow<Int?> = activeOrdersCount

    suspend fun setActiveOrdersCount(count: Int)

    val searchHistory: Flow<List<String>?>

    /**
     * Maps a null emission to an empty list, so this flow never emits null while searchHistory
     * can; a stored null history, for example, reaches callers here as an empty list.
     */
    @JvmName("searchHistoryFlow")
    fun getSearchHistory(): Flow<List<String?>> = searchHistory.map { it.orEmpty() }

    suspend fun addToSearchHistory(query: String)

    suspend fun clearSearchHistory()

    val searchVerticalTabs: Flow<DomainSearchTabs?>

    @JvmName("searchVerticalTabsFlow")
    fun getSearchVerticalTabs(): Flow<DomainSearchTabs?> = searchVerticalTabs

    fun getDataSharingConsent(): Flow<Boolean?>

    /**
     * This pair is inverted: the property forwards to getDataSharingConsent, which implementations
     * must provide, so the JvmName goes on the getter to avoid clashing with that function.
     */
    val dataSharingConsent: Flow<Boolean?>
        @JvmName("dataSharingConsentFlow") get() = getDataSharingConsent()

    suspend fun saveDataSharingConsent(allowed: Boolean)

    suspend fun clearDataSharingConsent()

    /**
     * Like isPrimeDateExpired, this is read only through a function with no matching property.
     */
    fun isNoonVerticalTabEnabled(): Flow<Boolean?>

    suspend fun setIsNoonVerticalTabEnabled(enabled: Boolean)

    fun isPrimeDateExpired(): Flow<Boolean?>

    suspend fun saveSearchVerticalTabs(searchVerticalTabs: DomainSearchTabs)

}

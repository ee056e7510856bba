/*
 * Serves the user-related local cache from a Preferences DataStore: each read property turns one
 * preference key into a Flow, decoding stored JSON strings into model objects where needed.
 * Upstream reading and decoding are moved onto ioDispatcher with flowOn. Each write passes a small
 * edit object to dataStore.edit, which applies it to MutablePreferences as one atomic
 * read-modify-write, and several of those objects are handed this instance as well. Property
 * getters build a new flow on every access rather than reusing one. Search history is a JSON list
 * that addToSearchHistory reads once, reorders and trims, then writes back.
 */
package net.fendevik.core.cache

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transform
import kotlinx.serialization.json.Json
import net.fendevik.core.cache.data.local.data.AccessTokenLocal
import net.fendevik.core.cache.data.local.data.JwtTokenLocal
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.data.UserLocal
import net.fendevik.core.cache.data.local.data.UserLocation
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSearchTabs
import net.fendevik.core.cache.extensions.extractPrimeExpiryDate
import net.fendevik.core.cache.extensions.get
import net.fendevik.core.cache.extensions.hasExpired

internal class PreferencesUserLocalSource(
    private val dataStore: DataStore<Preferences>,
    internal val json: Json,
    private val ioDispatcher: CoroutineDispatcher,
) : LocalUserSource {
    override val versionCode: Flow<Int?>
        get() = @Suppress("UNCHECKED_CAST") (VersionCodeFlow(dataStore.data.get(PreferenceKeys.versionCodeKey, null)) as Flow<Int?>).flowOn(ioDispatcher)
    override val versionName: Flow<String?>
        get() = dataStore.data.get(PreferenceKeys.versionNameKey, null).flowOn(ioDispatcher)
    /**
     * Decoding runs inside transform, upstream of flowOn, so it also happens on ioDispatcher; a
     * missing string decodes to a null token.
     */
    override val accessToken: Flow<AccessTokenLocal?>
        get() = dataStore.data.get(PreferenceKeys.tokenKey, null)
            .transform { emit(decodeAccessToken(it)) }
            .flowOn(ioDispatcher)
    override val jwtToken: Flow<JwtTokenLocal?>
        get() = dataStore.data.get(PreferenceKeys.jwtTokenKey, null)
            .transform { emit(decodeJwtToken(it)) }
            .flowOn(ioDispatcher)

    /**
     * Because distinctUntilChanged sits after flowOn, collectors see a value only when it differs
     * from the last one, so two token writes that both leave the date in the past produce a single
     * true.
     */
    override fun isPrimeDateExpired(): Flow<Boolean> = jwtToken.transform { jwtTokenLocal ->
        val isExpired = isJwtPrimeExpired(jwtTokenLocal)
        emit(isExpired)
    }.flowOn(ioDispatcher)
        .distinctUntilChanged()

    override val user: Flow<UserLocal?>
        get() = dataStore.data.get(PreferenceKeys.userKey, null)
            .transform { emit(decodeUser(it)) }
            .flowOn(ioDispatcher)

    override val userHomeLocation: Flow<UserLocation?>
        get() = dataStore.data.get(PreferenceKeys.userLocationKey, null)
            .transform { emit(decodeUserHomeLocation(it)) }
            .flowOn(ioDispatcher)

    override val countryCode: Flow<String?>
        get() = dataStore.data.get(PreferenceKeys.countryCodeKey, null)
            .flowOn(ioDispatcher)

    override val countryId: Flow<String?>
        get() = dataStore.data.get(PreferenceKeys.countryIdKey, null)
            .flowOn(ioDispatcher)

    override val oneSignalToken: Flow<String?>
        get() = dataStore.data.get(PreferenceKeys.oneSignalTokenKey, null)
            .flowOn(ioDispatcher)

    override val tenant: Flow<Tenant?>
        get() = dataStore.data.get(PreferenceKeys.tenantKey, null)
            .transform { emit(tenantFromName(it)) }
            .flowOn(ioDispatcher)

    /**
     * Emits an empty list rather than null when nothing is stored, because decodeSearchHistory
     * maps a null string to emptyList.
     */
    override val searchHistory: Flow<List<String>?>
        get() = dataStore.data.get(PreferenceKeys.searchHistoryKey, null)
            .transform { json ->  emit(decodeSearchHistory(json)) }
            .flowOn(ioDispatcher)

    override suspend fun saveUser(user: UserLocal) {
        dataStore.edit(SaveUserLocalAction(this, user))
    }

    override suspend fun saveAccessToken(token: AccessTokenLocal) {
        dataStore.edit(SaveAccessTokenEdit(this, token))
    }

    override suspend fun saveJwtToken(token: JwtTokenLocal) {
        dataStore.edit(SaveJwtTokenAction(this, token))
    }

    override suspend fun logout() {
        dataStore.edit(ClearAllKeysEdit())
    }

    override suspend fun setVersionCode(versionCode: Int) {
        dataStore.edit(SetVersionCodeEdit(versionCode))
    }

    override suspend fun setVersionName(versionName: String) {
        dataStore.edit(SetVersionNameEdit(versionName))
    }

    override suspend fun saveCountryCode(countryCode: String?) {
        // The elvis return leaves the method before edit is called when countryCode is null, so a
        // null argument keeps any stored code rather than clearing it.
        dataStore.edit(SetCountryCodeEdit(countryCode ?: return))
    }

    override suspend fun saveCountryId(countryId: String?) {
        // As with the country code, a null id writes nothing.
        dataStore.edit(SetCountryIdEdit(countryId ?: return))
    }

    override suspend fun saveUserHomeLocation(userLocation: UserLocation?) {
        dataStore.edit(SaveUserLocationAction(this, userLocation))
    }

    override suspend fun saveOneSignalToken(token: String?) {
        // A null token returns early and leaves the stored token untouched.
        dataStore.edit(SetOneSignalTokenEdit(token ?: return))
    }

    override suspend fun setActiveOrdersCount(count: Int) {
        dataStore.edit(SetActiveOrdersCountEdit(count))
    }

    override val activeOrdersCount: Flow<Int?>
        get() = dataStore.data.get(PreferenceKeys.activeOrdersCountKey, null)
            .flowOn(ioDispatcher)

    override fun getDataSharingConsent(): Flow<Boolean?> {
        return dataStore.data.get(PreferenceKeys.isDataSharingWithPartnerAllowedKey, null)
            .flowOn(ioDispatcher)
    }

    override suspend fun saveDataSharingConsent(allowed: Boolean) {
        dataStore.edit(SetDataSharingWithPartnerAllowedEdit(allowed))
    }

    override suspend fun clearDataSharingConsent() {
        dataStore.edit(ClearDataSharingConsentEdit())
    }

    /**
     * Example: stored [a, b, c] with query b becomes [b, a, c]; with eight stored entries and a
     * new query, the last and oldest entry is dropped.
     */
    override suspend fun addToSearchHistory(query: String) {
        // firstOrNull takes a single snapshot; since searchHistory never emits null, the elvis
        // only applies if the flow completes without emitting.
        val currentHistory = searchHistory.firstOrNull() ?: emptyList()

        // Newest query first, earlier duplicates dropped, at most 8 entries kept
        val updatedHistory = (
            listOf(query) +
                currentHistory.filter { it != query }
            )
            .take(8)

        dataStore.edit(SaveSearchHistoryEdit(this, updatedHistory))
    }

    override suspend fun clearSearchHistory() {
        dataStore.edit(RemoveSearchHistoryEdit())
    }

    override suspend fun saveSearchVerticalTabs(searchVerticalTabs: DomainSearchTabs) {
        dataStore.edit(SaveDomainSearchTabsAction(this, searchVerticalTabs))
    }

    override val searchVerticalTabs: Flow<DomainSearchTabs?>
        get() = dataStore.data.get(PreferenceKeys.searchVerticalTabsKey, null)
            .transform { emit(decodeSearchVerticalTabs(it)) }
            .flowOn(ioDispatcher)

    override suspend fun saveTenant(tenant: Tenant) {
        dataStore.edit(SaveTenantAction(tenant))
    }

    override suspend fun setIsNoonVerticalTabEnabled(enabled: Boolean) {
        dataStore.edit(SetNoonMinutesVerticalTabEnabledEdit(enabled))
    }

    override fun isNoonVerticalTabEnabled(): Flow<Boolean?> {
        return NoonVerticalTabEnabledFlow(dataStore.data.get(PreferenceKeys.isNoonMinutesVerticalTabEnabledKey, null))
            .flowOn(ioDispatcher)
    }

    /**
     * Each decode helper returns null for a null string without touching json; a non-null string
     * must be valid JSON for the target type, otherwise decodeFromString throws and the exception
     * reaches whoever collects the flow.
     */
    private fun decodeAccessToken(jsonString: String?): AccessTokenLocal? {
        return jsonString?.let { json.decodeFromString<AccessTokenLocal>(it) }
    }

    private fun decodeJwtToken(jsonString: String?): JwtTokenLocal? {
        return jsonString?.let { json.decodeFromString<JwtTokenLocal>(it) }
    }

    private fun decodeUser(jsonString: String?): UserLocal? {
        return jsonString?.let { json.decodeFromString<UserLocal>(it) }
    }

    private fun decodeUserHomeLocation(jsonString: String?): UserLocation? {
        // Decoding as the nullable UserLocation? means a stored JSON null literal also yields null
        // instead of throwing.
        return jsonString?.let { json.decodeFromString<UserLocation?>(it) }
    }

    private fun decodeSearchHistory(jsonString: String?): List<String> {
        return jsonString?.let {
            json.decodeFromString<List<String>>(it)
        } ?: emptyList()
    }

    private fun decodeSearchVerticalTabs(jsonString: String?): DomainSearchTabs? {
        return jsonString?.let { json.decodeFromString<DomainSearchTabs>(it) }
    }

    /**
     * An absent or unrecognised name falls back to FENDEVIK, so the tenant flow never emits null
     * despite its nullable type.
     */
    private fun tenantFromName(name: String?): Tenant {
        return Tenant.entries.find { it.name == name } ?: Tenant.FENDEVIK
    }

    /**
     * Returns true for a null token, a token whose jwtToken is null, or a token with no
     * extractable prime expiry date; only a date that exists and for which hasExpired is false
     * gives false.
     */
    private fun isJwtPrimeExpired(jwtTokenLocal: JwtTokenLocal?): Boolean {
        val jwt = jwtTokenLocal?.jwtToken
        val primeExpiryDate = jwt?.extractPrimeExpiryDate()
        return primeExpiryDate == null || primeExpiryDate.hasExpired()
    }
}

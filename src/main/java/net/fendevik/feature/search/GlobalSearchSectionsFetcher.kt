/*
 * Posts a global search request for one section and page to the v3 base URL and decodes the
 * section response. fetch reads the stored JWT through dependencies.localUserSource to decide on
 * the optional authorization header. Inside the request builder it reads the JWT again, together
 * with the user id, version code and tenant, through a Koin-injected LocalUserSource. Headers are
 * added in a fixed order: the defaults, the bearer token, providerId, then the optional header,
 * and finally the JSON body.
 */
package net.fendevik.feature.search

import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.headers
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.encodedPath

import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.core.cache.common.DEFAULT_VERSION_CODE
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.extensions.DefaultHeadersConfigurer
import net.fendevik.core.network.extensions.resolveLocalUserSource
import net.fendevik.core.network.models.AuthType
import net.fendevik.feature.search.data.remote.dto.GlobalSearchRequestDto
import net.fendevik.feature.search.data.remote.dto.SectionGlobalSearchResponseDto

import org.koin.java.KoinJavaComponent

class GlobalSearchSectionsFetcher(private val dependencies: SearchDependencies, private val latitude: Double?,
    private val longitude: Double?, private val page: Int, private val query: String,
    private val sectionId: Int
) {
  suspend fun fetch(): SectionGlobalSearchResponseDto {
      val auth = dependencies.localUserSource.getJwtToken().firstOrNull()?.jwtToken
      val jwtToken = dependencies.networkConfig.defaultJwtToken
      val data = dependencies.httpClient
      val url = dependencies.networkConfig.baseUrlV3
      val method = HttpMethod.Post
      val requestModel = GlobalSearchRequestDto(latitude, longitude, page, 50, query, sectionId, 2)
      // Passes addAuthorizationHeader two values: whether the stored JWT is non-null and
      // non-empty, and the config's default token.
      val optionalHeader: (httpRequestBuilder: HttpRequestBuilder) -> Unit = {
          it.addAuthorizationHeader(!(auth == null || auth.isEmpty()), jwtToken)
      }
      val acceptType = ContentType.Application.Json
      val contentType = ContentType.Application.Json
      // body<SectionGlobalSearchResponseDto>() deserializes the reply, so decoding failures are
      // thrown to the caller of fetch.
      return data.request {
          this.method = method
          // With no configured base URL only the encoded path is set, which leaves the scheme and
          // host to the client's own configuration.
          if (url != null) {
              url(url + "global-search/sections")
          } else {
              this.url.encodedPath = "global-search/sections"
          }
          val inject = KoinJavaComponent.inject<LocalUserSource>(LocalUserSource::class.java)
          val userId = resolveLocalUserSource(inject).getUser().firstOrNull()?.userId
          // Fallback version code when none is stored locally
          val appVersion = resolveLocalUserSource(inject).getVersionCode().firstOrNull()?:DEFAULT_VERSION_CODE
          headers(DefaultHeadersConfigurer(this, acceptType, contentType, appVersion, userId))

          // The subject is the constant AuthType.JWT, so only the JWT branch ever runs here.
          val token = when (AuthType.JWT) {
              AuthType.ACCESS_TOKEN -> resolveLocalUserSource(inject).getAccessToken().firstOrNull()?.accessToken
              AuthType.JWT -> resolveLocalUserSource(inject).getJwtToken().firstOrNull()?.jwtToken
          }
          // A null or empty token sends no bearer header from this step.
          if (!token.isNullOrEmpty()) {
              header(HttpHeaders.Authorization, "Bearer $token")
          }


          // With no stored tenant, providerId falls back to Tenant.FENDEVIK.
          val selectedTenant = resolveLocalUserSource(inject).getTenant().firstOrNull()?:Tenant.FENDEVIK
          // The tenant's id is sent on every request, using the fallback tenant when none is
          // stored.
          header("providerId", selectedTenant.id)
          // Runs after the bearer header is set, so whatever addAuthorizationHeader adds comes
          // last among the auth headers.
          optionalHeader(this)
          setBody(requestModel)
      }.body<SectionGlobalSearchResponseDto>()
  }
}

/*
 * Response envelope of code, data, error and ok flag, each with a default so it can be built
 * empty.
 */
package net.fendevik.core.location.domain.model.spl

data class DomainSplResponse(
    val code: Int = 0,
    val `data`: DomainSplData = DomainSplData(),
    val error: DomainSplError = DomainSplError(),
    val ok: Boolean = false,
)

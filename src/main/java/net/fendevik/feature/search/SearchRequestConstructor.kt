package net.fendevik.feature.search

import net.fendevik.feature.search.data.remote.source.RemoteSearchSource

/**
 * The parameter types must stay in the same order as the SearchPagingSource constructor.
 */
val searchRequestConstructor: (
  RemoteSearchSource, String, String, Int, Double?, Double?
) -> SearchPagingSource = ::SearchPagingSource

/**
 * The constructor the repository hands to its pager: builds one [SearchPagingSource] per refresh.
 */
object SearchRequestConstructor :
    (RemoteSearchSource, String, String, Int, Double?, Double?) -> SearchPagingSource by searchRequestConstructor

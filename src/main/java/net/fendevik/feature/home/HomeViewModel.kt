package net.fendevik.feature.home

import androidx.lifecycle.ViewModel

import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/**
 * Holds a user source and a ContextHolder and declares no members.
 */
class HomeViewModel(
    private val localUserSource: LocalUserSource,
    private val locationHelper: ContextHolder
) : ViewModel()

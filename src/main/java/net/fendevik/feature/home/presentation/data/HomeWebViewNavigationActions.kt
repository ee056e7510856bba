/*
 * Models navigation events from the home web view, where going back is the only one.
 */
package net.fendevik.feature.home.presentation.data

sealed class HomeWebViewNavigationActions {

    data object NavigateBack : HomeWebViewNavigationActions()
}

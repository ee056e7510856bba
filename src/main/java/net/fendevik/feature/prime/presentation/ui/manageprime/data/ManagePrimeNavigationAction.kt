/*
 * Going back is the only action the manage screen emits.
 */
package net.fendevik.feature.prime.presentation.ui.manageprime.data

sealed class ManagePrimeNavigationAction {
    data object NavigateBack: ManagePrimeNavigationAction()
}

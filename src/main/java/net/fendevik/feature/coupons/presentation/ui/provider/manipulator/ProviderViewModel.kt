package net.fendevik.feature.coupons.presentation.ui.provider.manipulator

/**
 * Private to this file, so only code in ProviderViewModel.kt can use these two lengths.
 */
private const val MEMBERSHIP_NUMBER_LENGTH_SHORT = 8
private const val MEMBERSHIP_NUMBER_LENGTH_LONG = 10

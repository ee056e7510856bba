package net.fendevik.feature.more

/**
 * What the More screen sends to [MoreViewModel.onEvent].
 */
abstract class MoreEvent

/** Contact us was tapped: the contact sheet opens. */
object SetContactUsNumber : MoreEvent()

/** An option of the contact sheet was picked: the sheet closes. */
object ContactSupportAction : MoreEvent()

/** The logout row was tapped: the logout sheet opens. */
object MoreEventSetFlagOn : MoreEvent()

/** The logout sheet was declined: it closes. */
object DeleteAccountAction : MoreEvent()

/** The logout sheet was confirmed: the user is signed out. */
object LogoutAction : MoreEvent()

/** The feature-flag row was tapped: the feature-flag sheet opens. */
object FeatureFlagsClicked : MoreEvent()

/** The feature-flag sheet was dismissed. */
object MoreEventShowRate : MoreEvent()

/** Favourites was tapped (navigation is the graph's). */
object FavouritesClicked : MoreEvent()

/** The error sheet was closed. */
object MoreEventDismissDialog : MoreEvent()

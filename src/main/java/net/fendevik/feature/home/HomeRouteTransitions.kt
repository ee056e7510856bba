package net.fendevik.feature.home

/*
 * The transitions the home destinations register with (home, home locations, item collection):
 * the 700 ms fade-in and fade-out objects of this package, under the names the routes use.
 */

internal val HomeEnterTransition = HomeFadeInTransition
internal val HomeExitTransition = FadeOutScreenTransition
internal val HomePopEnterTransition = EnterFadeInTransition
internal val HomePopExitTransition = ExitFadeOutTransition

internal val HomeLocationsEnterTransition = FadeInEnterTransition
internal val HomeLocationsExitTransition = FadeOutExitTransition
internal val HomeLocationsPopEnterTransition = FadeInEnterTransitionTwo
internal val HomeLocationsPopExitTransition = FadeOutContentTransition

internal val ItemCollectionEnterTransition = FadeInTransition3
internal val ItemCollectionExitTransition = FadeOutTransition
internal val ItemCollectionPopEnterTransition = FadeInTransition
internal val ItemCollectionPopExitTransition = FadeOutTransition

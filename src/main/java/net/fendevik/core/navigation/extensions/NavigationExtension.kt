/*
 * Builds the app's Compose navigation graph with type-safe routes, where each destination is keyed
 * by a reified route class T. Callers pass FendevikNavHost a builder lambda, and inside it they
 * register screens and dialogs through the two NavGraphBuilder helpers. They then navigate by
 * passing route instances to the NavController extensions. Screen destinations share one
 * cross-fade, timed by ANIMATION_DURATION.
 */
package net.fendevik.core.navigation.extensions

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog

import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Milliseconds for every fade used by fendevikComposable, both forward and pop transitions.
 */
const val ANIMATION_DURATION = 700

/**
 * Forwards every argument to NavHost. Alignment becomes contentAlignment, which places destination
 * content inside the host. A non-null route class identifies this graph itself.
 */
@Composable
fun FendevikNavHost(
    navController: NavHostController,
    startDestination: Any,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    route: KClass<*>? = null,
    builder: NavGraphBuilder.() -> Unit,
) = NavHost(
    navController = navController,
    startDestination = startDestination,
    modifier = modifier,
    contentAlignment = alignment,
    route = route,
    builder = builder
)

/**
 * typeMap is always empty here, so T's properties must use argument types Navigation supports
 * without a custom NavType. All four transitions fade over 700 ms, so navigating forward and
 * popping back look the same.
 */
inline fun <reified T : Any> NavGraphBuilder.fendevikComposable(
    deepLinks: List<NavDeepLink> = emptyList(),
    noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
) = composable<T>(
    typeMap = emptyMap(),
    deepLinks = deepLinks,
    enterTransition = {
        fadeIn(tween(ANIMATION_DURATION))
    },
    exitTransition = {
        fadeOut(tween(ANIMATION_DURATION))
    },
    popEnterTransition = {
        fadeIn(tween(ANIMATION_DURATION))
    },
    popExitTransition = {
        fadeOut(tween(ANIMATION_DURATION))
    },
    content = content
)

/**
 * Dialog destinations get no fade transitions, but unlike fendevikComposable they accept custom
 * argument types through typeMap.
 */
inline fun <reified T : Any> NavGraphBuilder.fendevikDialog(
    typeMap: Map<KType, @JvmSuppressWildcards NavType<*>> = emptyMap(),
    deepLinks: List<NavDeepLink> = emptyList(),
    dialogProperties: DialogProperties = DialogProperties(),
    noinline content: @Composable (NavBackStackEntry) -> Unit
) = dialog<T>(
    typeMap = typeMap,
    deepLinks = deepLinks,
    dialogProperties = dialogProperties,
    content = content
)

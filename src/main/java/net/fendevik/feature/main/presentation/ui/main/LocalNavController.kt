package net.fendevik.feature.main.presentation.ui.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.compositionLocalOf
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

/**
 * The nav controller of the main screen's own graph. Where none is provided, a new controller is
 * remembered at the reading composable, so the main graph never shares the outer graph's
 * controller.
 */
object LocalNavController {
    private val local = compositionLocalOf<NavHostController?> { null }

    val current: NavHostController
        @Composable get() = local.current ?: rememberNavController()

    infix fun provides(value: NavHostController): ProvidedValue<NavHostController?> = local provides value
}

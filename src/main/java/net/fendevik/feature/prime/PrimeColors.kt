package net.fendevik.feature.prime

import androidx.compose.ui.graphics.Color

/**
 * The Prime screens' palette (PrimeColors.java is its compiled form, where each Color is its
 * packed ARGB long).
 */
object PrimeColors {
    val peach = Color(4294964210L)
    val overlay = Color(1718186103)
    val translucent = Color(1725817318)
    val pink = Color(4292731366L)
    val rose = Color(4290984249L)
    val red = Color(4294901760L)
    val orange = Color(4294948352L)
    val slate = Color(4285973305L)
    val navy = Color(4281612863L)
    val blue = Color(4285100151L)
    val gray = Color(4289509573L)
    val steel = Color(4289640645L)
    val white = Color(4294967295L)
    val mist = Color(4291282892L)

    /** Lines between the voucher sheet's parts: the light grey the compiled form builds. */
    val divider = Color(4290889677L)

    /** Text typed into the voucher field. */
    val inputText = navy
}

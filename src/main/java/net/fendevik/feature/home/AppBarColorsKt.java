/*
 * Builds material3 TopAppBarColors from three colors inside a replace group. j and j2 fill the
 * first two color slots, and j3 is repeated for the remaining three.
 */
package net.fendevik.feature.home;

import androidx.compose.material3.TopAppBarColors;
import androidx.compose.material3.TopAppBarDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class AppBarColorsKt {
    public static final TopAppBarColors defaultAppBarColors(long j, long j2, long j3, Composer composer, int i) {
        composer.startReplaceGroup(-679889770);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-679889770, i, -1, "net.fendevik.feature.home.presentation.ui.appBar.appBarColors (appBar.kt:42)");
        }
        TopAppBarDefaults topAppBarDefaults = TopAppBarDefaults.INSTANCE;
        int i2 = TopAppBarDefaults.$stable;
        // The changed mask is repacked for five color parameters. Bits 1 to 9 carry j, j2 and j3
        // over unchanged, and the j3 bits 7 to 9 are also copied into bits 10 to 12 and 13 to 15.
        // For example, i = 0x380 gives 0x380 | 0x1C00 | 0xE000. TopAppBarDefaults' stability flag
        // goes in from bit 15.
        TopAppBarColors topAppBarColors_zjMxDiM = topAppBarDefaults.topAppBarColors_zjMxDiM(j, j2, j3, j3, j3, composer, ((i << 6) & 0xe000) | ((i & 0x3fe) | ((i << 3) & 0x1c00)) | (i2 << 15), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the group opened at the start; the two calls must stay paired around every path,
        // or the composer's group structure breaks.
        composer.endReplaceGroup();
        return topAppBarColors_zjMxDiM;
    }
}

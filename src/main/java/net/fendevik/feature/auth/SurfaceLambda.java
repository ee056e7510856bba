/*
 * Composable lambda singleton that draws a Material Surface in the theme background color, with
 * the register screen's bottom bar lambda as its content.
 */
package net.fendevik.feature.auth;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SurfaceLambda implements Function2 {
  public static final SurfaceLambda INSTANCE = new SurfaceLambda();

  @Override
  public Object invoke(Object obj, Object obj2) {
    Composer composer = (Composer) obj;
    int intValue = ((Number) obj2).intValue();

    // When the low two bits of the change flags equal 2 and the composer allows skipping, the
    // whole group is skipped and nothing is drawn again.
    if ((intValue & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    }
    else {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(910977778, intValue, -1, "net.fendevik.feature.auth.presentation.ui.register.ComposableSingletons$RegisterScreenKt.lambda-3.<anonymous> (registerScreen.kt:231)");
      }

      // Only the background color and the content lambda are given real values; the nulls and
      // zeros stand in for parameters left to Surface's own defaults.
      SurfaceKt.Surface_T9BRK9s(
        null,
        null,
        MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getBackground_0d7_KjU(),
        0L,
        0.0F,
        0.0F,
        null,
        (Function2) RegisterScreenLambdas.bottomBarLambda,
        composer,
        12582912,
        123
      );

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}

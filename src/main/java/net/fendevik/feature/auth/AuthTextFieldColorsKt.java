/*
 * Builds outlined text field colors from the Evolv theme inside a Compose replace group. The
 * focused, unfocused and disabled containers use the primary background. The cursor and the
 * focused border use the accent content color, and the unfocused border uses the theme border
 * color. Every other slot is left to the Material defaults.
 */
package net.fendevik.feature.auth;

import androidx.compose.material3.OutlinedTextFieldDefaults;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.fendevik.evolv.foundation.theme.EvolvTheme;

/** Outlined text field colors built from the Evolv theme. */
public abstract class AuthTextFieldColorsKt {

  public static final TextFieldColors authTextFieldColors(Composer composer) {
    // This group must be closed by endReplaceGroup before the method returns; the same key is
    // reused for the trace start so the two can be matched.
    composer.startReplaceGroup(-55076034);
    // Trace events are recorded only while a trace is running, and each start here is paired with
    // the traceEventEnd near the end of the method.
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(
          -55076034,
          0,
          -1,
          "net.fendevik.feature.auth.presentation.fendevikTextFieldColors (utils.kt:9)"
      );
    }

    OutlinedTextFieldDefaults defaults = OutlinedTextFieldDefaults.INSTANCE;
    EvolvTheme theme = EvolvTheme.INSTANCE;
    int stable = EvolvTheme.$stable;

    // All three container states read the same primary background, so focus and the disabled state
    // do not change the fill.
    long disabledContainerColor = theme.getColors(composer, stable).getBg().getPrimary().getDefault_0d7_KjU();
    long unfocusedContainerColor = theme.getColors(composer, stable).getBg().getPrimary().getDefault_0d7_KjU();
    long focusedContainerColor = theme.getColors(composer, stable).getBg().getPrimary().getDefault_0d7_KjU();
    long cursorColor = theme.getColors(composer, stable).getContent().getAccent().getDefault_0d7_KjU();
    long unfocusedBorderColor = theme.getColors(composer, stable).getBorder().getDefault_0d7_KjU();

    // The focused border reuses the accent color already used for the cursor.
    long focusedBorderColor = theme.getColors(composer, stable).getContent().getAccent().getDefault_0d7_KjU();
    // Placeholder for arguments left to their defaults by the masks below
    long unsetColor = 0;

    // The callee tells its many color longs apart only by position, so any change to the argument
    // order silently moves a color to another slot.
    TextFieldColors colors = defaults.colors_0hiis_0(
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        focusedContainerColor,
        unfocusedContainerColor,
        disabledContainerColor,
        unsetColor,
        cursorColor,
        unsetColor,
        null,
        focusedBorderColor,
        unfocusedBorderColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        unsetColor,
        composer,
        0,
        0,
        0,
        0,
        3072,
        2147477135,
        4095
    );

    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }

    // The trace is ended before the group is closed, so the two stay nested in the order they were
    // opened.
    composer.endReplaceGroup();
    return colors;
  }
}

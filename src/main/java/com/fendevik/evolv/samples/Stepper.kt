/*
 * Two Compose previews show the stepper inside the theme on a full-screen primary background,
 * centred in a column. Each preview keeps its own integer state, starting at 8, and passes it to a
 * stepper limited to 5..20. Whatever the stepper reports through onValueChange is stored back into
 * that state. The second preview puts a tinted stepper beside a button in a padded row, and both
 * share the row's width.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.buttons.button.Button
import com.fendevik.evolv.components.stepper.Stepper
import com.fendevik.evolv.components.stepper.StepperProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Preview
@Composable
fun StepperPreview() {
    // The value is kept across recompositions, and the callback writes into it, so the preview
    // shows the number the stepper last reported.
    var value by remember { mutableIntStateOf(8) }

    EvolvTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(EvolvTheme.colors.bg.primary.default),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Stepper(
                value = value,
                min = 5,
                max = 20,
                onValueChange = { value = it }
            )
        }
    }
}

@Preview
@Composable
private fun StepperPreviewWithWeight() {
    // This state is separate from the first preview's, so each preview starts at 8 on its own.
    var value by remember { mutableIntStateOf(8) }

    EvolvTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(EvolvTheme.colors.bg.primary.default),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Stepper(
                    modifier = Modifier.weight(1f),
                    value = value,
                    min = 5,
                    max = 20,
                    style = StepperProperties.Style.Tinted,
                    onValueChange = { value = it }
                )
                // The empty onClick means the button only fills space in the layout.
                Button(modifier = Modifier.weight(1f), label = "Add", onClick = {})
            }
        }
    }
}

/*
 * Renders a preview of three icon controls inside SegmentedControls, centered on a full-size
 * themed background, with the selected index held in remembered Compose state. Each Control's
 * onClick writes its own index into that state, which triggers recomposition, so exactly one
 * control reports selected and the container receives the new index.
 */
package com.fendevik.evolv.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.fendevik.evolv.R
import com.fendevik.evolv.components.segmentedControls.Control
import com.fendevik.evolv.components.segmentedControls.SegmentedControls
import com.fendevik.evolv.foundation.theme.EvolvTheme

@PreviewEvolv
@Composable
fun SegmentedControlsPreview(){
    // Starts at 0 so the first icon is selected on first composition, and remember keeps the
    // choice across recompositions.
    var selectedIndex by remember { mutableIntStateOf(0) }
    val controls = listOf(R.drawable.ic_search, R.drawable.ic_trash, R.drawable.ic_x_mark)
    EvolvTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(EvolvTheme.colors.bg.primary.default),
            contentAlignment = Alignment.TopStart,
        ) {
           SegmentedControls(
               selectedIndex = selectedIndex,
               modifier = Modifier.align(Alignment.Center)
           ) {
               // The list position doubles as identity: tapping the trash icon (index 1) sets
               // selectedIndex to 1, so only that Control gets selected = true.
               controls.forEachIndexed(){index, icon ->
                   Control(
                       selected = index == selectedIndex,
                       onClick = {
                           selectedIndex = index
                       },
                       icon = painterResource(id = icon),
                   )
               }
           }
        }
    }
}

/*
 * Shows the given providers as a vertical list inside a rounded blue border, one ProviderComponent
 * per item in list order. The caller owns the selection: the selectedIndex it passes decides which
 * row is marked, and onSelectChange is handed to every row unchanged.
 */
package net.fendevik.feature.order.checkout.presentation.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.feature.order.checkout.presentation.model.UiProvider
import net.fendevik.feature.order.core.theme.blue

/**
 * selectedIndex is matched against each item's id, not its position in the list, and null marks no
 * row.
 */
@Composable
fun ProvidersListComponent(
    items: List<UiProvider>,
    selectedIndex: Int?,
    onSelectChange: (Int) -> Unit
){
    var selected: Int? by remember{ mutableStateOf(null)}
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, blue, RoundedCornerShape(10.dp))
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ){
        // For example, selectedIndex 3 marks the item whose id is 3 wherever it sits, and items
        // sharing that id are all marked. An empty list draws only the bordered box with its top
        // padding.
        items.forEach {
            ProviderComponent(it, it.id == selectedIndex, {index ->  selected = index}, onSelectChange)
        }
    }
}

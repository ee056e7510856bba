/*
 * Shows a black, full-width pay button and blocks repeat taps while a payment starts. A click goes
 * to startPaymentDelay. It sets the remembered isLoading flag, runs the caller's onClick in this
 * composable's coroutine scope, waits, and then clears the flag. That one flag both disables the
 * button and composes Loading.
 */
package net.fendevik.feature.order.core.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.fendevik.core.ui.loading.Loading
import net.fendevik.feature.order.R

@Composable
fun SamsungPayButton(onClick: () -> Unit) {

    // The scope is tied to this composable, so leaving the composition cancels a pending delay.
    val scope = rememberCoroutineScope()
    val isLoading = remember { mutableStateOf(false) }

    // While the button is disabled, a second tap cannot launch another coroutine or call onClick
    // again.
    Button(
        onClick = {
            startPaymentDelay(scope, isLoading, onClick)
        },
        enabled = !isLoading.value,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Black,
            contentColor = Color.White
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, )
            .height(48.dp)
            .clip(RoundedCornerShape(12.dp))
            .border(2.dp, Color.LightGray, shape = RoundedCornerShape(12.dp))
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("Pay with", fontSize = 16.sp)
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                painter = painterResource(id = R.drawable.ic_samsung_pay),
                contentDescription = "Samsung Pay",
                modifier = Modifier
                    .height(22.dp),
                contentScale = ContentScale.FillHeight,
                alignment = Alignment.Center
            )
        }
    }

    // Loading is composed after the Button in the caller's layout, and only while the flag is
    // true.
    if (isLoading.value) {
        Loading()
    }
}

// Keeps the button disabled and the loader shown for 3 seconds after the click.
private fun startPaymentDelay(
    scope: CoroutineScope,
    isLoading: MutableState<Boolean>,
    onClick: () -> Unit
) {
    // The flag is set before the coroutine starts, so the button disables on the next
    // recomposition.
    isLoading.value = true
    scope.launch {
        // onClick runs inside the coroutine, so the 3000 ms wait starts only after it returns.
        onClick()
        delay(3000)
        // Clearing the flag re-enables the button and removes Loading.
        isLoading.value = false
    }
}

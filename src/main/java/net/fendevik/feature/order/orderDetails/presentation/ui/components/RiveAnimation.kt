/*
 * Shows a Rive animation from a resource inside a Compose layout by wrapping the Android
 * RiveAnimationView in AndroidView. The composable builds an optional accessibility modifier and
 * clips to bounds. Its factory creates the view once, loads the resource with the given settings
 * and attaches an event listener. Only general events from the animation reach onEvent, and every
 * other event type is ignored.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.controllers.RiveFileController
import app.rive.runtime.kotlin.core.Alignment
import app.rive.runtime.kotlin.core.EventType
import app.rive.runtime.kotlin.core.Fit
import app.rive.runtime.kotlin.core.Loop
import app.rive.runtime.kotlin.core.RiveEvent

/**
 * No-op used as the default onEvent, so animation events are dropped when the caller passes no
 * callback.
 */
fun doNothing() {}

@Composable
fun RiveAnimation(
    modifier: Modifier = Modifier,
    resourceId: Int,
    autoplay: Boolean = true,
    artboardName: String? = null,
    stateMachineName: String? = null,
    animationName: String? = null,
    fit: Fit = Fit.CONTAIN,
    alignment: Alignment = Alignment.CENTER,
    loop: Loop = Loop.AUTO,
    contentDescription: String? = null,
    onEvent: () -> Unit = ::doNothing
) {
    // A null description adds no semantics at all, so the view then exposes neither a description
    // nor the image role.
    val semanticsModifier = if (contentDescription != null) {
        Modifier.semantics(mergeDescendants = false) {
            applySemantics(
                contentDescription = contentDescription,
                semantics = this
            )
        }
    } else {
        Modifier
    }
    // The caller's modifier comes first, then semantics, and clipping last keeps the animation's
    // drawing inside the layout bounds.
    val finalModifier = modifier.then(semanticsModifier).clipToBounds()
    // There is no update block, so later recompositions with new arguments do not reconfigure a
    // view that already exists.
    AndroidView(
        modifier = finalModifier,
        factory = { context ->
            createRiveView(
                resourceId = resourceId,
                artboardName = artboardName,
                stateMachineName = stateMachineName,
                animationName = animationName,
                autoplay = autoplay,
                fit = fit,
                alignment = alignment,
                loop = loop,
                onEvent = onEvent,
                context = context
            )
        }
    )
}

private fun createRiveView(
    resourceId: Int,
    artboardName: String?,
    stateMachineName: String?,
    animationName: String?,
    autoplay: Boolean,
    fit: Fit,
    alignment: Alignment,
    loop: Loop,
    onEvent: () -> Unit,
    context: Context
): RiveAnimationView {
    val riveAnimationView = RiveAnimationView(context)
    // Arguments are passed in the resource setter's positional order
    riveAnimationView.setRiveResource(
        resourceId,
        artboardName,
        stateMachineName,
        animationName,
        autoplay,
        fit,
        alignment,
        loop
    )

    val riveEventListener = object : RiveFileController.RiveEventListener {
        override fun notifyEvent(event: RiveEvent) {
            when (event.type) {
                EventType.GeneralEvent -> onEvent()
                else -> {}
            }
        }
    }
    // The listener keeps the onEvent lambda captured at creation, even if a later recomposition
    // passes a different one.
    riveAnimationView.addEventListener(riveEventListener)
    return riveAnimationView
}

private fun applySemantics(
    contentDescription: String,
    semantics: SemanticsPropertyReceiver
) {
    semantics.contentDescription = contentDescription
    // The Image role tells accessibility services to treat the animation as a picture, not as a
    // control.
    semantics.role = Role.Image
}

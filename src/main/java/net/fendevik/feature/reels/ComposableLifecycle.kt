/*
 * Connects a lifecycle owner's events to a composable callback. The effect adds an observer that
 * forwards each source and event to onEvent, then returns a LifecycleObserverDisposable built from
 * that owner and observer as the effect's disposal result.
 */
package net.fendevik.feature.reels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import net.fendevik.feature.home.LifecycleObserverDisposable

@Composable
fun ComposableLifecycle(
  owner: LifecycleOwner = LocalLifecycleOwner.current,
  onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit,
) {
  // Keyed on owner, so a different owner disposes the old effect and registers the observer again
  // on the new lifecycle.
  DisposableEffect(owner) {
    val observer = LifecycleEventObserver { source, event -> onEvent(source, event) }
    owner.lifecycle.addObserver(observer)
    LifecycleObserverDisposable(owner, observer)
  }
}

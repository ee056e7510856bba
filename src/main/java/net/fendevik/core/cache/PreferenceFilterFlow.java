/*
 * Wraps an upstream Flow with a Preferences key and a default value. Collection starts only on
 * collect, which builds a new PreferenceFilterCollector holding the caller's collector, the key
 * and the default, so each collection keeps its own state.
 */
package net.fendevik.core.cache;

import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferenceFilterFlow implements Flow {
   public final Flow upstream;
   public final Preferences.Key key;
   public final Object defaultValue;

   public PreferenceFilterFlow(final Flow upstream, final Preferences.Key key, final Object defaultValue) {
      this.upstream = upstream;
      this.key = key;
      this.defaultValue = defaultValue;
   }

   @Override
   public final Object collect(final FlowCollector collector, final Continuation continuation) {
      Object result = this.upstream.collect(new PreferenceFilterCollector(collector, this.key, this.defaultValue), continuation);
      // If the upstream suspended, its COROUTINE_SUSPENDED marker goes back unchanged; otherwise
      // collection has ended and Unit is returned.
      return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
   }
}

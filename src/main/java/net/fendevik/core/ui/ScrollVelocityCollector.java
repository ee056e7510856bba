package net.fendevik.core.ui;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;


/**
 * Tracks scroll speed in pixels per second from (index, offset) samples held in Compose state.
 */
public final class ScrollVelocityCollector implements FlowCollector {
    public final MutableFloatState velocityPx;
    public final MutableLongState lastTimeNanos;
    public final MutableFloatState lastPositionPx;
    private int lastIndex = Integer.MIN_VALUE;

    public ScrollVelocityCollector(MutableFloatState velocityPx, MutableLongState lastTimeNanos, MutableFloatState lastPositionPx) {
        this.velocityPx = velocityPx;
        this.lastTimeNanos = lastTimeNanos;
        this.lastPositionPx = lastPositionPx;
    }

    // Folds index and offset into one position and derives the speed per second since the last sample
    @Override
    public final Object emit(Object value, Continuation continuation) {
        Pair pair = (Pair) value;
        int index = ((Number)pair.component1()).intValue();
        int offset = ((Number)pair.component2()).intValue();
        long now = System.nanoTime();
        // Example: samples 0.5s apart give elapsedSeconds=0.5.
        float elapsedSeconds = ((float)(now - this.lastTimeNanos.getLongValue())) / ((float)TimeUnit.SECONDS.toNanos(1L));
        // Example: index 2 and offset 350 give 200350. Positions stay ordered only while the
        // offset is below 100000.
        float position = 100000.0f * ((float)index) + ((float)offset);
        // Guards against division by zero when two samples share a timestamp, and skips samples
        // where the first visible item changed. The velocity then keeps its previous value.
        if(elapsedSeconds > 0.0f && index == this.lastIndex) {
            this.velocityPx.setFloatValue((position - this.lastPositionPx.getFloatValue()) / elapsedSeconds);
        }

        // The position and time are always stored, even when the velocity was not updated.
        this.lastPositionPx.setFloatValue(position);
        this.lastIndex = index;
        this.lastTimeNanos.setLongValue(now);
        return Unit.INSTANCE;
    }
}

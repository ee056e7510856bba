/*
 * Maps lifecycle events to switch case numbers: ON_RESUME is 1, ON_PAUSE is 2, and every other
 * event is 0.
 */
package net.fendevik.feature.home;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Sizing the array by the enum's count means every ordinal is a valid index.
        int[] is = new int[Lifecycle.Event.values().length];
        try {
            // Catching NoSuchFieldError lets the class still load when a constant is missing at
            // runtime; that event then maps to 0.
            is[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = is;
    }
}

/*
 * Holds two shared four-element long arrays, each beginning with zero.
 */
package net.fendevik.feature.menu;

public abstract class VibrationPatterns {
    public static final long[] doubleTapPattern = {0L, 200L, 80L, 200L};
    public static final long[] tapPattern = {0L, 100L, 0L, 0L};
}

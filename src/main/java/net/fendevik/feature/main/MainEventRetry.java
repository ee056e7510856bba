/*
 * Retry event without data; callers use the shared instance field.
 */
package net.fendevik.feature.main;

public final class MainEventRetry extends MainEvent {
    public static final MainEventRetry instance = new MainEventRetry();
}

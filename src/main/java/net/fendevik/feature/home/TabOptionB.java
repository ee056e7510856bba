/*
 * Data-free tab event, used through its shared INSTANCE field.
 */
package net.fendevik.feature.home;

public final class TabOptionB extends HomeTabEvent {
    public static final TabOptionB INSTANCE = new TabOptionB();
}

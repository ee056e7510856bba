/*
 * Data-free tab event, used through its shared INSTANCE field.
 */
package net.fendevik.feature.home;

public final class TabOptionA extends HomeTabEvent {
    public static final TabOptionA INSTANCE = new TabOptionA();
}

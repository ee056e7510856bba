/*
 * Data-free tab event, used through its shared INSTANCE field.
 */
package net.fendevik.feature.home;

public final class TabOptionC extends HomeTabEvent {
    public static final TabOptionC INSTANCE = new TabOptionC();
}

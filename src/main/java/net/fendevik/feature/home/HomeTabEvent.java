/*
 * Base type shared by TabInfo and the three singleton tab options.
 */
package net.fendevik.feature.home;

public abstract class HomeTabEvent {}

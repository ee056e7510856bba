/*
 * Final class with no fields or methods; holds no state.
 */
package net.fendevik.feature.home;

public final class HomeActionsHolder {
}

/*
 * Interface with no members; implementing it adds no obligations.
 */
package net.fendevik.feature.menu;

public interface MenuSideEffect {
}

/*
 * Menu item event that carries a new quantity. Equality, hash and text form depend only on that
 * number, so two events with the same quantity compare equal.
 */
package net.fendevik.feature.menu;

public final class MenuItemQuantityChanged implements MenuItemEvent {

    public final int quantity;

    public MenuItemQuantityChanged(int i) {
        this.quantity = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MenuItemQuantityChanged) && this.quantity == ((MenuItemQuantityChanged) obj).quantity;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.quantity);
    }

    @Override
    public final String toString() {
        return "MenuItemQuantityChanged(quantity=" + this.quantity + ")";
    }
}

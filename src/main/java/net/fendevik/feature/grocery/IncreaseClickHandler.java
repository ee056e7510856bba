/*
 * Click callback for a product row that handles a tap in one of three ways. An unavailable item
 * goes to onUnavailableClick. An available item with options, on a selectable list, opens the
 * selection sheet through the two MutableState values. Any other available item goes straight to
 * onItemClick.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Same branching as ItemClickAction, but reads the item from a Product and wraps it in a
 * GroceryItemActionWrapper event before calling onItemClick.
 */
public final class IncreaseClickHandler implements Function0<Unit> {
    public final Product holder;
    public final boolean isSelectable;
    public final boolean notifyOnSelect;
    public final Function1 onItemClick;
    public final Function1 onUnavailableClick;
    public final MutableState showSelectionSheetState;
    public final MutableState selectedItemState;

    public IncreaseClickHandler(Product holder, boolean isSelectable, boolean notifyOnSelect, Function1 onItemClick, Function1 onUnavailableClick, MutableState showSelectionSheetState, MutableState selectedItemState) {
        this.holder = holder;
        this.isSelectable = isSelectable;
        this.notifyOnSelect = notifyOnSelect;
        this.onItemClick = onItemClick;
        this.onUnavailableClick = onUnavailableClick;
        this.showSelectionSheetState = showSelectionSheetState;
        this.selectedItemState = selectedItemState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // The item is read from holder when the click happens, not when the handler is built.
        UIGroceryItem item = this.holder.groceryItem;
        if (item.isAvailable) {
            boolean hasOptions = item.hasOptions;
            if (hasOptions && this.isSelectable) {
                // hasOptions is always true on this branch, so this writes true to the sheet flag;
                // the selected item is stored right after it.
                this.showSelectionSheetState.setValue(hasOptions);
                this.selectedItemState.setValue(this.holder.groceryItem);
                // With notifyOnSelect set, the tap is also reported to onItemClick while the sheet
                // opens; with it clear, only the two states change.
                if (this.notifyOnSelect) {
                    this.onItemClick.invoke(new GroceryItemActionWrapper(this.holder.groceryItem));
                }
            } else {
                this.onItemClick.invoke(new GroceryItemActionWrapper(item));
            }
        } else {
            // Unlike ItemClickAction, neither callback is null-checked here, so both must be
            // non-null when the handler runs.
            this.onUnavailableClick.invoke(item);
        }
        return Unit.INSTANCE;
    }
}

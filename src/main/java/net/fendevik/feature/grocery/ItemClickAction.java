/*
 * Click callback for a grocery item that picks one of three outcomes. An unavailable item goes to
 * onUnavailableClick. An available item with options, when isSelectable is set, is stored as the
 * selection and the sheet flag is set to true. Any other available item goes to onItemClick.
 * onItemClick may be null and is then skipped, while onUnavailableClick is called unchecked.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0<Unit> {
    public final UIGroceryItem item;
    public final boolean isSelectable;
    public final boolean notifyOnSelect;
    public final Function1 onItemClick;
    public final Function1 onUnavailableClick;
    public final MutableState selectedItemState;
    public final MutableState showSelectionSheetState;

    public ItemClickAction(UIGroceryItem item, boolean isSelectable, boolean notifyOnSelect, Function1 onItemClick, Function1 onUnavailableClick, MutableState selectedItemState, MutableState showSelectionSheetState) {
        this.item = item;
        this.isSelectable = isSelectable;
        this.notifyOnSelect = notifyOnSelect;
        this.onItemClick = onItemClick;
        this.onUnavailableClick = onUnavailableClick;
        this.selectedItemState = selectedItemState;
        this.showSelectionSheetState = showSelectionSheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        UIGroceryItem item = this.item;
        if (item.isAvailable) {
            // An item with options on a list that is not selectable, for example hasOptions true
            // and isSelectable false, skips the sheet and goes straight to onItemClick.
            if (item.hasOptions && this.isSelectable) {
                // The selected item is written before the flag, so by the time the sheet flag
                // turns true the selected item is already set.
                this.selectedItemState.setValue(item);
                this.showSelectionSheetState.setValue(Boolean.TRUE);
                if (this.notifyOnSelect) {
                    Function1 onItemClick = this.onItemClick;
                    if (onItemClick != null) {
                        onItemClick.invoke(this.item);
                    }
                }
            } else {
                Function1 onItemClick = this.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(item);
                }
            }
        } else {
            this.onUnavailableClick.invoke(item);
        }
        return Unit.INSTANCE;
    }
}

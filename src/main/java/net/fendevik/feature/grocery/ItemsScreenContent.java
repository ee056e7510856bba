/*
 * Composable content for a category top bar. Each composition reads the selected category's name
 * and image and turns the disabled flag into an enabled flag. It then remembers three click
 * handlers and passes everything to SelectedCategoryTopBar. The back handler sends a NavigateBack
 * action through onNavigate, while the sheet and filter handlers only set their shared
 * MutableState flags to true.
 */
package net.fendevik.feature.grocery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import net.fendevik.core.ui.presentation.data.UIGroceryCategory;
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction;

/* compiled from: GroceryItemsScreen.kt */
public final class ItemsScreenContent implements Function2 {
    public final GroceryItemsScreenState uiState;
    public final boolean isDisabled;
    public final Function1 onNavigate;
    /**
     * This flag is owned by the caller, and this class only ever writes true into it.
     */
    public final MutableState isSheetOpen;
    public final MutableState isFilterOpen;

    public ItemsScreenContent(GroceryItemsScreenState uiState, boolean isDisabled, Function1 onNavigate, MutableState isSheetOpen, MutableState isFilterOpen) {
        this.uiState = uiState;
        this.isDisabled = isDisabled;
        this.onNavigate = onNavigate;
        this.isSheetOpen = isSheetOpen;
        this.isFilterOpen = isFilterOpen;
    }

    /**
     * The remembered sheet handler calls this method. It always writes true, so repeated clicks
     * leave the flag true instead of toggling it.
     */
    public static final Unit openSheet(MutableState state) {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /**
     * Works the same way as openSheet, but for the filter flag.
     */
    public static final Unit openFilter(MutableState state) {
        state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }

    /**
     * Untyped Function2 entry point: it unboxes the changed bit mask, delegates to the typed
     * overload and returns Unit.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changed) {
        // When the low two bits of changed equal 2 and the composer allows skipping, the whole
        // body is skipped with skipToGroupEnd; otherwise the top bar is rebuilt.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-827891511, changed, -1, "net.fendevik.feature.grocery.presentation.ui.groceryitems.GroceryItemsContent.<anonymous> (GroceryItemsScreen.kt:156)");
            }
            UIGroceryCategory category = this.uiState.getSelectedCategory();
            String categoryName = category != null ? category.getCategoryName() : null;

            // Falls back to an empty string, so a missing category or name gives a blank title
            // instead of null; imageUrl follows the same rule.
            String title = categoryName != null ? categoryName : "";

            UIGroceryCategory imageCategory = this.uiState.getSelectedCategory();
            String image = imageCategory != null ? imageCategory.getImage() : null;
            String imageUrl = image != null ? image : "";
            // isDisabled is inverted here, so a disabled screen passes enabled = false to the top
            // bar.
            boolean enabled = !this.isDisabled;
            // Each remembered handler sits in its own replace group with a fixed key, so
            // rememberedValue reads the slot that belongs to that handler.
            composer.startReplaceGroup(1526895879);
            boolean invalid = composer.changed(this.onNavigate);
            Function1 onNavigate = this.onNavigate;
            Object backClick = composer.rememberedValue();
            // The back handler is rebuilt whenever onNavigate changes or the slot is empty, so it
            // never calls an outdated navigation callback.
            if (invalid || backClick == Composer.Companion.getEmpty()) {
                backClick = (Function0<Unit>) () -> navigateBack(onNavigate);
                composer.updateRememberedValue(backClick);
            }
            Function0 onBackClick = (Function0) backClick;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1526900229);
            MutableState isSheetOpen = this.isSheetOpen;
            Object sheetOpen = composer.rememberedValue();
            Composer.Companion companion = Composer.Companion;
            // There is no changed() check here: the handler is created only while the slot is
            // empty and is then reused on every later recomposition.
            if (sheetOpen == companion.getEmpty()) {
                sheetOpen = (Function0<Unit>) () -> openSheet(isSheetOpen);
                composer.updateRememberedValue(sheetOpen);
            }
            Function0 onSheetOpen = (Function0) sheetOpen;
            composer.endReplaceGroup();
            composer.startReplaceGroup(1526892365);
            MutableState isFilterOpen = this.isFilterOpen;
            Object filterOpen = composer.rememberedValue();
            if (filterOpen == companion.getEmpty()) {
                filterOpen = (Function0<Unit>) () -> openFilter(isFilterOpen);
                composer.updateRememberedValue(filterOpen);
            }
            Function0 onFilterOpen = (Function0) filterOpen;
            composer.endReplaceGroup();
            SelectedCategoryTopBarKt.SelectedCategoryTopBar(title, imageUrl, enabled, onBackClick, onSheetOpen, onFilterOpen, composer, 221184, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
    }

    /**
     * The remembered back handler calls this method, which sends a NavigateBack action built with
     * false to the navigation callback.
     */
    public static final Unit navigateBack(Function1 function) {
        function.invoke(new GroceryNavigationAction.NavigateBack(false));
        return Unit.INSTANCE;
    }
}

package net.fendevik.feature.grocery;

/**
 * The grocery products-by-category request (suspend, in compiled form).
 */
public interface GroceryItemsRemoteSource {
    Object fetchGroceryItems(int restaurantId, int branchId, String categoryId,
            kotlin.coroutines.Continuation<? super net.fendevik.feature.grocery.data.remote.dto.getGroceryItems.GetGroceryItemsResponseDto> $completion);
}

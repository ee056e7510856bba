package net.fendevik.feature.grocery;

/**
 * The grocery store categories request (suspend, in compiled form).
 */
public interface GroceryCategoriesRemoteSource {
    Object getGroceryCategories(int restaurantId, int branchId,
            kotlin.coroutines.Continuation<? super net.fendevik.feature.grocery.data.remote.dto.getGroceryCategories.GetGroceryCategoriesResponseDto> $completion);
}

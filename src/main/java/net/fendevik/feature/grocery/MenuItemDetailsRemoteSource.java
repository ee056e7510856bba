/*
 * Two suspending lookups take the same restaurant, branch and product ids, return Object, and
 * deliver their response DTO through the continuation.
 */
package net.fendevik.feature.grocery;

/**
 * The item details and preparation-time requests (suspend, in compiled form).
 */
public interface MenuItemDetailsRemoteSource {
    /**
     * The continuation resumes with a CanAddProductResponseDto, not a bare time value.
     */
    Object fetchPreparationTime(String restaurantId, String branchId, String productId,
            kotlin.coroutines.Continuation<? super net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails.CanAddProductResponseDto> $completion);

    Object fetchMenuItemDetails(String restaurantId, String branchId, String productId,
            kotlin.coroutines.Continuation<? super net.fendevik.feature.grocery.data.remote.dto.getMenuItemDetails.GetMenuItemDetailsResponseDto> $completion);
}

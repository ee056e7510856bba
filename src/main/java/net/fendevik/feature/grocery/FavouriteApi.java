package net.fendevik.feature.grocery;

/**
 * The favourite store requests: add, check and remove (suspend, in compiled form).
 */
public interface FavouriteApi {
    Object postFavourite(int restaurantId, long userId,
            kotlin.coroutines.Continuation<? super net.fendevik.feature.grocery.data.remote.dto.postFavourite.PostFavouriteStoreResponseDto> $completion);

    Object isFavourite(int restaurantId, long userId, kotlin.coroutines.Continuation<? super Boolean> $completion);

    Object deleteFavourite(int restaurantId, long userId, kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);
}

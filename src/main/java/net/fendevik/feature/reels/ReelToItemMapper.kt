/*
 * Turns a DomainReel into a playable UIReel and registers it with the view model. It picks the
 * category value for the reel's type, keys a media item by the reel id and wraps it in a
 * progressive or HLS source built on the view model's data source factory. The source is appended
 * to the shared player and the item to pendingReels, so both grow in the order map is called.
 */
package net.fendevik.feature.reels

import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.common.MediaItem
import net.fendevik.feature.reels.domain.model.DomainReel

class ReelToItemMapper(
    private val viewModel: ReelsViewModel,
) {
    suspend fun map(domain: DomainReel): UIReel {
        val dataSourceFactory = viewModel.dataSource

        // Feature reels and reels with no category carry no value. Every other type takes its
        // matching categoryData field, which may itself be null.
        val valueId = when (domain.categoryType) {
            ReelCategoryType.ITEM -> domain.categoryData?.itemId
            ReelCategoryType.RESTAURANT -> domain.categoryData?.restaurantId
            ReelCategoryType.EXTERNAL_LINK -> domain.categoryData?.externalLink
            ReelCategoryType.DEEP_LINK -> domain.categoryData?.deepLink
            ReelCategoryType.FEATURE, null -> null
        }

        // The media id is the reel id, which the player listener matches against pendingReels to
        // find the reel on screen.
        val video = MediaItem.Builder().setMediaId(domain.id).setUri(domain.videoUrl).build()
        // A null source type falls back to progressive loading. Both playlist types use HLS.
        val source = when (domain.sourceType) {
            ReelSourceType.MP4, null -> ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(video)
            ReelSourceType.M3U -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(video)
            ReelSourceType.M3U8 -> HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(video)
        }

        val item = UIReel(
            id = domain.id,
            titleEn = domain.titleEn,
            titleAr = domain.titleAr,
            descriptionEn = domain.descriptionEn,
            descriptionAr = domain.descriptionAr,
            video = domain.videoUrl,
            restaurantLogo = domain.restaurantLogo,
            watchedTriggerMillis = domain.watchedTriggerMillis,
            categoryType = ReelCategoryType.entries.firstOrNull { it.id == domain.categoryType?.id },
            categoryValue = valueId,
            categoryTextEn = domain.categoryTextEn,
            categoryTextAr = domain.categoryTextAr,
            categoryData = domain.categoryData?.let {
                ReelCategoryData(
                    itemId = it.itemId,
                    restaurantId = it.restaurantId,
                    deepLink = it.deepLink,
                    externalLink = it.externalLink
                )
            },
            creator = ReelCreator(),
            mediaSource = source,
            likes = domain.likes,
            isLiked = domain.isLiked,
            playbackPositionMillis = 0L,
        ).apply {
            // A stored watch position for this id overrides the zero set above, so a re-mapped
            // reel resumes where it stopped. An id with no entry starts at 0.
            playbackPositionMillis = viewModel.watchPositions[id] ?: 0
        }

        // Mapping the same reel twice appends its source to the player's playlist twice.
        viewModel.player.addMediaSource(source)
        viewModel.pendingReels.add(item)
        return item
    }
}

package net.fendevik.feature.reels

/** How a reel's video is streamed: a progressive file or an HLS playlist. */
enum class ReelSourceType {
    MP4,
    M3U,
    M3U8,
}

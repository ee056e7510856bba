package net.fendevik.feature.reels.presentation.data.reels

/** App features a reel can open; matched by name against the reel's feature name. */
enum class UIReelFeatureAction {
    WALLET,
    PRIME,
    EXPLORE,
}

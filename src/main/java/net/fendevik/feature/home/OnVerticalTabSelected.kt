package net.fendevik.feature.home

/**
 * vertical tab was selected
 * @param tab the selected tab
 * */
internal data class OnVerticalTabSelected(val tab: UiVerticalTab) : HomeEvent

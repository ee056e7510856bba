package net.fendevik.feature.home

/**
 * vertical tab was selected
 * @param tab the selected tab
 * */
data class OnVerticalTabSelected(val tab: UiVerticalTab) : HomeEvent

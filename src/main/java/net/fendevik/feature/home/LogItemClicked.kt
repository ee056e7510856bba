/*
 * Home UI event that carries a single clicked menu item.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.presentation.data.UiMenuItem

data class LogItemClicked(val menuItem: UiMenuItem) : HomeUiEvent()

/*
 * Keeps a one-way preference flag saying whether the permission dialog may still be shown; it
 * reads true until cleared.
 */
package net.fendevik.core.location.presentation.ui.mapScreen.core.util

import org.koin.java.KoinJavaComponent

fun canDisplayPermissionDialog(): Boolean {
    return preferences.getBooleanValue("CAN_SHOW_PERMISSION_KEY", true)
}

fun permissionDialogCanNoLongerBeDisplayed() {
    preferences.setBooleanValue("CAN_SHOW_PERMISSION_KEY", false)
}

/**
 * Resolved lazily from Koin on first use, so Koin must be started before either function runs.
 */
private val preferences: PreferenceUtil by KoinJavaComponent.inject(PreferenceUtil::class.java)

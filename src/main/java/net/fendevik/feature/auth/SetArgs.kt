/*
 * Auth event carrying PasswordLoginEntry navigation arguments.
 */
package net.fendevik.feature.auth

import net.fendevik.core.navigation.entry.PasswordLoginEntry

data class SetArgs(val args: PasswordLoginEntry) : AuthEvent()

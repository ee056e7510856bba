/*
 * AuthAction that carries a structured PhoneNumber from the shared phone-number component.
 */
package net.fendevik.feature.auth

import net.fendevik.core.ui.sharedcomponent.phonenumber.PhoneNumber

data class UpdatePhoneNumber(val data: PhoneNumber) : AuthAction()

package net.fendevik.core.ui.presentation.data.retrivecontact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys still decode; only imageUri can change after
 * construction.
 */
@Parcelize
@Serializable
data class Contact(
    val contactId: String = "",
    val name: String? = null,
    val phoneNumber: String? = null,
    val originalPhoneNumber: String? = null,
    var imageUri: String? = null
): Parcelable

/*
 * Describes a phone contact that can be sent both as kotlinx-serialized data and through an
 * Android Parcel, with the Parcel code written out by hand.
 */
package net.fendevik.core.ui.presentation.data.retrivecontact

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Contact(
    val contactId: String = "",
    val name: String? = null,
    val phoneNumber: String? = null,
    val originalPhoneNumber: String? = null,
    var imageUri: String? = null
): Parcelable {
    // Written by hand: the build has no Parcelize compiler plugin.
    override fun describeContents(): Int = 0

    /**
     * Writes the five fields in declaration order. createFromParcel must read them back in this
     * same order, or values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contactId)
        dest.writeString(name)
        dest.writeString(phoneNumber)
        dest.writeString(originalPhoneNumber)
        dest.writeString(imageUri)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Contact> {
            // If contactId comes back null, orEmpty turns it into an empty string, so the non-null
            // field still gets a value.
            override fun createFromParcel(source: Parcel) = Contact(
                source.readString().orEmpty(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<Contact>(size)
        }
    }
}

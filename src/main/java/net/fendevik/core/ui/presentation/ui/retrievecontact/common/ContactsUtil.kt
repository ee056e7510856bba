/*
 * Reads every phone-number row from the device contacts provider into Contact objects, and builds
 * initials of up to two letters from a name. The query, the per-row mapping and the closing of the
 * cursor all happen inside one call.
 */
package net.fendevik.core.ui.presentation.ui.retrievecontact.common

import android.content.Context
import android.database.Cursor
import android.provider.ContactsContract
import net.fendevik.core.ui.presentation.data.retrivecontact.Contact

object ContactsUtil {

    /**
     * Columns requested from the Phone table. Every column index read later comes from this list.
     */
    private val projection = arrayOf(
        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
        ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
        ContactsContract.CommonDataKinds.Phone.NUMBER
    )

    fun getInitials(name: String): String {
        // Takes the uppercased first letter of each of the first two words: "  anna maria lee "
        // gives "AM", and blank input gives an empty string.
        return name.trim()
            .split("\\s+".toRegex())
            .filter { it.isNotBlank() }
            .map { it.first().uppercaseChar() }
            .take(2)
            .joinToString("")
    }

    fun Context.retrieveAllContacts(): List<Contact> {
        val contacts = mutableListOf<Contact>()
        // Rows come from the Phone table, so a contact with several numbers yields one entry per
        // number. Results are sorted by display name, and the query needs the contacts read
        // permission.
        val cursor: Cursor? = contentResolver.query(
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
            projection,
            ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER + " > 0 \nAND LENGTH(" + ContactsContract.CommonDataKinds.Phone.NUMBER + ") > 0",
            null,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
        )

        // A null cursor leaves the returned list empty.
        cursor?.use {
            val contactIdIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
            val photoThumbnailUriIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)
            val displayNameIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
            val normalizedNumberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER)
            val numberIndex = it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)

            while (it.moveToNext()) {
                val contactId = it.getString(contactIdIndex)
                val photoThumbnailUri = it.getString(photoThumbnailUriIndex)
                val displayName = it.getString(displayNameIndex) ?: ""
                val normalizedNumber = it.getString(normalizedNumberIndex)
                val number = it.getString(numberIndex)

                // Whitespace-only numbers pass the LENGTH filter, so they are dropped here.
                if (number.isNullOrBlank()) continue

                contacts += Contact(
                    contactId = contactId,
                    name = displayName,
                    phoneNumber = normalizedNumber,
                    originalPhoneNumber = number,
                    imageUri = photoThumbnailUri
                )
            }
        }
        return contacts
    }
}

package net.fendevik.core.common.fileservice

import android.net.Uri

interface FileService {
    /**
     * Saves file bytes and returns a URI for the saved file
     */
    fun saveBytesAndGetUri(
        bytes: ByteArray,
        filename: String,
        subDir: String = "external_files",
    ): Result<Uri>
}

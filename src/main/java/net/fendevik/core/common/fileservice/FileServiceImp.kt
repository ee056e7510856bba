/*
 * Writes a byte array to a subdirectory of the app's private files directory and returns a content
 * URI for it from FileProvider. Any exception on the way is logged and returned as a failed Result
 * rather than thrown.
 */
package net.fendevik.core.common.fileservice

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import timber.log.Timber

class FileServiceImp(private val context: Context) : FileService {
    override fun saveBytesAndGetUri(
        bytes: ByteArray,
        filename: String,
        subDir: String,
    ): Result<Uri> {
        return try {

            val directory = File(context.filesDir, subDir)
            // The boolean from mkdirs is ignored; if the directory still does not exist, opening
            // the output stream below throws instead.
            directory.mkdirs()

            val file = File(directory, filename)
            writeBytesToFile(bytes, file)

            // The package name is used as the authority, so a FileProvider must be declared under
            // exactly that authority, or this call throws.
            val uri =
                FileProvider.getUriForFile(context, context.packageName, file)

            return Result.success(uri)
        } catch (e: Exception) {
            Timber.e(e, "FileService: Failed to save file $filename")
            return Result.failure(e)
        }
    }

    companion object {
        @Throws(IOException::class)
        fun writeBytesToFile(bs: ByteArray, file: File) {
            try {
                FileOutputStream(file).use {
                    it.write(bs)
                }
            } catch (e: IOException) {
                // The error is wrapped with the absolute path so the log written by the caller
                // shows which file failed.
                throw IOException("Error writing to file " + file.absolutePath, e)
            }
        }
    }
}

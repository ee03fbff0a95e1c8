/*
 * Writes byte arrays to app-private storage and shares them through a FileProvider URI, or writes
 * them into a user-picked document tree or any writable content URI. Errors are printed and turned
 * into null or false instead of being thrown.
 */
package com.garmerio.smokefree.repository.export

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract

import androidx.core.content.FileProvider
import androidx.documentfile.provider.DocumentFile

import java.io.File
import java.io.FileOutputStream

class FileRepository(
    val context: Context
) {
    /**
     * MODE_PRIVATE truncates any earlier file of this name; the returned URI then points at that
     * file under the fixed provider authority, or is null on any exception.
     */
    fun writeToFile(data: ByteArray, fileName: String): Uri? {
        try {
            context.openFileOutput(fileName, Context.MODE_PRIVATE).use { outputStream ->
                outputStream.write(data)
            }
            val file = File(context.filesDir, fileName)
            return FileProvider.getUriForFile(context, "com.garmerio.smokefree.provider", file)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    fun writeToPersistedPermissionFolder(
        data: ByteArray,
        uri: Uri,
        filename: String
    ): Boolean? {
        return try {
            // Builds the root document URI of the tree; if fromTreeUri yields null, the !! throws
            // and the catch returns false.
            val pickedDir = DocumentFile.fromTreeUri(
                context,
                DocumentsContract
                    .buildDocumentUriUsingTree(uri, DocumentsContract.getTreeDocumentId(uri))
            )!!
            val existingFile = pickedDir.findFile(filename)
            if (existingFile != null && existingFile.exists()) {
                try {
                    DocumentsContract.deleteDocument(
                        context.contentResolver,
                        existingFile.uri
                    )
                } catch (_: Exception) {
                    // Deletion failures are ignored
                }
            }
            val createdFile =
                pickedDir.createFile("*/*", filename)
            // A null createdFile makes the whole result null, so callers see true, false or null.
            createdFile?.let {
                writeToUri(
                    data,
                    it.uri
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Returns true after writing, false when no descriptor is opened, and null on an exception.
     */
    fun writeToUri(data: ByteArray, uri: Uri): Boolean? {
        try {
            val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "w")
            parcelFileDescriptor?.use {
                FileOutputStream(it.fileDescriptor).use { fileOutputStream ->
                    fileOutputStream.write(data)
                }
                return true
            } ?: return false
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }
}

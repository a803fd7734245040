/*
 * Builds and extracts zip archives with zip4j and returns each result as an RxJava Single. Each
 * public method first gets a resource from the base class (compressFiles, archiveFile or
 * unarchiveFile). It then does the zip I/O in a later map step, so no file work starts until the
 * Single is subscribed. For compressing and archiving, setupOptions copies the shared options
 * template for each call and turns encryption on or off from the resource's password. compress
 * streams the listed files into one archive, archive packs a whole folder, and unarchive extracts
 * an archive and reports what landed in the destination.
 */
package app.config

import app.signal.ArchiveRenameFilesResource
import app.signal.ExtractResource
import app.signal.ExtractSpec
import app.signal.FilesToAdd
import io.reactivex.Single
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import net.lingala.zip4j.ZipFile
import net.lingala.zip4j.io.outputstream.ZipOutputStream
import net.lingala.zip4j.model.ZipParameters
import net.lingala.zip4j.model.enums.AesKeyStrength
import net.lingala.zip4j.model.enums.CompressionLevel
import net.lingala.zip4j.model.enums.CompressionMethod
import net.lingala.zip4j.model.enums.EncryptionMethod

class ArchiveWriter : FileArchiver() {

    /**
     * This single instance holds the defaults; setupOptions gives each call its own copy, so calls
     * do not share state.
     */
    private val options =
        ZipParameters().apply {
            compressionMethod = CompressionMethod.DEFLATE
            compressionLevel = CompressionLevel.NORMAL
            // Encryption defaults to 256-bit AES; setupOptions switches it off per call when the
            // password is null or empty.
            isEncryptFiles = true
            encryptionMethod = EncryptionMethod.AES
            aesKeyStrength = AesKeyStrength.KEY_STRENGTH_256
            // When adding from a folder, hidden files inside it are included too.
            isReadHiddenFiles = true
            isOverrideExistingFilesInZip = false
        }

    override fun compress(
        file: File?,
        fileList: Array<FilesToAdd?>,
        password: String?
    ): Single<ArchiveRenameFilesResource> =
        compressFiles(
            file,
            fileList,
            password
        ).map {
            // Pairs the resource with its own parameter copy for the next step; the encryption
            // choice follows the resource's password.
            it to it.password.setupOptions()
        }.map { (resource, params) ->
            // Compress files
            resource.apply {
                // FileOutputStream replaces any existing destination file; fos has no use block of
                // its own and is closed by closing the zip stream.
                FileOutputStream(destination).let { fos ->
                    if (password == null) {
                        // With no password the stream is opened without a key; otherwise the
                        // password is passed as a char array.
                        ZipOutputStream(fos)
                    } else {
                        ZipOutputStream(fos, password.toCharArray())
                    }.use { zipOutputStream ->
                        filesSource.forEach { item ->
                            params.fileNameInZip = item.name
                            // The same params object is reused for every entry, so fileNameInZip
                            // must be set before each putNextEntry; the entry is named after
                            // item.name, not the file's path.
                            zipOutputStream.putNextEntry(params)
                            // Read files and write them to the zip file
                            FileInputStream(item.file).use { input ->
                                val buffer = ByteArray(1024)
                                // Copies in 1024-byte chunks: a 2,500-byte file is written as
                                // 1024, 1024 and 452 bytes, then read returns -1 and the loop
                                // ends.
                                var bytesRead = input.read(buffer)
                                while (bytesRead != -1) {
                                    zipOutputStream.write(buffer, 0, bytesRead)
                                    bytesRead = input.read(buffer)
                                }
                            }
                            // Each entry must be closed before the next putNextEntry starts a new
                            // one.
                            zipOutputStream.closeEntry()
                        }
                    }
                }
            }
        }

    override fun unarchive(
        file: File?,
        destination: File,
        password: String?
    ): Single<ExtractResource> =
        unarchiveFile(file, destination, password)
            .map {
                it.apply {
                    // Extraction happens here, inside listFiles2, and the resource's files become
                    // the top-level contents of the destination afterwards.
                    it.setFiles(it.listFiles2())
                }
            }

    override fun archive(
        destination: File?,
        directorySource: File,
        password: String?
    ): Single<ExtractSpec> =
        archiveFile(destination, directorySource, password)
            .map { it to it.password.setupOptions() }
            .map { (arch, params) ->
                arch.apply {
                    // With split set to false and a length of -1, a single non-split archive is
                    // written from the folder; use closes the ZipFile afterwards.
                    openZip(arch.destination, arch.password).use { zipFile ->
                        zipFile.createSplitZipFileFromFolder(
                            arch.directorySource,
                            params,
                            false,
                            -1L
                        )
                    }
                }
            }

    private fun openZip(destination: File, password: String?): ZipFile {
        return if (password == null) {
            ZipFile(destination)
        } else {
            ZipFile(destination, password.toCharArray())
        }
    }

    // Extracts the archive into the destination folder and lists what it contains
    private fun ExtractResource.listFiles2(): Array<File> {
        openZip(source, password).use { it.extractAll(destination.absolutePath) }
        // listFiles returns null when destination is not a readable directory, which yields an
        // empty array; only top-level entries are listed, not nested files.
        return destination.listFiles()?.filterNotNull()?.toTypedArray() ?: arrayOf()
    }

    private fun String?.setupOptions(): ZipParameters =
        ZipParameters(this@ArchiveWriter.options).also {
            // An empty string counts the same as null: "" gives an unencrypted archive, while
            // "abc" keeps AES from the template.
            if (this.isNullOrEmpty()) {
                it.isEncryptFiles = false
                it.encryptionMethod = EncryptionMethod.NONE
            } else {
                it.isEncryptFiles = true
                it.encryptionMethod = EncryptionMethod.AES
            }
        }
}

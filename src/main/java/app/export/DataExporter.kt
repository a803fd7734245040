/*
 * Builds a password-protected archive of exported history and prepares a share chooser for it.
 * exportFile checks the password and then, inside a cache directory that lives only for that
 * Single, runs buildArchive: it writes and counts the CSV, writes JSON metadata describing it,
 * compresses both, and copies the archive to the external export directory. One timestamp read per
 * export names the CSV, info and archive files. shareIntent separately builds a chooser for a Uri
 * from fileUri, putting carrier-mail and selected apps first when present. Subclasses supply only
 * the export mode.
 */
package app.export

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.config.ArchiveFactory
import app.map.data.MigrationColumnData
import app.map.data.MigrationOutputData
import app.presenter.FileShareHelper
import app.rx2.SchedulerProvider
import app.signal.ArchiveRenameFilesResource
import app.signal.FilesToAdd
import app.util.ApiLevel
import app.util.Clock
import app.util.Directories
import app.util.FileUtils
import app.util.SdkChecker
import app.util.TimeUtils
import app.util.logMessage
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import java.io.IOException

/**
 * Subclasses decide only the format version through getExportMode; export and sharing are shared
 * here.
 */
abstract class DataExporter(
    private val tag: String,
    private val zip: ArchiveFactory,
    private val repo: FileShareHelper,
    private val to: Clock,
    private val scheduler: SchedulerProvider,
) : ExportHelper {

    /**
     * エクスポートのモード設定
     */
    abstract fun getExportMode(zip: Boolean): Int

    /**
     * Turns the copied archive into a Uri that shareIntent can hand to other apps.
     */
    override fun fileUri(context: Context, path: File): Uri {
        return repo.getUriForFile(context, path)
    }

    /**
     * Returns null when there is no external directory; copyZipToExportDir turns that null into an
     * IOException.
     */
    override fun workDirectory(directories: Directories): File? =
        directories.externalDir?.let { File(it, "export") }

    /**
     * The timestamp part is always 12 digits, two for each field from year to second, between the
     * repo's directory name and the repo's mimeType.
     */
    private fun buildArchiveName(timestamp: Long): String =
        repo.directoryName + TimeUtils.format(timestamp, "yyMMddHHmmss", false) + repo.mimeType

    /**
     * Becomes the Single.using resource in exportFile, so all that is created in it is removed
     * after each export.
     */
    private fun getCacheExportDir(directories: Directories): File =
        FileUtils.ensureFile(directories.cacheDir, "export", false)

    private fun deleteRecursively(file: File) =
        file.deleteRecursively()

    /**
     * 出力ファイルを生成
     * @param directories directories
     * @param password パスワード
     * @param zipOnly エクスポートモードの選択に使う
     */
    override fun exportFile(directories: Directories, password: String, zipOnly: Boolean): Single<File> {
        // Running the check inside fromAction makes an empty password arrive as onError instead of
        // a throw at call time, and nothing after it runs; Single.using creates the cache
        // directory per subscription and deletes it on success, error or dispose, so the copy in
        // the work directory is the only lasting output.
        return Completable.fromAction { checkPassword(password) }
            .subscribeOn(scheduler.io2())
            .observeOn(scheduler.io2())
            .andThen(Single.using(
                { getCacheExportDir(directories) },
                { buildArchive(zipOnly, password, directories, it) },
                { deleteRecursively(it) }
            ))
    }

    private fun checkPassword(password: String) {
        // Only the empty string is rejected; any other password passes.
        require(password.isNotEmpty()) { "password is empty." }
    }

    private fun copyZipToExportDir(
        directories: Directories,
        tmpZipFilePath: File
    ): File {
        val exportWorkDir = workDirectory(directories) ?: throw IOException("Failed to create the export directory.")
        // 作成できなかった(既にある)場合は中身を消す
        if (!exportWorkDir.mkdirs()) {
            exportWorkDir.listFiles()?.forEach {
                it.deleteRecursively()
            }
        }
        // Overwrite is true, so a same-named file is replaced; the returned copy is what
        // exportFile emits.
        return tmpZipFilePath.copyTo(
            File(exportWorkDir, tmpZipFilePath.name),
            true
        )
    }

    private fun resolveFile(resource: ArchiveRenameFilesResource): File {
        // Takes the destination from the compress result as the finished archive.
        return resource.destination
    }

    /**
     * ZIPを作る
     */
    private fun buildArchive(
        zipOnly: Boolean,
        password: String,
        directories: Directories,
        internalCacheExportDir: File
    ): Single<File> {
        // Read once so that csv_, info_ and the archive name carry the same timestamp.
        val timestamp = to.wallTimeMillis()
        val exportMode = getExportMode(zipOnly)
        val columns = repo.getSlices(exportMode)
        // Steps run in this order because the CSV line count goes into the metadata and both files
        // must exist before compression.
        return exportCsv(internalCacheExportDir, timestamp)
            .map { (file, count) -> buildCsvResult(exportMode, columns, file to count) }
            .flatMap { info ->
                exportCsvAndJson(internalCacheExportDir, timestamp, info)
            }
            .flatMap { (csv, json) ->
                zipFiles(internalCacheExportDir, timestamp, (csv to json), password)
            }.map { zip ->
                copyZipToExportDir(directories, zip)
            }
    }

    /**
     * For mode 2, 150 lines and columns with export names a and b, this gives formatVersion 2,
     * lineSize 150 and columns [a, b], in getSlices order.
     */
    private fun buildCsvResult(exportMode: Int, columns: Array<MigrationColumnData>, info: Pair<File, Int>): Pair<File, MigrationOutputData> {
        return info.first to MigrationOutputData(
            formatVersion = exportMode,
            lineSize = info.second,
            columns = columns.map { it.exportName }.toTypedArray()
        )
    }

    private fun exportCsvAndJson(internalCacheExportDir: File, timestamp: Long, info: Pair<File, MigrationOutputData>): Single<Pair<File, File>> {
        val csvCachedFile = info.first
        // Keeps the CSV first and the info file second; zipFiles reads the pair in that order.
        return exportJson(internalCacheExportDir, timestamp, info.second).map { infoCachedFile ->
            csvCachedFile to infoCachedFile
        }
    }

    private fun zipFiles(internalCacheExportDir: File, timestamp: Long, csvAndJson: Pair<File, File>, password: String): Single<File> {
        val csvCachedFile = csvAndJson.first
        val infoCachedFile = csvAndJson.second
        // Created inside the cache directory, so the cleanup in exportFile also deletes it once it
        // has been copied.
        val zipDestFile = File(internalCacheExportDir, buildArchiveName(timestamp))
        // Inside the archive the entries are always named history.csv and info.txt, whatever their
        // cache names.
        val filesToAdd = arrayOf(FilesToAdd(csvCachedFile, "history.csv"), FilesToAdd(infoCachedFile, "info.txt"))
        return zip.compress(zipDestFile, filesToAdd, password).map { resolveFile(it) }
    }

    /**
     * 状態パラメータの出力
     */
    private fun exportJson(internalCacheExportDir: File, timestamp: Long, data: MigrationOutputData): Single<File> {
        // Serialization runs in fromCallable so a Gson failure becomes onError.
        return Single.fromCallable { Gson().toJson(data, MigrationOutputData::class.java) }.flatMap { json ->
            val infoCachedFile = File(internalCacheExportDir, "info_$timestamp")
            // andThen emits the file only after the write completes.
            repo.writeToFile(infoCachedFile, json).andThen(Single.just(infoCachedFile))
        }
    }

    /**
     * csv
     */
    private fun exportCsv(internalCacheExportDir: File, timestamp: Long): Single<Pair<File, Int>> {
        // countLines writes the history rows to the file at this path as CSV and counts the lines written.
        return Single.fromCallable { File(internalCacheExportDir, "csv_$timestamp") }.flatMap { targetFile ->
            repo.countLines(targetFile).map { count ->
                logMessage(tag, "csv output [$count]")
                // The count becomes lineSize in the metadata.
                targetFile to count
            }
        }
    }

    /**
     * ファイルを共有するためのチューザーを作る
     */
    override fun shareIntent(context: Context, uri: Uri, title: String): Intent {
        return if (SdkChecker.INSTANCE.isAtLeast(ApiLevel.XI)) {
            createPreferredShareChooser(context, uri, title)
        } else {
            createShareChooser(context, uri, title)
        }
    }

    /**
     * キャリアメールがある場合は、キャリアメールと優先アプリを先頭にしたチューザーを作る
     */
    private fun createPreferredShareChooser(context: Context, uri: Uri, title: String): Intent {
        var targets = arrayListOf<Intent>()
        var baseIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/zip"
        }

        // キャリアメールを最優先にチェック
        val intentCarrierMail = (baseIntent.clone() as Intent).apply {
            setPackage("jp.co.ixvano.carriermail")
            type = "application/*"
        }
        val carrierMailTargets = queryShareTargets(context, uri, intentCarrierMail)

        // キャリアメールが無い場合は通常のチューザーを返す
        if (carrierMailTargets.isEmpty()) {
            // With no carrier-mail match, the plain chooser over baseIntent is returned without
            // per-app targets or read grants.
            val intentChooser = Intent.createChooser(baseIntent, title)
            intentChooser.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
            return intentChooser
        }

        // キャリアメールの後に優先して表示するアプリを並べる
        targets.add(intentCarrierMail)
        // Three fixed packages follow in this order; a package that is not installed adds nothing.
        for (packageName in listOf("com.google.android.gm", "com.google.android.apps.docs", "com.google.android.apps.nbu.files")) {
            targets.addAll(queryShareTargets(context, uri, (baseIntent.clone() as Intent).apply { setPackage(packageName) }))
        }
        return buildChooser(targets, title)
    }

    /**
     * キャリアメールを先頭に、共有可能な全アプリのチューザーを作る
     */
    private fun createShareChooser(context: Context, uri: Uri, title: String): Intent {
        var targets = arrayListOf<Intent>()
        var baseIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_STREAM, uri)
            type = "application/zip"
        }

        // キャリアメールを最優先にチェック
        val intentCarrierMail = (baseIntent.clone() as Intent).apply {
            setPackage("jp.co.ixvano.carriermail")
            type = "application/*"
        }
        // Carrier-mail matches come first, then every activity that accepts baseIntent;
        // buildChooser drops repeats.
        targets.addAll(queryShareTargets(context, uri, intentCarrierMail))
        targets.addAll(queryShareTargets(context, uri, baseIntent))
        return buildChooser(targets, title)
    }

    private fun queryShareTargets(context: Context, uri: Uri, intent: Intent): List<Intent> {
        return context.packageManager.queryIntentActivities(intent, 0x00010000).map { res ->
            context.grantUriPermission(res.activityInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Each copy is pinned to the matched activity, which makes its component available to
            // buildChooser.
            val targetIntent = (intent.clone() as Intent).apply {
                setPackage(res.activityInfo.packageName)
                setClassName(
                    res.activityInfo.packageName, res.activityInfo.name
                )
            }
            targetIntent
        }
    }

    private fun buildChooser(targets: List<Intent>, title: String): Intent {
        // 過剰そうだけど重複を避ける
        val uniq = targets.distinctBy { item -> item.component }.toMutableList()
        if (uniq.isEmpty()) {
            // Callers must handle this when no app can receive the archive.
            throw ActivityNotFoundException("not found.")
        }
        // The first target becomes the chooser's main intent and the rest go in as initial
        // intents; with three unique targets, one is main and two are extra.
        val chooser = Intent.createChooser(uniq.removeAt(0), title)
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, uniq.toTypedArray())
        chooser.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
        return chooser
    }
}

/*
 * Builds the measurement logs into an archive, uploads it and turns the result into the next
 * WorkerNext for the scheduler. processFile waits for the connectivity and roaming checks, then
 * switches to the io scheduler under an eight-minute timeout. Next, LogCleaner.writeAndPack yields
 * the written flag, work directory, archive and time, which buildSend uploads or, without an
 * archive, uses to fetch the last upload id. The success object is modified in place with the next
 * send time, and any error is turned into failed. loadSettings decides which LogWriters exist,
 * buildConfig supplies the key stream and scheduleAt hands rescheduling to RescheduleWorker.
 */
package app.sendlog

import android.content.Context
import android.os.PersistableBundle
import app.api.FileUploader
import io.reactivex.functions.Consumer
import app.config.ConnectivityImpl
import app.crypto2.CryptoUtil
import app.crypto2.DefaultCryptoOperations
import app.crypto2.LogCleaner
import app.crypto2.LogPacker
import app.crypto2.LogWriter
import app.model.WorkerNext
import app.network.ConnectivityGuard
import app.network.NetworkConnectivityGuard
import app.rx2.DefaultSchedulerProvider
import app.rx2.SchedulerProvider
import app.sendlog.test.MeasureLogWriterFactory
import app.util.Clock
import app.util.SystemClockSource
import app.util.logException
import app.util.logMessage
import app.util.logThrowable
import io.reactivex.Single
import jp.co.ixvano.areainfomodule.jniwrapper.JniWrapper
import jp.co.ixvano.areainfomodule.presentation.worker.RescheduleWorker
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStream
import java.util.UUID
import java.util.concurrent.TimeUnit

class SendLogWorker(
	private val checker: ConnectivityGuard,
	to: Clock,
	rx: SchedulerProvider
) : AbstractWorkImpl(checker.connectivity, to, rx), SettingsStore {
	constructor(context: Context) : this(NetworkConnectivityGuard("SendLogWorkImpl", ConnectivityImpl(context)), SystemClockSource(), DefaultSchedulerProvider())

	/**
	 * Emits true only after the connection check and the roaming check have both completed; if
	 * either fails, the error passes down the chain.
	 */
	private val connected = checker.connectionCheck
		.andThen(checker.roamingCompletable(null))
		.andThen(Single.just(true))

	private fun buildSend(
		repo: FileUploader,
		send: File?,
		shouldDeleteSend: Boolean,
		workDirectory: File,
		time: Long,
		writers: Array<LogWriter>,
		creator: LogCleaner
	): Single<Pair<Boolean, Long?>> {
		// With an archive, the upload's next time is kept only when shouldDeleteSend is true and
		// is null otherwise. Without an archive, the first flag is false and the time comes from
		// getLastUploadId.
		return (send?.let {
			//送信ファイルあり
			repo.upload(
				UUID.randomUUID().toString(),
				it
			).map { nextTime ->
				Pair(true, if (shouldDeleteSend) {
					nextTime
				} else {
					null
				})
			}
		} ?: repo.getLastUploadId().map {
			//送信ファイルなし
			Pair<Boolean, Long?>(false, it)
		}).doOnSuccess {
			// Unsent logs are removed only after a real upload, and this blocks until the removal
			// finishes, before the work directory is deleted.
			if (it.first) {
				//送信ファイルあり
				creator.deleteUnsent(time, writers, 7).blockingGet()
			}
			deleteQuietly(workDirectory)
		}.doOnError {
			// The work directory is removed on failure as well, so a failed send leaves no packed
			// files behind. No-network and roaming errors are logged as messages only.
			deleteQuietly(workDirectory)
			if (!checker.isNoNetworkError(it) && !checker.isRoamingError(it)) {
				logThrowable(it)
			} else {
				logMessage("SendLogWorkImpl", it.message)
			}
		}
	}

	override fun processFile(
		repo: FileUploader,
		filesDir: File,
		writers: Array<LogWriter>,
		packer: LogPacker,
		creator: LogCleaner,
		success: WorkerNext,
		failed: WorkerNext,
		consumer: Consumer<WorkerNext>
	) {
		val tag = "SendLogWorkImpl"
		disposables.add(connected
			.observeOn(scheduler.io2())
			.timeout(8, TimeUnit.MINUTES)
			//送信ファイルの作成
			.flatMap {
				creator.writeAndPack(filesDir, target.wallTimeMillis(), writers, packer)
			}
			//送信ファイルのアップロード
			.flatMap { (written, workDirectory, archiveFile, currentTime) ->
				logMessage(tag, if (archiveFile == null) {
					//そもそもまだログがない状態(送信すべき時刻だけ算出して終了する)
					"no log to send. get send log time."
				} else {
					//送信処理を実施
					"send log."
				})
				buildSend(repo, archiveFile, written, workDirectory, currentTime, writers, creator)
			}
			.map { (_, nextSendLogTime) ->
				// バックオフ処理を実施するか判断する
				val shouldBackOff = success
				// Success needs both a success object that can carry an interval and a non-null
				// time. For example, an upload with written false gives a null time, so failed is
				// returned.
				if (shouldBackOff !is WorkerNext.JobBackOffWithAccessor || nextSendLogTime == null) {
					logMessage(tag, "remain some log, back off and continue to send log.")
					failed
				} else {
					//次回送信時刻を設定して成功として返す
					shouldBackOff.interval = nextSendLogTime
					shouldBackOff
				}
			}
			.onErrorReturnItem(failed)
			.subscribe(consumer, errorConsumer(tag))
		)
	}

	override fun scheduleAt(context: Context, workerName: String, triggerAtMill: Long) {
		RescheduleWorker.companion.enqueueJobReschedule(context, workerName, triggerAtMill)
	}

	/**
	 * Errors thrown while deleting are logged and not rethrown, so cleanup never fails the chain.
	 */
	private fun deleteQuietly(file: File) {
		try {
			file.deleteRecursively()
		} catch (e: Exception) {
			// 例外は握りつぶす。
			logException(e)
		}
	}

	companion object {
	}

	override fun buildConfig(context: Context): CryptoUtil {
		return object : DefaultCryptoOperations() {
			override fun openKeyResource(): InputStream {
				// The key bytes come from the JNI wrapper on each call, wrapped as a stream.
				return ByteArrayInputStream(JniWrapper.INSTANCE.a(context))
			}
		}
	}

	override fun loadSettings(context: Context, settings: PersistableBundle?): Array<LogWriter> {
		// A missing bundle or key gives an empty array, which selects every writer. For example,
		// only "download" yields Throughput plus Rat with [2], while empty yields all four writers
		// and Rat with [2, 3].
		val targets = settings?.getStringArray("key_a_target") ?: arrayOf()
		val all = targets.isEmpty()
		mutableListOf<LogWriter>().apply {
			//RTT計測の送信チェック
			if (all || targets.contains("udp_rtt")) {
				add(
					MeasureLogWriterFactory(context).createWriter(
						"TelveVo", arrayOf()
					)
				)
			}
			//スループット計測の送信チェック
			if (all || targets.contains("download") || targets.contains(
					"upload"
				)
			) {
				add(
					MeasureLogWriterFactory(context).createWriter(
						"Throughput", arrayOf()
					)
				)
			}
			//Web表示計測の送信チェック
			if (all || targets.contains("web_load_time")) {
				add(
					MeasureLogWriterFactory(context).createWriter(
						"MiraRa", arrayOf()
					)
				)
			}
			//Ratの送信チェック
			mutableListOf<Int>().apply {
				//スループット計測分
				if (all || targets.contains("download") || targets.contains("upload")) {
					add(2)
				}
				//Web表示計測分
				if (all || targets.contains("web_load_time")) {
					add(3)
				}
			}.let {
				// Rat is added only when at least one of the throughput or web targets was chosen.
				if (it.isNotEmpty()) {
					add(
						MeasureLogWriterFactory(context).createWriter(
							"Rat", it.toTypedArray()
						)
					)
				}
			}
		}.let {
			return@loadSettings it.toTypedArray()
		}
	}
}

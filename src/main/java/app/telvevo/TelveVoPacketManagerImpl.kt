/*
 * Measures UDP round-trip times on one socket created with the object. measure starts a receiver
 * bound to that socket with this object as its packet handler, sends packetCount random payloads
 * 100 ms apart, waits waitTime ms, and then turns the send and receive nanoTime values into
 * milliseconds. Replies are matched to sends only by a hash of the payload bytes, so a reply
 * counts only if it carries identical bytes. receivedTimeMap is written in onPacket and read in
 * calculateRtts, both under its own lock, and it is never cleared between measure calls.
 */
package app.telvevo

import android.util.SparseArray
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.security.SecureRandom
import java.util.Arrays
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import app.util.Clock
import app.util.SystemClockSource
import app.util.logMessage

/**
 * UDP報文のRTT測定を行う.
 */
class TelveVoPacketManagerImpl(
    private val factory: PacketReceiverFactory,
    private val to: Clock
) : RttSession {

    constructor() : this(
        PacketReceiverFactoryImpl(),
        SystemClockSource()
    )

    // ソケット
    private val socket: DatagramSocket = DatagramSocket()
    // 受信結果
    private val receivedTimeMap = SparseArray<Long>()

    /**
     * hash identifies the payload, and currentTimeMillis is the wall time before sending.
     * sendTimeNanos is System.nanoTime at send, or -1 if the send failed.
     */
    data class CurrentSendTime(val hash: Int, val currentTimeMillis: Long, val sendTimeNanos: Long)

    @Throws(IOException::class)
    private fun sendPacket(
        socket: DatagramSocket,
        address: InetAddress,
        port: Int,
        packet: ByteArray
    ): Long {
        val datagramPacket = DatagramPacket(packet, packet.size, address, port)
        // The timestamp is taken just before send, so each RTT also includes the time spent in the
        // send call.
        val systemNanoTime = System.nanoTime()
        socket.send(datagramPacket)
        return systemNanoTime
    }

    private fun sendData(
        socket: DatagramSocket,
        address: InetAddress,
        port: Int,
        packetCount: Int,
        packetDataSize: Long
    ): Single<LinkedHashMap<Int/* key:index */, CurrentSendTime/* value:送信時刻 */>> {
        logMessage(TAG, "sendData: packetCount = $packetCount, packetDataSize = $packetDataSize, address = $address, port = $port")
        // Emits indices 0 to packetCount-1, the first immediately and then one every 100 ms. For 5
        // packets, sends happen at about 0, 100, 200, 300 and 400 ms.
        return Observable.intervalRange(0 /* start */, packetCount.toLong() /* count */, 0 /* initialDelay */, 100 /* period */, TimeUnit.MILLISECONDS)
            // (インデックス, ハッシュ値) とバイト配列のペアに
            .map { index ->
                val bytes = randomBytes(packetDataSize.toInt())
                // The hash computed here must match the one onPacket computes on the received
                // bytes.
                Pair(Pair(index.toInt(), hashBytes(bytes)), bytes)
            }
            // 時間
            .map { (keys, bytes) -> Triple(keys, bytes, to.wallTimeMillis()) }
            // 送信結果に変換
            .map { (keys, bytes, currentTime) ->
                val value =
                    try {
                        val systemNanoTime = sendPacket(socket, address, port, bytes)
                            .apply {
                                logMessage(TAG, "send data[${keys.first}]=${bytes.joinToString(",")} systemNanoTime=$this")
                            }
                        CurrentSendTime(keys.second, currentTime, systemNanoTime)
                    } catch (e: IOException) {
                        logMessage(TAG, "send error[${keys.first}], put SEND_ERROR_TIME.")
                        // -1 marks a failed send, and calculateRtts turns it into -1.0 instead of
                        // failing the whole run.
                        CurrentSendTime(keys.second, currentTime, -1)
                    }
                // Collecting into a LinkedHashMap keeps send order, so the RTT array lines up with
                // the packet indices.
                Pair(keys.first, value)
            }
            .collect(
                { LinkedHashMap<Int, CurrentSendTime>() },
                { map, entry -> map[entry.first] = entry.second }
            )
    }

    /**
     * バイト配列のハッシュ値を計算して返す.
     */
    private fun hashBytes(bytes: ByteArray): Int = Arrays.toString(bytes).hashCode()

    /**
     * Random contents make it unlikely that two packets share a hash and overwrite each other's
     * receive time.
     */
    private fun randomBytes(size: Int): ByteArray = ByteArray(size)
        .apply { SecureRandom().nextBytes(this) }

    private fun calculateRtts(entries: Set<Map.Entry<Int, CurrentSendTime>>, receivedTimeMap: SparseArray<Long>): Single<Array<Double>> =
        Observable.fromIterable(entries)
            .map {
                val entry = it.value
                val startNanoTime = entry.sendTimeNanos
                // A missing key yields null, which means no matching reply arrived within
                // waitTime.
                val endNanoTime = synchronized(receivedTimeMap) { receivedTimeMap[entry.hash] }

                when {
                    // Example: sent at 1_000_000_000 ns and received at 1_025_500_000 ns gives
                    // 25.5 ms.
                    startNanoTime == -1L || endNanoTime == null -> -1.0
                    else ->
                        ((endNanoTime - startNanoTime) / 10.0.pow(6))
                    .apply {
                        // A receive time earlier than the send time is reported as -1.0, the same
                        // as a lost packet.
                        if (this < 0) {
                            // エラーとして処理する
                            return@map -1.0
                        }
                    }
                }
            }
            .toList()
            .map { it.toTypedArray() }

    /**
     * 与えられた宛先と条件にしたがってパケットを送信する.
     *
     * @param address サーバーアドレス
     * @param port ポート
     * @param packetCount 送信パケット数
     * @param packetDataSize パケットサイズ
     * @param waitTime 返信を待つ時間
     * @return 各パケットのRTT(ミリ秒)の配列. 送信失敗・未受信の場合は -1.0
     */
    override fun measure(
        address: InetAddress,
        port: Int,
        packetCount: Int,
        packetDataSize: Long,
        waitTime: Long
    ): Single<Array<Double>> =
        Single.using(
            {
                logMessage(TAG, "execute()")
                factory.createReceiver(socket, packetDataSize, this)
               },
            {
                // The receiver is started before the first send so that early replies are
                // recorded. The delay is counted from the last send, since sendData completes only
                // then.
                Completable.fromAction { it.start() }
                    .andThen(sendData(socket, address, port, packetCount, packetDataSize))
                    .delay(waitTime, TimeUnit.MILLISECONDS)
                    .flatMap {
                        calculateRtts(it.entries, receivedTimeMap)
                    }
            },
            {
                // Stops the receiver when the measurement ends or is disposed. The socket stays
                // open until close is called.
                it.stop()
            })

    /**
     * 受信データを処理する.
     */
    override fun onPacket(systemNanoTime: Long, from: InetAddress, data: ByteArray) {
        // If the same payload arrives twice, the later receive time overwrites the earlier one.
        synchronized(receivedTimeMap) { receivedTimeMap.put(hashBytes(data), systemNanoTime) }
        logMessage(TAG, "onReceive() data=${data.joinToString(",")} systemNanoTime=$systemNanoTime")
    }

    override fun close() {
        // The isClosed check lets close be called more than once.
        if (!socket.isClosed) {
            socket.close()
        }
    }

    companion object {
        private const val TAG = "TelveVoPacketManagerImpl"
    }
}

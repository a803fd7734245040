/*
 * Computes distance-weighted average 5G and LTE download and upload speeds for the visible map
 * area from per-tile averages, and keeps fetched tiles in a cache between calls. fetchMarkers
 * first asks shouldRequestUpdate whether the cache and lastBounds still cover the view. If they
 * do, it averages a snapshot of the cache. Otherwise loadTilesAndRange records a new lastBounds,
 * fetchMissingTiles asks the RouteBuilder only for tiles not already cached, and updateCache
 * replaces the cache with the merged list. buildSpeedCache pairs each cached tile lying in the
 * view with its distance from the view's center, and average turns those pairs into one
 * AverageData. The cache is read and replaced under its own lock, while lastBounds is written on
 * the io scheduler without one.
 */
package app.speed.average

import app.event.MapGeometry
import app.map.data.AverageData
import app.map.data.AverageKeyData
import app.map.data.TileData
import app.presenter.RouteBuilder
import app.rx2.DefaultSchedulerProvider
import app.rx2.SchedulerProvider
import app.state.Change
import app.state.TransferNullableData
import app.util.Clock
import app.util.SystemClockSource
import app.util.Wrapper
import app.util.logMessage
import com.google.android.gms.maps.model.LatLngBounds
import io.reactivex.Single
import java.math.BigDecimal

/**
 * 平均速度取得。
 */
class AverageSpeedUseCase(
    private val repo: RouteBuilder,
    private val tile: TileOperations,
    private val to: Clock,
    private val scheduler: SchedulerProvider
) : MarkerFetcher {
    /**
     * Cached tiles with their averages, replaced as a whole by updateCache after each fetch.
     * Entries outside the newly requested tile set are dropped by intersectTiles, so it only holds
     * tiles of the area last fetched.
     */
    private val cache: MutableList<Pair<TileData, AverageData>>

    /**
     * Geographic rectangle covering the whole tile set of the last fetch; it stays null until a
     * loadTilesAndRange call finds tiles, and while it is null every call forces an update.
     */
    private var lastBounds: LatLngBounds? = null

    init {
        cache = mutableListOf()
    }

    /**
     * Convenience constructor that wires in the TileCalculator, the system clock and the default
     * schedulers.
     */
    constructor(repo: RouteBuilder) : this(
        repo,
        TileCalculator(),
        SystemClockSource(),
        DefaultSchedulerProvider()
    )

    /**
     * Returns one AverageData for the view; zoom.previous and zoom.current are compared so that a
     * zoom change forces a refetch.
     */
    override fun fetchMarkers(
        bounds: LatLngBounds,
        zoom: Change<Int>
    ): Single<AverageData> {
        // shouldRequestUpdate runs right here on the caller's thread, because Single.just takes an
        // already computed value; only the later steps move to the computation and io schedulers.
        return Single.just(shouldRequestUpdate(bounds, zoom))
            .subscribeOn(scheduler.computation2())
            .map {
                // Copies the cache under its lock so the rest of the chain works on a stable
                // snapshot even if updateCache runs at the same time.
                Pair(it, synchronized(cache) { cache.toList() })
            }
            .observeOn(scheduler.io2())
            .flatMap { (requestUpdate, cache) ->
                if (requestUpdate.not()) {
                    Single.fromCallable {
                        averageOrEmpty(bounds, zoom.current, cache)
                    }
                } else {
                    // Runs synchronously inside flatMap on the io scheduler and updates lastBounds
                    // before the missing tiles are fetched.
                    loadTilesAndRange(bounds, zoom)
                        .let { tiles ->
                            fetchMissingTiles(bounds, zoom.current, cache, tiles)
                                .map { (average, cache) ->
                                    updateCache(cache)
                                    // The cache is replaced only when a result arrives; an error
                                    // from the repository skips this map, leaves the cache
                                    // unchanged and reaches the subscriber.
                                    average
                                }
                        }
                }
            }
    }

    /**
     * 平均値を使用し、それを取得する。
     */
    private fun average(
        averages: List<Pair<AverageData, Float>>
    ): AverageData {
        // Values arrive already divided by distance from buildSpeedCache, and each channel adds
        // them up along with the sum of inverse distances, which gives an inverse-distance
        // weighted mean. For example, tiles at 100 m with 10 and at 200 m with 20 arrive as 0.1
        // and 0.1, the weights sum to 0.01 + 0.005 = 0.015, and the channel reads 0.2 / 0.015 ≈
        // 13.33.
        return when {
            averages.isNotEmpty() -> {
                var downloadFiveG: SpeedAndDistance =
                    SpeedAndDistance.empty()
                var uploadFiveG: SpeedAndDistance =
                    SpeedAndDistance.empty()
                var downloadLte: SpeedAndDistance =
                    SpeedAndDistance.empty()
                var uploadLte: SpeedAndDistance =
                    SpeedAndDistance.empty()
                averages.forEach { (data, distance) ->
                    downloadFiveG = when (val value =
                                data.averages[AverageKeyData.fiveGAndroidKey]?.download
                    ) {
                        // A missing key or a missing direction leaves the running sum unchanged.
                        null -> downloadFiveG
                        else -> accumulate(value, distance, downloadFiveG)
                    }
                    uploadFiveG = when (val value =
                                data.averages[AverageKeyData.fiveGAndroidKey]?.upload
                    ) {
                        null -> uploadFiveG
                        else -> accumulate(value, distance, uploadFiveG)
                    }
                    downloadLte = when (val value =
                                data.averages[AverageKeyData.lteAndroidKey]?.download
                    ) {
                        null -> downloadLte
                        else -> accumulate(value, distance, downloadLte)
                    }
                    uploadLte = when (val value =
                                data.averages[AverageKeyData.lteAndroidKey]?.upload
                    ) {
                        null -> uploadLte
                        else -> accumulate(value, distance, uploadLte)
                    }
                }
                logMessage(
                    "AverageUseCaseImpl",
                    "downloadFiveG=$downloadFiveG, uploadFiveG=$uploadFiveG, downloadLte=$downloadLte, uploadLte=$uploadLte."
                )
                // A channel that never accumulated still holds the shared empty() instance and is
                // reported as null rather than zero; any other channel is turned into a speed by
                // calculateSpeed.
                AverageData(mapOf(
                    Pair(
                        AverageKeyData.fiveGAndroidKey,
                        TransferNullableData(
                            if (downloadFiveG == SpeedAndDistance.empty()) {
                                null
                            } else {
                                calculateSpeed(downloadFiveG)
                            },
                            if (uploadFiveG == SpeedAndDistance.empty()) {
                                null
                            } else {
                                calculateSpeed(uploadFiveG)
                            }
                        )
                    ),
                    Pair(
                        AverageKeyData.lteAndroidKey,
                        TransferNullableData(
                            if (downloadLte == SpeedAndDistance.empty()) {
                                null
                            } else {
                                calculateSpeed(downloadLte)
                            },
                            if (uploadLte == SpeedAndDistance.empty()) {
                                null
                            } else {
                                calculateSpeed(uploadLte)
                            }
                        )
                    )
                ))
            }
            else -> AverageData.getEmpty()
        }
    }

    /**
     * Adds a positive value to the speed sum and 1/distance to the weight sum; null, zero and
     * negative values are skipped, so they neither pull the mean down nor add weight. A distance
     * of zero makes the BigDecimal division throw ArithmeticException.
     */
    private fun accumulate(
        average: Double?,
        distance: Float,
        calculated: SpeedAndDistance
    ): SpeedAndDistance {
        return average?.takeIf { value -> value > 0.0 }?.let {
            SpeedAndDistance(
                calculated.speed.add(BigDecimal(it)),
                calculated.distance.add(divideByDistance(BigDecimal.ONE, distance))
            )
        } ?: calculated
    }

    /**
     * 平均速度を計算。
     */
    private fun averageSpeed(
        averages: List<Pair<AverageData, Float>>
    ): AverageData {
        return average(averages)
    }

    /**
     * Divides a tile's average by its distance from the view center, which is the numerator half
     * of the weighting.
     */
    private fun scaleByDistance(value: Double, distance: Float): Double {
        return divideByDistance(
            BigDecimal(value),
            distance
        ).toDouble()
    }

    /**
     * Final weighted mean, rounded toward negative infinity at 16 decimal places.
     */
    private fun calculateSpeed(speedAndDistance: SpeedAndDistance): Double {
        return speedAndDistance
            .run {
                speed
                    .divide(distance, 16, BigDecimal.ROUND_FLOOR)
                    .toDouble()
            }
    }

    /**
     * Going through distance.toString() uses the decimal that a Float prints, so 0.1f becomes 0.1
     * rather than the longer binary expansion; a zero distance throws ArithmeticException.
     */
    private fun divideByDistance(
        bigDecimal: BigDecimal,
        distance: Float
    ): BigDecimal {
        // 小数点以下16桁で切り捨てる。
        return bigDecimal
            .divide(
                distance.toString().toBigDecimal(),
                16,
                BigDecimal.ROUND_FLOOR
            )
    }

    /**
     * スピードキャッシュを構築
     */
    private fun buildSpeedCache(
        bounds: LatLngBounds,
        zoom: Int,
        tiles: List<Pair<TileData, AverageData>>
    ): List<Pair<AverageData, Float>> {
        // Tiles covering the bounds at the current zoom, used only as a membership test for the
        // cached tiles.
        val tilesInRegion = tile.getTiles(bounds, zoom, 0)
        val regions =
            mutableListOf<Pair<AverageData, Float>>()
        tiles.forEach { (tileData, averageData) ->
            for (other in tilesInRegion) {
                // The cached tile's x and y are compared at the current zoom, so its stored zoom
                // plays no part in the match.
                val dataWithinRegion = TileData(tileData.x, tileData.y, zoom)
                if (other == dataWithinRegion) {
                    // Distance in meters from the bounds center to the center of this tile.
                    val distance = tile.distanceTo(
                        bounds.center,
                        dataWithinRegion
                    )
                    // ダウンロードまたはアップロードの平均を
                    // 距離に合わせて計算する。
                    val lteAverage =
                        averageData.averages[AverageKeyData.lteAndroidKey]?.let { current ->
                            TransferNullableData(
                                        current.download?.let { value ->
                                            scaleByDistance(
                                                value,
                                                distance
                                            )
                                        },
                                        current.upload?.let { value ->
                                            scaleByDistance(
                                                value,
                                                distance
                                            )
                                        }
                            )
                        } ?: TransferNullableData<Double>(null, null)
                    val fiveGAverage =
                        averageData.averages[AverageKeyData.fiveGAndroidKey]?.let { current ->
                            TransferNullableData(
                                        current.download?.let { value ->
                                            scaleByDistance(
                                                value,
                                                distance
                                            )
                                        },
                                        current.upload?.let { value ->
                                            scaleByDistance(
                                                value,
                                                distance
                                            )
                                        }
                            )
                        } ?: TransferNullableData<Double>(null, null)
                    // Each matching cached tile yields one entry; cached tiles outside the view
                    // yield none, and a cached tile that appears twice yields one entry per copy.
                    regions.add(
                        Pair(
                            AverageData(mapOf(
                                Pair(AverageKeyData.lteAndroidKey, lteAverage),
                                Pair(AverageKeyData.fiveGAndroidKey, fiveGAverage)
                            )),
                            distance
                        )
                    )
                    // 一致すれば終了
                    break
                }
            }
        }
        return regions
    }

    /**
     * 非同期での本処理、ストリームで情報を返却する。
     */
    private fun fetchMissingTiles(
        mapRect: LatLngBounds,
        mapZoom: Int,
        cache: List<Pair<TileData, AverageData>>,
        tiles: List<TileData>
    ): Single<Pair<AverageData, List<Pair<TileData, AverageData>>>> {
        // Drops cached tiles that are no longer requested, and missingTiles then holds the
        // requested tiles that lack data. For example, requested A, B, C with cache A, D gives
        // updatedCache A and missing B, C.
        val updatedCache = tile.intersectTiles(cache, tiles)
        val missingTiles =
            tile.subtractTiles(tiles, updatedCache)
        // 取得済みのタイルしかない場合は取得しない。
        val source =
            if (missingTiles.isEmpty()) {
                // With nothing missing, the empty result still goes through the map below, so the
                // average is computed from updatedCache alone.
                Single.just(
                    Wrapper(emptyList<Pair<TileData, AverageData>>())
                )
            } else {
                // Only the missing tiles are requested, stamped with the clock's wall time.
                repo.buildRoute(
                    missingTiles.toTypedArray(),
                    to.wallTimeMillis,
                )
            }
        // A Wrapper whose value is null gives an empty average but still returns the pruned
        // updatedCache, which fetchMarkers then stores.
        return source
            .map { wrapper ->
                (wrapper as Wrapper<List<Pair<TileData, AverageData>>>).value?.let { builtRoutes ->
                    val linked = updatedCache.toMutableList()
                    // Newly built tiles are appended after the cached ones that were kept; this
                    // merged list is both the averaging input and the next cache.
                    linked.addAll(builtRoutes)
                    Pair(
                        averageSpeed(
                            buildSpeedCache(
                                mapRect,
                                mapZoom,
                                linked
                            )
                        ),
                        linked
                    )
                } ?: Pair(AverageData.getEmpty(), updatedCache)
            }
    }

    /**
     * 更新するか判定する。
     */
    private fun shouldRequestUpdate(
        mapRect: LatLngBounds,
        mapZoom: Change<Int>
    ): Boolean {
        // A fetch is needed when nothing is cached, no covered area is known yet, or the zoom has
        // changed.
        val requestUpdate =
            cache.isEmpty() || lastBounds == null || mapZoom.previous != mapZoom.current
        // Otherwise the view must still be within lastBounds, as judged by MapGeometry.isWithin,
        // for the cached tiles to be reused.
        val isWithinRegion = MapGeometry.INSTANCE.isWithin(mapRect, lastBounds)
        return isWithinRegion.not() || requestUpdate
    }

    private fun updateCache(averageData: List<Pair<TileData, AverageData>>) {
        // Clearing and refilling happen under the same lock as the snapshot in fetchMarkers, so a
        // reader never sees a half-filled cache.
        synchronized(cache) {
            cache.clear()
            cache.addAll(averageData)
        }
    }

    /**
     * タイルと範囲取得
     */
    private fun loadTilesAndRange(
        mapRect: LatLngBounds,
        mapZoom: Change<Int>
    ): List<TileData> {
        // A margin of 0 gives exactly the tiles touching the bounds.
        val tiles = tile.getTiles(mapRect, mapZoom.current, 0)
        val tileRect =
            tile.findTileAtZoom(tiles, mapZoom.current)
        // With no tiles, lastBounds keeps its previous value.
        tileRect?.let {
            lastBounds = tile.boundsOf(it)
        }
        return tiles
    }

    private fun averageOrEmpty(
        mapRect: LatLngBounds,
        mapZoom: Int,
        list: List<Pair<TileData, AverageData>>
    ) = when {
        // Reuses cached tiles without any fetch; buildSpeedCache leaves out the tiles that lie
        // outside the view.
        list.isNotEmpty() -> averageSpeed(
            buildSpeedCache(
                mapRect,
                mapZoom,
                list
            )
        )

        else -> AverageData.getEmpty()
    }

    companion object

    /**
     * Running sums for one channel: speed holds the added scaled values and distance holds the
     * added inverse distances.
     */
    private class SpeedAndDistance(val speed: BigDecimal, val distance: BigDecimal) {

        companion object {
            /**
             * Shared instance; channels that were never touched still hold this exact object,
             * which the equality test in average relies on.
             */
            private val EMPTY = SpeedAndDistance(BigDecimal.ZERO, BigDecimal.ZERO)

            fun empty(): SpeedAndDistance {
                return EMPTY
            }
        }

        /**
         * Uses BigDecimal.equals, which also compares scale, so 0 and 0.00 count as different.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SpeedAndDistance) return false

            if (speed != other.speed) return false
            if (distance != other.distance) return false

            return true
        }

        override fun hashCode(): Int {
            var result = speed.hashCode()
            result = 31 * result + distance.hashCode()
            return result
        }

        override fun toString(): String {
            return "SpeedAndDistance(speed=${speed.toDouble()}, distance=${distance.toDouble()})"
        }

    }
}

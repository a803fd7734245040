/*
 * Converts between latitude/longitude and integer tile coordinates at a zoom level, and provides
 * the tile set operations that the use case relies on. getTiles maps the corners of the bounds to
 * ranges of tile x and y and lists every tile in that rectangle. findTileAtZoom goes back from
 * tiles to the geographic rectangle they cover; boundsOf turns that rectangle into LatLngBounds,
 * and distanceTo uses it to measure from a tile's center. intersectTiles and subtractTiles share
 * filterTiles, which compares plain TileData, or Pairs holding one, through asTileData.
 */
package app.speed.average

import android.location.Location
import app.map.data.TileData
import app.state.RectD
import app.util.logException
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.PI
import kotlin.math.asin
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.pow
import kotlin.math.sin

/**
 * 領域に関する計算クラス。
 */
class TileCalculator : TileOperations {

    /**
     * The column index rises eastward, and the value before floor doubles with each zoom step.
     */
    private fun lngToTileX(lng: Double, zoom: Int): Int {
        return floor(
            (lng * PI / 180 + PI) * 40.74366543152521 * 2.0.pow(zoom) / 256
        ).toInt()
    }

    /**
     * The row index rises southward: a higher latitude gives a larger log term, which the negative
     * factor turns into a smaller row.
     */
    private fun latToTileY(lat: Double, zoom: Int): Int {
        val latRad = lat * PI / 180
        return floor(
            (ln((sin(latRad) + 1) / (1 - sin(latRad))) * -20.371832715762604 + 128) * 2.0.pow(zoom) / 256
        ).toInt()
    }

    override fun getTiles(bounds: LatLngBounds, zoom: Int, margin: Int): List<TileData> {
        val results = mutableListOf<TileData>()
        val northeast = bounds.northeast
        val southwest = bounds.southwest
        // West and north give the start indices because columns grow eastward and rows grow
        // southward; margin widens the range on every side.
        val xStart = lngToTileX(southwest.longitude, zoom) - margin
        val yStart = latToTileY(northeast.latitude, zoom) - margin
        val xEnd = lngToTileX(northeast.longitude, zoom) + margin
        val yEnd = latToTileY(southwest.latitude, zoom) + margin
        // Ranges are inclusive, so the result has (xEnd2 + 1) * (yEnd2 + 1) tiles in row order;
        // for example, columns 3..4 in row 5 give (3,5) then (4,5). If the east corner maps to a
        // smaller column than the west corner, xEnd2 is negative and no tile is added.
        val xEnd2 = xEnd - xStart
        val yEnd2 = yEnd - yStart
        if (yEnd2 >= 0) {
            var y = 0
            do {
                if (xEnd2 >= 0) {
                    var x = 0
                    do {
                        results.add(TileData(x + xStart, y + yStart, zoom))
                        if (x == xEnd2) break
                        x++
                    } while (true)
                }
                if (y == yEnd2) break
                y++
            } while (true)
        }
        return results
    }

    /**
     * 比較対象に含まれない要素のみを返す。
     */
    override fun <IO : Any, CM : Any> subtractTiles(from: List<IO>, compareWith: List<CM>): List<IO> {
        return filterTiles(from, compareWith, matching = false)
    }

    override fun findTileAtZoom(
        tiles: List<TileData>,
        zoom: Int
    ): RectD? {
        return when {
            tiles.isEmpty() -> null
            else -> {
                // Y - 上端と下端のタイル。
                val minTopTileY =
                    tiles.minByOrNull { one ->
                        one.y
                    }?.y ?: return null
                val maxTopTileY =
                    tiles.maxByOrNull { one ->
                        one.y
                    }?.y ?: return null
                // X - 左端と右端のタイル。
                val minBottomTileX =
                    tiles.minByOrNull { one ->
                        one.x
                    }?.x ?: return null
                val maxBottomTileX =
                    tiles.maxByOrNull { one ->
                        one.x
                    }?.x ?: return null
                // Left and top come from the west and north edges of the smallest x and y, and
                // right and bottom from the east and south edges of the largest, so the rectangle
                // covers whole tiles.
                RectD(
                    tileXToLng(minBottomTileX, zoom),
                    tileYToLat(minTopTileY, zoom),
                    tileXToLngEast(maxBottomTileX, zoom),
                    tileYToLatSouth(maxTopTileY, zoom)
                )
            }
        }
    }

    override fun distanceTo(center: LatLng, tile: TileData): Float {
        // タイルの中心から指定位置までの距離。
        val result =
            findTileAtZoom(
                tiles = listOf(tile),
                zoom = tile.zoom
            )
                ?: throw IllegalArgumentException("must not null.")
        // The center is the arithmetic midpoint of the edge coordinates; Location.distanceBetween
        // writes the distance in meters into the single array slot.
        val centerLng = (result.right + result.left) / 2
        val centerLat = (result.bottom + result.top) / 2
        return FloatArray(1).apply {
            Location.distanceBetween(
                centerLat, centerLng,
                center.latitude, center.longitude, this
            )
        }[0]
    }

    override fun boundsOf(rect: RectD): LatLngBounds {
        // rect.bottom and rect.left form the southwest corner, and rect.top and rect.right the
        // northeast corner.
        return LatLngBounds(
            LatLng(rect.bottom, rect.left),
            LatLng(rect.top, rect.right)
        )
    }

    /**
     * 比較対象に含まれる要素のみを返す。
     */
    override fun <IO : Any, CM : Any> intersectTiles(from: List<IO>, compareWith: List<CM>): List<IO> {
        return filterTiles(from, compareWith, matching = true)
    }

    private fun <IO : Any, CM : Any> filterTiles(from: List<IO>, compareWith: List<CM>, matching: Boolean): List<IO> {
        return try {
            // Keeps the order and any duplicates of from; each element scans compareWith for a
            // tile that is equal after asTileData.
            from.fold(CopyOnWriteArrayList<IO>()) { acc, value ->
                val data = asTileData(value)
                val otherTile: CM? =
                    compareWith.firstOrNull { other ->
                        val cntd = asTileData(other)
                        cntd == data
                    }
                when {
                    matching -> {
                        // いる場合に追加する。
                        otherTile?.let {
                            acc.add(value)
                        }
                    }
                    else -> {
                        // いる場合は不要で、いない場合に追加する。
                        otherTile ?: let {
                            acc.add(value)
                        }
                    }
                }
                acc
            }
        } catch (err: Exception) {
            // If asTileData throws for any element, the whole input is returned unfiltered, so
            // both intersect and subtract then give from unchanged.
            logException(err)
            from
        }
    }

    fun tileXToLngEast(x: Int, zoom: Int): Double {
        // x + 1 is the west edge of the next column, which is this column's east edge.
        return tileXToLng(x + 1, zoom)
    }

    /**
     * TileData、またはTileDataを含むPairからTileDataを取り出す。
     */
    fun asTileData(value: Any): TileData {
        return when (value) {
            is TileData -> value
            is Pair<*, *> -> when {
                // first is checked before second, so a Pair holding two tiles is compared by its
                // first.
                value.first is TileData -> value.first as TileData
                value.second is TileData -> value.second as TileData
                else -> throw IllegalArgumentException("${value::class.simpleName} is not contain TileData.")
            }
            else -> throw IllegalArgumentException("${value::class.simpleName} is not TileData or contained Pair.")
        }
    }

    fun tileYToLat(y: Int, zoom: Int): Double {
        // Worked values: y = 0 at zoom 0 gives exp(2π) and about 85.05°, the north edge; y =
        // 2^(zoom-1) gives exp(0) = 1 and 0°.
        val expValue = exp((0.5 - y / 2.0.pow(zoom.toDouble())) * 4 * PI)
        return asin((expValue - 1) / (expValue + 1)) * 180 / PI
    }

    fun tileYToLatSouth(y: Int, zoom: Int): Double {
        return tileYToLat(y + 1, zoom)
    }

    fun tileXToLng(x: Int, zoom: Int): Double {
        // For example, x = 1 at zoom 1 gives 1/2 * 360 - 180 = 0°, and x = 0 gives -180°.
        return x / 2.0.pow(zoom.toDouble()) * 360 - 180
    }
}

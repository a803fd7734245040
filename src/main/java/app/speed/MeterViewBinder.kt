package app.speed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import app.areainfo.convert.EntityMapper
import app.config.NetworkType
import com.google.android.material.button.MaterialButton
import jp.co.ixvano.areainfo.R
import java.math.BigDecimal

/**
 * Puts the meter screen's values into its views: mode and RAT icons, the average speeds around the
 * place, the meter labels and the rank badge.
 */
object MeterViewBinder {

    fun setMeteredModeIcon(view: ImageView, mode: EntityMapper.ModeLevel?) {
        when (mode) {
            EntityMapper.ModeLevel.NORMAL -> view.setImageResource(R.drawable.history_normal)
            EntityMapper.ModeLevel.LARGE -> view.setImageResource(R.drawable.history_large)
            EntityMapper.ModeLevel.LIMITED -> view.setImageResource(R.drawable.history_lite)
            null -> view.setImageDrawable(null)
        }
    }

    /**
     * An average in Mbps; a missing or negative one shows the empty placeholder.
     */
    fun setAverageSpeed(view: MaterialButton, mbps: Double?) {
        view.text = if (mbps == null || mbps < 0) {
            view.resources.getString(R.string.empty_bps_3_digit_point_1_digit)
        } else {
            SpeedConverter.`formatMbps$default`(SpeedConverter.INSTANCE, BigDecimal(mbps), null, null, 6, null).first as String
        }
    }

    /**
     * -1 clears the label.
     */
    fun setLabel(view: TextView?, @StringRes resId: Int) {
        if (view == null) return
        if (resId == -1) view.text = null else view.setText(resId)
    }

    /**
     * -1 clears the suffix.
     */
    fun setSuffix(view: TextView?, @StringRes resId: Int) {
        if (view == null) return
        if (resId == -1) view.text = null else view.setText(resId)
    }

    fun setRatIcon(view: ImageView, rat: NetworkType?) {
        view.setImageResource(
            when (rat) {
                NetworkType.FIVE_G_SA, NetworkType.FIVE_G_NSA -> R.drawable.history_5g
                NetworkType.LTE -> R.drawable.history_lte
                NetworkType.PRE_LTE -> R.drawable.history_3g
                NetworkType.WIFI -> R.drawable.history_wifi
                NetworkType.UNKNOWN, null -> R.drawable.history_other
            }
        )
    }

    fun setRatPinIcon(view: ImageView, rat: NetworkType?) {
        view.setImageResource(
            when (rat) {
                NetworkType.FIVE_G_SA, NetworkType.FIVE_G_NSA -> R.drawable.history_pin_5g
                NetworkType.LTE -> R.drawable.history_pin_lte
                NetworkType.PRE_LTE -> R.drawable.history_pin_3g
                NetworkType.WIFI -> R.drawable.history_pin_wifi
                NetworkType.UNKNOWN, null -> R.drawable.history_pin_other
            }
        )
    }

    /**
     * The badge shows only while the measurement has a rank.
     */
    fun setRankInIcon(view: ImageView, rank: Int?) {
        if (rank == null) {
            view.visibility = View.GONE
        } else {
            view.setImageResource(R.drawable.history_pin_ranking)
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The "new" label shows only for a rank that is new.
     */
    fun setRankInNewLabel(view: TextView, rank: Int?, isNew: Boolean) {
        view.visibility = if (rank != null && isNew) View.VISIBLE else View.GONE
    }
}

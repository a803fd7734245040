/*
 * Draws a semicircular meter: a progress arc from the inflated layout, scale labels placed by
 * circle constraints around its content view at angles spread evenly between a start and end
 * angle, and four inner text views stacked up from the bottom-most label. Construction inflates
 * the layout, reads styled attributes into an arc configuration, a label list and inner text
 * styles, and creates the labels at a fixed radius. Label radii and inner views depend on measured
 * sizes, so each setup registers a one-shot global layout listener that calls updateScaleLayout.
 * scaleTags is the shared record of which label views exist; creation fills it and removal clears
 * it.
 */
package jp.co.ixvano.parts.presentation.view.component

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.Range
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.progress.ProgressLayoutBinding
import app.res.SingleResId
import app.res.SingleResIdAlt
import app.res.StyleAttrIds
import app.util.CollectionUtils
import app.util.Quadruple
import java.math.BigDecimal
import kotlin.math.pow
import kotlin.math.sqrt

class PartsMeterView(context: Context, attrs: AttributeSet): ConstraintLayout(context, attrs) {
    /**
     * Removes itself on its first callback, so each registration triggers exactly one relayout;
     * the cast requires the view passed in to be a PartsMeterView.
     */
    class ScalesLayoutListener(private val m: View) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            m.viewTreeObserver.removeOnGlobalLayoutListener(this)

            (m as PartsMeterView).updateScaleLayout()
        }
    }

    /**
     * Registered right after inflation with the same one-shot pattern, so labels created from XML
     * attributes get measured radii after the first layout.
     */
    class InitialLayoutListener(private val m: View) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            m.viewTreeObserver.removeOnGlobalLayoutListener(this)

            (m as PartsMeterView).updateScaleLayout()
        }
    }

    /**
     * Text size, color and typeface for the upper, middle and bottom inner views; both middle
     * views share the middle entries. Filled from attributes before any inner view exists and read
     * only when findOrCreateTextView first creates a view.
     */
    data class InnerTextViewAttr(var upperColorSize: ColorSize = ColorSize(),
                                 var upperTypeface: Typeface? = null,
                                 var middleColorSize: ColorSize = ColorSize(),
                                 var middleTypeface: Typeface? = null,
                                 var bottomColorSize: ColorSize = ColorSize(),
                                 var bottomTypeface: Typeface? = null
    )

    companion object {
        /**
         * Tags by which the four inner views are found again; findOrCreateTextView reuses a view
         * that already holds one of these tags instead of adding another.
         */
        const val PARTS_METER_VIEW_UPPER_VIEW = "PARTS_METER_VIEW_UPPER_VIEW"
        const val PARTS_METER_VIEW_MIDDLE_LEFT_VIEW = "PARTS_METER_VIEW_MIDDLE_LEFT_VIEW"
        const val PARTS_METER_VIEW_MIDDLE_RIGHT_VIEW = "PARTS_METER_VIEW_MIDDLE_RIGHT_VIEW"
        const val PARTS_METER_VIEW_BOTTOM_VIEW = "PARTS_METER_VIEW_BOTTOM_VIEW"
    }

    /**
     * Set as the first step of initFromAttributes; the binding getter throws if it is read before
     * that.
     */
    private var _binding: ProgressLayoutBinding? = null
    private val styleableAttrs = StyleAttrIds.PartsMeterView

    /**
     * Label texts, one label per entry; when empty, no labels are created.
     */
    private var scales = arrayOf<String>()
    private var meterConfig: SemiCircularProgressViewAttr? = null
    /**
     * Default spans 270 degrees symmetric about the top, since ConstraintLayout circle angles
     * count clockwise from straight up.
     */
    private var angleRange: Range<Float> = Range(-135f, 135f)
    private var innerTextViewAttr: InnerTextViewAttr = InnerTextViewAttr()

    private val binding: ProgressLayoutBinding
        get() {
            return _binding!!
        }
    /**
     * Tags of the labels currently added, in creation order so index i matches scale entry i. It
     * is declared above init because attribute reading during init already adds to it.
     */
    private val scaleTags = mutableListOf<String>()

    init {
        initFromAttributes(context, attrs, null, null)
    }

    /**
     * Null until an updateScaleLayout that finds extreme labels has created the inner views.
     */
    val innerUpperView: TextView?
        get() {
            return binding.root.findViewWithTag(PARTS_METER_VIEW_UPPER_VIEW)
        }

    val innerMiddleLeftView: TextView?
        get() {
            return binding.root.findViewWithTag(PARTS_METER_VIEW_MIDDLE_LEFT_VIEW)
        }

    val innerMiddleRightView: TextView?
        get() {
            return binding.root.findViewWithTag(PARTS_METER_VIEW_MIDDLE_RIGHT_VIEW)
        }

    val innerBottomView: TextView?
        get() {
            return binding.root.findViewWithTag(PARTS_METER_VIEW_BOTTOM_VIEW)
        }

    /**
     * Writes animate the arc from its current value; reads come straight from the progress view.
     */
    var progress: Float
        get() {
            return binding.progressView.getProgress()
        }
        set(value) {
            binding.progressView.setAnimatedProgress(value)
        }

    val startAngle: Float
        get() = angleRange.lower

    val endAngle: Float
        get() = angleRange.upper

    /**
     * Inner views are hidden here and shown again by updateScaleLayout once re-anchored to the new
     * labels. Removal goes by the recorded tags and clears them, so the new labels are indexed
     * from zero.
     */
    fun setScales(scales: Array<String>) {
        setInnerViewVisibilities(View.INVISIBLE)
        removeScaleLabels()
        this.scales = scales
        createScaleLabels()
        // The label radii depend on the measured label sizes, so recompute them after the next layout pass
        viewTreeObserver.addOnGlobalLayoutListener(ScalesLayoutListener(this))
        invalidate()
    }

    /**
     * Called once, at the end of readAttributes after meterConfig is built; labels are created
     * only when attributes supplied entries.
     */
    private fun applyMeterConfig() {
        if (CollectionUtils.isNotEmpty(scales))
            createScaleLabels()

        meterConfig?.let {
            binding.progressView.updateAttr(it)
        }
    }

    /**
     * The constructor passes null for both style arguments, so from there only the last branch
     * runs; the other branches apply a default style attribute, with or without a default style
     * resource.
     */
    private fun initFromAttributes(context: Context, attrs: AttributeSet, defStyle: Int?, defStyleRes: Int?) {
        val inflater = LayoutInflater.from(context)
        _binding = ProgressLayoutBinding.inflate(inflater, this, true)
        viewTreeObserver.addOnGlobalLayoutListener(InitialLayoutListener(this))

        val a = if (defStyle != null && defStyle != -1 && defStyleRes != null && defStyleRes != 0)
            context.obtainStyledAttributes(attrs, styleableAttrs, defStyle, defStyleRes)
        else if (defStyle != null && defStyle != -1)
            context.obtainStyledAttributes(attrs, styleableAttrs, defStyle, 0)
        else
            context.obtainStyledAttributes(attrs, styleableAttrs)

        readAttributes(a)
    }

    private fun readTextViewAttr(a: TypedArray, sizeId: Int, colorId: Int, fontId: Int): Pair<ColorSize, Typeface?> {
        // A missing size falls back to 12sp converted to pixels, so the size is always in pixels
        // when findOrCreateTextView applies it.
        val sizePx = a.getDimension(sizeId, -1f).let { if (it == -1f) DimensionConverter.INSTANCE.spToPx(resources, 12f) else it }
        val colorId = a.getColorStateList(colorId)?.let { it } ?: null
        // -1 marks no font; the pair then carries a null typeface and the created view keeps its
        // default.
        val fontId = a.getResourceId(fontId, -1).let { if (it == -1) -1 else it }

        return Pair(
            ColorSize(colorId, sizePx),
            fontId.takeUnless { it == -1 }?.let { resources.getFont(it) } ?: null
        )
    }

    private fun readAttributes(a: TypedArray) {
        // Scale texts come from the android:entries string array when one is given.
        val scaleId = a.getResourceId(StyleAttrIds.PartsMeterView_android_entries, -1)
        if (scaleId != -1)
            scales = resources.getStringArray(scaleId)

        val startAngle = a.getFloat(StyleAttrIds.PartsMeterView_startAngle, -135f)
        val endAngle = a.getFloat(StyleAttrIds.PartsMeterView_endAngle, 135f)
        // android.util.Range rejects a lower bound above the upper one, so an endAngle smaller
        // than startAngle throws here.
        angleRange = Range(startAngle, endAngle)

        // Seeded from the progress view's current attributes, so anything not set in XML keeps its
        // value; the initial progress default comes from the same source.
        val builder = SemiCircularProgressViewAttrBuilder(binding.progressView.getUserAttr())
            .initialProgress(a.getFloat(StyleAttrIds.PartsMeterView_initialProgress, binding.progressView.getUserAttr().initialProgress))
            .angle(angleRange)

        // Each optional arc setting is applied only when its attribute is present, with -1 as the
        // absent marker.
        val trailGradiendId = a.getResourceId(StyleAttrIds.PartsMeterView_trailGradient, -1)
        if (trailGradiendId != -1)
            builder.trailGradients(resources, trailGradiendId)

        val trailGradientPositionsId = a.getResourceId(StyleAttrIds.PartsMeterView_trailGradientPositions, -1)
        if (trailGradientPositionsId != -1)
            builder.trailGradientPositions(resources, trailGradientPositionsId)

        val trailWidthPx = a.getDimension(StyleAttrIds.PartsMeterView_trailWidth, -1f)
        if (trailWidthPx != -1f)
            builder.trailWidthPx(trailWidthPx)

        val elasticGradiendId = a.getResourceId(StyleAttrIds.PartsMeterView_elasticGradient, -1)
        if (elasticGradiendId != -1)
            builder.elasticGradients(resources, elasticGradiendId)

        val elasticGradientPositionsId = a.getResourceId(StyleAttrIds.PartsMeterView_elasticGradientPositions, -1)
        if (elasticGradientPositionsId != -1)
            builder.elasticGradientPositions(resources, elasticGradientPositionsId)

        val elasticWidthPx = a.getDimension(StyleAttrIds.PartsMeterView_elasticWidth, -1f)
        if (elasticWidthPx != -1f)
            builder.elasticWidthPx(elasticWidthPx)

        meterConfig = builder.build()

        // The upper text takes the middleText attributes, both middle views take text3, and the
        // bottom view takes text2.
        readTextViewAttr(a,
            StyleAttrIds.PartsMeterView_middleTextSize,
            StyleAttrIds.PartsMeterView_middleTextColor,
            StyleAttrIds.PartsMeterView_middleTextFont
        ).let {
            innerTextViewAttr.upperColorSize = it.first
            innerTextViewAttr.upperTypeface = it.second
        }

        readTextViewAttr(a,
            StyleAttrIds.PartsMeterView_text3Size,
            StyleAttrIds.PartsMeterView_text3Color,
            StyleAttrIds.PartsMeterView_text3Font
        ).let {
            innerTextViewAttr.middleColorSize = it.first
            innerTextViewAttr.middleTypeface = it.second
        }

        readTextViewAttr(a,
            StyleAttrIds.PartsMeterView_text2Size,
            StyleAttrIds.PartsMeterView_text2Color,
            StyleAttrIds.PartsMeterView_text2Font
        ).let {
            innerTextViewAttr.bottomColorSize = it.first
            innerTextViewAttr.bottomTypeface = it.second
        }

        // Recycled before applyMeterConfig, which reads only the fields filled above and never the
        // TypedArray.
        a.recycle()

        applyMeterConfig()
    }

    /**
     * Returns the radius available inside the arc and, for each recorded label, how far it extends
     * from its centre towards the arc. Example: content at x 0 with width 300 and at y 0 with
     * height 200 gives max(150, 100) = 150; a trail width of 20 leaves 130.
     */
    private fun computeLabelAngles(): Pair<Float, List<Double>> {
        val outerRadius = (binding.content.x + binding.content.width / 2).coerceAtLeast(
            binding.content.y + binding.content.height / 2
        ) - binding.progressView.getUserAttr().trailWidthPx

        // Half extent of each label in the direction of its circle angle
        val outerDiameters = mutableListOf<Double>()
        // A tag with no view adds no entry; updateScaleLayout treats indices past the end of the
        // list as zero.
        scaleTags.forEach {
            val textView = binding.root.findViewWithTag<TextView>(it) ?: return@forEach
            val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
            val width = BigDecimal(textView.width)
            val height = BigDecimal(textView.height)
            val angle = layoutParams.circleAngle
            val outerDiameter =
                when {
                    // Labels straight up or straight down reach the arc with only half their
                    // height; others use half their diagonal, e.g. a 40 by 20 label at 67.5
                    // degrees gives sqrt(20^2 + 10^2), about 22.36.
                    angle == 0f || angle == 180f -> height.divide(
                        BigDecimal(2),
                        7,
                        BigDecimal.ROUND_FLOOR
                    )
                    angle != 0f && angle != 180f ->
                        (width.divide(BigDecimal(2), 7, BigDecimal.ROUND_FLOOR)).let { h ->
                            height.divide(BigDecimal(2), 7, BigDecimal.ROUND_FLOOR).let { v ->
                                BigDecimal(sqrt(h.toDouble().pow(2) + v.toDouble().pow(2)))
                            }
                        }
                    else -> width.divide(BigDecimal(2), 7, BigDecimal.ROUND_FLOOR)
                }
            outerDiameters.add(outerDiameter.toDouble())
        }

        return Pair(outerRadius, outerDiameters)
    }

    /**
     * Runs after layout, when label sizes are known: it pulls each label's circle radius in so its
     * outer edge meets the arc, then anchors and reveals the inner views.
     */
    private fun updateScaleLayout() {
        val scaleLabelAngles = computeLabelAngles()
        val outerRadius = scaleLabelAngles.first
        val halfDiameters = scaleLabelAngles.second

        scaleTags.forEachIndexed { index, it ->
            val textView = binding.root.findViewWithTag<TextView>(it) ?: return@forEachIndexed
            // Example: radius 130 and a 20-pixel-high label at angle 0 gives 130 - 10 = 120.
            val biasBottom = outerRadius.minus(if (index in halfDiameters.indices) halfDiameters[index] else 0.0)
            val layoutParams = textView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.circleRadius = biasBottom.toInt()
            // Reassigning the params requests a new layout that uses the new radius.
            textView.layoutParams = layoutParams
        }

        val extremeInnerTextViews = findExtremeTextViews()
        // When the result is null, the inner views are neither constrained nor shown.
        extremeInnerTextViews?.let {
            constrainInnerViews(binding.root, it)

            setInnerViewVisibilities(View.VISIBLE)
        }
    }

    /**
     * Spaces labels evenly, the first on lower and the last on upper. Example: -135 to 135 with 5
     * labels gives a step of 270 / 4 = 67.5 and angles -135, -67.5, 0, 67.5, 135. A single label
     * sits at the lower bound, which also avoids dividing by zero.
     */
    private fun computeScaleValue(angleRange: Range<Float>, scalesSize: Int, sequence: Int): BigDecimal {
        if (scalesSize == 1)
            // Built from the float's string form, so the BigDecimal holds the short decimal rather
            // than the float's binary expansion.
            return BigDecimal(angleRange.lower.toString())

        val largestBias = (angleRange.upper.toFloat() - angleRange.lower)
        // The step is floored to 7 decimals, so when the division is uneven the last label can
        // land slightly short of upper.
        val baseVal = BigDecimal(largestBias.toString()).divide(BigDecimal(scalesSize - 1), 7, BigDecimal.ROUND_FLOOR)
        val add = BigDecimal(sequence).multiply(baseVal)

        return BigDecimal(angleRange.lower.toString()).add(add)
    }

    /**
     * Only labels are removed; the inner views stay and are re-anchored by the next
     * updateScaleLayout.
     */
    private fun removeScaleLabels() {
        scaleTags.forEach {
            binding.root.removeView(binding.root.findViewWithTag<TextView>(it) ?: return@forEach)
        }
        scaleTags.clear()
    }

    /**
     * Each label gets the tag scale[i] and a circle constraint on the content view at its computed
     * angle, with a fixed radius of 80 that updateScaleLayout later replaces with the measured
     * one.
     */
    private fun createScaleLabels() {
        scales.forEachIndexed { sequence, scale ->
            val tag = "scale[$sequence]"
            val bias = computeScaleValue(angleRange, scales.size, sequence)
            val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.circleConstraint = binding.content.id
            layoutParams.circleAngle = bias.toFloat()
            layoutParams.circleRadius = 80
            val textView = TextView(binding.root.context).apply {
                id = generateViewId()
                setLayoutParams(layoutParams)
                setText(scale)
                setTag(tag)
                visibility = View.INVISIBLE
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f);
                setTextColor(context.getColor(SingleResId.iconRes))
                typeface = resources.getFont(SingleResIdAlt.labelRes)
            }
            binding.root.addView(textView)

            // Cloning after addView captures the new label together with the existing children,
            // and applyTo then sets its circle constraint; the delayed transition animates the
            // resulting change.
            val set = ConstraintSet()
            set.clone(binding.root)
            set.constrainCircle(
                textView.id,
                binding.content.id,
                80,
                bias.toFloat())
            TransitionManager.beginDelayedTransition(binding.root)
            set.applyTo(binding.root)

            // Recorded only after the view is in the hierarchy, so later lookups by this tag find
            // it.
            scaleTags.add(tag)
            textView.setText(scale)
            textView.visibility = View.VISIBLE
        }
    }

    /**
     * An existing view is returned as it is, so style values are applied only when the view is
     * first created.
     */
    private fun findOrCreateTextView(
        parentView: ConstraintLayout,
        tag: String,
        colorSize: ColorSize,
        typeface: Typeface?
    ): TextView {
        return parentView.findViewWithTag(tag) ?: parentView.let {
            val view = TextView(parentView.context).apply {
                id = ViewGroup.generateViewId()
                setTag(tag)
                setGravity(Gravity.CENTER)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, colorSize.sizePx)
                // Without a color state list, the view keeps the default text color.
                if (colorSize.hasColorStateList())
                    setTextColor(colorSize.colorStateList)
                typeface?.let { t -> setTypeface(t) }
            }

            parentView.addView(view)

            // Looked up again by tag after adding, which returns the view just added.
            parentView.findViewWithTag<TextView>(tag)
        }
    }

    /**
     * Picks four labels by window position: smallest x plus width as upper, smallest y minus
     * height as middle-left, largest x as middle-right, largest y as bottom. On ties the first
     * label in tag order wins, and labels whose view is missing are left out.
     */
    private fun findExtremeTextViews(): Quadruple<TextView, TextView, TextView, TextView>? {
        val scaleDetails = mutableListOf<Triple<TextView, Pair<Int, Int>, Pair<Int, Int>>>()
        scaleTags.forEach {
            val textView = binding.root.findViewWithTag<TextView>(it) ?: return@forEach

            val startXY = intArrayOf( 0, 0 )
            // Window coordinates give all labels one origin, however deeply they are nested.
            textView.getLocationInWindow(startXY)

            scaleDetails.add(Triple(
                textView,
                Pair(startXY[0], startXY[1]),
                Pair(textView.width, textView.height),
            ))
        }

        val upperView = scaleDetails.minByOrNull { it.second.first + it.third.first }
        val leftMiddleView = scaleDetails.minByOrNull { it.second.second - it.third.second }
        val rightMiddleView = scaleDetails.maxByOrNull { it.second.first }
        val bottomView = scaleDetails.maxByOrNull { it.second.second }

        return CollectionUtils.quadrupleOf(upperView?.first, leftMiddleView?.first, rightMiddleView?.first, bottomView?.first)
    }

    /**
     * Only the fourth label, the bottom-most, serves as an anchor; the other members of the
     * quadruple are not read here.
     */
    private fun constrainInnerViews(parentView: ConstraintLayout, textViews: Quadruple<TextView, TextView, TextView, TextView>) {
        val uVew = findOrCreateTextView(parentView, PARTS_METER_VIEW_UPPER_VIEW, innerTextViewAttr.upperColorSize, innerTextViewAttr.upperTypeface)
        val mlVew = findOrCreateTextView(parentView, PARTS_METER_VIEW_MIDDLE_LEFT_VIEW, innerTextViewAttr.middleColorSize, innerTextViewAttr.middleTypeface)
        val mrVew = findOrCreateTextView(parentView, PARTS_METER_VIEW_MIDDLE_RIGHT_VIEW, innerTextViewAttr.middleColorSize, innerTextViewAttr.middleTypeface)
        val bVew = findOrCreateTextView(parentView, PARTS_METER_VIEW_BOTTOM_VIEW, innerTextViewAttr.bottomColorSize, innerTextViewAttr.bottomTypeface)

        // Each set clones the current state, so it keeps what the previous set applied; the chain
        // is built upward from the bottom view.
        val bottomSet = ConstraintSet()
        bottomSet.clone(parentView)

        bottomSet.apply {
            connect(bVew.id,
                ConstraintSet.LEFT, parentView.id,
                ConstraintSet.LEFT,)
            connect(bVew.id,
                ConstraintSet.RIGHT, parentView.id,
                ConstraintSet.RIGHT)
            // Bottom edges align, so the bottom inner view sits level with the lowest label,
            // centred between the parent's left and right.
            connect(bVew.id,
                ConstraintSet.BOTTOM,
                textViews.fourth.id, ConstraintSet.BOTTOM)
            constrainWidth(bVew.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(bVew.id, ConstraintSet.WRAP_CONTENT)
        }

        bottomSet.applyTo(parentView)

        val middleLeftSet = ConstraintSet()
        middleLeftSet.clone(parentView)

        middleLeftSet.apply {
            connect(mlVew.id,
                ConstraintSet.LEFT, parentView.id,
                ConstraintSet.LEFT,)
            connect(mlVew.id,
                ConstraintSet.RIGHT, parentView.id,
                ConstraintSet.RIGHT)
            // Placed directly above the bottom view; the upper view is then placed directly above
            // this one.
            connect(mlVew.id,
                ConstraintSet.BOTTOM,
                bVew.id, ConstraintSet.TOP)
            constrainWidth(mlVew.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(mlVew.id, ConstraintSet.WRAP_CONTENT)
        }

        middleLeftSet.applyTo(parentView)

        val upperSet = ConstraintSet()
        upperSet.clone(parentView)

        upperSet.apply {
            connect(uVew.id,
                ConstraintSet.LEFT, parentView.id,
                ConstraintSet.LEFT,)
            connect(uVew.id,
                ConstraintSet.RIGHT, parentView.id,
                ConstraintSet.RIGHT)
            connect(uVew.id,
                ConstraintSet.BOTTOM,
                mlVew.id, ConstraintSet.TOP)
            constrainWidth(uVew.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(uVew.id, ConstraintSet.WRAP_CONTENT)
        }

        upperSet.applyTo(parentView)

        val middleRightSet = ConstraintSet()
        middleRightSet.clone(parentView)

        middleRightSet.apply {
            // Placed at the end of middle-left with tops aligned, rather than centred like the
            // other three.
            connect(mrVew.id,
                ConstraintSet.START,
                mlVew.id, ConstraintSet.END,)
            connect(mrVew.id,
                ConstraintSet.TOP,
                mlVew.id, ConstraintSet.TOP)
            constrainWidth(mrVew.id, ConstraintSet.WRAP_CONTENT)
            constrainHeight(mrVew.id, ConstraintSet.WRAP_CONTENT)
        }

        middleRightSet.applyTo(parentView)
    }

    /**
     * The argument applies to three views; middle-right is set invisible on every call.
     */
    private fun setInnerViewVisibilities(visibility: Int) {
        innerUpperView?.visibility = visibility
        innerMiddleLeftView?.visibility = visibility
        // The middle-right view holds the plus sign, which only a reading over the limit shows.
        innerMiddleRightView?.visibility = View.INVISIBLE
        innerBottomView?.visibility = visibility
    }
}

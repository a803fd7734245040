/*
 * Drives the area-map overlay panels: an upper panel with an LTE/5G radio group and a scrolling
 * list of up to three duration captions, and a bottom motion panel holding a usage guide with a
 * colour legend. setIconSize must run first, since it inflates both panels, creates the bindings
 * and wires the observers; before that, the view updates in later methods find null bindings and
 * do nothing. showLegend then fills the captions, radio state, legend lists and precaution link
 * from an AreaMapOnMapData. Picking a caption or a service maps the pair (service, caption
 * position) through filterMap to a FilterType, which is passed to owner.fetchMarkers. While the
 * inherited liveState is true, the radio group, caption list, usage button and both arrows are
 * disabled.
 */
package app.areamap.layer

import com.google.android.gms.maps.model.TileOverlayOptions
import android.content.Intent
import android.net.Uri
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.ResourceUtility
import app.faq.FaqAdapter
import app.map.data.AreaMapOnMapData
import app.map.data.AreaMapOnMapUsageGuide5GData
import app.map.data.AreaMapOnMapUsageGuideLteData
import app.map.layer.AreaMapLayerView
import app.map.layer.AreaMapView
import app.speed.average.FilterType
import app.ui.adapter.ColorGuideAdapter
import app.ui.binding.LayoutAreaMapBottomMotionBinding
import app.ui.binding.LayoutAreaMapSelectorBinding
import app.ui.binding.LayoutAreaMapUsageGuideBinding
import app.util.logMessage
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import jp.co.ixvano.areainfo.R
import jp.co.ixvano.parts.presentation.view.component.ConstraintRadioGroup
import jp.co.ixvano.parts.presentation.view.component.TextViewExtKt
import ui.RecyclerScrollHelper

/**
 * Implements AreaMapLayerView on MessageOverlayBase, from which owner, overlayView, motionLayout
 * and liveState are inherited.
 */
class AreaMapLayerViewImpl(parent: AreaMapView, private val res: ResourceUtility) : MessageOverlayBase("AreaMapLayerViewImpl", parent), AreaMapLayerView {

    /**
     * Inflates and binds both panels, then sizes and wires them. A null size leaves the guide's
     * height cap untouched. Observers are attached only when a view has a ViewTreeLifecycleOwner;
     * otherwise a message is logged and those views keep their current enabled state.
     */
    override fun setIconSize(size: Size?) {
        logMessage("Test1093", "setContentView: size = $size")

        // 期間選択画面の配置
        overlayView = owner.setUpperPanel(R.layout.layout_area_map_duration_selector)
        overlayView?.let { durationBinding = LayoutAreaMapSelectorBinding.bind(it) }

        // LTEエリア利用ガイドの配置
        motionLayout = owner.setBottomPanel(R.layout.layout_area_map_bottom_motion)
        motionLayout?.let {
            motionBinding = LayoutAreaMapBottomMotionBinding.bind(it).apply {
                val layout = motionGuide.root
                usageGuideBinding = LayoutAreaMapUsageGuideBinding.bind(layout)
            }
        }
        restoreLayout(motionLayout)

        usageGuideBinding?.let { guide ->
            size?.let {
                val separatorHeight = res.dimension(R.dimen.min_height_layout_area_map_usage_guide_space)
                // The cap leaves room for the separator: a height of 1200 px with a 48 px
                // dimension gives a maximum of 1152.
                val containerHeight = it.height - separatorHeight
                logMessage("AreaMapLayerViewImpl", "setContentView : size=(w=${it.width}, h=${it.height}) maxHeight=$containerHeight")
                ConstraintSet().apply {
                    clone(guide.root)
                    // constrainMaxHeight takes an Int, so any fractional pixels are dropped.
                    constrainMaxHeight(guide.scrollContainer.id, containerHeight.toInt())
                    applyTo(guide.root)
                }
            }
            // 利用ガイドのアダプターを生成
            val guideAdapter = ColorGuideAdapter(res).also {
                // updateGuideInfo and showUsageGuide later reach this adapter by casting
                // list256qam.adapter; an adapter of any other type turns those calls into no-ops.
                guide.list256qam.adapter = it
                guide.list256qam.layoutManager = LinearLayoutManager(guide.list256qam.context, RecyclerView.VERTICAL, false)
            }

            // The listener captures this adapter instance rather than reading it back from the
            // list.
            guide.toggleGroup.addOnButtonCheckedListener { group, id, isChecked ->
                onGuideToggled(guideAdapter, group, id, isChecked)
            }
        }

        // LTE/5G 切替の有効状態の監視
        durationBinding?.ratGroup?.let { group ->
            val owner = ViewTreeLifecycleOwner.get(group) ?: return@let logMessage("AreaMapLayerViewImpl", "cannot get LTE/5G group lifecycle.")
            // The children are enabled only while liveState is false.
            liveState.observe(owner) { updateRadioGroupEnabled(group, it) }
        }

        // 利用ガイドボタンの有効状態の監視
        motionBinding?.usageGuideButton?.let { button ->
            button.setOnClickListener { view -> onUsageButtonClick(view) }
            // The click listener is set before this lookup, so taps still work without a lifecycle
            // owner; only the enabled-state tracking is skipped.
            val owner = ViewTreeLifecycleOwner.get(button) ?: return@let logMessage("AreaMapLayerViewImpl", "cannot get usage button lifecycle.")
            liveState.observe(owner) { updateButtonEnabled(button, it) }
        }

        /// 利用ガイドの「閉じる」ボタンの監視
        usageGuideBinding?.usageGuideCloseButton?.setOnClickListener { view -> onGuideButtonClick(view) }

        // 期間リストと項目送りボタンの有効状態の監視
        durationBinding?.let { Triple(it.captionList, it.previousArrow, it.nextArrow) }?.let { (list, previous, next) ->
            val owner = overlayView?.let { ViewTreeLifecycleOwner.get(it) } ?: return@let logMessage("AreaMapLayerViewImpl", "cannot get upper view lifecycle.")
            // The list follows liveState inverted, while the arrows take nextEnabled and
            // prevEnabled, which already fold liveState in.
            liveState.observe(owner) { updateListEnabled(list, it) }
            nextEnabled.observe(owner) { updateNextButton(next, it) }
            prevEnabled.observe(owner) { updatePrevButton(previous, it) }
        }
    }

    companion object {
        /**
         * Keyed first by whether 5G is selected, then by the caption position in the duration
         * list. Only positions 0 to 2 exist, which is why showLegend keeps at most three captions; any
         * other position finds no filter.
         */
        private val filterMap: Map<Boolean, Map<Int, FilterType>> = mapOf(
            true to mapOf(
                0 to FilterType.Area5GPreviousFilter.INSTANCE,
                1 to FilterType.Area5GPost1Filter.INSTANCE,
                2 to FilterType.Area5GPost2Filter.INSTANCE
            ),
            false to mapOf(
                0 to FilterType.AreaLtePreviousFilter.INSTANCE,
                1 to FilterType.AreaLtePost1Filter.INSTANCE,
                2 to FilterType.AreaLtePost2Filter.INSTANCE
            )
        )
    }

    /**
     * Binding of the upper panel; while it is null, setFilter, updateRadioSelection and both
     * filter lookups do nothing.
     */
    private var durationBinding: LayoutAreaMapSelectorBinding? = null

    // LTEエリア利用ガイドの見出し用バインディング
    private var motionBinding: LayoutAreaMapBottomMotionBinding? = null

    // LTEエリア利用ガイド本体用バインディング
    private var usageGuideBinding: LayoutAreaMapUsageGuideBinding? = null

    // スクロールビューの次へ移動ボタンの有効・無効
    private val nextEnabled = MediatorLiveData<Boolean>().apply {
        // Recomputed from either source. When liveState changes, true forces false and false
        // copies the helper's current next state; when the helper changes, its value is kept only
        // while liveState is false. Either way the result is "helper allows next and liveState is
        // false".
        addSource(liveState) { updateLteButtonEnabled(this, it) }
        addSource(RecyclerScrollHelper.INSTANCE.nextEnabled) { updateFiveGButtonEnabled(this, it) }
    }

    // スクロールビューの前へ移動ボタンの有効・無効
    private val prevEnabled = MediatorLiveData<Boolean>().apply {
        // Same rule as nextEnabled, but for the backward arrow.
        addSource(liveState) { updateLteUsageEnabled(this, it) }
        addSource(RecyclerScrollHelper.INSTANCE.prevEnabled) { updateFiveGUsageEnabled(this, it) }
    }

    /**
     * Holds the is5G of the latest showLegend; only whether it is null is read.
     */
    private var lastSelected: Boolean? = null

    override fun addTileOverlay(options: TileOverlayOptions) = owner.addTileOverlay(options)

    /**
     * position is the caption to start on, and is5G sets both the radio check and the legend mode.
     * A repeated call replaces the caption adapter, the radio listener and the precaution click
     * handler.
     */
    override fun showLegend(data: AreaMapOnMapData, position: Int, is5G: Boolean) {
        // 期間リストの設定
        setFilter(data.captions.take(3), position)

        // サービス（ＬＴＥ・５Ｇ）選択ボタンの設定
        updateRadioSelection(is5G)

        // LTEエリア利用ガイドの設定
        updateGuideInfo(data.usageGuideLte, data.usageGuide5G, is5G)

        // LTEエリア利用上の注意ボタンの設定
        usageGuideBinding?.precautionButton?.let {
            it.text = res.createSpannable(data.precaution.name)
            // The handler captures this data, so the button opens the URL from the latest
            // showLegend.
            it.setOnClickListener { view -> openAreaLink(data, view) }
        }
        // Recorded last, so onUsageButtonClick ignores taps until showLegend has fully run once.
        lastSelected = is5G
    }

    override fun showMessage(uuid: String) = owner.notifyMapTapped(uuid)

    override fun showDefaultView() {}

    /**
     * Hides the callout and makes the same expandLayout1 call as the guide's close button.
     */
    override fun clearMarkers() {
        hideCallout()
        expandLayout1(motionLayout)
    }

    override fun showVersionMessage() = owner.showUpdateAppDialog()

    /**
     * All three lists go to the adapter in one call together with is5G. The subtitle comes from
     * the LTE guide data even when 5G is shown.
     */
    private fun updateGuideInfo(lteGuide: AreaMapOnMapUsageGuideLteData, fiveGGuide: AreaMapOnMapUsageGuide5GData, is5G: Boolean) {
        usageGuideBinding?.let { guide ->

            (guide.list256qam.adapter as? ColorGuideAdapter)?.apply {
                submitLists(fiveGGuide.supported, lteGuide.supported, lteGuide.unsupported, is5G)
            }

            guide.subTitle.text = lteGuide.iconName
            // Checking this button can fire the toggle listener, which selects an LTE mode without
            // relayout; the showUsageGuide call after it sets the final mode and layout.
            guide.supportedButton.isChecked = true
            showUsageGuide(if (is5G) ColorGuideAdapter.Companion.Mode.FIVE_G else ColorGuideAdapter.Companion.Mode.LTE_SUPPORTED)
        }
    }

    private fun showUsageGuide(guideType: ColorGuideAdapter.Companion.Mode) {
        usageGuideBinding?.let { guide ->
            (guide.list256qam.adapter as? ColorGuideAdapter)?.selectMode(guideType) {
                applyGuideLayout(guideType, guide)
            }
        }
    }

    /**
     * INVISIBLE keeps the hidden views' space in the layout. Only the list's top anchor moves
     * between modes: below top5gGuideline for 5G, below topLteSpace otherwise.
     */
    private fun applyGuideLayout(guideType: ColorGuideAdapter.Companion.Mode, binding: LayoutAreaMapUsageGuideBinding) = binding.run {
        if (guideType == ColorGuideAdapter.Companion.Mode.FIVE_G) {
            subTitle.visibility = View.INVISIBLE
            toggleGroup.visibility = View.INVISIBLE

            ConstraintSet().apply {
                clone(container)
                connect(list256qam.id, ConstraintSet.TOP, top5gGuideline.id, ConstraintSet.BOTTOM)
                applyTo(container)
            }
        }
        else {
            subTitle.visibility = View.VISIBLE
            toggleGroup.visibility = View.VISIBLE

            ConstraintSet().apply {
                clone(container)
                connect(list256qam.id, ConstraintSet.TOP, topLteSpace.id, ConstraintSet.BOTTOM)
                applyTo(container)
            }

            // If the checked button changes, this fires onGuideToggled, which selects the same LTE
            // mode again with a null callback, so the layout is not reapplied in a loop.
            toggleGroup.check(if (guideType == ColorGuideAdapter.Companion.Mode.LTE_SUPPORTED) {
                R.id.tb_layout_area_map_usage_guide_supported
            }
            else {
                R.id.tb_layout_area_map_usage_guide_unsupported
            })
        }
    }

    private fun findFilterByRadio(position: Int) = durationBinding?.run {
        // The filter follows the radio state at the moment a caption is picked, not the is5G value
        // given to showLegend.
        val is5g = ratGroup.checkedRadioButtonId == rat5gButton.id
        // For example, with 5G checked, position 1 gives Area5GPost1Filter, while position 3 gives
        // null and no fetch follows.
        filterMap[is5g]?.get(position)
    }

    private fun findFilterByScroll(is5g: Boolean) = durationBinding?.run {
        // If no caption is completely visible, this is RecyclerView.NO_POSITION (-1), which
        // filterMap lacks, so the result is null. The cast requires the list's layout manager to
        // be a LinearLayoutManager.
        val position = (captionList.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        filterMap[is5g]?.get(position)
    }

    private fun updateLteButtonEnabled(target: MediatorLiveData<Boolean>, isLteFirstItem: Boolean) {
        target.value = if (isLteFirstItem) false else RecyclerScrollHelper.INSTANCE.nextEnabled.value!!
    }

    private fun updateFiveGButtonEnabled(target: MediatorLiveData<Boolean>, is5gLastItem: Boolean) {
        target.value = !liveState.value!! && is5gLastItem
    }

    private fun updateLteUsageEnabled(target: MediatorLiveData<Boolean>, isLteLastItem: Boolean) {
        target.value = if (isLteLastItem) false else RecyclerScrollHelper.INSTANCE.prevEnabled.value!!
    }

    private fun updateFiveGUsageEnabled(target: MediatorLiveData<Boolean>, is5gFirstItem: Boolean) {
        target.value = !liveState.value!! && is5gFirstItem
    }

    private fun onGuideToggled(adapter: ColorGuideAdapter, group: MaterialButtonToggleGroup, id: Int, isChecked: Boolean) {
        // Toggle groups also report unchecks; only the newly checked button is acted on. Any id
        // other than the unsupported button means LTE_SUPPORTED, and the null callback leaves the
        // layout as it is.
        if (isChecked) {
            adapter.selectMode(if (id == R.id.tb_layout_area_map_usage_guide_unsupported) {
                ColorGuideAdapter.Companion.Mode.LTE_UNSUPPORTED
            }
            else {
                ColorGuideAdapter.Companion.Mode.LTE_SUPPORTED
            }, null)
        }
    }

    /**
     * Inverted: a true liveState disables every child of the group.
     */
    private fun updateRadioGroupEnabled(group: ConstraintRadioGroup, enabled: Boolean) {
        group.setChildrenEnabled(!enabled)
    }

    private fun onUsageButtonClick(view: View) {
        if (lastSelected != null) {
            // Does nothing until showLegend has set lastSelected.
            collapseLayout1(motionLayout)
        }
    }

    /**
     * Inverted like the radio group: the button is usable only while liveState is false.
     */
    private fun updateButtonEnabled(button: MaterialButton, enabled: Boolean) {
        button.isEnabled = !enabled
    }

    /**
     * The guide's close button makes the same expandLayout1 call as clearMarkers.
     */
    private fun onGuideButtonClick(view: View) {
        expandLayout1(motionLayout)
    }

    private fun updateListEnabled(rv: RecyclerView, enabled: Boolean) {
        rv.isEnabled = !enabled
    }

    private fun updatePrevButton(prev: ImageButton, enabled: Boolean) {
        prev.isEnabled = enabled
    }

    private fun updateNextButton(next: ImageButton, enabled: Boolean) {
        next.isEnabled = enabled
    }

    /**
     * A fresh instance is built on each setFilter call. It keeps FaqAdapter's behaviour with at
     * most three lines per caption and only changes the text size once a holder is created.
     */
    private class DurationFilterAdapter(
        captions: Array<String>
    ) : FaqAdapter(captions, maxLine = 3) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return super.onCreateViewHolder(parent, viewType).apply {
                TextViewExtKt.setTextSizeFromRes(textView, R.dimen.ranking_item_bps_unit_low_text_size)
            }
        }
    }

    /**
     * The starting position goes to RecyclerScrollHelper together with both arrows and the new
     * adapter.
     */
    private fun setFilter(durations: List<String>, position: Int) {
        logMessage("Test1093", "setFilter: selectedIndex = $position, durations = $durations")
        // スクロールビューに期間リストをセット
        durationBinding?.run { Triple(captionList, previousArrow, nextArrow) }?.let { (list, previous, next) ->
            RecyclerScrollHelper.INSTANCE.setupScrolling(
                list, previous, next,
                DurationFilterAdapter(durations.toTypedArray()),
                object : RecyclerScrollHelper.SelectionListener {
                    override fun onItemSelected(captions: Array<String>, position: Int) {
                        // The picked position is combined with the radio state at this moment; a
                        // position without a filter is only logged.
                        val filter = findFilterByRadio(position)
                        logMessage("AreaMapLayerViewImpl", "changeFilter : expectedPosition=$position filter={$filter}")
                        if (filter != null) {
                            owner.fetchMarkers(filter)
                        }
                    }
                },
                position
            )
        }
    }

    private fun updateRadioSelection(is5g: Boolean) {
        durationBinding?.let {
            // The check is set before the listener is replaced. On a repeated showLegend this selection
            // reaches only a listener left from the earlier call.
            if (is5g) {
                it.rat5gButton.isChecked = true
            }
            else {
                it.ratLteButton.isChecked = true
            }
            it.ratGroup.setOnCheckedChangeListenerFunction { group, checkedId, isChecked ->
                if (isChecked == true) {
                    val is5gClicked = checkedId == it.rat5gButton.id
                    // Switching service keeps the caption in place: the filter comes from the
                    // first fully visible caption under the newly chosen service.
                    val filterType = findFilterByScroll(is5gClicked)
                    // Choosing LTE always returns the legend to the supported view, whichever LTE
                    // tab was open before.
                    showUsageGuide(if (is5gClicked) ColorGuideAdapter.Companion.Mode.FIVE_G else ColorGuideAdapter.Companion.Mode.LTE_SUPPORTED)
                    logMessage("AreaMapLayerViewImpl", "onCheckedChanged : checked is5G=$is5gClicked filter=$filterType.")
                    if (filterType != null) {
                        owner.fetchMarkers(filterType)
                    }
                }
            }
        }
    }

    /**
     * The view argument is unused. FLAG_ACTIVITY_NEW_TASK starts the activity that handles the
     * ACTION_VIEW intent in a new task.
     */
    private fun openAreaLink(data: AreaMapOnMapData, @Suppress("UNUSED_PARAMETER") view: View) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(data.precaution.url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        owner.openBrowser(intent)
    }
}

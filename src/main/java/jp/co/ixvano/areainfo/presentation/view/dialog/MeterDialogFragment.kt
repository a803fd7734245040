/*
 * Abstract full-screen dialog that runs the speed-test panel. It shows the test and hands the
 * measuring to MeterViewModel. In onViewCreated it forwards the activity-scoped rat, location and
 * average LiveData into MeterViewModel and draws each TestState from meterProgress onto the
 * download and upload meters, their needles, the status text and the share buttons. The start
 * button's meaning depends on buttonState, and resultFlags gathers completion statuses during one
 * run for the error toast. finishMeter and popWithResults write the last History's marker id and
 * lat-lng into the previous back-stack entry before closing. A campaign dialog may be shown first,
 * and its result then closes this screen in onSavedStateResumed.
 */
package jp.co.ixvano.areainfo.presentation.view.dialog

import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

import app.areainfo.convert.EntityMapper
import app.config.NetworkType
import app.map.data.History
import app.map.data.ManualThroughputScaleData
import app.measure.ResultCode
import app.meter.SpeedTestConfig
import app.meter.SpeedTestConfig.TestState
import app.navargs.FragmentDirections
import app.navargs.MeterFragmentArgs
import app.transition.NavigationHelper.navigate
import app.speed.HistoryLatLngFormatter
import app.speed.MeasureErrorToaster
import app.speed.MeterViewBinder
import app.speed.ShareTextBuilder
import app.speed.SpeedConverter
import app.speed.SpeedTextFormatter
import app.ui.binding.MeterFragmentBinding
import app.util.ContextUtils
import app.util.logMessage
import app.util.withFlag
import app.viewmodel2.LaunchViewModel
import app.viewmodel2.MainMapViewModel
import app.viewmodel2.MeterViewModel
import ui.basedialog.BaseDialogFragment

import com.google.android.material.button.MaterialButton

import jp.co.ixvano.areainfo.R

/**
 * 速度計測パネル用 DialogFragment。
 * UI 表示とビュー操作を担当し、計測ロジックは MeterViewModel 側で実行する。
 */
abstract class MeterDialogFragment : BaseDialogFragment(
    R.layout.fragment_meter,
    0, R.style.Theme_App_FullScreenDialog,
    R.style.Widget_App_Dialog_Animations_SlideBottom,
) {
    /**
     * Non-null only between onViewCreated and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: MeterFragmentBinding? = null

    /**
     * Created in onViewCreated. Its end callback reposts it to avdLiveData, whose observer starts
     * it again, so it loops until setAvdVisible(false) posts null.
     */
    private lateinit var avd: AnimatedVectorDrawableCompat

    /**
     * Completion statuses of the current run, combined through withFlag by addResultFlag. Reset to
     * 0 on TestState.Started so a previous run's flags never reach MeasureErrorToaster.
     */
    private var resultFlags = 0

    /**
     * 直近の計測結果。
     */
    protected var meterResult: History? = null

    /**
     * Stays false until finishMeter runs. onStop reads it to choose between reporting an active
     * test and popping with results.
     */
    private var measureFinished = false

    /**
     * Supplies requestCode, which is written back to the caller, and panelId, where -1 means no
     * panel.
     */
    private val navArgs: MeterFragmentArgs by navArgs()

    /**
     * Activity-scoped, so campaign state is shared with other screens of the host activity.
     */
    private val campaignViewModel: LaunchViewModel by activityViewModels()

    /**
     * Activity-scoped source of rat, location and average, which are forwarded into
     * meterViewModel.
     */
    protected val sensorViewModel: MainMapViewModel by activityViewModels()

    /**
     * Fragment-scoped, so the test state lives only as long as this dialog.
     */
    protected val meterViewModel: MeterViewModel by viewModels()

    /**
     * Holds avd while the progress animation should run and null when it should stop. It is posted
     * rather than set, so updates from the animation callback are delivered on the main thread.
     */
    private val avdLiveData = MutableLiveData<AnimatedVectorDrawableCompat?>(null)

    /**
     * Decides what startOrCancelButton does. It is changed only through setButtonState, which
     * keeps the label in step.
     */
    private var buttonState = SpeedTestConfig.ActionState.CAN_NEXT

    protected val binding: MeterFragmentBinding get() = _binding!!

    /**
     * @return 常に false を返す
     */
    override fun isCancelableByDefault() = false

    /**
     * SavedStateHandle で受け取った戻り値を処理
     * RESULT_REQUEST_CODE から結果を返したダイアログを判別する
     */
    override fun onSavedStateResumed(savedStateHandle: SavedStateHandle) {
        // Dumps every key and value of the handle to help trace which dialog returned what.
        logMessage(
            TAG,
            "onBackStackEntryResumed: keys = ${savedStateHandle.keys()}, values = ${savedStateHandle.keys().map { savedStateHandle.get<Any>(it) }}"
        )
        // The request code identifies the dialog that wrote results into this entry's handle.
        // Missing or unknown codes match no branch and are ignored.
        when (savedStateHandle.get<Int>("RESULT_REQUEST_CODE")) {
            R.id.toAboutLimitedModeDialogFragment -> {
                // 「今後、表示しない」 がタップされていたらフラグを設定
                if (savedStateHandle.get<Boolean>("RESULT_NEVER_ASK_AGAIN") == true) {
                    // Only a true "never ask again" answer reaches setAutoRun(true). False or
                    // absent leaves the view model as it was.
                    meterViewModel.setAutoRun(true)
                }
            }

            // The campaign dialog is opened only by finishMeter, after results were handed back,
            // so closing this screen here completes that exit path.
            R.id.toCampaignDialogFragment -> {
                // 「今後、表示しない」 がタップされていたら更新日時を保存しておく
                if (savedStateHandle.get<Boolean>("RESULT_NEVER_ASK_AGAIN") == true)
                    // The update time is recorded only when both the never-ask flag is true and
                    // RESULT_UPDATED_AT is present.
                    savedStateHandle.get<Long>("RESULT_UPDATED_AT")
                        ?.let { campaignViewModel.recordUpdateTime(it) }

                // どれをタップされようと、この画面を閉じる
                findNavController().popBackStack()
            }
        }
    }

    /**
     * バインディングを破棄し、Fragment 廃棄時のリークを防ぐ。
     */
    override fun onDestroyView() {
        // The binding is cleared after super.onDestroyView, once the view is being torn down.
        super.onDestroyView()

        _binding = null
    }

    /**
     * 計測完了状態を ViewModel に通知し、未完了なら結果を渡して画面を閉じる。
     */
    override fun onStop() {
        // Runs before super.onStop. Leaving without finishMeter, for example by going to the
        // background, passes false and then pops the dialog with whatever result exists.
        meterViewModel.setActive(measureFinished)
        if (!measureFinished) {
            popWithResults()
        }

        super.onStop()
    }

    /**
     * 画面生成時の初期処理。
     * バインディング初期化、SavedStateHandle 設定、各種コンポーネント構築、LiveData購読、リスナー設定を行う。
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Before anything else, the caller's back-stack entry gets the request code, so the caller
        // can tell which screen later filled its handle.
        _binding = MeterFragmentBinding.bind(view)
            .apply {
                findNavController()
                    .previousBackStackEntry
                    ?.savedStateHandle
                    ?.set("RESULT_REQUEST_CODE", navArgs.requestCode)
            }

        // Any test left running in the view model is stopped before the observers below attach and
        // render its states.
        meterViewModel.stopTest()

        // The !! makes creation failure throw here, instead of leaving avd uninitialised for later
        // calls.
        avd = AnimatedVectorDrawableCompat.create(
            getHostContext(),
            R.drawable.avd_meter_progress
        )!!
            .apply {
                // Each finished cycle re-posts avd. The avdLiveData observer then restarts it,
                // which gives an endless spinner while visible.
                registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        avdLiveData.postValue(avd)
                    }
                })
            }

        // 購読処理
        sensorViewModel.rat
            .observe(viewLifecycleOwner) {
                logMessage(TAG, "onObserved: rat = $it")
                // Every network-type change is pushed into the meter view model, so a later run
                // uses the current value.
                meterViewModel.setCnnData(it)
            }

        sensorViewModel.location
            .observe(viewLifecycleOwner) {
                logMessage(TAG, "onObserved: location = $it")
                // The latest location is forwarded the same way, for the result the view model
                // builds.
                meterViewModel.setLocation(it)
            }

        sensorViewModel.average.observe(viewLifecycleOwner) {
            logMessage(TAG, "onObserved: average = $it")
            // Average speeds from the activity model are handed to the meter view model, which may
            // include them in the History later shown by setAverageSpeeds.
            meterViewModel.applyAverage(it)
        }

        // The destructured triple is mode, download scale and upload scale. Each scale is applied
        // only when non-null.
        meterViewModel.panelState
            .observe(viewLifecycleOwner) { (mode, scaleD, scaleU) ->
                logMessage(
                    TAG,
                    "onObserved: mode = $mode, scaleD = $scaleD, scaleU = $scaleU"
                )
                // The !! assumes every ModeLevel maps to a button in the group. Checking it goes
                // through the toggle group, whose checked listener also sees the change.
                findModeButton(mode)!!.isChecked = true
                scaleD?.let { setDownloadScale(it) }
                scaleU?.let { setUploadScale(it) }
            }

        meterViewModel.meterProgress
            .observe(viewLifecycleOwner) { newState ->
                logMessage(TAG, "onObserved: meterProgress = $newState")
                // States arrive roughly as Ready, Started, scale and elasticity setup, download,
                // upload, then Average, Location and Ranking flags, ending in Completed, Error or
                // Cancelled. Unlisted states fall to else and are ignored.
                when (newState) {
                    is TestState.Ready -> {
                        // While a run is pending the button cancels and the close button is
                        // disabled, so the dialog cannot be left mid-test that way.
                        setButtonState(SpeedTestConfig.ActionState.CANCELABLE)
                        setActionEnabled(false)
                    }

                    is TestState.Started -> {
                        // Each fresh run clears the result display, zeroes both meters, disables
                        // mode controls and starts the spinner. Both meter labels get the plus
                        // suffix while values are still coming in.
                        resultFlags = 0

                        setRatIcons(null)
                        setMeteredMode(null)
                        setFacebookButton(null)
                        setShareTextButton(null)
                        setShareChooserButton(null)
                        setRankInfo(null, false, null, null)

                        setDownloadValues(null, null)
                        setUploadValues(null, null)
                        setDownloadProgress(0f)
                        setUploadProgress(0f)

                        setControlsEnabled(false)
                        setProgressText(R.string.status_meter_progress_on_ready)
                        setAvdVisible(true)
                        setDownloadMeterTransferName(R.string.label_download_non_translatable_initial_upper_case)
                        setDownloadSuffix(R.string.suffix_plus)
                        setUploadMeterTransferName(R.string.label_upload_non_translatable_initial_upper_case)
                        setUploadSuffix(R.string.suffix_plus)
                    }

                    is TestState.Completed -> {
                        // Only download success counts as a result. Upload failure is handled
                        // inside by setFailureState, which zeroes just the upload meter.
                        if (newState.result.downloadResult == ResultCode.SUCCESS) {
                            // メーター表示の更新処理
                            setResult(newState.result)
                            setFailureState(newState.result)
                            setAverageSpeeds(newState.result)

                            // Stored after rendering. It is later read by finishMeter and
                            // popWithResults and cleared when a new run starts.
                            meterResult = newState.result
                        } else {
                            showIdleState()
                        }

                        // Called on both branches with the accumulated flags and the result's
                        // message. Whether a toast appears is left to MeasureErrorToaster.
                        MeasureErrorToaster.INSTANCE.showMeasureError(
                            getHostContext(),
                            resultFlags,
                            newState.result.message
                        )
                    }

                    is TestState.Error -> {
                        showIdleState()
                        // With no result object available, -1 is passed in place of a message.
                        MeasureErrorToaster.INSTANCE.showMeasureError(getHostContext(), resultFlags, -1)
                    }

                    is TestState.Cancelled -> {
                        showIdleState()
                    }

                    is TestState.InitializingElasticity -> {
                        // Elasticity is a 0..1 fraction used both as meter progress and as needle
                        // angle.
                        setDownloadProgress(newState.elasticity)
                    }

                    is TestState.InitializingScales -> {
                        setDownloadScale(newState.download)
                        setUploadScale(newState.upload)

                        // Scale setup also reports a completion status, which joins resultFlags.
                        addResultFlag(newState.completedStatus)
                    }

                    is TestState.Downloading -> {
                        setProgressText(R.string.status_meter_progress_on_measuring)
                        setDownloadProgress(newState.elasticity)

                        // Both the speed and the limit value are shown while downloading. A null
                        // speed blanks the number through SpeedTextFormatter.
                        setDownloadValues(newState.bps, newState.limit)
                    }

                    is TestState.Downloaded -> {
                        setDownloadProgress(newState.elasticity)
                        setDownloadValues(newState.bps, newState.limit)

                        if (newState.bps != null)
                            // A status flag is added only when a download speed was actually
                            // obtained. The same rule applies to the upload below.
                            addResultFlag(newState.completedStatus)
                    }

                    is TestState.Uploading -> {
                        setUploadProgress(newState.elasticity)
                        setUploadValues(newState.bps, newState.limit)
                    }

                    is TestState.Uploaded -> {
                        setUploadProgress(newState.elasticity)
                        setUploadValues(newState.bps, newState.limit)

                        // After upload the status text switches to the location step, which
                        // follows the transfer phases.
                        setProgressText(R.string.status_meter_progress_on_location)

                        if (newState.bps != null)
                            addResultFlag(newState.completedStatus)
                    }

                    is TestState.Average -> {
                        addResultFlag(newState.completedStatus)
                    }

                    is TestState.Location -> {
                        addResultFlag(newState.completedStatus)
                    }

                    is TestState.Ranking -> {
                        addResultFlag(newState.completedStatus)
                    }

                    else -> Unit
                }
            }

        meterViewModel.intentResult
            .observe(viewLifecycleOwner) {
                // Null values are skipped. For a pending intent the dialog is finished first, then
                // the intent is launched, with the browser-app toast as the fallback on failure.
                if (it != null) {
                    finishMeter()

                    tryLaunchIntent(
                        TAG,
                        it,
                        null,
                        R.string.toast_error_enable_browser_app
                    )
                }
            }

        // Setting a null drawable clears the image. A non-null value starts avd, and null stops
        // it.
        avdLiveData.observe(viewLifecycleOwner) {
            binding.progressImage.setImageDrawable(it)

            if (it != null) avd.start()
            else avd.stop()
        }

        // Before any run, the close button is enabled.
        setActionEnabled(true)
        binding.closeButton.setOnClickListener { finishMeter() }

        // The action follows buttonState. CANCELABLE cancels, CAN_NEXT starts a new run, and
        // COMPLETED closes through finishMeter.
        binding.startOrCancelButton.setOnClickListener {
            when (buttonState) {
                SpeedTestConfig.ActionState.CANCELABLE -> meterViewModel.cancelTest()
                SpeedTestConfig.ActionState.CAN_NEXT -> {
                    // The previous result is dropped before starting, so leaving during the new
                    // run never hands back old data.
                    meterResult = null

                    // -1 from the nav args becomes null. For example, panelId 5 passes 5 and -1
                    // passes null.
                    val panelId = navArgs.panelId.let { if (it != -1) it else null }
                    meterViewModel.onClickStart(panelId)
                }

                SpeedTestConfig.ActionState.COMPLETED -> finishMeter()
            }
        }

        // The dialog is finished before the description page is opened, so results are handed back
        // first.
        binding.modeDetailButton.setOnClickListener {
            finishMeter()

            tryOpenViewActivity(
                TAG,
                getString(R.string.url_meter_description), -1
            )
        }

        // isSelectionRequired keeps one mode checked at all times. Unchecking events are ignored,
        // and only a checked id that maps to a ModeLevel reaches the view model.
        binding.rgFgmtMeterMode
            .also { group ->
                group.isSelectionRequired = true
                group.addOnButtonCheckedListener { _, checkedId, isChecked ->
                    if (isChecked)
                        checkedId
                            .toModeLevel()
                            ?.also {
                                meterViewModel.setMode(it)

                                onLimitedModeSelected(it)
                            }
                }
            }
    }

    /**
     * Maps a toggle-button id to its ModeLevel. Any other id yields null, which the listener
     * skips.
     */
    private fun Int.toModeLevel(): EntityMapper.ModeLevel? =
        when (this) {
            R.id.rb_fgmt_meter_mode_limited -> EntityMapper.ModeLevel.LIMITED
            R.id.rb_fgmt_meter_mode_normal -> EntityMapper.ModeLevel.NORMAL
            R.id.rb_fgmt_meter_mode_large -> EntityMapper.ModeLevel.LARGE
            else -> null
        }

    /**
     * Only LIMITED has an effect here. It opens the explanatory dialog, which returns a result
     * under toAboutLimitedModeDialogFragment that onSavedStateResumed reads. Subclasses may
     * override this.
     */
    protected open fun onLimitedModeSelected(mode: EntityMapper.ModeLevel) {
        when (mode) {
            EntityMapper.ModeLevel.LARGE -> Unit
            EntityMapper.ModeLevel.LIMITED -> {
                // No dialog is shown while a test is running.
                if (meterViewModel.isRunning) return

                // The body text is two HTML paragraphs, with description_2 placed before
                // description_1.
                navigate(findNavController(),
                    FragmentDirections.Companion.actionToAboutLimitedModeDialogFragment(
                        R.id.toAboutLimitedModeDialogFragment,
                        R.string.lite_mode_dialog_title, null, 0,
                        String.format(
                            "<p>%s</p><p>%s</p>",
                            getString(R.string.lite_mode_dialog_description_2),
                            getString(R.string.lite_mode_dialog_description_1),
                        ),
                        R.string.btn_label_close, 0,
                        true, true,
                    )
                )
            }

            EntityMapper.ModeLevel.NORMAL -> Unit
        }
    }

    /**
     * Keeps the stored state and the button label together. startOrCancelButton's listener reads
     * only the stored state.
     */
    private fun setButtonState(state: SpeedTestConfig.ActionState) {
        buttonState = state

        binding.startOrCancelButton.setText(
            when (state) {
                SpeedTestConfig.ActionState.CANCELABLE -> R.string.btn_label_cancel
                SpeedTestConfig.ActionState.CAN_NEXT -> R.string.btn_label_start
                SpeedTestConfig.ActionState.COMPLETED -> R.string.btn_label_close
            }
        )
    }

    /**
     * Only the close button is affected. The start button stays usable so it can cancel.
     */
    private fun setActionEnabled(enabled: Boolean) {
        binding.closeButton.isEnabled = enabled
    }

    /**
     * -1 is the hidden state, used by showIdleState. It clears the text and makes the view
     * INVISIBLE so the layout keeps its space.
     */
    private fun setProgressText(@StringRes value: Int) {
        binding.statusText
            .apply {
                if (value == -1) {
                    text = null
                    visibility = View.INVISIBLE
                } else {
                    setText(value)
                    visibility = View.VISIBLE
                }
            }
    }

    /**
     * Each long in scale.scales becomes a labelled string through formatSpeeds before it is handed
     * to the meter.
     */
    private fun setDownloadScale(scale: ManualThroughputScaleData) {
        binding.downloadMeter
            .apply {
                setScales(formatSpeeds(scale.scales))
            }
    }

    /**
     * Same as setDownloadScale, for the upload meter.
     */
    private fun setUploadScale(scale: ManualThroughputScaleData) {
        binding.uploadMeter
            .apply {
                setScales(formatSpeeds(scale.scales))
            }
    }

    /**
     * Uses INVISIBLE rather than GONE for the group, each child, the detail button and the label,
     * so the layout does not shift. Only setResult calls it, with false.
     */
    private fun setControlsVisible(visible: Boolean) {
        binding.rgFgmtMeterMode
            .apply {
                setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
                children
                    .forEach {
                        it.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
                    }
            }

        binding.modeDetailButton.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
        binding.modeLabel.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
    }

    /**
     * The group and each child are disabled explicitly, so a run cannot switch mode through any
     * button.
     */
    private fun setControlsEnabled(enabled: Boolean) {
        binding.rgFgmtMeterMode
            .apply {
                isEnabled = enabled

                children
                    .forEach { it.isEnabled = enabled }
            }
        binding.modeDetailButton.isEnabled = enabled
        binding.modeLabel.isEnabled = enabled
    }

    /**
     * The inverse of toModeLevel. It returns null if the layout lacks the id.
     */
    private fun findModeButton(mode: EntityMapper.ModeLevel) =
        binding.rgFgmtMeterMode.findViewById<MaterialButton>(
            when (mode) {
                EntityMapper.ModeLevel.LIMITED -> R.id.rb_fgmt_meter_mode_limited
                EntityMapper.ModeLevel.NORMAL -> R.id.rb_fgmt_meter_mode_normal
                EntityMapper.ModeLevel.LARGE -> R.id.rb_fgmt_meter_mode_large
            }
        )

    /**
     * The drawable is posted through avdLiveData, which starts or stops it, while the image view's
     * visibility is set directly. GONE removes the spinner from layout.
     */
    private fun setAvdVisible(visible: Boolean) {
        if (visible) {
            avdLiveData.postValue(avd)

            binding.progressImage.visibility = View.VISIBLE
        } else {
            avdLiveData.postValue(null)

            binding.progressImage.visibility = View.GONE
        }
    }

    /**
     * A null mode resets the icon, as done at run start and when idle.
     */
    private fun setMeteredMode(mode: EntityMapper.ModeLevel?) {
        MeterViewBinder.setMeteredModeIcon(binding.ivFgmtMeterMeteredMode, mode)
    }

    /**
     * Fills four stat views: download and upload for each of the fiveG and lte averages.
     */
    private fun setAverageSpeeds(history: History) {
        history.average
            .also { average ->
                MeterViewBinder.setAverageSpeed(binding.averageStats.fiveGDownloadSpeed, average.fiveG.download)
                MeterViewBinder.setAverageSpeed(binding.averageStats.fiveGUploadSpeed, average.fiveG.upload)
                MeterViewBinder.setAverageSpeed(binding.averageStats.lteDownloadSpeed, average.lte.download)
                MeterViewBinder.setAverageSpeed(binding.averageStats.lteUploadSpeed, average.lte.upload)
            }
    }

    // メーター表示系処理
    private fun setDownloadMeterTransferName(@StringRes value: Int = -1) =
        MeterViewBinder.setLabel(binding.downloadMeter.innerUpperView, value)

    private fun setUploadMeterTransferName(@StringRes value: Int = -1) =
        MeterViewBinder.setLabel(binding.uploadMeter.innerUpperView, value)

    /**
     * Writes into innerMiddleRightView, the same view setDownloadValues passes to
     * SpeedTextFormatter as its third view.
     */
    private fun setDownloadSuffix(@StringRes value: Int) =
        MeterViewBinder.setSuffix(binding.downloadMeter.innerMiddleRightView, value)

    private fun setUploadSuffix(@StringRes value: Int) =
        MeterViewBinder.setSuffix(binding.uploadMeter.innerMiddleRightView, value)

    /**
     * A null network type resets both the network icon and the pin icon.
     */
    private fun setRatIcons(networkType: NetworkType?) {
        MeterViewBinder.setRatIcon(binding.ivFgmtMeterRat, networkType)
        MeterViewBinder.setRatPinIcon(binding.ivFgmtMeterRatPin, networkType)
    }

    /**
     * Speed, raw value and three meter sub-views go to the shared formatter. With SET_INVISIBLE,
     * the formatter is told how to treat the unit view when there is no value.
     */
    private fun setDownloadValues(speed: Long?, raw: Long?) = SpeedTextFormatter.INSTANCE.bindSpeedViews(
        speed,
        raw,
        SpeedTextFormatter.InvisibleUnitWay.SET_INVISIBLE,
        binding.downloadMeter.innerMiddleLeftView,
        binding.downloadMeter.innerBottomView,
        binding.downloadMeter.innerMiddleRightView,
    )

    private fun setUploadValues(speed: Long?, raw: Long?) = SpeedTextFormatter.INSTANCE.bindSpeedViews(
        speed,
        raw,
        SpeedTextFormatter.InvisibleUnitWay.SET_INVISIBLE,
        binding.uploadMeter.innerMiddleLeftView,
        binding.uploadMeter.innerBottomView,
        binding.uploadMeter.innerMiddleRightView,
    )

    /**
     * Null rank clears the rank views. The click to the ranking screen is attached only when both
     * location id and name are present.
     */
    private fun setRankInfo(
        rank: Int?,
        showsStar: Boolean,
        locationId: Int?,
        locationName: String?
    ) {
        MeterViewBinder.setRankInIcon(binding.ivFgmtMeterRankIn, rank)
        MeterViewBinder.setRankInNewLabel(binding.tvFgmtMeterRankInNew, rank, showsStar)

        if (locationId != null && locationName != null)
            binding.ivFgmtMeterRankIn.setOnClickListener {
                navigate(findNavController(),
                    FragmentDirections.Companion.actionToRankingFragment(
                        locationId,
                        locationName
                    )
                )
            }
    }

    private fun setFacebookButton(history: History?) {
        // Whether the package named in the string is installed is checked through
        // getApplicationInfo. NameNotFoundException means not installed.
        val fbAppInstalled = try {
            getHostContext()
                .packageManager
                .getApplicationInfo("com.facebook.katana", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        binding.shareFacebookButton
            .also { button ->
                if (history != null && fbAppInstalled) {
                    button.visibility = View.VISIBLE
                    button.isEnabled = true

                    button.setOnClickListener {
                        // Sharing needs the dialog's window. Without one the click does nothing.
                        val hostWindow = window

                        if (hostWindow != null) {
                            val intArr = intArrayOf(0, 0)
                            // intArr receives the download meter's x,y in the window, used with
                            // its size to locate the region to share.
                            binding.downloadMeter.getLocationInWindow(intArr)

                            meterViewModel.shareResult(
                                history.throughputId,
                                getHostContext(),
                                hostWindow,
                                intArr,
                                binding.downloadMeter.getWidth(),
                                binding.downloadMeter.getHeight(),
                                binding.downloadMeter.width
                            )
                        }
                    }
                } else {
                    button.visibility = View.GONE
                    button.isEnabled = false
                }
            }
    }

    /**
     * A null history hides the button and removes its listener. Otherwise the click builds share
     * text from that history and passes it, with the chooser title, to the view model.
     */
    private fun setShareChooserButton(history: History?) {
        binding.shareOtherButton
            .also { button ->
                if (history == null) {
                    button.visibility = View.GONE
                    button.setOnClickListener(null)
                } else {
                    button.visibility = View.VISIBLE

                    button.setOnClickListener {
                        val id = history.throughputId
                        meterViewModel.updateTitleAndComment(
                            id,
                            ShareTextBuilder.build(button.resources, history),
                            button.resources.getString(R.string.meter_share_chooser_title)
                        )
                    }
                }
            }
    }

    /**
     * Like setShareChooserButton, but sends only the built text through updateComment for
     * shareTwitterButton.
     */
    private fun setShareTextButton(history: History?) {
        binding.shareTwitterButton
            .also { button ->
                if (history == null) {
                    button.visibility = View.GONE
                    button.setOnClickListener(null)
                } else {
                    button.visibility = View.VISIBLE

                    button.setOnClickListener {
                        val id = history.throughputId
                        meterViewModel.updateComment(
                            id,
                            ShareTextBuilder.build(button.resources, history)
                        )
                    }
                }
            }
    }

    /**
     * Puts the dialog into its finished state. The button now closes, the spinner stops, result
     * icons and share buttons fill in, and the mode controls are hidden. Subclasses may extend it.
     */
    protected open fun setResult(result: History) {
        setButtonState(SpeedTestConfig.ActionState.COMPLETED)
        setActionEnabled(true)

        setProgressText(R.string.status_meter_progress_on_finish)
        setAvdVisible(false)
        setRatIcons(result.rat)
        setMeteredMode(result.mode)
        setRankInfo(result.rank, result.isNewRank, result.rankLocationId, result.rankLocationName)
        setFacebookButton(result)
        setShareTextButton(result)
        setShareChooserButton(result)

        setControlsVisible(false)
    }

    /**
     * After a successful download, a failed upload zeroes the upload needle and blanks its values.
     */
    private fun setFailureState(result: History) {
        if (result.uploadResult != ResultCode.SUCCESS) {
            setUploadProgress(0f)
            setUploadValues(null, null)
        }
    }

    /**
     * Clears every result view, hides the status text and spinner, and re-enables the mode
     * controls so a new run can begin. Used after failure, error or cancel.
     */
    protected open fun showIdleState() {
        setButtonState(SpeedTestConfig.ActionState.CAN_NEXT)
        setActionEnabled(true)

        setRatIcons(null)
        setMeteredMode(null)
        setFacebookButton(null)
        setShareTextButton(null)
        setShareChooserButton(null)
        setRankInfo(null, false, null, null)
        setDownloadValues(null, null)
        setUploadValues(null, null)
        setDownloadProgress(0f)
        setUploadProgress(0f)
        setProgressText(-1)
        setAvdVisible(false)
        setDownloadMeterTransferName()
        setUploadMeterTransferName()

        setControlsEnabled(true)
    }

    /**
     * The needle angle is linear in progress. For example, with start -120, end 120 and progress
     * 0.25, rotation is -120 + 240 × 0.25 = -60.
     */
    private fun setDownloadProgress(progress: Float) {
        val needle = binding.needleDownloadImage

        binding.downloadMeter
            .also { meter ->
                meter.progress = progress

                val rotation = meter.startAngle + (meter.endAngle - meter.startAngle) * progress
                // Animates from the needle's current rotation over 250 ms, so a new call starts
                // from wherever the previous animation left it.
                ValueAnimator
                    .ofFloat(needle.rotation, rotation)
                    .also { animator ->
                        animator.duration = 250
                        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                needle.rotation = animation.animatedValue as Float
                            }
                        })
                    }
                    .start()
            }
    }

    /**
     * Same mapping and 250 ms animation as setDownloadProgress, applied to the upload needle and
     * meter.
     */
    private fun setUploadProgress(progress: Float) {
        val needle = binding.needleUploadImage

        binding.uploadMeter
            .also { meter ->
                meter.progress = progress

                val rotation = meter.startAngle + (meter.endAngle - meter.startAngle) * progress
                ValueAnimator
                    .ofFloat(needle.rotation, rotation)
                    .also { animator ->
                        animator.duration = 250
                        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                            override fun onAnimationUpdate(animation: ValueAnimator) {
                                needle.rotation = animation.animatedValue as Float
                            }
                        })
                    }
                    .start()
            }
    }

    /**
     * 計測を終了し、結果を呼び出し元へ渡したうえで、
     * 接続種別に応じてキャンペーンダイアログへの遷移または画面を閉じる。
     */
    private fun finishMeter() {
        // Set first, so the onStop triggered by leaving does not pop a second time.
        measureFinished = true

        // A network job is scheduled with the host's JobScheduler and package name on every exit
        // through this method.
        meterViewModel
            .scheduleNetworkJob(ContextUtils.getJobScheduler(getHostContext()), getHostContext().packageName)

        val navController = findNavController()
        // The caller's handle gets the marker id and formatted location. Both may be null or
        // formatted from null if there is no result.
        navController
            .previousBackStackEntry
            ?.savedStateHandle
            ?.also { handle ->
                handle.set("RESULT_METER_HISTORY_MARKER_ID", meterResult?.historyMarkerId)
                handle.set("RESULT_METER_HISTORY_LAT_LNG", HistoryLatLngFormatter.format(meterResult?.location))
            }

        // No result counts as UNKNOWN. Cellular types may show a campaign dialog, WIFI and UNKNOWN
        // just close, and any other type leaves the dialog open.
        when (meterResult?.rat ?: NetworkType.UNKNOWN) {
            NetworkType.PRE_LTE, NetworkType.LTE, NetworkType.FIVE_G_NSA, NetworkType.FIVE_G_SA -> {
                val request =
                    campaignViewModel.requestCampaign(EntityMapper.ListMode.NORMAL, 2)

                request
                    ?.dialogArg
                    ?.also { args ->
                        navigate(navController,
                            FragmentDirections.Companion.actionToCampaignDialogFragment(
                                R.id.toCampaignDialogFragment,
                                args.updatedAt,
                                args.title,
                                args.subtitle,
                                args.body,
                                args.note,
                                args.url,
                            )
                        )
                    }
                    ?: navController.popBackStack()
            }

            NetworkType.WIFI, NetworkType.UNKNOWN -> navController.popBackStack()
            else -> Unit
        }

        // Cleared after use, so later exits do not hand back the same result again.
        meterResult = null
    }

    /**
     * Exit used from onStop. It writes the same two results as finishMeter but always pops, with
     * no campaign or job scheduling.
     */
    private fun popWithResults() {
        val navController = findNavController()
        navController
            .previousBackStackEntry
            ?.savedStateHandle
            ?.also { handle ->
                handle.set("RESULT_METER_HISTORY_MARKER_ID", meterResult?.historyMarkerId)
                handle.set("RESULT_METER_HISTORY_LAT_LNG", HistoryLatLngFormatter.format(meterResult?.location))
            }

        navController.popBackStack()

        meterResult = null
    }

    /**
     * Folds the given status into resultFlags with withFlag.
     */
    private fun addResultFlag(flags: Int) {
        resultFlags = resultFlags.withFlag(flags)
    }

    /**
     * Converts each scale value in bps to a text with its unit, keeping the order, so n scale
     * values give n labels.
     */
    private fun formatSpeeds(speeds: LongArray) =
        speeds
            .map { SpeedConverter.INSTANCE.formatBpsWithUnit(it, true) }
            .toTypedArray()

    private companion object {
        const val TAG = "MeterFragment"
    }
}

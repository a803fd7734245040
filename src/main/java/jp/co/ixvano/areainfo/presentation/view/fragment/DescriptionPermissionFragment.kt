/*
 * Explains the permissions the app needs and runs the request flow from states emitted by a
 * PermissionViewModel scoped to the Activity. The next button asks the view model to emit
 * permissions. Each observed state hides unused explanation rows, requests the first permission
 * group, asks the host for a battery optimisation exemption, or opens dialogs and MainActivity.
 * Permission results, and dialog results read in onSavedStateAvailable, go back to the view model.
 * The flow loops this way until a Ready state or the auto-revoke dialog result finishes the
 * activity.
 */
package jp.co.ixvano.areainfo.presentation.view.fragment

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.transition.TransitionFragment
import app.transition.NavigationHelper.navigate
import com.google.android.material.button.MaterialButton
import app.ui.binding.PermissionDescriptionFragmentBinding
import jp.co.ixvano.areainfo.R
import jp.co.ixvano.areainfo.presentation.view.activity.PermissionActivity
import app.navigation.args.DescriptionPermissionFragmentArgs
import app.navigation.args.MainNavDirections
import app.navigation.args.PermissionDialogDirections
import app.util.CollectionUtils
import app.util.logMessage
import app.viewmodel2.PermissionViewModel
import app.viewmodel2.PermissionViewModel.PermissionState

/**
 * 権限リクエスト画面フラグメント
 */
class DescriptionPermissionFragment : TransitionFragment(R.layout.fragment_description_permission) {

    companion object {
        private const val TAG = "DescriptionPermissionFragment"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view after its
     * view is destroyed; read it through getBinding.
     */
    private var binding: PermissionDescriptionFragmentBinding? = null

    // Scoping the ViewModel's lifecycle to that of the enclosing Activity
    private val viewModel: PermissionViewModel by activityViewModels()
    /**
     * Despite its name, this holds the navigation arguments; only hideTitleView is read.
     */
    private val sharedViewModel: DescriptionPermissionFragmentArgs by navArgs()
    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created; every result goes to onPermissionResult.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { onPermissionResult(it) }

    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView.
     */
    private val getBinding: PermissionDescriptionFragmentBinding
        get() = checkNotNull(binding)

    /**
     * Disabling the button means one tap gives one emitPermissions(false) call; nothing here
     * enables the button again.
     */
    private fun onButtonClick(button: MaterialButton, view: View) {
        button.isEnabled = false
        viewModel.emitPermissions(false)
    }

    /**
     * 権限ステート受信処理
     */
    private fun handleViewState(permissionViewState: PermissionState) {
        logMessage(TAG, "onObserved: permissionViewState = ${permissionViewState::class.java.simpleName}")
        // Any state subtype not listed below reaches the else branch and throws.
        when (permissionViewState) {
            is PermissionState.Initial -> {
                // 初期状態時は何もしない
            }

            is PermissionState.PermissionsRequired -> {
                // 必要な権限に含まれない項目の説明を非表示にする
                val grantedPermissions = permissionViewState.permissions.flatten()
                // The list holds the required permissions. Example: if it is [READ_PHONE_STATE],
                // neither location permission matches, so both location rows are hidden and the
                // phone rows stay. A list with only ACCESS_COARSE_LOCATION would also hide the
                // location rows.
                if (!CollectionUtils.containsAny(grantedPermissions.toList(),
                        listOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
                        )
                    )
                ) {
                    // Location非表示
                    getBinding.locationItem.visibility = View.GONE
                    getBinding.locationDescription.visibility = View.GONE
                }
                if (!grantedPermissions.toList().contains(Manifest.permission.READ_PHONE_STATE)) {
                    // Phone非表示
                    getBinding.phoneItem.visibility = View.GONE
                    getBinding.phoneDescription.visibility = View.GONE
                }
            }

            is PermissionState.BackgroundRequired -> {
                // リクエストする権限がある場合は権限をリクエスト
                // One group per request: the background location group must be asked for apart from the others.
                val backgroundPermissions = permissionViewState.permissions.firstOrNull().orEmpty()
                // Only the first group is launched. A missing or empty first group skips the
                // request and moves straight to the battery check.
                if (backgroundPermissions.isNotEmpty()) {
                    permissionLauncher.launch(backgroundPermissions.toList().toTypedArray())
                } else {
                    viewModel.updateBatteryState()
                }
            }

            is PermissionState.BatteryRestricted -> {
                // バッテリーの最適化を解除が必要な場合、バッテリーの最適化を解除ダイアログを表示
                (getHostActivity() as PermissionActivity).requestBatteryOptimizationExemption()
            }

            is PermissionState.Completed -> {
                // 未使用時の権限自動リセットについてのダイアログを表示
                navigate(
                    findNavController(),
                    PermissionDialogDirections.factory.toPermissionsAutoRevokedDialog(
                        R.id.toPermissionsAutoRevokedDialogFragment,
                        R.string.msg_title_dlg_simple_remove_permission_auto_reset, null,
                        R.string.msg_dlg_simple_remove_permission_auto_reset, null,
                        R.string.btn_label_close,
                        R.string.btn_label_cancel,
                        false, false,
                    )
                )
            }

            is PermissionState.Ready -> {
                // 全権限リクエストが完了した場合、MainActivity を起動
                navigate(findNavController(), PermissionDialogDirections.factory.toMainActivity())
                // Finishing after navigating keeps Back from returning to this screen.
                getHostActivity().finish()
            }

            else -> throw IllegalStateException(
                "$TAG observed illegal view state ${permissionViewState::class.java.simpleName}"
            )
        }
    }

    private fun onPermissionResult(granted: Map<String, Boolean>) {
        logMessage(TAG, "onActivityResult: granted = $granted")

        // バックグランド権限
        val isBackgroundPermissionDenied =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Absent keys default to true. Example on API 31+: granted = {FINE: false, COARSE:
                // true, PHONE: true} has no background key, PHONE is true and COARSE is true, so
                // the flag is true. The flow then continues even though not every value is true.
                !granted.containsKey(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                        && granted.getOrDefault(Manifest.permission.READ_PHONE_STATE, true)
                        && (granted.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, true)
                                || granted.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, true))
            } else {
                // Below API 31 the flag is always false, so any single denial opens the denied
                // dialog.
                false
            }

        // 全てが許可されたものか判定
        val isAllPermissions = granted.values.all { it }

        // 必要な権限の確認
        if (!isAllPermissions && !isBackgroundPermissionDenied) {
            // 許可されていない場合、権限拒否のダイアログを表示
            navigate(
                findNavController(),
                PermissionDialogDirections.factory.toPermissionsDeniedDialog(
                    R.id.toPermissionsDeniedDialogFragment, 0, null,
                    R.string.msg_map_on_map_dialog_not_permitted_any, null,
                    R.string.btn_label_close, 0, false,
                    false,
                )
            )
        } else {
            // Passes true here, where the button click passes false.
            viewModel.emitPermissions(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        logMessage(TAG, "onAttach: context = $context")

        // The check fails fast here, because the BatteryRestricted branch casts the host activity
        // to PermissionActivity.
        if (context !is PermissionActivity) {
            throw IllegalStateException("DescriptionPermissionFragment must be attached from PermissionActivity.")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PermissionDescriptionFragmentBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (sharedViewModel.hideTitleView) {
            getBinding.titleText.visibility = View.GONE
        }

        // Button.
        getBinding.nextButton.run {
            setOnClickListener {
                this@DescriptionPermissionFragment.onButtonClick(this, it)
            }
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // getBinding is non-null inside handleViewState.
        viewModel.state.observe(viewLifecycleOwner) {
            handleViewState(it)
        }
    }

    override fun onSavedStateAvailable(savedStateHandle: SavedStateHandle) {
        // The request codes match the ids passed when each dialog was opened. A null or unknown
        // code does nothing.
        when (savedStateHandle.get<Int>("RESULT_REQUEST_CODE")) {
            R.id.toPermissionsDeniedDialogFragment -> {
                // 権限拒否ダイアログを閉じた場合
                viewModel.updateBatteryState()
            }

            // This branch always opens MainActivity and finishes this activity. It opens the
            // settings screen as well only on API 30+ and only when the positive button was
            // pressed.
            R.id.toPermissionsAutoRevokedDialogFragment -> {
                // 「close」が押された場合、未使用時の権限自動リセットの設定画面を開く
                // Android10以下ではこの設定をOFFにできないため行わない
                navigate(findNavController(), PermissionDialogDirections.factory.toMainActivity())
                getHostActivity().finish()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (savedStateHandle.get<Int>("RESULT_CLICKED_BUTTON") == DialogInterface.BUTTON_POSITIVE) {
                        val intent = Intent(Intent.ACTION_AUTO_REVOKE_PERMISSIONS).apply {
                            // The package URI points the auto-revoke setting at this app's own
                            // package.
                            data = Uri.fromParts("package",
                                getSafeContext().packageName,
                                null)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // The activity has already been told to finish, so the settings screen is
                        // started with FLAG_ACTIVITY_NEW_TASK set on its intent.
                        tryOpenActivity(TAG, intent)
                    }
                }
            }
        }
    }
}

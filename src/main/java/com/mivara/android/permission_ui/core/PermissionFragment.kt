/*
 * Shows a Compose permission dialog for one request that PermissionService keeps under the id
 * given in the fragment's arguments, or starts the system permission prompt for it. On a fresh
 * view it reads the request record and either ends the request at once, shows an explanation
 * dialog, shows a denied or settings dialog, or goes straight to the system prompt. The launcher
 * callback checks the grants again through PermissionService, then either sends the result and
 * removes the fragment or switches to the denied or settings dialog. Mode, displayed permissions,
 * the dispatched flag and dialog visibility are saved in the instance state, so a configuration
 * change shows the same dialog again. The record is cleared in onDestroy only when the activity is
 * not changing configurations.
 */
package com.mivara.android.permission_ui.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.mivara.android.permission_ui.PermissionService
import com.mivara.android.permission_ui.core.pages.permission.PermissionDialogUiState
import com.mivara.android.permission_ui.core.pages.permission.PermissionIndex
import com.mivara.android.permission_ui.utils.PermissionCompact

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewCompositionStrategy

internal class PermissionFragment : Fragment() {

    /**
     * Id of the PermissionService request this fragment serves; it is -1 when the arguments lack
     * one, and any path whose peekRequest returns null removes the fragment.
     */
    private var requestId: Int = -1
    /**
     * Set once a result for this request has gone out. renderDeniedState and renderSettingsState
     * check it, so showing the dialog again after a restore or a second render sends nothing more.
     * It is kept across recreation.
     */
    private var resultDispatched = false
    /**
     * The dialog last shown; restoreState renders by it and both click handlers branch on it.
     */
    private var currentMode: UiMode = UiMode.Pre
    /**
     * Permissions named in the current dialog message, saved so a restore builds the same text;
     * the settings button also opens settings for this list.
     */
    private var currentDisplayPermissions: List<String> = emptyList()
    /**
     * Compose snapshot state read by PermissionIndex, so assigning a new value redraws the dialog.
     * Only its visible flag is saved; the rest is rebuilt from the mode and the permissions.
     */
    private var dialogUiState by mutableStateOf(PermissionDialogUiState())

    /**
     * Registered in a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires. A recreated fragment therefore still receives the answer
     * to a prompt started before recreation.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { result ->
        handleRuntimePermissionResult(result)
    }

    companion object {
        /**
         * Argument key for the request id; the other keys name the entries written in
         * onSaveInstanceState.
         */
        private const val ARG_REQUEST_ID = "permission_request_id"
        private const val STATE_DISPATCHED = "permission_result_dispatched"
        private const val STATE_MODE = "permission_mode"
        private const val STATE_PERMISSIONS = "permission_display_permissions"
        private const val STATE_VISIBLE = "permission_dialog_visible"

        /**
         * Puts the id in the arguments rather than a field, so the fragment manager gives it back
         * when it recreates the fragment.
         */
        fun newInstance(requestId: Int): PermissionFragment {
            return PermissionFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_REQUEST_ID, requestId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestId = arguments?.getInt(ARG_REQUEST_ID, -1) ?: -1
        savedInstanceState?.let {
            resultDispatched = it.getBoolean(STATE_DISPATCHED)
            // A missing entry falls back to the current mode (Pre); a saved name must match a
            // UiMode constant or valueOf throws.
            currentMode = UiMode.valueOf(it.getString(STATE_MODE, currentMode.name))
            currentDisplayPermissions = it.getStringArrayList(STATE_PERMISSIONS).orEmpty()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_DISPATCHED, resultDispatched)
        outState.putString(STATE_MODE, currentMode.name)
        outState.putStringArrayList(STATE_PERMISSIONS, ArrayList(currentDisplayPermissions))
        // This flag is read in onViewCreated instead of onCreate, because only restoreState needs
        // it.
        outState.putBoolean(STATE_VISIBLE, dialogUiState.visible)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is disposed when the
            // view is destroyed, not when the window detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MaterialTheme {
                    // The state is read inside composition, so later assignments from the render
                    // methods recompose this dialog.
                    PermissionIndex(
                        state = this@PermissionFragment.dialogUiState,
                        onPositiveClick = this@PermissionFragment::onPositiveClick,
                        onNegativeClick = this@PermissionFragment::onNegativeClick
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so the callback goes away with the view. It is enabled from
        // the start and takes every back press while the view exists; the back press itself sends
        // no result.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val host = activity
                    if (host == null) {
                        finishSelf()
                    } else {
                        PermissionService.dismissAllPermissionDialogs(host)
                    }
                }
            }
        )
        // A fresh view works out what to show; a recreated one only shows again what was on
        // screen.
        if (savedInstanceState == null) {
            renderCurrentState()
        } else {
            restoreState(savedInstanceState.getBoolean(STATE_VISIBLE))
        }
    }

    /**
     * After a configuration change, shows again the dialog that was on screen, in its mode, with
     * the result already sent staying sent. With no dialog shown the system prompt is still open;
     * its answer comes to the launcher.
     */
    private fun restoreState(visible: Boolean) {
        // A null record means the request was already consumed or cleared, so there is nothing
        // left to show.
        val record = PermissionService.peekRequest(requestId) ?: run {
            finishSelf()
            return
        }
        // A hidden dialog means the system prompt was pending; the launcher callback decides the
        // next step.
        if (!visible) return
        when (currentMode) {
            UiMode.Pre -> renderPreState(record, currentDisplayPermissions)
            UiMode.Denied -> renderDeniedState(record, currentDisplayPermissions)
            UiMode.Settings -> renderSettingsState(record, currentDisplayPermissions)
        }
    }

    override fun onDestroy() {
        // A null activity also counts as not changing, so the record is cleared. During rotation
        // it stays, so the new fragment can peek it.
        if (activity?.isChangingConfigurations != true) {
            PermissionService.clearRequest(requestId)
        }
        super.onDestroy()
    }

    /**
     * Runs after the system prompt and tests its cases in order: all granted, denied dialog turned
     * off, all granted by resolveDeniedDialogResult, permissions that need the settings page, then
     * permissions that need the denied guide. The first case that matches either sends the result
     * and removes the fragment, or shows a dialog. Grant state is read again through buildResult;
     * the returned map is used only to find the permissions that need settings.
     */
    private fun handleRuntimePermissionResult(result: Map<String, Boolean>) {
        val host = activity
        val record = PermissionService.peekRequest(requestId)
        if (record == null) {
            finishSelf()
            return
        }
        // Without an activity the grants cannot be checked, so an unknown result is sent and the
        // request ends.
        if (host == null) {
            val unknownResult = PermissionService.buildUnknownResult(
                context = null,
                activity = null,
                permissions = record.permissions,
                requireAll = record.requireAll
            )
            PermissionService.dispatchResultAndConsume(requestId, unknownResult)
            finishSelf()
            return
        }

        val finalResult = PermissionService.buildResult(
            context = host,
            activity = host,
            permissions = record.permissions,
            requireAll = record.requireAll,
            treatPartialMediaAsGranted = record.treatPartialMediaAsGranted
        )
        if (PermissionService.isAllGrantedResult(finalResult)) {
            PermissionService.rememberGrantedPermissions(host, record.permissions)
            resultDispatched = true
            PermissionService.dispatchResultAndConsume(requestId, finalResult)
            finishSelf()
            return
        }

        // The caller turned off the denied dialog, so the partial result is returned as is.
        if (!record.showDeniedDialog) {
            resultDispatched = true
            PermissionService.dispatchResultAndConsume(requestId, finalResult)
            finishSelf()
            return
        }

        // A second evaluation used to decide on the denied dialog; if it counts every permission
        // as granted, the request ends as a success.
        val settingsResult = PermissionService.resolveDeniedDialogResult(
            context = host,
            activity = host,
            permissions = record.permissions,
            requireAll = record.requireAll,
            treatPartialMediaAsGranted = record.treatPartialMediaAsGranted
        )
        if (PermissionService.isAllGrantedResult(settingsResult)) {
            PermissionService.rememberGrantedPermissions(host, record.permissions)
            resultDispatched = true
            PermissionService.dispatchResultAndConsume(requestId, settingsResult)
            finishSelf()
            return
        }

        // Permissions that need the settings page take priority over the plain denied notice. The
        // dialog render sends the result itself, without consuming the record, so the record is
        // still there for the buttons.
        val settingsPermissions = PermissionService.collectDeniedGuidePermissions(
            context = host,
            permissions = PermissionService.collectSettingsRequiredPermissions(
                activity = host,
                permissions = record.permissions,
                requestResult = result
            )
        )
        if (settingsPermissions.isNotEmpty()) {
            renderSettingsState(record, settingsPermissions)
            return
        }

        val deniedPermissions = PermissionService.collectDeniedGuidePermissions(
            context = host,
            permissions = finalResult.collectDeniedPermissions()
        )
        // No denied permission is eligible for a guide, so the result goes out with no dialog.
        if (deniedPermissions.isEmpty()) {
            resultDispatched = true
            PermissionService.dispatchResultAndConsume(requestId, finalResult)
            finishSelf()
            return
        }
        renderDeniedState(record, deniedPermissions)
    }

    /**
     * Starts a fresh view. Denied and Settings launch modes show their dialog at once. Request
     * mode first checks the current grants, then shows the explanation dialog or the system
     * prompt.
     */
    private fun renderCurrentState() {
        val host = activity
        val record = PermissionService.peekRequest(requestId) ?: run {
            finishSelf()
            return
        }
        if (host == null) {
            finishSelf()
            return
        }

        when (record.launchMode) {
            PermissionDialogLaunchMode.Denied -> {
                // An empty displayPermissions falls back to the full request: [] with permissions
                // [CAMERA] shows CAMERA.
                val permissions = record.displayPermissions.ifEmpty { record.permissions }
                currentDisplayPermissions = permissions
                renderDeniedState(record, permissions)
            }

            PermissionDialogLaunchMode.Settings -> {
                val permissions = record.displayPermissions.ifEmpty { record.permissions }
                currentDisplayPermissions = permissions
                renderSettingsState(record, permissions)
            }

            PermissionDialogLaunchMode.Request -> {
                val initialResult = PermissionService.buildResult(
                    context = host,
                    activity = host,
                    permissions = record.permissions,
                    requireAll = record.requireAll,
                    treatPartialMediaAsGranted = record.treatPartialMediaAsGranted
                )
                // Everything is already granted, so the request succeeds with no dialog and no
                // prompt, and the fragment leaves at once.
                if (PermissionService.isAllGrantedResult(initialResult)) {
                    PermissionService.rememberGrantedPermissions(host, record.permissions)
                    PermissionService.dispatchResultAndConsume(requestId, initialResult)
                    finishSelf()
                    return
                }

                val requestPermissions = PermissionService.collectRequestGuidePermissions(
                    context = host,
                    permissions = record.permissions
                )
                // None of the permissions warrants an explanation, so the system prompt opens
                // directly.
                if (requestPermissions.isEmpty()) {
                    launchRuntimePermissionRequest(record)
                    return
                }

                currentDisplayPermissions = requestPermissions
                renderPreState(record, requestPermissions)
            }
        }
    }

    /**
     * Starts the system prompt when buildRuntimePermissions returns anything. Otherwise nothing
     * can be asked at runtime, so it shows the settings dialog for guide-eligible permissions or
     * sends the current result.
     */
    private fun launchRuntimePermissionRequest(
        record: com.mivara.android.permission_ui.core.PermissionRequestRecord
    ) {
        val runtimePermissions = PermissionService.buildRuntimePermissions(record.permissions)
        if (runtimePermissions.isNotEmpty()) {
            PermissionService.releaseActiveSignature(requestId)
            // While the prompt is up the saved visible flag is false, so restoreState does not
            // show the dialog over it.
            dialogUiState = dialogUiState.copy(visible = false)
            permissionLauncher.launch(runtimePermissions)
            return
        }

        val host = activity
        // With no activity the settings step is skipped, and buildResult below gets null context
        // and activity.
        val settingsPermissions = if (host == null) {
            emptyList()
        } else {
            PermissionService.collectDeniedGuidePermissions(
                context = host,
                permissions = record.permissions
            )
        }
        if (settingsPermissions.isNotEmpty()) {
            renderSettingsState(record, settingsPermissions)
            return
        }

        val finalResult = PermissionService.buildResult(
            context = host,
            activity = host,
            permissions = record.permissions,
            requireAll = record.requireAll,
            treatPartialMediaAsGranted = record.treatPartialMediaAsGranted
        )
        resultDispatched = true
        PermissionService.dispatchResultAndConsume(requestId, finalResult)
        finishSelf()
    }

    /**
     * Shows the explanation dialog and sends no result; the positive button carries the flow on.
     * The guide is recorded as shown for every requested permission, not only the ones listed.
     */
    private fun renderPreState(
        record: com.mivara.android.permission_ui.core.PermissionRequestRecord,
        permissions: List<String>
    ) {
        currentMode = UiMode.Pre
        currentDisplayPermissions = permissions
        activity?.let { host ->
            PermissionService.rememberRequestGuideShown(host, record.permissions)
        }
        dialogUiState = PermissionDialogUiState(
            visible = true,
            title = "权限申请提示",
            appName = PermissionService.getAppName(requireContext()),
            appIcon = PermissionService.getAppIcon(requireContext()),
            message = buildPreRequestMessage(record, permissions),
            negativeText = "取消",
            positiveText = "允许"
        )
    }

    private fun renderDeniedState(
        record: com.mivara.android.permission_ui.core.PermissionRequestRecord,
        permissions: List<String>
    ) {
        currentMode = UiMode.Denied
        // An empty list falls back to all requested permissions, so the message always names
        // something.
        currentDisplayPermissions = permissions.ifEmpty { record.permissions }
        activity?.let { host ->
            PermissionService.rememberDeniedGuideShown(host, currentDisplayPermissions)
        }
        dialogUiState = PermissionDialogUiState(
            visible = true,
            title = "权限申请提示",
            appName = PermissionService.getAppName(requireContext()),
            appIcon = PermissionService.getAppIcon(requireContext()),
            message = buildDeniedMessage(record, currentDisplayPermissions),
            negativeText = "关闭",
            positiveText = "知道了"
        )

        // Sent through dispatchResult, not the consuming variant. The caller hears the outcome
        // while the dialog is still up, and the click handlers later peek the record and clear it
        // themselves.
        if (!resultDispatched) {
            val result = PermissionService.buildResult(
                context = activity,
                activity = activity,
                permissions = record.permissions,
                requireAll = record.requireAll,
                treatPartialMediaAsGranted = record.treatPartialMediaAsGranted
            )
            PermissionService.dispatchResult(requestId, result)
            resultDispatched = true
        }
    }

    /**
     * Same flow as the denied dialog: record the guide as shown, show the settings prompt, and
     * send the current result at most once.
     */
    private fun renderSettingsState(
        record: com.mivara.android.permission_ui.core.PermissionRequestRecord,
        permissions: List<String>
    ) {
        currentMode = UiMode.Settings
        currentDisplayPermissions = permissions.ifEmpty { record.permissions }
        activity?.let { host ->
            PermissionService.rememberDeniedGuideShown(host, currentDisplayPermissions)
        }
        dialogUiState = PermissionDialogUiState(
            visible = true,
            title = "权限申请提示",
            appName = PermissionService.getAppName(requireContext()),
            appIcon = PermissionService.getAppIcon(requireContext()),
            message = buildSettingsMessage(record, currentDisplayPermissions),
            negativeText = "取消",
            positiveText = "去设置"
        )

        if (!resultDispatched) {
            val result = PermissionService.buildResult(
                context = activity,
                activity = activity,
                permissions = record.permissions,
                requireAll = record.requireAll,
                treatPartialMediaAsGranted = record.treatPartialMediaAsGranted
            )
            PermissionService.dispatchResult(requestId, result)
            resultDispatched = true
        }
    }

    /**
     * In the Settings and Denied modes the result went out when the dialog was shown, so closing
     * only clears the record. In Pre mode nothing was sent yet, so a canceled result is built and
     * sent.
     */
    private fun onNegativeClick() {
        val record = PermissionService.peekRequest(requestId)
        if (record == null) {
            finishSelf()
            return
        }

        if (currentMode == UiMode.Settings) {
            PermissionService.clearRequest(requestId)
            finishSelf()
            return
        }

        if (currentMode == UiMode.Denied) {
            PermissionService.clearRequest(requestId)
            finishSelf()
            return
        }

        val result = PermissionService.buildCanceledResult(
            context = activity,
            activity = activity,
            permissions = record.permissions,
            requireAll = record.requireAll
        )
        resultDispatched = true
        PermissionService.dispatchResultAndConsume(requestId, result)
        finishSelf()
    }

    private fun onPositiveClick() {
        val host = activity
        val record = PermissionService.peekRequest(requestId)
        if (host == null || record == null) {
            finishSelf()
            return
        }

        // Settings clears the record before opening system settings for the listed permissions, so
        // a return from settings does not revive this request.
        when (currentMode) {
            UiMode.Settings -> {
                PermissionService.clearRequest(requestId)
                PermissionService.openPermissionSettings(
                    context = host,
                    permissions = currentDisplayPermissions
                )
                finishSelf()
            }

            UiMode.Denied -> {
                PermissionService.clearRequest(requestId)
                finishSelf()
            }

            UiMode.Pre -> {
                val initialResult = PermissionService.buildResult(
                    context = host,
                    activity = host,
                    permissions = record.permissions,
                    requireAll = record.requireAll,
                    treatPartialMediaAsGranted = record.treatPartialMediaAsGranted
                )
                // Grants are checked again because they may have changed while the explanation
                // dialog was open.
                if (PermissionService.isAllGrantedResult(initialResult)) {
                    PermissionService.rememberGrantedPermissions(host, record.permissions)
                    PermissionService.dispatchResultAndConsume(requestId, initialResult)
                    finishSelf()
                } else {
                    launchRuntimePermissionRequest(record)
                }
            }
        }
    }

    /**
     * Does nothing if the fragment is not attached. commitAllowingStateLoss allows removal after
     * the state was saved, such as from the result callback. Removing the fragment leads to
     * onDestroy, which clears the record.
     */
    private fun finishSelf() {
        if (!isAdded) return
        val manager = parentFragmentManager
        manager.beginTransaction()
            .remove(this)
            .commitAllowingStateLoss()
    }

    /**
     * Puts the app name and the permission display names on the first line, then one bullet per
     * purpose, with no newline after the last bullet. A non-blank extraMessage follows after a
     * blank line. Two purposes give "<name>…<names>\n• a\n• b".
     */
    private fun buildPreRequestMessage(
        record: com.mivara.android.permission_ui.core.PermissionRequestRecord,
        permissions: List<String>
    ): String {
        val purposeLines = PermissionCompact.getPermissionPurposeLines(permissions)
        return buildString {
            append(PermissionService.getAppName(requireContext()))
            append(" 需要获取以下权限：")
            append(PermissionCompact.getPermissionDisplayNames(permissions))
            appendLine()
            purposeLines.forEachIndexed { index, line ->
                if (index > 0) appendLine()
                append("• ")
                append(line)
            }
            record.extraMessage
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    appendLine()
                    appendLine()
                    append(it)
                }
        }
    }

    /**
     * One fixed sentence around the display names, then a non-blank extraMessage after a blank
     * line.
     */
    private fun buildDeniedMessage(
        record: com.mivara.android.permission_ui.core.PermissionRequestRecord,
        permissions: List<String>
    ): String {
        return buildString {
            append("您已拒绝 ")
            append(PermissionCompact.getPermissionDisplayNames(permissions))
            append("，当前无法继续使用对应功能。")
            record.extraMessage
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    appendLine()
                    appendLine()
                    append(it)
                }
        }
    }

    /**
     * Same layout as the denied message, with a sentence that points to the settings page.
     */
    private fun buildSettingsMessage(
        record: com.mivara.android.permission_ui.core.PermissionRequestRecord,
        permissions: List<String>
    ): String {
        return buildString {
            append("您已拒绝 ")
            append(PermissionCompact.getPermissionDisplayNames(permissions))
            append("，且系统不再弹出授权申请，请前往设置页手动开启。")
            record.extraMessage
                ?.takeIf { it.isNotBlank() }
                ?.let {
                    appendLine()
                    appendLine()
                    append(it)
                }
        }
    }
}

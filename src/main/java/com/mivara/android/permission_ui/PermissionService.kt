/*
 * Runs runtime permission requests and denied-permission dialogs for an activity or fragment host.
 * It first computes a permission summary and answers at once when nothing is pending. Otherwise it
 * stores a PermissionRequestRecord under a fresh integer id and adds a PermissionFragment tagged
 * with that id; the fragment gets only the id, and the record stays in requestStore. Results come
 * back through dispatchResult, which keeps the record, or through dispatchResultAndConsume and
 * consumeRequest, which remove it. Two concurrent maps are shared by every host: records by id,
 * and signatures by id so identical live requests merge their callbacks. Grant history kept in
 * SharedPreferences marks later denials as needing the settings page.
 */
package com.mivara.android.permission_ui

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.mivara.android.permission_ui.core.OpenAppSettingsResult
import com.mivara.android.permission_ui.core.PermissionCheckResult
import com.mivara.android.permission_ui.core.PermissionDialogLaunchMode
import com.mivara.android.permission_ui.core.PermissionFragment
import com.mivara.android.permission_ui.core.PermissionRequestCallback
import com.mivara.android.permission_ui.core.PermissionRequestRecord
import com.mivara.android.permission_ui.router.PermissionSettingsRouter
import com.mivara.android.permission_ui.spec.Permissions
import com.mivara.android.permission_ui.store.PermissionPromptStore
import com.mivara.android.permission_ui.utils.PermissionCompact
import com.mivara.android.permission_ui.utils.PermissionUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

private const val PERMISSION_PREFS_NAME = "dcf_permission_state"

private const val KEY_GRANTED_PREFIX = "granted_"

private const val SETTINGS_FALLBACK_TOAST = "无法跳转到设置，请手动前往系统设置页面"

object PermissionService {

    /**
     * Joined with a request id to form each fragment tag, e.g. id 7 gives
     * "dcf_permission_request_7".
     */
    private const val FRAGMENT_TAG_PREFIX = "dcf_permission_request_"
    /**
     * Prefix for the per-permission SharedPreferences flag that records the permission was granted
     * at some point.
     */
    private const val GRANTED_HISTORY_KEY_PREFIX = "granted_"

    const val REQUEST_ID_KEY = "permission_request_id"

    /**
     * Starts at 1; getAndIncrement gives the request path and the dialog path ids that never
     * repeat within the process.
     */
    private val requestIdGenerator = AtomicInteger(1)
    /**
     * Records keyed by request id for every host activity; entries leave only through
     * consumeRequest, which dismissAllPermissionDialogs calls for each key.
     */
    private val requestStore = ConcurrentHashMap<Int, PermissionRequestRecord>()
    /**
     * Maps a request signature to the id of the live request that owns it, so a duplicate request
     * only appends its callback. Only requestPermissionInternal adds entries; dialog records are
     * never registered here.
     */
    private val activeRequestSignatures = ConcurrentHashMap<String, Int>()

    /**
     * Hands the permissions (empty by default) to the settings router and wraps its Boolean in a
     * result with a fixed user-facing message.
     */
    fun openAppSettings(
        context: Context,
        permissions: Collection<String> = emptyList()
    ): OpenAppSettingsResult {
        val opened = openPermissionSettings(context, permissions)
        return if (opened) {
            // success and openedSettings both follow the one Boolean from the router.
            OpenAppSettingsResult(
                success = true,
                openedSettings = true,
                message = "应用设置页已打开"
            )
        } else {
            OpenAppSettingsResult(
                success = false,
                openedSettings = false,
                message = "无法跳转到设置，请手动前往系统设置页面"
            )
        }
    }

    /**
     * Summarizes the current state without asking the user; the activity argument is the context
     * cast to FragmentActivity, or null when the context is not one.
     */
    fun queryPermissionStatus(
        context: Context,
        permissions: Collection<String>,
        requireAll: Boolean = true
    ): PermissionCheckResult {
        return PermissionUtils.buildPermissionSummary(
            context = context,
            activity = context as? FragmentActivity,
            permissions = permissions,
            requireAll = requireAll
        )
    }

    fun getPermissionDisplayNames(permissions: Collection<String>): String {
        return PermissionCompact.getPermissionDisplayNames(permissions)
    }

    /**
     * Overloads without showDeniedDialog always pass true, so a denial can be followed by the
     * denied dialog.
     */
    fun requestPermission(
        fragment: Fragment,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true,
        callback: PermissionRequestCallback? = null
    ) {
        requestPermission(
            fragment = fragment,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            showDeniedDialog = true,
            callback = callback
        )
    }

    fun requestPermission(
        activity: FragmentActivity,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true,
        callback: PermissionRequestCallback? = null
    ) {
        requestPermission(
            activity = activity,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            showDeniedDialog = true,
            callback = callback
        )
    }

    /**
     * Fragment overloads use the host activity's supportFragmentManager, so the permission
     * fragment is added to the activity and not as a child; requireActivity throws
     * IllegalStateException when the fragment is not attached.
     */
    fun requestPermission(
        fragment: Fragment,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true,
        showDeniedDialog: Boolean,
        callback: PermissionRequestCallback? = null
    ) {
        requestPermissionInternal(
            hostActivity = fragment.requireActivity(),
            fragmentManager = fragment.requireActivity().supportFragmentManager,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            treatPartialMediaAsGranted = true,
            showDeniedDialog = showDeniedDialog,
            callback = callback
        )
    }

    fun requestPermission(
        activity: FragmentActivity,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true,
        showDeniedDialog: Boolean,
        callback: PermissionRequestCallback? = null
    ) {
        requestPermissionInternal(
            hostActivity = activity,
            fragmentManager = activity.supportFragmentManager,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            treatPartialMediaAsGranted = true,
            showDeniedDialog = showDeniedDialog,
            callback = callback
        )
    }

    /**
     * Media-upgrade variants differ only by passing treatPartialMediaAsGranted false. That flag is
     * also part of the signature, so an upgrade request never merges with an ordinary request for
     * the same permissions.
     */
    fun requestPermissionForMediaUpgrade(
        fragment: Fragment,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true,
        callback: PermissionRequestCallback? = null
    ) {
        requestPermissionForMediaUpgrade(
            fragment = fragment,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            showDeniedDialog = true,
            callback = callback
        )
    }

    fun requestPermissionForMediaUpgrade(
        activity: FragmentActivity,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true,
        callback: PermissionRequestCallback? = null
    ) {
        requestPermissionForMediaUpgrade(
            activity = activity,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            showDeniedDialog = true,
            callback = callback
        )
    }

    fun requestPermissionForMediaUpgrade(
        fragment: Fragment,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true,
        showDeniedDialog: Boolean,
        callback: PermissionRequestCallback? = null
    ) {
        requestPermissionInternal(
            hostActivity = fragment.requireActivity(),
            fragmentManager = fragment.requireActivity().supportFragmentManager,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            treatPartialMediaAsGranted = false,
            showDeniedDialog = showDeniedDialog,
            callback = callback
        )
    }

    fun requestPermissionForMediaUpgrade(
        activity: FragmentActivity,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true,
        showDeniedDialog: Boolean,
        callback: PermissionRequestCallback? = null
    ) {
        requestPermissionInternal(
            hostActivity = activity,
            fragmentManager = activity.supportFragmentManager,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            treatPartialMediaAsGranted = false,
            showDeniedDialog = showDeniedDialog,
            callback = callback
        )
    }

    /**
     * Returns true only when a dialog fragment was committed; both host variants evaluate with
     * treatPartialMediaAsGranted true.
     */
    fun showDeniedPermissionDialog(
        fragment: Fragment,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true
    ): Boolean {
        return showDeniedPermissionDialogInternal(
            hostActivity = fragment.requireActivity(),
            fragmentManager = fragment.requireActivity().supportFragmentManager,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            treatPartialMediaAsGranted = true
        )
    }

    fun showDeniedPermissionDialog(
        activity: FragmentActivity,
        permissions: Collection<String>,
        extraMessage: String? = null,
        requireAll: Boolean = true
    ): Boolean {
        return showDeniedPermissionDialogInternal(
            hostActivity = activity,
            fragmentManager = activity.supportFragmentManager,
            permissions = permissions,
            extraMessage = extraMessage,
            requireAll = requireAll,
            treatPartialMediaAsGranted = true
        )
    }

    fun dismissAllPermissionDialogs(activity: FragmentActivity) {
        // Keys are copied first because records are removed while looping. Every stored record is
        // canceled, including records started from other activities, and each summary is built
        // with this activity.
        val requestIds = requestStore.keys.toList()
        requestIds.forEach { requestId ->
            val record = consumeRequest(requestId) ?: return@forEach
            val result = buildCanceledResult(
                context = activity,
                activity = activity,
                permissions = record.permissions,
                requireAll = record.requireAll
            )
            record.drainCallbacks().forEach { callback ->
                callback.onResult(result)
            }
        }

        // Callbacks are canceled even when the state-saved check holds. In that case the fragments are
        // left in place.
        val fragmentManager = activity.supportFragmentManager
        if (!fragmentManager.isStateSaved) {
            val transaction = fragmentManager.beginTransaction()
            var hasRemoved = false
            // The fragment list is copied, and only added PermissionFragment instances are
            // removed, in one transaction that is committed only if it removed something.
            fragmentManager.fragments.toList().forEach { fragment ->
                if (fragment is PermissionFragment && fragment.isAdded) {
                    transaction.remove(fragment)
                    hasRemoved = true
                }
            }
            if (hasRemoved) {
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * Removes the record and then clears its signature mapping. It returns null for an id that is
     * unknown or already consumed.
     */
    internal fun consumeRequest(requestId: Int): PermissionRequestRecord? {
        val record = requestStore.remove(requestId)
        releaseActiveSignature(requestId, record)
        return record
    }

    /**
     * Final delivery: the record is removed before its callbacks run, so a second call for the
     * same id does nothing.
     */
    internal fun dispatchResultAndConsume(
        requestId: Int,
        result: PermissionCheckResult
    ) {
        consumeRequest(requestId)?.drainCallbacks()?.forEach { callback ->
            callback.onResult(result)
        }
    }

    internal fun peekRequest(requestId: Int): PermissionRequestRecord? {
        return requestStore[requestId]
    }

    /**
     * Delivers an interim result while the record stays in requestStore; nothing happens when the
     * id is unknown or markPreviewResultDispatched returns false.
     */
    internal fun dispatchResult(
        requestId: Int,
        result: PermissionCheckResult
    ) {
        val record = peekRequest(requestId) ?: return
        if (!record.markPreviewResultDispatched()) {
            return
        }
        record.peekCallbacks().forEach { callback ->
            callback.onResult(result)
        }
    }

    /**
     * Frees the signature but keeps the record, so a later identical request starts its own
     * fragment instead of merging into this one.
     */
    internal fun releaseActiveSignature(requestId: Int) {
        releaseActiveSignature(requestId, requestStore[requestId])
    }

    private fun releaseActiveSignature(
        requestId: Int,
        record: PermissionRequestRecord?
    ) {
        if (record == null) {
            return
        }
        // The two-argument remove deletes the mapping only while it still points to this id, so a
        // newer request that reused the signature keeps its entry.
        activeRequestSignatures.remove(record.signature, requestId)
    }

    /**
     * Drops the record and its signature without invoking any callback.
     */
    internal fun clearRequest(requestId: Int) {
        consumeRequest(requestId)
    }

    internal fun buildFragmentTag(requestId: Int): String {
        return FRAGMENT_TAG_PREFIX + requestId
    }

    internal fun openPermissionSettings(context: Context): Boolean {
        return PermissionSettingsRouter.open(context)
    }

    internal fun openPermissionSettings(
        context: Context,
        permissions: Collection<String>
    ): Boolean {
        return PermissionSettingsRouter.open(context, permissions)
    }

    internal fun collectRequestGuidePermissions(
        context: Context,
        permissions: Collection<String>
    ): List<String> {
        return PermissionUtils.collectRequestGuidePermissions(context, permissions)
    }

    internal fun collectDeniedGuidePermissions(
        context: Context,
        permissions: Collection<String>
    ): List<String> {
        return PermissionUtils.collectDeniedGuidePermissions(context, permissions)
    }

    /**
     * Stores every permission that passes safePermissions.
     */
    internal fun rememberRequestGuideShown(
        context: Context,
        permissions: Collection<String>
    ) {
        PermissionPromptStore.rememberRequestGuideShown(
            context = context,
            permissions = PermissionUtils.safePermissions(permissions)
        )
    }

    /**
     * Unlike rememberRequestGuideShown, only permissions for which shouldTrackDeniedGuideOnce
     * holds are stored.
     */
    internal fun rememberDeniedGuideShown(
        context: Context,
        permissions: Collection<String>
    ) {
        PermissionPromptStore.rememberDeniedGuideShown(
            context = context,
            permissions = permissions.filter { permission -> Permissions.shouldTrackDeniedGuideOnce(permission) }
        )
    }

    /**
     * False when no grant was ever recorded for this permission.
     */
    internal fun wasPermissionGrantedBefore(
        context: Context,
        permission: String
    ): Boolean {
        return permissionPreferences(context).getBoolean(buildGrantedHistoryKey(permission), false)
    }

    /**
     * Sets a flag that is never cleared here for each permission granted right now. For example,
     * with CAMERA granted and unflagged and RECORD_AUDIO denied, only "granted_" plus the CAMERA
     * permission name is written. The editor is applied, asynchronously, only if at least one new
     * flag was set.
     */
    internal fun rememberGrantedPermissions(
        context: Context,
        permissions: Collection<String>
    ) {
        val safePermissions = PermissionUtils.safePermissions(permissions)
        if (safePermissions.isEmpty()) {
            return
        }

        val preferences = permissionPreferences(context)
        val editor = preferences.edit()
        var changed = false
        safePermissions.forEach { permission ->
            if (PermissionUtils.isPermissionGranted(context, permission)) {
                val historyKey = buildGrantedHistoryKey(permission)
                if (!preferences.getBoolean(historyKey, false)) {
                    changed = true
                    editor.putBoolean(historyKey, true)
                }
            }
        }
        if (changed) {
            editor.apply()
        }
    }

    internal fun getAppName(context: Context): String {
        return context.packageManager.getApplicationLabel(context.applicationInfo).toString()
    }

    internal fun getAppIcon(context: Context): Drawable? {
        return try {
            // Null when the package manager cannot find this package.
            context.packageManager.getApplicationIcon(context.packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    internal fun buildRuntimePermissions(permissions: Collection<String>): Array<String> {
        return PermissionUtils.getRuntimePermissions(permissions).toTypedArray()
    }

    internal fun collectPendingPermissions(
        context: Context,
        permissions: Collection<String>
    ): List<String> {
        // Pending means every permission that passes safePermissions and is not granted right now.
        return PermissionUtils.safePermissions(permissions)
            .filterNot { permission -> PermissionUtils.isPermissionGranted(context, permission) }
    }

    internal fun collectSettingsRequiredPermissions(
        activity: FragmentActivity,
        permissions: Collection<String>,
        requestResult: Map<String, Boolean>
    ): List<String> {
        // A permission needs the settings page when it is not special, is not granted now, is not
        // true in requestResult, and either was granted before or gets no rationale. Example:
        // CAMERA denied, no rationale, no history gives included; with a rationale and no history
        // it is excluded. An empty requestResult makes that test always pass.
        return PermissionUtils.safePermissions(permissions)
            .filter { permission ->
                !PermissionUtils.isSpecialPermission(permission) &&
                    !PermissionUtils.isPermissionGranted(activity, permission) &&
                    requestResult[permission] != true &&
                    (wasPermissionGrantedBefore(activity, permission) ||
                        !PermissionUtils.shouldShowRationale(activity, permission))
            }
    }

    internal fun buildResult(
        context: Context?,
        activity: FragmentActivity?,
        permissions: Collection<String>,
        requireAll: Boolean,
        treatPartialMediaAsGranted: Boolean = true
    ): PermissionCheckResult {
        return PermissionUtils.buildPermissionSummary(
            context = context,
            activity = activity,
            permissions = permissions,
            requireAll = requireAll,
            treatPartialMediaAsGranted = treatPartialMediaAsGranted
        )
    }

    internal fun resolveDeniedDialogResult(
        context: Context?,
        activity: FragmentActivity?,
        permissions: Collection<String>,
        requireAll: Boolean,
        treatPartialMediaAsGranted: Boolean
    ): PermissionCheckResult {
        // requireAll stays true only if both the caller and resolveDeniedPopupRequireAll ask for
        // it.
        return PermissionUtils.resolveDeniedDialogResult(
            buildResult(
                context = context,
                activity = activity,
                permissions = permissions,
                requireAll = requireAll && PermissionUtils.resolveDeniedPopupRequireAll(permissions),
                treatPartialMediaAsGranted = treatPartialMediaAsGranted
            )
        )
    }

    internal fun buildCanceledResult(
        context: Context?,
        activity: FragmentActivity?,
        permissions: Collection<String>,
        requireAll: Boolean
    ): PermissionCheckResult {
        // Built with the default treatPartialMediaAsGranted true, so a canceled media-upgrade
        // request is summarized as an ordinary one.
        return PermissionUtils.applyCanceledError(
            buildResult(
                context = context,
                activity = activity,
                permissions = permissions,
                requireAll = requireAll
            )
        )
    }

    internal fun buildUnknownResult(
        context: Context?,
        activity: FragmentActivity?,
        permissions: Collection<String>,
        requireAll: Boolean
    ): PermissionCheckResult {
        return PermissionUtils.applyUnknownError(
            buildResult(
                context = context,
                activity = activity,
                permissions = permissions,
                requireAll = requireAll
            )
        )
    }

    internal fun isAllGrantedResult(result: PermissionCheckResult): Boolean {
        // Only ERROR_CODE_ALL_GRANTED counts; canceled, unknown and denied codes all fall through.
        return result.errorCode == PermissionUtils.ERROR_CODE_ALL_GRANTED
    }

    private fun requestPermissionInternal(
        hostActivity: FragmentActivity,
        fragmentManager: FragmentManager,
        permissions: Collection<String>,
        extraMessage: String?,
        requireAll: Boolean,
        treatPartialMediaAsGranted: Boolean,
        showDeniedDialog: Boolean,
        callback: PermissionRequestCallback?
    ) {
        // After normalizing, an empty list gets a summary of that empty list synchronously, and no
        // state is stored.
        val safePermissions = PermissionUtils.safePermissions(permissions)
        if (safePermissions.isEmpty()) {
            callback?.onResult(
                buildResult(
                    context = hostActivity,
                    activity = hostActivity,
                    permissions = safePermissions,
                    requireAll = requireAll,
                    treatPartialMediaAsGranted = treatPartialMediaAsGranted
                )
            )
            return
        }

        val previewResult = buildResult(
            context = hostActivity,
            activity = hostActivity,
            permissions = safePermissions,
            requireAll = requireAll,
            treatPartialMediaAsGranted = treatPartialMediaAsGranted
        )
        // History is written before the early return, so a later denial of these permissions
        // counts as a revocation in collectSettingsRequiredPermissions.
        if (isAllGrantedResult(previewResult)) {
            rememberGrantedPermissions(hostActivity, safePermissions)
            callback?.onResult(previewResult)
            return
        }

        // The summary is not all-granted, yet no permission reports as ungranted, so there is
        // nothing to ask for; the summary is returned as is and no history is written.
        if (collectPendingPermissions(hostActivity, safePermissions).isEmpty()) {
            callback?.onResult(previewResult)
            return
        }

        val normalizedMessage = normalizeExtraMessage(extraMessage)
        // Combines requireAll, the permissions in the order safePermissions returns them, the
        // trimmed message and both flags. For example, [CAMERA, RECORD_AUDIO] with requireAll
        // true, message " hi " and both flags true gives "true#CAMERA,RECORD_AUDIO#hi#true#true"
        // with full permission names; a null message appends "null".
        val signature = buildRequestSignature(safePermissions, requireAll, normalizedMessage) +
            "#" + treatPartialMediaAsGranted + "#" + showDeniedDialog
        val existingRequestId = activeRequestSignatures[signature]
        // A live match only gains this callback and adds no fragment. A mapping whose record is
        // gone is dropped, and a new request proceeds.
        if (existingRequestId != null) {
            val existingRecord = peekRequest(existingRequestId)
            if (existingRecord != null) {
                existingRecord.addCallback(callback)
                return
            }
            activeRequestSignatures.remove(signature)
        }

        // When the state-saved check holds, nothing is stored or registered and no fragment is added. The
        // callback gets the unknown result instead.
        if (fragmentManager.isStateSaved) {
            callback?.onResult(
                buildUnknownResult(
                    context = hostActivity,
                    activity = hostActivity,
                    permissions = safePermissions,
                    requireAll = requireAll
                )
            )
            return
        }

        // An id is taken only after every early return, so answered or refused calls use no id.
        val requestId = requestIdGenerator.getAndIncrement()
        val record = PermissionRequestRecord(
            signature = signature,
            permissions = safePermissions,
            extraMessage = normalizedMessage,
            requireAll = requireAll,
            treatPartialMediaAsGranted = treatPartialMediaAsGranted,
            showDeniedDialog = showDeniedDialog
        )
        // The callback is attached before the record is published, and the record is stored before
        // its signature, so a merging caller that finds the id also finds a record that already
        // holds the first callback.
        record.addCallback(callback)
        requestStore[requestId] = record
        activeRequestSignatures[signature] = requestId

        val tag = buildFragmentTag(requestId)
        val existingFragment = fragmentManager.findFragmentByTag(tag)
        // A fresh id's tag should be unused. If a fragment with that tag exists anyway, none is
        // added and the record stays stored.
        if (existingFragment == null) {
            val transaction = fragmentManager.beginTransaction()
            // The fragment goes into the activity's content view; commitAllowingStateLoss runs the
            // add later, not before this method returns.
            transaction.add(
                android.R.id.content,
                PermissionFragment.newInstance(requestId),
                tag
            )
            transaction.commitAllowingStateLoss()
        }
    }

    private fun showDeniedPermissionDialogInternal(
        hostActivity: FragmentActivity,
        fragmentManager: FragmentManager,
        permissions: Collection<String>,
        extraMessage: String?,
        requireAll: Boolean,
        treatPartialMediaAsGranted: Boolean
    ): Boolean {
        // Empty input shows nothing and returns false.
        val safePermissions = PermissionUtils.safePermissions(permissions)
        if (safePermissions.isEmpty()) {
            return false
        }

        // Uses the narrowed requireAll of resolveDeniedDialogResult; an all-granted summary shows
        // nothing.
        val initialResult = resolveDeniedDialogResult(
            context = hostActivity,
            activity = hostActivity,
            permissions = safePermissions,
            requireAll = requireAll,
            treatPartialMediaAsGranted = treatPartialMediaAsGranted
        )
        if (isAllGrantedResult(initialResult)) {
            return false
        }

        // Permissions that need the system settings page, using an empty request result, then
        // filtered by the denied-guide rules.
        val settingsPermissions = collectDeniedGuidePermissions(
            context = hostActivity,
            permissions = collectSettingsRequiredPermissions(
                activity = hostActivity,
                permissions = safePermissions,
                requestResult = emptyMap()
            )
        )
        // Permissions the summary lists as denied, filtered by the same rules.
        val deniedPermissions = collectDeniedGuidePermissions(
            context = hostActivity,
            permissions = initialResult.collectDeniedPermissions()
        )
        // Settings mode wins whenever any permission needs the settings page, and then only those
        // permissions are shown. For example, CAMERA needing settings and LOCATION merely denied
        // gives Settings mode showing only CAMERA.
        val launchMode = when {
            settingsPermissions.isNotEmpty() -> PermissionDialogLaunchMode.Settings
            else -> PermissionDialogLaunchMode.Denied
        }
        val guidePermissions = if (settingsPermissions.isNotEmpty()) {
            settingsPermissions
        } else {
            deniedPermissions
        }
        // Returns false without storing anything when there is nothing to guide or the state-saved check
        // holds.
        if (guidePermissions.isEmpty() || fragmentManager.isStateSaved) {
            return false
        }

        // The record carries no callbacks, and its dialog signature is never put in
        // activeRequestSignatures, so repeated calls each add their own fragment.
        val normalizedMessage = normalizeExtraMessage(extraMessage)
        val requestId = requestIdGenerator.getAndIncrement()
        val record = PermissionRequestRecord(
            signature = buildDialogSignature(
                permissions = safePermissions,
                launchMode = launchMode,
                extraMessage = normalizedMessage
            ),
            permissions = safePermissions,
            extraMessage = normalizedMessage,
            requireAll = requireAll,
            treatPartialMediaAsGranted = treatPartialMediaAsGranted,
            launchMode = launchMode,
            displayPermissions = guidePermissions
        )
        // Stored before the tag check; when the tag is already present, clearRequest removes the
        // record again and false is returned.
        requestStore[requestId] = record

        val tag = buildFragmentTag(requestId)
        if (fragmentManager.findFragmentByTag(tag) != null) {
            clearRequest(requestId)
            return false
        }

        val transaction = fragmentManager.beginTransaction()
        transaction.add(
            android.R.id.content,
            PermissionFragment.newInstance(requestId),
            tag
        )
        transaction.commitAllowingStateLoss()
        // True means the add transaction was committed, not that the fragment is already attached.
        return true
    }

    private fun permissionPreferences(context: Context): SharedPreferences {
        // Private-mode preferences file that holds the grant-history flags.
        return context.getSharedPreferences(
            "dcf_permission_state",
            Context.MODE_PRIVATE
        )
    }

    private fun buildGrantedHistoryKey(permission: String): String {
        return GRANTED_HISTORY_KEY_PREFIX + permission
    }

    private fun buildRequestSignature(
        permissions: Collection<String>,
        requireAll: Boolean,
        extraMessage: String?
    ): String {
        return buildString {
            append(requireAll)
            append('#')
            append(permissions.joinToString(","))
            append('#')
            append(extraMessage)
        }
    }

    private fun buildDialogSignature(
        permissions: Collection<String>,
        launchMode: PermissionDialogLaunchMode,
        extraMessage: String?
    ): String {
        return buildString {
            // The "dialog#" prefix keeps these signatures distinct from request signatures; the
            // launch mode adds its enum name, e.g. "dialog#Settings#...".
            append("dialog#")
            append(launchMode)
            append('#')
            append(permissions.joinToString(","))
            append('#')
            append(extraMessage)
        }
    }

    private fun normalizeExtraMessage(extraMessage: String?): String? {
        // Trims the message, and null or blank becomes null; e.g. "  " gives null and " ok " gives
        // "ok", so blank and absent messages give the same signature.
        return extraMessage?.trim().orEmpty().ifBlank { null }
    }
}

/*
 * Turns requested permission lists into grant checks, prompt lists and a PermissionCheckResult
 * carrying an error code and message. Each public collection entry point first normalises its
 * input with safePermissions, which delegates to PermissionCompact.compatPermissions, so blanks,
 * duplicates and names unsupported on the running release are gone before any check.
 * isPermissionGranted is the per-permission check that buildPermissionSummary,
 * areAllPermissionsGranted and hasAnyPermissionGranted build on. resolveDeniedDialogResult can
 * later upgrade a summary to all-granted when every matched PermissionGroupResolver group has a
 * grant. The collect functions consult PermissionPromptStore to decide which guides still need
 * showing.
 */
package com.mivara.android.permission_ui.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.mivara.android.permission_ui.core.PermissionCheckResult
import com.mivara.android.permission_ui.core.PermissionResult
import com.mivara.android.permission_ui.resolver.PermissionGroupResolver
import com.mivara.android.permission_ui.spec.PermissionPromptMode
import com.mivara.android.permission_ui.spec.Permissions
import com.mivara.android.permission_ui.store.PermissionPromptStore

import androidx.core.content.ContextCompat
import androidx.core.app.ActivityCompat

object PermissionUtils {

    /**
     * The non-negative codes come from resolvePermissionErrorCode; the two negative ones are set
     * only through applyCanceledError and applyUnknownError.
     */
    const val ERROR_CODE_ALL_GRANTED = 0
    const val ERROR_CODE_PART_GRANTED = 1
    const val ERROR_CODE_ALL_FAILED = 3
    const val ERROR_CODE_USER_CANCELED = -1
    const val ERROR_CODE_UNKNOWN = -2

    /**
     * 生成“用户取消授权”结果
     */
    fun applyCanceledError(
        result: PermissionCheckResult,
        message: String = "用户取消授权"
    ): PermissionCheckResult {
        // Only errorCode and errorMessage are replaced; the per-permission results stay as they
        // were.
        return result.copy(
            errorCode = ERROR_CODE_USER_CANCELED,
            errorMessage = message
        )
    }

    /**
     * 生成“未知状态”结果
     */
    fun applyUnknownError(
        result: PermissionCheckResult,
        message: String = "未知权限状态"
    ): PermissionCheckResult {
        return result.copy(
            errorCode = ERROR_CODE_UNKNOWN,
            errorMessage = message
        )
    }

    /**
     * 从传入的权限集合构造完整结果。
     */
    fun buildPermissionSummary(
        context: Context?,
        activity: Activity?,
        permissions: Collection<String>?,
        requireAll: Boolean = true,
        treatPartialMediaAsGranted: Boolean = true
    ): PermissionCheckResult {
        val safePermissions = safePermissions(permissions)

        // An empty list after filtering (null input, only blanks, or only unsupported names) is
        // reported as all granted with no results, without reading context.
        if (safePermissions.isEmpty()) {
            return PermissionCheckResult(
                errorCode = ERROR_CODE_ALL_GRANTED,
                errorMessage = "",
                results = emptyList()
            )
        }

        // Partial media access is evaluated once for the whole list. It is false when
        // treatPartialMediaAsGranted is off or context is null.
        val hasPartialMedia = treatPartialMediaAsGranted &&
            context?.let {
                PermissionCompact.hasPartialMediaAccess(
                    context = it,
                    permissions = safePermissions
                )
            } ?: false

        var allGranted = true
        var anyGranted = false

        val results = ArrayList<PermissionResult>(safePermissions.size)

        safePermissions.forEach { permission ->
            val directGranted = context?.let {
                isPermissionGranted(it, permission)
            } ?: false

            // 1) 未完成授权
            // 2) 已部分访问媒体
            // 3) 当前权限非音频
            // 4) 当前权限属于媒体访问类别（图片/视频/可见媒体）
            // 称授权完成
            val marked = directGranted || (
                hasPartialMedia && isPartialMediaCoveredPermission(permission)
            )

            // allGranted starts true and anyGranted false, so after the loop the pair captures the
            // all, some or none outcome that resolvePermissionErrorCode reads.
            if (marked) {
                anyGranted = true
            } else {
                allGranted = false
            }

            // Results keep the filtered input order, one entry per surviving name.
            results += PermissionResult(
                permission = permission,
                granted = marked
            )
        }

        val errorCode = resolvePermissionErrorCode(
            allGranted = allGranted,
            anyGranted = anyGranted,
            requireAll = requireAll
        )

        return PermissionCheckResult(
            errorCode = errorCode,
            errorMessage = resolvePermissionErrorMessage(
                errorCode = errorCode,
                requireAll = requireAll
            ),
            results = results
        )
    }

    /**
     * 判断所有权限是否已授权。
     */
    fun areAllPermissionsGranted(
        context: Context,
        permissions: Collection<String>?
    ): Boolean {
        val safePermissions = safePermissions(permissions)

        // An empty list counts as all granted here, while hasAnyPermissionGranted returns false
        // for the same input.
        if (safePermissions.isEmpty()) {
            return true
        }

        return safePermissions.all { permission ->
            isPermissionGranted(context, permission)
        }
    }

    /**
     * 按当前系统支持情况收集结果弹窗中可展示的拒绝权限。
     *
     * 筛选规则：
     * - 系统支持权限标识
     * - 规则为 ONCE 时跳过已展示过的权限
     * - NONE 规则始终跳过
     */
    fun collectDeniedGuidePermissions(
        context: Context,
        permissions: Collection<String>?
    ): List<String> {
        val safePermissions = safePermissions(permissions)
        val preferences = PermissionPromptStore

        // Input order is kept. Any mode other than None passes, except that Once stops passing
        // once the store reports its denied guide as shown.
        return safePermissions.filter { permission ->
            val deniedGuideMode = Permissions.deniedGuideMode(permission)

            if (deniedGuideMode == PermissionPromptMode.None) {
                return@filter false
            }

            if (
                deniedGuideMode == PermissionPromptMode.Once &&
                preferences.wasDeniedGuideShown(
                    context = context,
                    permission = permission
                )
            ) {
                return@filter false
            }

            true
        }
    }

    /**
     * 收集当前真正需要主动申请的权限。
     *
     * - 先按当前系统支持情况过滤权限标识
     * - 按权限记录申请引导沟通是否已经展示过
     *
     * 只要其中有一项未记录为“已展示”，就返回完整权限列表。
     */
    fun collectRequestGuidePermissions(
        context: Context,
        permissions: Collection<String>?
    ): List<String> {
        val safePermissions = safePermissions(permissions)

        if (safePermissions.isEmpty()) {
            return emptyList()
        }

        // A single name without a "shown" record returns the whole filtered list. For example, A
        // shown and B not shown gives [A, B]; when every name is recorded, the result is empty.
        val hasPendingGuide = safePermissions.any { permission ->
            !PermissionPromptStore.wasRequestGuideShown(
                context = context,
                permission = permission
            )
        }

        return if (hasPendingGuide) {
            safePermissions
        } else {
            emptyList()
        }
    }

    /**
     * 收集普通运行时权限（非特殊权限）
     */
    fun getRuntimePermissions(
        permissions: Collection<String>?
    ): List<String> {
        // Names listed in isSpecialPermission are removed; all others, including
        // POST_NOTIFICATIONS, remain.
        return safePermissions(permissions).filter {
            !isSpecialPermission(it)
        }
    }

    /**
     * 判断是否存在已授权权限
     */
    fun hasAnyPermissionGranted(
        context: Context,
        permissions: Collection<String>?
    ): Boolean {
        val safePermissions = safePermissions(permissions)
        // An empty list means nothing is granted, so the result is false.
        if (safePermissions.isEmpty()) {
            return false
        }

        return safePermissions.any { permission ->
            isPermissionGranted(context, permission)
        }
    }

    /**
     * 获取单个权限的最终授权状态。
     * - 普通权限：走 ContextCompat.checkSelfPermission
     * - WRITE_SETTINGS：走 Settings.System.canWrite
     * - REQUEST_INSTALL_PACKAGES（系统版本 >= 26）：走 packageManager.canRequestPackageInstalls
     * - SYSTEM_ALERT_WINDOW：走 Settings.canDrawOverlays
     */
    fun isPermissionGranted(context: Context, permission: String): Boolean {
        // Special permissions are checked through their own system queries. Only the
        // POST_NOTIFICATIONS and else branches go through ContextCompat.checkSelfPermission inside
        // runCatching.
        return when (permission) {
            Permissions.WRITE_SETTINGS.name -> {
                PermissionCompact.canWriteSettings(
                    context = context
                )
            }

            Permissions.REQUEST_INSTALL_PACKAGES.name -> {
                PermissionCompact.canRequestPackageInstalls(
                    context = context
                )
            }

            Permissions.SYSTEM_ALERT_WINDOW.name -> {
                PermissionCompact.canDrawOverlays(
                    context = context
                )
            }

            Permissions.MANAGE_EXTERNAL_STORAGE.name -> {
                PermissionCompact.canManageExternalStorage()
            }

            Permissions.SCHEDULE_EXACT_ALARM.name -> {
                PermissionCompact.canScheduleExactAlarms(
                    context = context
                )
            }

            Permissions.ACCESS_NOTIFICATION_POLICY.name -> {
                PermissionCompact.canAccessNotificationPolicy(
                    context = context
                )
            }

            Permissions.POST_NOTIFICATIONS.name -> {
                // Below 33 notifications count as granted with no check. compatPermission drops
                // this name on those releases, so only direct calls reach this branch there.
                if (Build.VERSION.SDK_INT < 33) {
                    true
                } else {
                    runCatching {
                        ContextCompat.checkSelfPermission(
                            context,
                            Permissions.POST_NOTIFICATIONS.name
                        ) == PackageManager.PERMISSION_GRANTED
                    }.getOrDefault(false)
                }
            }
    
            else -> {
                // Any exception from checkSelfPermission becomes false instead of propagating.
                runCatching {
                    ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED
                }.getOrDefault(false)
            }
        }
    }

    /**
     * 是否为特殊权限：
     * WRITE_SETTINGS/REQUEST_INSTALL_PACKAGES/SYSTEM_ALERT_WINDOW/MANAGE_EXTERNAL_STORAGE/SCHEDULE_EXACT_ALARM/ACCESS_NOTIFICATION_POLICY/QUERY_ALL_PACKAGES/BLUETOOTH/BLUETOOTH_ADMIN
     */
    fun isSpecialPermission(permission: String): Boolean {
        // This list decides what getRuntimePermissions removes and where shouldShowRationale
        // returns false. isPermissionGranted keeps its own branches, so QUERY_ALL_PACKAGES,
        // BLUETOOTH and BLUETOOTH_ADMIN still go through checkSelfPermission there.
        return permission == Permissions.WRITE_SETTINGS.name ||
                permission == Permissions.REQUEST_INSTALL_PACKAGES.name ||
                permission == Permissions.SYSTEM_ALERT_WINDOW.name ||
                permission == Permissions.MANAGE_EXTERNAL_STORAGE.name ||
                permission == Permissions.SCHEDULE_EXACT_ALARM.name ||
                permission == Permissions.ACCESS_NOTIFICATION_POLICY.name ||
                permission == Permissions.QUERY_ALL_PACKAGES.name ||
                permission == Permissions.BLUETOOTH.name ||
                permission == Permissions.BLUETOOTH_ADMIN.name
    }

    /**
     * 结果弹窗里的任一组件授权逻辑。
     *
     * 规则：
     * - 每个命中的权限组至少有一项在已授予权限集合里才完成授权
     * - 只要有未授权权限不属于任何命中的权限组，就保留失败
     */
    fun resolveDeniedDialogResult(
        result: PermissionCheckResult
    ): PermissionCheckResult {
        // An already all-granted result is returned unchanged, without consulting the resolver.
        if (result.errorCode == ERROR_CODE_ALL_GRANTED) {
            return result
        }

        // Groups are resolved from every permission in the result, granted or not.
        val groupMatches = PermissionGroupResolver.resolveAnyOfGroups(
            result.results.map(PermissionResult::permission)
        )

        if (groupMatches.isEmpty()) {
            return result
        }

        val grantedPermissions = result.results
            .filter(PermissionResult::granted)
            .map(PermissionResult::permission)
            .toSet()
        val groupedPermissions = groupMatches.flatMap { it.matchedPermissions }.toSet()
        // A single denied permission outside every matched group keeps the original failure.
        val ungroupedDenied = result.results.any { item ->
            !item.granted && item.permission !in groupedPermissions
        }

        if (ungroupedDenied) {
            return result
        }

        // Each matched group needs at least one granted member. Groups {A,B} and {C} with A and C
        // granted and B denied become all-granted; with only A granted, {C} fails and the result
        // is returned as is.
        val allGroupsSatisfied = groupMatches.all { match ->
            match.matchedPermissions.any { permission ->
                permission in grantedPermissions
            }
        }

        if (!allGroupsSatisfied) {
            return result
        }

        // The results list is kept, so a denied entry can stay inside a result coded as all
        // granted.
        return result.copy(
            errorCode = ERROR_CODE_ALL_GRANTED,
            errorMessage = ""
        )
    }

    fun resolveDeniedPopupRequireAll(
        permissions: Collection<String>?
    ): Boolean {
        val safePermissions = safePermissions(permissions)

        // Empty input requires all without asking PermissionGroupResolver.
        if (safePermissions.isEmpty()) {
            return true
        }

        return PermissionGroupResolver.shouldRequireAllForDeniedPopup(safePermissions)
    }

    /**
     * 统一兼容权限名称。
     *
     * 支持时返回去除首尾空白后的原权限。
     * 不支持时返回空列表。
     */
    fun safePermission(permission: String?): List<String> {
        return PermissionCompact.compatPermission(
            permission = permission
        )
    }

    /**
     * 权限数组兼容与去重（空白过滤 + 系统版本过滤）
     */
    fun safePermissions(permissions: Collection<String>?): List<String> {
        return PermissionCompact.compatPermissions(
            permissions = permissions
        )
    }

    /**
     * 判断是否应该展示权限说明（需要 Activity 才能判断）
     */
    fun shouldShowRationale(activity: Activity?, permission: String): Boolean {
        // A null activity, a special permission, or an exception from the rationale check all give false.
        return activity?.let {
            !isSpecialPermission(permission) &&
                    runCatching {
                        ActivityCompat.shouldShowRequestPermissionRationale(it, permission)
                    }.getOrDefault(false)
        } ?: false
    }

    /**
     * 判断权限是否属于媒体访问类别。
     *
     * 在 Android 14+ 的部分访问下，这些权限可视为“已授权”：
     * - READ_MEDIA_IMAGES
     * - READ_MEDIA_VIDEO
     * - READ_MEDIA_VISUAL_USER_SELECTED
     */
    private fun isPartialMediaCoveredPermission(permission: String): Boolean {
        // IMAGES and VIDEO match on any release, READ_MEDIA_VISUAL_USER_SELECTED only from 34.
        // buildPermissionSummary applies this only after partial access was detected, which itself
        // requires 34.
        return permission == Permissions.READ_MEDIA_IMAGES.name ||
            permission == Permissions.READ_MEDIA_VIDEO.name ||
            (Build.VERSION.SDK_INT >= 34 &&
                permission == Permissions.READ_MEDIA_VISUAL_USER_SELECTED.name)
    }

    private fun resolvePermissionErrorCode(
        allGranted: Boolean,
        anyGranted: Boolean,
        requireAll: Boolean
    ): Int {
        // The branch order decides the outcome. Three names with one granted give PART_GRANTED (1)
        // when requireAll is true and ALL_GRANTED (0) when it is false; none granted gives
        // ALL_FAILED (3) either way.
        return when {
            allGranted -> ERROR_CODE_ALL_GRANTED
            !requireAll && anyGranted -> ERROR_CODE_ALL_GRANTED
            anyGranted -> ERROR_CODE_PART_GRANTED
            else -> ERROR_CODE_ALL_FAILED
        }
    }

    private fun resolvePermissionErrorMessage(
        errorCode: Int,
        requireAll: Boolean
    ): String {
        return when (errorCode) {
            ERROR_CODE_ALL_GRANTED -> ""
            // A partial result carries the "some not granted" message only when requireAll is
            // true.
            ERROR_CODE_PART_GRANTED -> {
                if (requireAll) "部分权限未授权" else ""
            }

            ERROR_CODE_ALL_FAILED -> "权限被拒绝"
            else -> ""
        }
    }
}

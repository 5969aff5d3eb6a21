/*
 * Maps permission names onto what the running Android release supports, and answers special-access
 * questions through each permission's own system service. compatPermission trims a name and passes
 * it to compatDirectPermission, which drops names whose coded SDK threshold is above the device's
 * level. compatPermissions applies that to a whole collection, dropping duplicates while keeping
 * first-seen order. The display helpers look the filtered names up with Permissions.find, fall
 * back to a DefaultPermission, and format labels or purpose lines. The media helpers combine the
 * same filtered list with checkSelfPermission results to tell a full media grant from the
 * user-selected partial grant on API 34 and above.
 */
package com.mivara.android.permission_ui.utils

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Environment
import android.provider.Settings

import com.mivara.android.permission_ui.spec.DefaultPermission
import com.mivara.android.permission_ui.spec.Permission
import com.mivara.android.permission_ui.spec.Permissions

import androidx.core.content.ContextCompat

object PermissionCompact {

    /**
     * 按当前系统版本兼容单个权限。
     * 不支持时返回空列表，支持时返回原权限。
     */
    private fun compatDirectPermission(
        permission: String
    ): List<String> {
        // Each check returns an empty list when the device SDK is below the threshold coded for
        // that name. For example, POST_NOTIFICATIONS yields [] on SDK 32 and [POST_NOTIFICATIONS]
        // on SDK 33. The checks are independent, so their order has no effect.
        if (
            Build.VERSION.SDK_INT < 33 &&
            permission == Permissions.POST_NOTIFICATIONS.name
        ) return emptyList()

        if (
            Build.VERSION.SDK_INT < 30 &&
            permission == Permissions.QUERY_ALL_PACKAGES.name
        ) return emptyList()

        if (
            Build.VERSION.SDK_INT < 34 &&
            permission == Permissions.READ_MEDIA_VISUAL_USER_SELECTED.name
        ) return emptyList()

        if (
            Build.VERSION.SDK_INT < 29 &&
            permission == Permissions.ACCESS_BACKGROUND_LOCATION.name
        ) return emptyList()

        if (
            Build.VERSION.SDK_INT < 26 &&
            permission == Permissions.READ_PHONE_NUMBERS.name
        ) return emptyList()

        // Only these three Bluetooth names share the 31 threshold; BLUETOOTH and BLUETOOTH_ADMIN
        // are not matched here and pass through on every release.
        if (
            Build.VERSION.SDK_INT < 31 &&
            (
                permission == Permissions.BLUETOOTH_SCAN.name ||
                permission == Permissions.BLUETOOTH_CONNECT.name ||
                permission == Permissions.BLUETOOTH_ADVERTISE.name
            )
        ) return emptyList()

        if (
            Build.VERSION.SDK_INT < 30 &&
            permission == Permissions.MANAGE_EXTERNAL_STORAGE.name
        ) return emptyList()

        if (
            Build.VERSION.SDK_INT < 31 &&
            permission == Permissions.SCHEDULE_EXACT_ALARM.name
        ) return emptyList()

        // The three READ_MEDIA names are removed below 33, so callers of compatPermissions never
        // see them on those releases.
        if (
            Build.VERSION.SDK_INT < 33 &&
            isMediaPermission(permission)
        ) return emptyList()

        if (
            Build.VERSION.SDK_INT < 33 &&
            permission == Permissions.NEARBY_WIFI_DEVICES.name
        ) return emptyList()

        // Any name not matched above, including unknown or custom strings, is returned unchanged
        // as a one-element list.
        return listOf(permission)
    }

    private fun isMediaPermission(permission: String): Boolean {
        return permission == Permissions.READ_MEDIA_IMAGES.name ||
                permission == Permissions.READ_MEDIA_VIDEO.name ||
                permission == Permissions.READ_MEDIA_AUDIO.name
    }

    fun canAccessNotificationPolicy(context: Context): Boolean {
        // A missing service, or one that is not a NotificationManager, falls to false through the
        // null-safe cast and the == true comparison.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        return manager?.isNotificationPolicyAccessGranted == true
    }

    fun canDrawOverlays(context: Context): Boolean {
        return Settings.canDrawOverlays(context)
    }
    
    fun canManageExternalStorage(): Boolean {
        // Environment.isExternalStorageManager exists from API 30; below that, the result is true
        // without any query.
        return Build.VERSION.SDK_INT < 30 || Environment.isExternalStorageManager()
    }

    fun canRequestPackageInstalls(context: Context): Boolean {
        // PackageManager.canRequestPackageInstalls exists from API 26; below that, the result is
        // always true.
        return Build.VERSION.SDK_INT < 26 || context.packageManager.canRequestPackageInstalls()
    }

    fun canScheduleExactAlarms(context: Context): Boolean {
        // Below 31, exact alarms are reported as allowed; from 31, a missing AlarmManager gives
        // false.
        if (Build.VERSION.SDK_INT < 31) return true
        val manager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
        return manager?.canScheduleExactAlarms() == true
    }

    fun canWriteSettings(context: Context): Boolean {
        return Settings.System.canWrite(context)
    }

    /**
     * 按当前系统版本兼容权限名称。
     * 不支持时返回空列表，支持时返回原权限。
     */
    fun compatPermission(permission: String?): List<String> {
        // A null, empty or whitespace-only name becomes blank and returns an empty list; otherwise
        // the trimmed name, so " X " is checked as "X".
        val raw = permission?.trim().orEmpty()

        if (raw.isBlank()) return emptyList()

        return compatDirectPermission(
            permission = raw
        )
    }

    fun compatPermissions(permissions: Collection<String>?): List<String> {
        // buildSet drops repeats and keeps insertion order, so [" X", "X", ""] becomes [X]. A null
        // collection yields an empty list.
        return buildSet {
            permissions.orEmpty().forEach { source ->
                addAll(compatPermission(source))
            }
        }.toList()
    }

    fun getPermissionDisplayMeta(permission: String?): Permission {
        val raw = permission?.trim().orEmpty()
        val standardMeta = Permissions.find(raw)

        if (standardMeta != null) {
            return standardMeta
        }

        // An unknown name keeps the raw string as both name and desc under a generic label; a
        // blank name gets the generic purpose text as desc instead.
        return DefaultPermission(
            name = raw,
            label = "相关权限",
            desc = if (raw.isBlank()) "用于完成相关功能" else raw
        )
    }

    fun getPermissionDisplayMetas(
        permissions: Collection<String>?
    ): List<Permission> {
        // Input passes through compatPermissions first, so blank, duplicate and unsupported names
        // never reach the lookup; distinct then removes metas that compare equal.
        return compatPermissions(permissions).map { permission ->
            getPermissionDisplayMeta(permission)
        }.distinct()
    }

    fun getPermissionDisplayNames(
        permissions: Collection<String>?
    ): String {
        // Labels are joined with the enumeration comma; empty or fully filtered input gives "".
        return getPermissionDisplayMetas(permissions).joinToString("、") { it.label }
    }

    fun getPermissionPurposeLines(
        permissions: Collection<String>?
    ): List<String> {
        return getPermissionDisplayMetas(permissions).map { permissionMeta ->
            "${permissionMeta.label}：${permissionMeta.desc}"
        }
    }

    fun hasFullMediaAccess(
        context: Context,
        permissions: Collection<String>?
    ): Boolean {
        // Below 34 the result is always false, whatever has been granted.
        if (Build.VERSION.SDK_INT < 34) return false

        val safePermissions = compatPermissions(permissions)
        val requireImages = safePermissions.contains(Permissions.READ_MEDIA_IMAGES.name)
        val requireVideo = safePermissions.contains(Permissions.READ_MEDIA_VIDEO.name)
        val requireAudio = safePermissions.contains(Permissions.READ_MEDIA_AUDIO.name)

        // A request containing no image, video or audio name gives false rather than true.
        if (!requireImages && !requireVideo && !requireAudio) return false

        // Each media kind counts as satisfied when it was not requested. Requesting IMAGES and
        // VIDEO with only IMAGES granted gives videoGranted false, so the overall result is false.
        val imagesGranted =
            !requireImages ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Permissions.READ_MEDIA_IMAGES.name
                    ) == PackageManager.PERMISSION_GRANTED
        val videoGranted =
            !requireVideo ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Permissions.READ_MEDIA_VIDEO.name
                    ) == PackageManager.PERMISSION_GRANTED
        val audioGranted =
            !requireAudio ||
                    ContextCompat.checkSelfPermission(
                        context,
                        Permissions.READ_MEDIA_AUDIO.name
                    ) == PackageManager.PERMISSION_GRANTED

        return imagesGranted && videoGranted && audioGranted
    }
    
    fun hasGps(context: Context): Boolean {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        return manager?.let { locationManager ->
            if (Build.VERSION.SDK_INT >= 28 && !locationManager.isLocationEnabled) {
                return@let false
            }

            // Any exception from the provider queries becomes false, and a null LocationManager
            // also gives false through the elvis.
            runCatching {
                "gps" in locationManager.allProviders && 
                        locationManager.isProviderEnabled(
                            LocationManager.GPS_PROVIDER
                        )
            }.getOrDefault(false)
        } ?: false
    }

    fun hasPartialMediaAccess(
        context: Context,
        permissions: Collection<String>?
    ): Boolean {
        if (Build.VERSION.SDK_INT < 34) return false

        // The grant check runs before the request is examined, so without
        // READ_MEDIA_VISUAL_USER_SELECTED the answer is false for any request.
        val visualSelectedGranted = ContextCompat.checkSelfPermission(
            context,
            Permissions.READ_MEDIA_VISUAL_USER_SELECTED.name
        ) == PackageManager.PERMISSION_GRANTED

        if (!visualSelectedGranted) return false

        val requestedPermissions = compatPermissions(permissions)

        // Requested audio always makes the answer false; otherwise images or video must be
        // requested. A request of [IMAGES, AUDIO] gives false, while [VIDEO] gives true.
        if (requestedPermissions.contains(Permissions.READ_MEDIA_AUDIO.name)) return false

        return requestedPermissions.contains(Permissions.READ_MEDIA_IMAGES.name) ||
            requestedPermissions.contains(Permissions.READ_MEDIA_VIDEO.name)
    }
}

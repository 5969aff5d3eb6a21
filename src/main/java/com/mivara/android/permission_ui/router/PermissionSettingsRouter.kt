/*
 * Picks a settings intent from the first permission that has a special settings page and tries it.
 * It then falls back to the app details page, and finally shows a toast and returns false. Every
 * launch goes through start, which treats any thrown exception as failure.
 */
package com.mivara.android.permission_ui.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import com.mivara.android.permission_ui.spec.Permissions

private val SETTINGS_FALLBACK_TOAST = "无法跳转到设置，请手动前往系统设置页面"

/**
 * Opens the system page where the user can grant the given permissions: the special permissions'
 * own pages, else the app's details page. When no page opens, a toast tells the user to go there.
 */
internal object PermissionSettingsRouter {

    fun open(context: Context): Boolean = open(context, emptyList())

    fun open(context: Context, permissions: Collection<String>): Boolean {
        val packageUri = Uri.parse("package:" + context.packageName)
        // Input order decides: for [CAMERA, SYSTEM_ALERT_WINDOW, WRITE_SETTINGS] the overlay page
        // is chosen, since CAMERA maps to null.
        val action = permissions.firstNotNullOfOrNull(::specialSettingsAction)
        val intent = when (action) {
            null -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
            // This page identifies the app by the package-name extra rather than a package: URI.
            Settings.ACTION_APP_NOTIFICATION_SETTINGS -> Intent(action)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS -> Intent(action)
            else -> Intent(action, packageUri)
        }
        if (start(context, intent)) return true
        // A null action already tried the details page, so it is not tried twice.
        if (action != null && start(context, Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri))) {
            return true
        }
        Toast.makeText(context, SETTINGS_FALLBACK_TOAST, Toast.LENGTH_SHORT).show()
        return false
    }

    private fun specialSettingsAction(permission: String): String? = when (permission) {
        Permissions.MANAGE_EXTERNAL_STORAGE.name -> Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
        Permissions.SYSTEM_ALERT_WINDOW.name -> Settings.ACTION_MANAGE_OVERLAY_PERMISSION
        Permissions.WRITE_SETTINGS.name -> Settings.ACTION_MANAGE_WRITE_SETTINGS
        Permissions.REQUEST_INSTALL_PACKAGES.name -> Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        Permissions.SCHEDULE_EXACT_ALARM.name -> Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM
        Permissions.ACCESS_NOTIFICATION_POLICY.name -> Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS
        Permissions.POST_NOTIFICATIONS.name -> Settings.ACTION_APP_NOTIFICATION_SETTINGS
        else -> null
    }

    private fun start(context: Context, intent: Intent): Boolean {
        // A non-Activity context cannot start an activity without NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // Any exception, such as no activity handling the intent, yields false.
        return runCatching { context.startActivity(intent) }.isSuccess
    }
}

/*
 * Defines a fixed catalog of Android runtime and special permissions, each paired with a
 * user-facing label and description, and lets callers look one up by its raw permission string.
 * Every entry is a DefaultPermission held in a property, listed again in all, and indexed by name
 * into a map. Callers use find for the full entry, or deniedGuideMode and
 * shouldTrackDeniedGuideOnce to decide how to guide the user after a denial. Strings not in the
 * catalog still get a mode, Always, so callers never have to handle null there.
 */
package com.mivara.android.permission_ui.spec

import android.Manifest

/**
 * Raw permission strings, used in place of Manifest.permission fields for some entries. Each must
 * equal the exact system string, because lookups match on it character for character.
 */
private const val ACCESS_BACKGROUND_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION"

private const val BLUETOOTH_ADVERTISE_PERMISSION = "android.permission.BLUETOOTH_ADVERTISE"

private const val BLUETOOTH_CONNECT_PERMISSION = "android.permission.BLUETOOTH_CONNECT"

private const val BLUETOOTH_SCAN_PERMISSION = "android.permission.BLUETOOTH_SCAN"

private const val MANAGE_EXTERNAL_STORAGE_PERMISSION = "android.permission.MANAGE_EXTERNAL_STORAGE"

private const val NEARBY_WIFI_DEVICES_PERMISSION = "android.permission.NEARBY_WIFI_DEVICES"

private const val POST_NOTIFICATIONS_PERMISSION = "android.permission.POST_NOTIFICATIONS"

private const val QUERY_ALL_PACKAGES_PERMISSION = "android.permission.QUERY_ALL_PACKAGES"

private const val READ_MEDIA_AUDIO_PERMISSION = "android.permission.READ_MEDIA_AUDIO"

private const val READ_MEDIA_IMAGES_PERMISSION = "android.permission.READ_MEDIA_IMAGES"

private const val READ_MEDIA_VIDEO_PERMISSION = "android.permission.READ_MEDIA_VIDEO"

private const val READ_MEDIA_VISUAL_USER_SELECTED_PERMISSION = "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"

private const val READ_PHONE_NUMBERS_PERMISSION = "android.permission.READ_PHONE_NUMBERS"

private const val SCHEDULE_EXACT_ALARM_PERMISSION = "android.permission.SCHEDULE_EXACT_ALARM"

/**
 * Kotlin initializes these properties in declaration order. The entries must come before all, and
 * all before permissionsByName. If that order is changed, the list or map would be built from
 * properties that are still null.
 */
object Permissions {
    val CAMERA = DefaultPermission(Manifest.permission.CAMERA, label = "相机权限", desc = "用于扫码、拍照和上传图片")
    val ACCESS_COARSE_LOCATION = DefaultPermission(Manifest.permission.ACCESS_COARSE_LOCATION, label = "位置权限", desc = "用于地图定位和附近能力")
    val ACCESS_FINE_LOCATION = DefaultPermission(Manifest.permission.ACCESS_FINE_LOCATION, label = "精准位置权限", desc = "用于精准定位和位置选择")
    val ACCESS_BACKGROUND_LOCATION = DefaultPermission(ACCESS_BACKGROUND_LOCATION_PERMISSION, label = "后台位置权限", desc = "用于后台持续定位相关能力")
    val READ_EXTERNAL_STORAGE = DefaultPermission(Manifest.permission.READ_EXTERNAL_STORAGE, label = "存储读取权限", desc = "用于读取图片、视频和本地文件")
    val WRITE_EXTERNAL_STORAGE = DefaultPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, label = "存储写入权限", desc = "用于保存图片、文件和下载内容")
    val READ_MEDIA_IMAGES = DefaultPermission(READ_MEDIA_IMAGES_PERMISSION, label = "图片权限", desc = "用于读取系统相册中的图片")
    val READ_MEDIA_VIDEO = DefaultPermission(READ_MEDIA_VIDEO_PERMISSION, label = "视频权限", desc = "用于读取系统相册中的视频")
    val READ_MEDIA_AUDIO = DefaultPermission(READ_MEDIA_AUDIO_PERMISSION, label = "音频权限", desc = "用于读取音频文件")
    /**
     * The only entry that sets deniedGuideMode explicitly, to None. Every other entry keeps
     * whatever default DefaultPermission declares.
     */
    val READ_MEDIA_VISUAL_USER_SELECTED = DefaultPermission(
        name = READ_MEDIA_VISUAL_USER_SELECTED_PERMISSION,
        deniedGuideMode = PermissionPromptMode.None,
        label = "所选照片和视频权限",
        desc = "用于访问您在系统相册中选择授权的照片和视频"
    )
    val MANAGE_EXTERNAL_STORAGE = DefaultPermission(MANAGE_EXTERNAL_STORAGE_PERMISSION, label = "全部文件访问权限", desc = "用于读取和管理共享存储中的文件")
    val POST_NOTIFICATIONS = DefaultPermission(POST_NOTIFICATIONS_PERMISSION, label = "通知权限", desc = "用于消息通知和服务提醒")
    val RECORD_AUDIO = DefaultPermission(Manifest.permission.RECORD_AUDIO, label = "录音权限", desc = "用于语音输入和音视频采集")
    val CALL_PHONE = DefaultPermission(Manifest.permission.CALL_PHONE, label = "拨号权限", desc = "用于拨打联系电话")
    val READ_PHONE_STATE = DefaultPermission(Manifest.permission.READ_PHONE_STATE, label = "设备状态权限", desc = "用于识别设备和读取电话状态")
    val READ_PHONE_NUMBERS = DefaultPermission(READ_PHONE_NUMBERS_PERMISSION, label = "本机号码权限", desc = "用于读取本机号码信息")
    val READ_CONTACTS = DefaultPermission(Manifest.permission.READ_CONTACTS, label = "通讯录权限", desc = "用于读取联系人信息")
    val WRITE_SETTINGS = DefaultPermission(Manifest.permission.WRITE_SETTINGS, label = "系统设置权限", desc = "用于调整系统设置项")
    val SYSTEM_ALERT_WINDOW = DefaultPermission(Manifest.permission.SYSTEM_ALERT_WINDOW, label = "悬浮窗权限", desc = "用于在其他页面上方展示悬浮内容")
    val REQUEST_INSTALL_PACKAGES = DefaultPermission(Manifest.permission.REQUEST_INSTALL_PACKAGES, label = "安装应用权限", desc = "用于安装或升级应用包")
    val SCHEDULE_EXACT_ALARM = DefaultPermission(SCHEDULE_EXACT_ALARM_PERMISSION, label = "精确闹钟权限", desc = "用于精确提醒和定时任务")
    val ACCESS_NOTIFICATION_POLICY = DefaultPermission(Manifest.permission.ACCESS_NOTIFICATION_POLICY, label = "通知策略权限", desc = "用于管理免打扰等通知策略")
    val BLUETOOTH = DefaultPermission(Manifest.permission.BLUETOOTH, label = "蓝牙权限", desc = "用于基础蓝牙能力")
    val BLUETOOTH_ADMIN = DefaultPermission(Manifest.permission.BLUETOOTH_ADMIN, label = "蓝牙管理权限", desc = "用于管理蓝牙设备状态")
    val BLUETOOTH_SCAN = DefaultPermission(BLUETOOTH_SCAN_PERMISSION, label = "蓝牙扫描权限", desc = "用于扫描附近蓝牙设备")
    val BLUETOOTH_CONNECT = DefaultPermission(BLUETOOTH_CONNECT_PERMISSION, label = "蓝牙连接权限", desc = "用于连接和管理蓝牙设备")
    val BLUETOOTH_ADVERTISE = DefaultPermission(BLUETOOTH_ADVERTISE_PERMISSION, label = "蓝牙广播权限", desc = "用于蓝牙广播和被发现能力")
    val NEARBY_WIFI_DEVICES = DefaultPermission(NEARBY_WIFI_DEVICES_PERMISSION, label = "附近 Wi‑Fi 设备权限", desc = "用于发现和连接附近 Wi‑Fi 设备")
    val QUERY_ALL_PACKAGES = DefaultPermission(QUERY_ALL_PACKAGES_PERMISSION, label = "应用查询权限", desc = "用于查询设备上的应用信息")

    /**
     * A new entry must also be added here. If it is left out, find returns null for it and
     * deniedGuideMode falls back to Always, whatever mode the entry declares. The list order is
     * the declaration order, which is the order anyone iterating all will see.
     */
    val all: List<DefaultPermission> = listOf(
        CAMERA,
        ACCESS_COARSE_LOCATION,
        ACCESS_FINE_LOCATION,
        ACCESS_BACKGROUND_LOCATION,
        READ_EXTERNAL_STORAGE,
        WRITE_EXTERNAL_STORAGE,
        READ_MEDIA_IMAGES,
        READ_MEDIA_VIDEO,
        READ_MEDIA_AUDIO,
        READ_MEDIA_VISUAL_USER_SELECTED,
        MANAGE_EXTERNAL_STORAGE,
        POST_NOTIFICATIONS,
        RECORD_AUDIO,
        CALL_PHONE,
        READ_PHONE_STATE,
        READ_PHONE_NUMBERS,
        READ_CONTACTS,
        WRITE_SETTINGS,
        SYSTEM_ALERT_WINDOW,
        REQUEST_INSTALL_PACKAGES,
        SCHEDULE_EXACT_ALARM,
        ACCESS_NOTIFICATION_POLICY,
        BLUETOOTH,
        BLUETOOTH_ADMIN,
        BLUETOOTH_SCAN,
        BLUETOOTH_CONNECT,
        BLUETOOTH_ADVERTISE,
        NEARBY_WIFI_DEVICES,
        QUERY_ALL_PACKAGES
    )

    // Keyed by the Android permission string.
    private val permissionsByName = all.associateBy { it.name }

    /**
     * Exact, case-sensitive map lookup that returns null for any string not in all. For example,
     * "android.permission.CAMERA" returns CAMERA, while a lowercase or misspelled string returns
     * null. If two entries ever shared a name, associateBy would keep the later one.
     */
    fun find(permission: String): DefaultPermission? {
        return permissionsByName[permission]
    }

    /**
     * A permission with no entry gets Always, the same result as an entry that declares Always. A
     * caller therefore cannot tell the two cases apart from this method alone.
     */
    fun deniedGuideMode(permission: String): PermissionPromptMode {
        return find(permission)?.deniedGuideMode ?: PermissionPromptMode.Always
    }

    /**
     * Returns true only when the resolved mode is Once. It returns false for None, for Always and
     * for any unknown string, because unknown strings resolve to Always in deniedGuideMode.
     */
    fun shouldTrackDeniedGuideOnce(permission: String): Boolean {
        return deniedGuideMode(permission) == PermissionPromptMode.Once
    }
}

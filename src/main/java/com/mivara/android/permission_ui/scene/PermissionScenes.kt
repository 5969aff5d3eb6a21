/*
 * Maps named usage scenes such as album, camera or location to the runtime permission names an app
 * should request, choosing by both the device API level and the app's target SDK. Each public
 * get...Permissions extension reads the permissions of a private scene property, and each scene
 * property builds a DefaultPermissionScene from a label and a lambda that calls the matching
 * list... function. The list functions compare Build.VERSION.SDK_INT and
 * applicationInfo.targetSdkVersion with version codes and return names taken from Permissions
 * entries. Background location and manage storage build on other scenes through their public
 * getters, so their lists depend on the location and storage rules.
 */
package com.mivara.android.permission_ui.scene

import android.content.Context
import android.os.Build
import android.os.Environment
import com.mivara.android.permission_ui.spec.Permissions

/**
 * The getter has no backing field, so every read of this property, and of each scene property
 * below, constructs a new DefaultPermissionScene. The lambda is passed in rather than its result,
 * so the scene decides when the list is computed.
 */
private val Context.album: PermissionScene
    get() {
        return DefaultPermissionScene(
            "ALBUM",
            { listAlbumPermissions() }
        )
    }

fun Context.getAlbumPermissions(): List<String> = album.permissions

private val Context.audio: PermissionScene
    get() {
        return DefaultPermissionScene(
            "AUDIO",
            { listAudioPermissions() }
        )
    }

fun Context.getAudioPermissions(): List<String> = audio.permissions

private val Context.backgroundLocation: PermissionScene
    get() {
        return DefaultPermissionScene(
            "BACKGROUND_LOCATION",
            { listBackgroundLocationPermissions() }
        )
    }

fun Context.getBackgroundLocationPermissions(): List<String> = backgroundLocation.permissions

private val Context.bluetooth: PermissionScene
    get() {
        return DefaultPermissionScene(
            "BLUETOOTH",
            { listBluetoothPermissions() }
        )
    }

private val Context.bluetoothAdvertise: PermissionScene
    get() {
        return DefaultPermissionScene(
            "BLUETOOTH_ADVERTISE",
            { listBluetoothAdvertisePermissions() }
        )
    }

fun Context.getBluetoothAdvertisePermissions(): List<String> = bluetoothAdvertise.permissions

private val Context.bluetoothConnect: PermissionScene
    get() {
        return DefaultPermissionScene(
            "BLUETOOTH_CONNECT",
            { listBluetoothConnectPermissions() }
        )
    }

fun Context.getBluetoothConnectPermissions(): List<String> = bluetoothConnect.permissions

/**
 * Accessor for the general bluetooth scene, which is separate from the advertise, connect and scan
 * scenes.
 */
fun Context.getBluetoothPermissions(): List<String> = bluetooth.permissions

private val Context.bluetoothScan: PermissionScene
    get() {
        return DefaultPermissionScene(
            "BLUETOOTH_SCAN",
            { listBluetoothScanPermissions() }
        )
    }

fun Context.getBluetoothScanPermissions(): List<String> = bluetoothScan.permissions

private val Context.camera: PermissionScene
    get() {
        return DefaultPermissionScene(
            "CAMERA",
            { listCameraPermissions() }
        )
    }

fun Context.getCameraPermissions(): List<String> = camera.permissions

private val Context.image: PermissionScene
    get() {
        return DefaultPermissionScene(
            "IMAGE",
            { listImagePermissions() }
        )
    }

fun Context.getImagePermissions(): List<String> = image.permissions

private val Context.location: PermissionScene
    get() {
        return DefaultPermissionScene(
            "LOCATION",
            { listLocationPermissions() }
        )
    }

fun Context.getLocationPermissions(): List<String> = location.permissions

private val Context.manageStorage: PermissionScene
    get() {
        return DefaultPermissionScene(
            "MANAGE_STORAGE",
            { listManageStoragePermissions() }
        )
    }

fun Context.getManageStoragePermissions(): List<String> = manageStorage.permissions

private val Context.nearbyWifi: PermissionScene
    get() {
        return DefaultPermissionScene(
            "NEARBY_WIFI",
            { listNearbyWifiPermissions() }
        )
    }

fun Context.getNearbyWifiPermissions(): List<String> = nearbyWifi.permissions

private val Context.notification: PermissionScene
    get() {
        return DefaultPermissionScene(
            "NOTIFICATION",
            { listNotificationPermissions() }
        )
    }

fun Context.getNotificationPermissions(): List<String> = notification.permissions

private val Context.recordAudio: PermissionScene
    get() {
        return DefaultPermissionScene(
            "RECORD_AUDIO",
            { listRecordAudioPermissions() }
        )
    }

fun Context.getRecordAudioPermissions(): List<String> = recordAudio.permissions

private val Context.storage: PermissionScene
    get() {
        return DefaultPermissionScene(
            "STORAGE",
            { listStoragePermissions() }
        )
    }

fun Context.getStoragePermissions(): List<String> = storage.permissions

private val Context.takePhoto: PermissionScene
    get() {
        return DefaultPermissionScene(
            "TAKE_PHOTO",
            { listTakePhotoPermissions() }
        )
    }

fun Context.getTakePhotoPermissions(): List<String> = takePhoto.permissions

private val Context.video: PermissionScene
    get() {
        return DefaultPermissionScene(
            "VIDEO",
            { listVideoPermissions() }
        )
    }

fun Context.getVideoPermissions(): List<String> = video.permissions

private fun Context.listAlbumPermissions(): List<String> {
    // Both checks must pass, so the newer branches apply only when the device runs the version and
    // the app also targets it. For example, a device on UPSIDE_DOWN_CAKE with an app targeting
    // TIRAMISU skips this branch and gets images plus video without
    // READ_MEDIA_VISUAL_USER_SELECTED. A device or target below TIRAMISU gets only
    // READ_EXTERNAL_STORAGE.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        listOf(
            Permissions.READ_MEDIA_IMAGES.name,
            Permissions.READ_MEDIA_VIDEO.name,
            Permissions.READ_MEDIA_VISUAL_USER_SELECTED.name
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Permissions.READ_MEDIA_IMAGES.name,
            Permissions.READ_MEDIA_VIDEO.name
        )
    } else {
        listOf(
            Permissions.READ_EXTERNAL_STORAGE.name
        )
    }
}

/**
 * Audio has a single split: READ_MEDIA_AUDIO from TIRAMISU on, for both device and target, and
 * READ_EXTERNAL_STORAGE otherwise.
 */
private fun Context.listAudioPermissions(): List<String> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Permissions.READ_MEDIA_AUDIO.name
        )
    } else {
        listOf(
            Permissions.READ_EXTERNAL_STORAGE.name
        )
    }
}

private fun Context.listBackgroundLocationPermissions(): List<String> {
    // mutableSetOf keeps insertion order while dropping duplicates the merged lists could hold.
    // With both checks passing, the result is coarse location, fine location, then
    // ACCESS_BACKGROUND_LOCATION.
    val permissions = mutableSetOf<String>()
    // Goes through the public location getter, so any change to listLocationPermissions changes
    // this list too.
    permissions.addAll(getLocationPermissions())
    // If either the device or the target is below Q, the result equals the foreground location
    // list.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
        permissions.add(Permissions.ACCESS_BACKGROUND_LOCATION.name)
    }
    return permissions.toList()
}

private fun Context.listBluetoothAdvertisePermissions(): List<String> {
    // From S on, for device and target, advertising also needs BLUETOOTH_CONNECT. Otherwise the
    // list falls back to the BLUETOOTH and BLUETOOTH_ADMIN pair.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
        listOf(
            Permissions.BLUETOOTH_ADVERTISE.name,
            Permissions.BLUETOOTH_CONNECT.name
        )
    } else {
        listOf(
            Permissions.BLUETOOTH.name,
            Permissions.BLUETOOTH_ADMIN.name
        )
    }
}

private fun Context.listBluetoothConnectPermissions(): List<String> {
    // Connect is one permission on either side of S: BLUETOOTH_CONNECT when both checks pass,
    // BLUETOOTH otherwise.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
        listOf(
            Permissions.BLUETOOTH_CONNECT.name
        )
    } else {
        listOf(
            Permissions.BLUETOOTH.name
        )
    }
}

private fun Context.listBluetoothScanPermissions(): List<String> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
        listOf(
            Permissions.BLUETOOTH_SCAN.name,
            Permissions.BLUETOOTH_CONNECT.name
        )
    } else {
        // Before S, the scan fallback adds ACCESS_FINE_LOCATION to the BLUETOOTH and
        // BLUETOOTH_ADMIN pair, which the advertise and general bluetooth fallbacks do not.
        listOf(
            Permissions.BLUETOOTH.name,
            Permissions.BLUETOOTH_ADMIN.name,
            Permissions.ACCESS_FINE_LOCATION.name
        )
    }
}

private fun Context.listBluetoothPermissions(): List<String> {
    // Gives the same S-and-later list as scan and the same fallback as advertise.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.S) {
        listOf(
            Permissions.BLUETOOTH_SCAN.name,
            Permissions.BLUETOOTH_CONNECT.name
        )
    } else {
        listOf(
            Permissions.BLUETOOTH.name,
            Permissions.BLUETOOTH_ADMIN.name
        )
    }
}

/**
 * Camera, location and record audio do not depend on version, so these functions take no Context
 * receiver.
 */
private fun listCameraPermissions(): List<String> {
    return listOf(
        Permissions.CAMERA.name
    )
}

private fun Context.listImagePermissions(): List<String> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        listOf(
            Permissions.READ_MEDIA_IMAGES.name,
            Permissions.READ_MEDIA_VISUAL_USER_SELECTED.name
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Permissions.READ_MEDIA_IMAGES.name
        )
    } else {
        listOf(
            Permissions.READ_EXTERNAL_STORAGE.name
        )
    }
}

/**
 * Coarse is listed before fine, and background location inherits this order.
 */
private fun listLocationPermissions(): List<String> {
    return listOf(
        Permissions.ACCESS_COARSE_LOCATION.name,
        Permissions.ACCESS_FINE_LOCATION.name
    )
}

private fun Context.listManageStoragePermissions(): List<String> {
    // Only the device version is checked here, not targetSdkVersion. From R on, the list is
    // MANAGE_EXTERNAL_STORAGE alone, whatever the app targets.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        listOf(
            Permissions.MANAGE_EXTERNAL_STORAGE.name
        )
    } else {
        val permissions = mutableSetOf<String>()
        // Below R, the storage scene always resolves to READ_EXTERNAL_STORAGE, because its newer
        // branches need TIRAMISU. Write access is then added on top of it.
        permissions.addAll(getStoragePermissions())
        // Write access only matters while legacy external storage is in effect
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
            if (Environment.isExternalStorageLegacy()) {
                permissions.add(Permissions.WRITE_EXTERNAL_STORAGE.name)
            }
        } else {
            // Reached when the device or the target is below Q, so WRITE_EXTERNAL_STORAGE is
            // always added. Example: a device on Q with an app targeting P returns
            // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE. With device and target both on Q,
            // the write permission appears only if Environment.isExternalStorageLegacy() returns
            // true.
            permissions.add(Permissions.WRITE_EXTERNAL_STORAGE.name)
        }
        permissions.toList()
    }
}

private fun Context.listNearbyWifiPermissions(): List<String> {
    // From TIRAMISU on, for device and target, the list is NEARBY_WIFI_DEVICES. Otherwise it falls
    // back to ACCESS_FINE_LOCATION.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Permissions.NEARBY_WIFI_DEVICES.name
        )
    } else {
        listOf(
            Permissions.ACCESS_FINE_LOCATION.name
        )
    }
}

private fun Context.listNotificationPermissions(): List<String> {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Permissions.POST_NOTIFICATIONS.name
        )
    } else {
        // Below TIRAMISU on either side there is nothing to request, so callers get an empty list,
        // not null.
        listOf()
    }
}

private fun listRecordAudioPermissions(): List<String> {
    return listOf(
        Permissions.RECORD_AUDIO.name
    )
}

private fun Context.listStoragePermissions(): List<String> {
    // Combines the image, video and audio rules, with READ_MEDIA_VISUAL_USER_SELECTED added from
    // UPSIDE_DOWN_CAKE. Below TIRAMISU on either side, the list is READ_EXTERNAL_STORAGE alone.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        listOf(
            Permissions.READ_MEDIA_IMAGES.name,
            Permissions.READ_MEDIA_VIDEO.name,
            Permissions.READ_MEDIA_AUDIO.name,
            Permissions.READ_MEDIA_VISUAL_USER_SELECTED.name
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Permissions.READ_MEDIA_IMAGES.name,
            Permissions.READ_MEDIA_VIDEO.name,
            Permissions.READ_MEDIA_AUDIO.name
        )
    } else {
        listOf(
            Permissions.READ_EXTERNAL_STORAGE.name
        )
    }
}

private fun Context.listTakePhotoPermissions(): List<String> {
    // The set keeps the order camera, write, read and holds each name once.
    val permissions = mutableSetOf<String>()
    permissions.add(Permissions.CAMERA.name)
    // Write access only matters while legacy external storage is in effect
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
        // With device and target both on Q or later, write access is added only in legacy storage
        // mode.
        if (Environment.isExternalStorageLegacy()) {
            permissions.add(Permissions.WRITE_EXTERNAL_STORAGE.name)
        }
    } else {
        permissions.add(Permissions.WRITE_EXTERNAL_STORAGE.name)
    }
    // Read access depends on the device version alone. A device on P gives CAMERA,
    // WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE. A device on R with an app targeting P
    // gives CAMERA and WRITE_EXTERNAL_STORAGE. A device and target on TIRAMISU outside legacy mode
    // give CAMERA only.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        permissions.add(Permissions.READ_EXTERNAL_STORAGE.name)
    }
    return permissions.toList()
}

private fun Context.listVideoPermissions(): List<String> {
    // Video mirrors the image rules, with READ_MEDIA_VIDEO in place of READ_MEDIA_IMAGES.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        listOf(
            Permissions.READ_MEDIA_VIDEO.name,
            Permissions.READ_MEDIA_VISUAL_USER_SELECTED.name
        )
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.TIRAMISU) {
        listOf(
            Permissions.READ_MEDIA_VIDEO.name
        )
    } else {
        listOf(
            Permissions.READ_EXTERNAL_STORAGE.name
        )
    }
}

/*
 * Works out which runtime permissions the album needs to read media and to capture with the
 * camera, and classifies the current read grant as Full, Partial or None. The read permission list
 * chosen from the open options feeds the PermissionCompact and PermissionService checks, so the
 * access state follows the media types being opened.
 */
package com.mivara.android.album_ui.core.utils

import android.content.Context
import com.mivara.android.album_ui.AlbumMediaType
import com.mivara.android.album_ui.AlbumOpenOptions
import com.mivara.android.album_ui.core.AlbumPermissionAccessState
import com.mivara.android.permission_ui.PermissionService
import com.mivara.android.permission_ui.scene.getAlbumPermissions
import com.mivara.android.permission_ui.scene.getImagePermissions
import com.mivara.android.permission_ui.scene.getRecordAudioPermissions
import com.mivara.android.permission_ui.scene.getTakePhotoPermissions
import com.mivara.android.permission_ui.scene.getVideoPermissions
import com.mivara.android.permission_ui.utils.PermissionCompact

fun Context.buildAlbumCameraPermissions(mediaType: AlbumMediaType): List<String> {
    // 相机权限集合按拍摄类型动态拼装，图片只需要拍照权限，视频额外需要录音。
    val permissions = linkedSetOf<String>()
    // The linked set drops any permission shared by the photo and audio groups while keeping the
    // photo permissions first.
    permissions += getTakePhotoPermissions()
    if (mediaType == AlbumMediaType.Video) {
        permissions += getRecordAudioPermissions()
    }
    return permissions.toList()
}

/**
 * 构建“读取相册/媒体”所需权限。
 * 规则是：
 * - 图片 + 视频 同时打开时，直接走全量媒体权限集合。
 * - 若只打开图片/视频，则细分到对应权限。
 * - 其他情况兜底按图片权限处理。
 */
fun Context.buildAlbumReadPermissions(options: AlbumOpenOptions): List<String> {
    val hasImage = options.mediaTypes.contains(AlbumMediaType.Image)
    val hasVideo = options.mediaTypes.contains(AlbumMediaType.Video)
    return when {
        hasImage && hasVideo -> getAlbumPermissions()
        hasImage -> getImagePermissions()
        hasVideo -> getVideoPermissions()
        else -> getImagePermissions()
    }
}

/**
 * 判断当前是否具备读取权限。
 *
 * 这里“读取权限”包含完整授权和有限授权。
 */
fun Context.hasAlbumReadPermission(options: AlbumOpenOptions): Boolean {
    // Recomputes the permission list and access state on every call; nothing is cached.
    return resolveAlbumPermissionAccessState(options) != AlbumPermissionAccessState.None
}

/**
 * 解析当前媒体权限访问层级（完整/有限/无）。
 */
fun Context.resolveAlbumPermissionAccessState(options: AlbumOpenOptions): AlbumPermissionAccessState {
    val permissions = buildAlbumReadPermissions(options)
    return when {
        // 先判断完整权限，再判断有限授权。
        PermissionCompact.hasFullMediaAccess(this, permissions) -> AlbumPermissionAccessState.Full
        PermissionCompact.hasPartialMediaAccess(this, permissions) -> AlbumPermissionAccessState.Partial
        // 若当前没有被拒绝的权限，则按已授权（完整）对待。
        !PermissionService.queryPermissionStatus(this, permissions, true).hasDeniedPermission() ->
            AlbumPermissionAccessState.Full
        else -> AlbumPermissionAccessState.None
    }
}

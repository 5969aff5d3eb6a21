/*
 * Predefined groups for location, image, video and audio, each left at the default minMatchCount
 * of 2 and gathered into all.
 */
package com.mivara.android.permission_ui.spec

object PermissionGroups {
    /**
     * Two permissions against minMatchCount 2, so the count equals the set size.
     */
    val locationGroup = DefaultPermissionGroup(
        tag = "LOCATION_GROUP",
        permissions = setOf(
            Permissions.ACCESS_COARSE_LOCATION,
            Permissions.ACCESS_FINE_LOCATION
        )
    )

    /**
     * Three permissions, so 2 is below the set size; READ_MEDIA_VISUAL_USER_SELECTED and
     * READ_EXTERNAL_STORAGE also sit in videoGroup.
     */
    val imageGroup = DefaultPermissionGroup(
        tag = "IMAGE_GROUP",
        permissions = setOf(
            Permissions.READ_MEDIA_IMAGES,
            Permissions.READ_MEDIA_VISUAL_USER_SELECTED,
            Permissions.READ_EXTERNAL_STORAGE
        )
    )

    val videoGroup = DefaultPermissionGroup(
        tag = "VIDEO_GROUP",
        permissions = setOf(
            Permissions.READ_MEDIA_VIDEO,
            Permissions.READ_MEDIA_VISUAL_USER_SELECTED,
            Permissions.READ_EXTERNAL_STORAGE
        )
    )

    /**
     * Two entries again, matching minMatchCount 2 exactly.
     */
    val audioGroup = DefaultPermissionGroup(
        tag = "AUDIO_GROUP",
        permissions = setOf(
            Permissions.READ_MEDIA_AUDIO,
            Permissions.READ_EXTERNAL_STORAGE
        )
    )

    val all: List<PermissionGroup> = listOf(
        locationGroup,
        imageGroup,
        videoGroup,
        audioGroup
    )
}

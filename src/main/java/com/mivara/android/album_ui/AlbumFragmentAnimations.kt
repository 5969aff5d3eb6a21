/*
 * Four animation resource ids in setCustomAnimations order; 0 means none.
 */
package com.mivara.android.album_ui

import androidx.annotation.AnimRes

internal data class AlbumFragmentAnimations(
    @AnimRes val enter: Int,
    @AnimRes val exit: Int,
    @AnimRes val popEnter: Int,
    @AnimRes val popExit: Int,
)

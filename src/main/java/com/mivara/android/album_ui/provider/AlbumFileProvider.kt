/*
 * Empty FileProvider subclass that keeps all behavior of androidx FileProvider.
 */
package com.mivara.android.album_ui.provider

import androidx.core.content.FileProvider

class AlbumFileProvider : FileProvider() {}

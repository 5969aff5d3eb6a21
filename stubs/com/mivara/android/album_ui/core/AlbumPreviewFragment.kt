// Temporary stand-in for the project's own AlbumPreviewFragment (src/main/java/.../core/AlbumPreviewFragment.kt),
// which stays out of the build with the preview and the player until issue [10] brings them in; [10] deletes this
// file. Album.preview compiles against it and opens an empty page holding the preview arguments.
package com.mivara.android.album_ui.core

import androidx.fragment.app.Fragment
import com.mivara.android.album_ui.AlbumPreviewLaunchBounds
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem
import com.mivara.android.album_ui.core.utils.buildAlbumPreviewFragmentArguments

internal class AlbumPreviewFragment : Fragment() {
    companion object {
        fun newInstance(
            images: List<AlbumImagePreviewItem>,
            currentIndex: Int,
            toolbarTitle: String?,
            sourceBounds: AlbumPreviewLaunchBounds?,
        ): AlbumPreviewFragment = AlbumPreviewFragment().apply {
            arguments = buildAlbumPreviewFragmentArguments(images, currentIndex, toolbarTitle, sourceBounds)
        }
    }
}

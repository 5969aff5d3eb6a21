/*
 * Hosts the album screen as a Compose view inside a fragment. newInstance packs the open options
 * into the argument bundle. Each read of openOptions parses them back and passes them to
 * AlbumIndex, along with closePage as the back handler. When the fragment instance is destroyed,
 * the shared Album callback is cleared.
 */
package com.mivara.android.album_ui.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.mivara.android.album_ui.Album
import com.mivara.android.album_ui.AlbumOpenOptions
import com.mivara.android.album_ui.core.pages.album.AlbumIndex
import com.mivara.android.album_ui.core.utils.buildAlbumFragmentArguments
import com.mivara.android.album_ui.core.utils.readAlbumOpenOptions

import unnamed.ComposeViewStrategies

internal class AlbumFragment : Fragment() {

    /**
     * This is re-read from the arguments on every access, not cached. requireArguments throws if
     * no arguments were set, so instances must come from newInstance.
     */
    private val openOptions: AlbumOpenOptions
        get() = requireArguments().readAlbumOpenOptions()

    @Composable
    private fun AlbumContent() {
        AlbumIndex(
            options = openOptions,
            onBack = ::closePage
        )
    }

    // Pops the back stack, or removes this fragment directly when the back stack is empty.
    private fun closePage() {
        val fragmentManager = parentFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            // commitAllowingStateLoss lets the removal proceed even after the host has saved its
            // state, instead of throwing.
            fragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The strategy decides when the Compose composition is disposed relative to the
            // fragment and view lifecycles.
            setViewCompositionStrategy(ComposeViewStrategies.fragmentViewStrategy)
            setContent {
                AlbumContent()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs in onDestroy rather than onDestroyView, so the callback stays set while only
        // the view is torn down and rebuilt.
        Album.clearCallback()
    }

    companion object {
        fun newInstance(options: AlbumOpenOptions): AlbumFragment {
            return AlbumFragment().apply {
                arguments = buildAlbumFragmentArguments(options)
            }
        }
    }
}

/*
 * Shows a preview of a list of images inside a fragment, starting at a chosen index. newInstance
 * bundles the images, the start index, an optional toolbar title and optional launch bounds into
 * the arguments. AlbumPreviewContent reads them back and hands them to AlbumImagesIndex. Both the
 * composable's action callback and the system back press, through a dispatcher callback added in
 * onCreate, close the page via closePageImmediately.
 */
package com.mivara.android.album_ui.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.mivara.android.album_ui.AlbumPreviewLaunchBounds
import com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem
import com.mivara.android.album_ui.core.pages.images.AlbumImagesIndex
import com.mivara.android.album_ui.core.utils.AlbumPreviewFragmentArgs
import com.mivara.android.album_ui.core.utils.buildAlbumPreviewFragmentArguments
import com.mivara.android.album_ui.core.utils.readAlbumPreviewFragmentArguments

import unnamed.ComposeViewStrategies

internal class AlbumPreviewFragment : Fragment() {

    /**
     * This guards against adding the back callback twice for the same instance. The flag is not
     * saved, so a recreated fragment registers its own callback.
     */
    private var closeCallbackRegistered = false

    /**
     * Each access parses the argument bundle again, so one composition reads it four times.
     * requireArguments throws if newInstance was not used.
     */
    private val previewArgs: AlbumPreviewFragmentArgs
        get() = requireArguments().readAlbumPreviewFragmentArguments()

    @Composable
    private fun AlbumPreviewContent() {
        AlbumImagesIndex(
            list = previewArgs.images,
            initialPage = previewArgs.currentIndex,
            title = previewArgs.toolbarTitle,
            bounds = previewArgs.sourceBounds,
            onAction = ::closePageImmediately,
        )
    }

    // Pops the back stack, or removes this fragment directly when the back stack is empty.
    private fun closePageImmediately() {
        val fragmentManager = parentFragmentManager
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            // commitAllowingStateLoss avoids a crash when this runs after the activity has saved
            // its state, for example from a late back press.
            fragmentManager.beginTransaction()
                .remove(this)
                .commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!closeCallbackRegistered) {
            // Because the fragment is the lifecycle owner, the callback only intercepts back while
            // the fragment is started, and it is removed when the fragment is destroyed. It is
            // created enabled, so it takes back presses ahead of the activity's default handling.
            requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    closePageImmediately()
                }
            })
            closeCallbackRegistered = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ComposeViewStrategies.fragmentViewStrategy)
            setContent {
                AlbumPreviewContent()
            }
        }
    }

    companion object {
        fun newInstance(
            images: List<AlbumImagePreviewItem>,
            currentIndex: Int,
            toolbarTitle: String?,
            sourceBounds: AlbumPreviewLaunchBounds?,
        ): AlbumPreviewFragment {
            return AlbumPreviewFragment().apply {
                arguments = buildAlbumPreviewFragmentArguments(
                    images = images,
                    currentIndex = currentIndex,
                    toolbarTitle = toolbarTitle,
                    sourceBounds = sourceBounds,
                )
            }
        }
    }
}

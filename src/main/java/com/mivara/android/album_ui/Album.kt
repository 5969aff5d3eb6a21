/*
 * Album launches the album picker and image preview as fragments in the activity's root content
 * view, and holds the picker's result callback. Each open and preview overload turns its host into
 * a FragmentManager and calls the FragmentManager variant. That variant builds the fragment and
 * passes it to launchFragment, which runs one replace transaction with the animations for a launch
 * style. Only open stores a callback, replacing any pending one. dispatchResult hands items to
 * that callback and then drops it.
 */
package com.mivara.android.album_ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

/**
 * Album fragments replace whatever currently fills the activity's root content view.
 */
private const val DEFAULT_ALBUM_CONTAINER_ID = android.R.id.content

/**
 * Each tag serves as both the fragment tag and the back stack entry name.
 */
private const val DEFAULT_ALBUM_FRAGMENT_TAG = "com.mivara.android.album_ui.AlbumFragment"
private const val DEFAULT_ALBUM_PREVIEW_FRAGMENT_TAG = "com.mivara.android.album_ui.AlbumPreviewFragment"

internal val DEFAULT_ALBUM_TITLE: String = "\u76f8\u518c"

/**
 * Maps a style to four animation ids in setCustomAnimations order: enter, exit, popEnter, popExit.
 * A 0 in a slot means that transition plays no animation.
 */
internal fun AlbumLaunchAnimationStyle.resolveFragmentAnimations(): AlbumFragmentAnimations =
    when (this) {
        AlbumLaunchAnimationStyle.SIDE -> AlbumFragmentAnimations(
            R.anim.kyli_hzlg_fragment_enter,
            R.anim.kyli_hzlg_fragment_exit,
            R.anim.kyli_hzlg_fragment_pop_enter,
            R.anim.kyli_hzlg_fragment_pop_exit,
        )
        AlbumLaunchAnimationStyle.SCALE -> AlbumFragmentAnimations(
            R.anim.kyli_hzlg_preview_fragment_enter,
            R.anim.kyli_hzlg_preview_fragment_exit,
            R.anim.kyli_hzlg_preview_fragment_pop_enter,
            R.anim.kyli_hzlg_preview_fragment_pop_exit,
        )
        // Only the album fragment slides in and out; the fragment beneath it stays still both when
        // covered and when revealed again.
        AlbumLaunchAnimationStyle.PREVIEW_SIDE -> AlbumFragmentAnimations(
            R.anim.kyli_hzlg_fragment_enter,
            0,
            0,
            R.anim.kyli_hzlg_fragment_pop_exit,
        )
        AlbumLaunchAnimationStyle.NONE -> AlbumFragmentAnimations(0, 0, 0, 0)
    }

object Album {
    /**
     * Lives in a process-wide object, so it holds at most one callback until it is delivered or
     * cleared.
     */
    private var callbackRef: AlbumCallback? = null

    /**
     * Passing null simply leaves no callback registered.
     */
    private fun setCallback(callback: AlbumCallback?) {
        clearCallback()
        this.callbackRef = callback
    }

    /**
     * Public so a caller can drop a pending callback without it ever receiving a result.
     */
    fun clearCallback() {
        this.callbackRef = null
    }

    /**
     * Clears after delivering, so a second dispatch with no open in between reaches nobody. With
     * no callback stored, the items are discarded.
     */
    internal fun dispatchResult(items: List<AlbumSelectedItem>) {
        callbackRef?.onResult(items)
        clearCallback()
    }

    fun open(
        activity: FragmentActivity,
        options: AlbumOpenOptions = AlbumOpenOptions(),
        callback: AlbumCallback? = null,
        addToBackStack: Boolean = true,
        tag: String = DEFAULT_ALBUM_FRAGMENT_TAG,
    ) {
        open(
            fragmentManager = activity.supportFragmentManager,
            options = options,
            callback = callback,
            addToBackStack = addToBackStack,
            tag = tag,
        )
    }

    fun open(
        fragment: Fragment,
        options: AlbumOpenOptions = AlbumOpenOptions(),
        callback: AlbumCallback? = null,
        addToBackStack: Boolean = true,
        tag: String = DEFAULT_ALBUM_FRAGMENT_TAG,
    ) {
        // Uses the host activity's manager rather than the child manager, so the album covers the
        // whole screen. requireActivity throws if the fragment is detached.
        open(
            fragmentManager = fragment.requireActivity().supportFragmentManager,
            options = options,
            callback = callback,
            addToBackStack = addToBackStack,
            tag = tag,
        )
    }

    fun open(
        fragmentManager: FragmentManager,
        options: AlbumOpenOptions = AlbumOpenOptions(),
        callback: AlbumCallback? = null,
        addToBackStack: Boolean = true,
        tag: String = DEFAULT_ALBUM_FRAGMENT_TAG,
    ) {
        // Set before the commit, so an open with a null callback discards any earlier pending one.
        setCallback(callback)
        launchFragment(
            fragmentManager = fragmentManager,
            fragment = com.mivara.android.album_ui.core.AlbumFragment.newInstance(options.resolved()),
            animationStyle = AlbumLaunchAnimationStyle.SIDE,
            addToBackStack = addToBackStack,
            tag = tag,
        )
    }

    fun preview(
        activity: FragmentActivity,
        images: List<com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem>,
        currentIndex: Int = 0,
        toolbarTitle: String? = null,
        addToBackStack: Boolean = true,
        tag: String = DEFAULT_ALBUM_PREVIEW_FRAGMENT_TAG,
        sourceBounds: AlbumPreviewLaunchBounds? = null,
    ) {
        preview(
            fragmentManager = activity.supportFragmentManager,
            images = images,
            currentIndex = currentIndex,
            toolbarTitle = toolbarTitle,
            addToBackStack = addToBackStack,
            tag = tag,
            sourceBounds = sourceBounds,
        )
    }

    fun preview(
        fragment: Fragment,
        images: List<com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem>,
        currentIndex: Int = 0,
        toolbarTitle: String? = null,
        addToBackStack: Boolean = true,
        tag: String = DEFAULT_ALBUM_PREVIEW_FRAGMENT_TAG,
        sourceBounds: AlbumPreviewLaunchBounds? = null,
    ) {
        preview(
            fragmentManager = fragment.requireActivity().supportFragmentManager,
            images = images,
            currentIndex = currentIndex,
            toolbarTitle = toolbarTitle,
            addToBackStack = addToBackStack,
            tag = tag,
            sourceBounds = sourceBounds,
        )
    }

    fun preview(
        fragmentManager: FragmentManager,
        images: List<com.mivara.android.album_ui.core.pages.images.AlbumImagePreviewItem>,
        currentIndex: Int = 0,
        toolbarTitle: String? = null,
        addToBackStack: Boolean = true,
        tag: String = DEFAULT_ALBUM_PREVIEW_FRAGMENT_TAG,
        sourceBounds: AlbumPreviewLaunchBounds? = null,
    ) {
        // An empty list returns quietly, with no fragment and no transaction.
        if (images.isEmpty()) return
        // Preview never touches the stored callback, and currentIndex is passed through unchecked.
        launchFragment(
            fragmentManager = fragmentManager,
            fragment = com.mivara.android.album_ui.core.AlbumPreviewFragment.newInstance(
                images = images,
                currentIndex = currentIndex,
                toolbarTitle = toolbarTitle,
                sourceBounds = sourceBounds,
            ),
            animationStyle = AlbumLaunchAnimationStyle.NONE,
            addToBackStack = addToBackStack,
            tag = tag,
        )
    }

    private fun launchFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        animationStyle: AlbumLaunchAnimationStyle,
        addToBackStack: Boolean,
        tag: String,
    ) {
        // The fragment-ktx commit schedules the transaction asynchronously and throws
        // IllegalStateException once state has been saved.
        fragmentManager.commit {
            setReorderingAllowed(true)
            val animations = animationStyle.resolveFragmentAnimations()
            setCustomAnimations(animations.enter, animations.exit, animations.popEnter, animations.popExit)
            // Replace removes the fragment now in the container. The tag lets callers find the new
            // fragment with findFragmentByTag.
            replace(DEFAULT_ALBUM_CONTAINER_ID, fragment, tag)
            // Without a back stack entry, back does not restore the replaced fragment, which is
            // removed for good. The entry name also equals the tag, e.g. for popBackStack(tag,
            // flags).
            if (addToBackStack) {
                addToBackStack(tag)
            }
        }
    }
}

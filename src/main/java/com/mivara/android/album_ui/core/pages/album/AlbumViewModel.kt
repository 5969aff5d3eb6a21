/*
 * Backs an album picker screen with two public flows: paged media, queried only while permission
 * is not None, and a UI state built from permission, selection and a media change counter.
 * Permission updates, selection toggles and media change events all write to private
 * MutableStateFlows, and both public flows are derived from these with combine. The init block
 * starts collecting media changes as soon as the view model is created, so selected items follow
 * edits and deletions in the store. The companion factory builds the view model with a query
 * service made from the application.
 */
package com.mivara.android.album_ui.core.pages.album

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.mivara.android.album_ui.AlbumMediaItem
import com.mivara.android.album_ui.AlbumOpenOptions
import com.mivara.android.album_ui.AlbumSelectedItem
import com.mivara.android.album_ui.core.AlbumPermissionAccessState
import com.mivara.android.album_ui.core.AlbumUiState
import com.mivara.android.album_ui.core.service.AlbumMediaChange
import com.mivara.android.album_ui.core.service.AlbumMediaQueryService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class AlbumViewModel(
    application: Application,
    private val openOptions: AlbumOpenOptions,
    private val mediaQueryService: AlbumMediaQueryService
) : AndroidViewModel(application) {

    private val permissionAccessStateFlow = MutableStateFlow(AlbumPermissionAccessState.None)
    /**
     * Its value is never read; bumping it only makes the combine below emit again when the
     * permission state itself has not changed.
     */
    private val permissionRefreshTriggerFlow = MutableStateFlow(0L)
    /**
     * Kept in tap order, which is also the order of the result returned by buildSelectedResult.
     */
    private val selectedItemsFlow = MutableStateFlow<List<AlbumMediaItem>>(emptyList())

    // Bumped on every media change so that uiState emits again.
    private val mediaChangeCountFlow = MutableStateFlow(0L)

    /**
     * flatMapLatest cancels the running query whenever permission or the refresh trigger changes,
     * and cachedIn keeps loaded pages in viewModelScope so collectors that subscribe again reuse
     * them.
     */
    val pagingMediaFlow: Flow<PagingData<AlbumMediaItem>> = combine(
        permissionAccessStateFlow,
        permissionRefreshTriggerFlow
    ) { permissionAccessState, _ ->
        permissionAccessState
    }
        .flatMapLatest { permissionAccessState ->
            if (permissionAccessState == AlbumPermissionAccessState.None) {
                // Without access no query is made; the list is shown empty.
                flowOf(PagingData.empty<AlbumMediaItem>())
            } else {
                mediaQueryService.queryPagedMedia(openOptions)
            }
        }
        .cachedIn(viewModelScope)

    /**
     * WhileSubscribed(5_000) keeps the combine running for five seconds after the last collector
     * leaves, and initialValue matches the state before any permission is known.
     */
    val uiState: StateFlow<AlbumUiState> = combine(
        permissionAccessStateFlow,
        selectedItemsFlow,
        mediaChangeCountFlow
    ) { permissionAccessState, selectedItems, mediaChangeCount ->
        AlbumUiState(
            title = openOptions.title,
            permissionAccessState = permissionAccessState,
            selectedItems = selectedItems,
            maxSelectCount = openOptions.maxSelectCount,
            confirmText = if (selectedItems.isEmpty()) {
                "确认"
            } else {
                "确认(${selectedItems.size}/${openOptions.maxSelectCount})"
            },
            isConfirmEnabled = selectedItems.isNotEmpty(),
            mediaVersion = mediaChangeCount
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = AlbumUiState(
            title = openOptions.title,
            permissionAccessState = AlbumPermissionAccessState.None,
            selectedItems = emptyList(),
            maxSelectCount = openOptions.maxSelectCount,
            confirmText = "确认",
            isConfirmEnabled = false,
            mediaVersion = 0L
        )
    )

    init {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled; each change is applied on arrival.
            mediaQueryService.observeMediaChanges(openOptions).collect(::applyMediaChange)
        }
    }

    private fun applyMediaChange(change: AlbumMediaChange) {
        when (change) {
            is AlbumMediaChange.Upsert -> {
                // Only keep already-selected items fresh; new matches must not be auto-selected.
                selectedItemsFlow.value = selectedItemsFlow.value.map { selectedItem ->
                    if (selectedItem.id == change.item.id) change.item else selectedItem
                }
            }

            is AlbumMediaChange.Remove -> {
                selectedItemsFlow.value = selectedItemsFlow.value.filterNot { selectedItem ->
                    selectedItem.id == change.mediaId
                }
            }
        }
        // Incremented after either kind of change, so each change yields a uiState with a new
        // mediaVersion.
        mediaChangeCountFlow.value = mediaChangeCountFlow.value + 1
    }

    fun buildSelectedResult(): List<AlbumSelectedItem> {
        return selectedItemsFlow.value.map { selectedItem ->
            AlbumSelectedItem(
                link = selectedItem.link,
                mediaType = selectedItem.mediaType
            )
        }
    }

    /**
     * Tapping a selected item removes it; otherwise the cap for that media type decides the
     * outcome. With a cap of 3 and two images selected, a third image is appended and a fourth is
     * ignored.
     */
    fun toggleSelection(mediaItem: AlbumMediaItem) {
        val selectedItems = selectedItemsFlow.value
        val selectedIndex = selectedItems.indexOfFirst { selectedItem ->
            selectedItem.id == mediaItem.id
        }

        selectedItemsFlow.value = if (selectedIndex >= 0) {
            selectedItems.toMutableList().apply { removeAt(selectedIndex) }
        } else {
            val maxSelectCount = openOptions.maxSelectCount(mediaItem.mediaType)
            val selectedCountOfSameType = selectedItems.count { selectedItem ->
                selectedItem.mediaType == mediaItem.mediaType
            }
            when {
                // A cap of 1 acts as a single choice per type: selecting image B while image A and
                // video V are selected gives [V, B].
                maxSelectCount == 1 -> {
                    selectedItems.filter { selectedItem ->
                        selectedItem.mediaType != mediaItem.mediaType
                    } + mediaItem
                }

                selectedCountOfSameType < maxSelectCount -> {
                    selectedItems + mediaItem
                }

                else -> selectedItems
            }
        }
    }

    fun updatePermissionState(
        permissionAccessState: AlbumPermissionAccessState,
        forceRefresh: Boolean = false
    ) {
        // Read before writing, because a StateFlow ignores an equal value and would not re-emit.
        val hasSamePermissionState = permissionAccessStateFlow.value == permissionAccessState
        permissionAccessStateFlow.value = permissionAccessState

        // Only needed when the state is unchanged; a changed state already re-emits and triggers a
        // new query.
        if (hasSamePermissionState && forceRefresh) {
            permissionRefreshTriggerFlow.value = permissionRefreshTriggerFlow.value + 1
        }

        // Losing access drops the whole selection, so no item stays selected while it cannot be
        // shown.
        if (permissionAccessState == AlbumPermissionAccessState.None) {
            selectedItemsFlow.value = emptyList()
        }
    }

    companion object {
        fun provideFactory(
            application: Application,
            openOptions: AlbumOpenOptions
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // isAssignableFrom also accepts a supertype of AlbumViewModel as the requested
                    // class.
                    if (modelClass.isAssignableFrom(AlbumViewModel::class.java)) {
                        return AlbumViewModel(
                            application = application,
                            openOptions = openOptions,
                            mediaQueryService = AlbumMediaQueryService(application)
                        ) as T
                    }
                    // Any other class requested from this factory fails here.
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
            }
        }
    }
}

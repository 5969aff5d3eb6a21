package com.mivara.android.album_ui

data class AlbumOpenOptions(
    val option: List<AlbumOpenOption> = listOf(AlbumOpenOption()),
    val title: String = DEFAULT_ALBUM_TITLE,
) {

    /**
     * Sums every option, so before resolved() two options of the same type both add to the total.
     */
    internal val maxSelectCount: Int
        get() = option.sumOf { it.maxSelectCount }

    internal val enableCamera: Boolean
        get() = option.any { it.enableCamera }

    internal val mediaTypes: List<AlbumMediaType>
        get() = option.map { it.mediaType }

    /**
     * Only the first option of the type counts; an absent type gives 0.
     */
    internal fun maxSelectCount(mediaType: AlbumMediaType): Int =
        option.firstOrNull { it.mediaType == mediaType }?.maxSelectCount ?: 0

    internal fun canCapture(mediaType: AlbumMediaType): Boolean =
        option.any { it.mediaType == mediaType && it.enableCamera }

    /**
     * Merges options of the same media type into one, taking the largest select count (at least 1)
     * and enabling the camera if any of them does. Falls back to a single default option.
     */
    internal fun resolved(): AlbumOpenOptions {
        // Example: counts 0 and 3 for one type merge into a single option with 3, and a lone 0
        // becomes 1.
        val normalized = option
            .groupBy { it.mediaType }
            .map { (mediaType, items) ->
                AlbumOpenOption(
                    mediaType = mediaType,
                    maxSelectCount = items.maxOf { it.maxSelectCount.coerceAtLeast(1) },
                    enableCamera = items.any { it.enableCamera },
                )
            }

        return copy(
            option = normalized.ifEmpty {
                listOf(AlbumOpenOption())
            },
        )
    }
}

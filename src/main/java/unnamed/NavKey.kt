package unnamed

/** Marker of a navigation key: the Navigation 3 one. */
typealias NavKey = androidx.navigation3.runtime.NavKey

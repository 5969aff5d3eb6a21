package unnamed

/** Marker of a navigation key: the Navigation 3 one. */
typealias RouteMarker = androidx.navigation3.runtime.NavKey

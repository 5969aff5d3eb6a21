package unnamed

/** The close callback AlbumImagesIndex hands on to AlbumImagesScreen's onBack. */
typealias kn2 = () -> Unit

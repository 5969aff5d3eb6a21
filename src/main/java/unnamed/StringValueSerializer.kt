package unnamed

/** The same job as [StringFlagSerializer]. */
typealias StringValueSerializer = StringFlagSerializer

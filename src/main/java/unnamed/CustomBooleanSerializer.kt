package unnamed

/** The same job as [BooleanValueSerializer]. */
typealias CustomBooleanSerializer = BooleanValueSerializer

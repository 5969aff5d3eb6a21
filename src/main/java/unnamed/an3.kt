package unnamed

typealias an3 = kotlinx.serialization.json.JsonNull

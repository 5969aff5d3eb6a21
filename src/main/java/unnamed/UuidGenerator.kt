package unnamed

import java.util.UUID

object UuidGenerator {
    fun randomUuid(): UUID = UUID.randomUUID()
}

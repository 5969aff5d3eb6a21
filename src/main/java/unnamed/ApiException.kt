package unnamed

/** A failed API response: the server's code and message. */
class ApiException(val code: String, message: String) : Exception(message)

package unnamed

/** A football server answer that carried no body. */
class ApiException(val response: Any?) : Exception()

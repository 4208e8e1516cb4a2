package unnamed

/**
 * The response goes to ResponseException; errorMessage is readable as a property.
 */
class ApiErrorException(val errorMessage: String, errorUrl: String, response: AudioRoutingResult<*>) :
    ResponseException(response)

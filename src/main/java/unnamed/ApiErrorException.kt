package unnamed

/**
 * The response goes to retrofit's HttpException; errorMessage is readable as a property.
 */
class ApiErrorException(val errorMessage: String, errorUrl: String, response: retrofit2.Response<*>) :
    retrofit2.HttpException(response)

/*
 * Wraps one RestClient instance in a holder with a read-only field.
 */
package unnamed

class RestClientHolder(val restClient: RestClient)

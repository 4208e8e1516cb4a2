/*
 * Puts the given retry count into the report's single header.
 */
package unnamed

class InstallRetryCountEvent(name: String, val retryCount: Int): HeaderMapRequest(name) {
    override fun applyHeaders(headers: MutableMap<String, String>) {
        headers["Install_Ever_Retry_Count"] = retryCount.toString()
    }
}

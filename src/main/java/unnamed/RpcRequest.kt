/*
 * Request message serialized as a newline-terminated JSON array of id, method, meta and params.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

class RpcRequest(
    val id: Long,
    val method: String,
    val meta: JSONObject,
    val params: JSONArray,
) : RpcMessage(id) {
    override fun getRequestId() = id
    /**
     * For id 5, method "ping", an empty meta and empty params, the payload is [5,"ping",{},[]]
     * followed by a newline.
     */
    override fun toPayload() = "${JSONArray(listOf(id, method, meta, params))}\n"

    override fun toString() = "RpcRequest(id=$id, method=$method, meta=$meta, params=$params)"
}

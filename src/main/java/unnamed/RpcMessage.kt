package unnamed

/** A message of the RPC client, by its id: its request id and its payload. */
abstract class RpcMessage(val messageId: Long) {
    abstract fun getRequestId(): Long

    abstract fun toPayload(): String
}

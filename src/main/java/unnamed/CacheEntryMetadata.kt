package unnamed

import okhttp3.Headers
import okhttp3.Response
import java.io.IOException

/**
 * 缓存条目元数据类
 * 
 * 用于序列化和反序列化 HTTP 响应的关键属性，包括时间戳、握手状态和响应头
 */
class CacheEntryMetadata {
    /**
     * 请求发送的时间戳（毫秒）
     * 
     * - 从响应对象获取：response.sentRequestAtMillis
     */
    val sentAtMillis: Long

    /**
     * 响应接收的时间戳（毫秒）
     * 
     * - 从响应对象获取：response.receivedResponseAtMillis
     * - 表示响应到达客户端的时间点
     */
    val receivedAtMillis: Long

    /**
     * 是否包含 TLS 握手信息
     * 
     * - true：响应包含 Handshake 对象（HTTPS 连接）
     * - false：无握手信息（普通 HTTP）
     */
    val hasHandshake: Boolean
    
    /**
     * HTTP 响应头
     * 
     * - 包含所有 HTTP 响应头字段（键值对）
     */
    val headers: Headers

    /** 懒加载值，首次访问时初始化 */
    val lazyPrimary by lazy(LazyThreadSafetyMode.NONE, CacheLazyPrimary(this))

    /** 懒加载值，首次访问时初始化 */
    val lazySecondary by lazy(LazyThreadSafetyMode.NONE, CacheLazySecondary(this))

    /**
     * 从缓存源构造元数据
     * 
     * 从源流中逐行读取序列化内容，重建响应信息
     * 
     * @param source 源流，包含缓存存储的序列化元数据
     */
    constructor(source: okio.BufferedSource) {
        // 读取发送时间戳（毫秒）
        sentAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        // 读取接收时间戳（毫秒）
        receivedAtMillis = source.readUtf8LineStrict(Long.MAX_VALUE).toLong()
        // 读取是否包含握手信息的标志（大于 0 为 true）
        hasHandshake = source.readUtf8LineStrict(Long.MAX_VALUE).toInt() > 0
        // 读取头部数量，并循环读取每个头部
        val headerCount = source.readUtf8LineStrict(Long.MAX_VALUE).toInt()
        // Headers are read back as exactly headerCount lines; a count of 0 gives empty headers.
        headers = Headers.Builder().apply {
            repeat (headerCount) { // 重复执行headerCount次
                val line = source.readUtf8LineStrict(Long.MAX_VALUE)
                // 按第一个冒号拆分头部行，名称去除首尾空白
                val index = line.indexOf(':')
                // A line without a colon throws IllegalArgumentException and aborts reading the
                // whole entry.
                require(index != -1) { "Unexpected header: $line" }
                // The line is split at the first colon, so values may contain colons but names
                // must not; only the name is trimmed here.
                addUnsafeNonAscii(line.substring(0, index).trim(), line.substring(index + 1))
            }
        }.build()
    }

    /**
     * 从 HTTP 响应构造元数据
     * 
     * 从现有的 Response 对象中提取元数据，准备序列化到缓存
     * 
     * @param response HTTP 响应对象，包含完整的元数据
     */
    constructor(response: Response) {
        // 从响应对象获取请求发送时间戳
        sentAtMillis = response.sentRequestAtMillis
        // 从响应对象获取响应接收时间戳
        receivedAtMillis = response.receivedResponseAtMillis
        // 标记是否包含握手信息（HTTPS 连接）
        hasHandshake = response.handshake != null
        // 获取所有 HTTP 响应头
        headers = response.headers
    }

    /**
     * 写入到缓存目标
     * 
     * 按照协议格式序列化元数据，每项占一行
     * 
     * 写入字段归属：
     * - writeDecimalLong: 写入时间戳、握手信息和头部数量
     * - writeUtf8: 写入头部名称、分隔符和值
     * 写入顺序：
     * 1. sentAtMillis - 请求发送时间戳
     * 2. receivedAtMillis - 响应接收时间戳
     * 3. hasHandshake - 握手标志
     * 4. headers.size - 头部数量
     * 5. 每个头部的名称和值
     * 
     * @param sink 目标缓冲区，用于写出序列化数据
     */
    @Throws(IOException::class)
    fun writeTo(sink: okio.BufferedSink) {
        // The write order must match the read order in the BufferedSource constructor: sent, received,
        // handshake flag, count, then headers.
        sink.writeDecimalLong(sentAtMillis)
        sink.writeByte('\n'.code)
        sink.writeDecimalLong(receivedAtMillis)
        sink.writeByte('\n'.code)
        // Written as 1 or 0; reading treats any value above 0 as true.
        sink.writeDecimalLong(if (hasHandshake) 1L else 0L)
        sink.writeByte('\n'.code)
        // Must equal the number of header lines written below, since reading loops exactly this
        // many times.
        sink.writeDecimalLong(headers.size.toLong())
        sink.writeByte('\n'.code)
        // 遍历所有头部，逐个写出
        for (i in 0 until headers.size) {
            sink.writeUtf8(headers.name(i))
            // For example, "Content-Type: text/html" is written as one line.
            sink.writeUtf8(": ")
            sink.writeUtf8(headers.value(i))
            sink.writeByte('\n'.code)
        }
    }
}

package unnamed

/** The preview of a web page: what its meta tags (Open Graph first, then the plain ones) say. */
class MetaInfo(@JvmField val url: String, @JvmField val title: String?, @JvmField val description: String?,
               @JvmField val imageUrl: String?)

/** Reads a page's title, description and image from the meta tags of its HTML. */
class MetaInfoParser {
    private val metaTag = Regex("<meta\\s[^>]*>", RegexOption.IGNORE_CASE)
    private val attr = Regex("(\\w[\\w:-]*)\\s*=\\s*(\"([^\"]*)\"|'([^']*)')")
    private val titleTag = Regex("<title[^>]*>([^<]*)</title>", RegexOption.IGNORE_CASE)

    fun parse(html: String, url: String): MetaInfo {
        val values = HashMap<String, String>()
        for (tag in metaTag.findAll(html)) {
            val attrs = attr.findAll(tag.value).associate { it.groupValues[1].lowercase() to
                (it.groups[3]?.value ?: it.groups[4]?.value ?: "") }
            val key = (attrs["property"] ?: attrs["name"])?.lowercase() ?: continue
            val content = attrs["content"] ?: continue
            values.putIfAbsent(key, content.trim())
        }
        val title = values["og:title"] ?: values["twitter:title"] ?: titleTag.find(html)?.groupValues?.get(1)?.trim()
        val description = values["og:description"] ?: values["description"] ?: values["twitter:description"]
        val image = values["og:image"] ?: values["twitter:image"]
        return MetaInfo(url, title, description, image)
    }
}

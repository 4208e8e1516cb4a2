package unnamed

/** Fetches the game parser configuration; its listener receives the response text as the one list item. */
class ParserConfigRequest : AbstractDataRequest<String>() {
    override fun getType(): Int = 32

    override fun getName(): String = "parser_config"

    override fun getPath(): String = AidProvider.INSTANCE.baseUrl

    override fun getMethodName(): String = "/gamecenter/open/parser/config"
}

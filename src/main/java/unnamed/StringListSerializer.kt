package unnamed

object StringListSerializer {

    /**
     * Built once when the object is first used and reused by every serialize call.
     */
    val jsonSerializer: JsonSerializerHolder<List<String>> = JsonConfig(
        JsonConfig.Builder()
    ).adapter<List<String>>(
        TypeUtils.newParameterizedType(
            List::class.java,
            String::class.java
        ),
        JsonSerializerFactory.annotations,
        null
    )

    fun serialize(listOfString: List<String>): String {
        val serializer = jsonSerializer

        return serializer.toJson(listOfString)
    }
}

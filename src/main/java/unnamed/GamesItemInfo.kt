/*
 * Holds one game's code, creation time and info JSON; toString labels the code gameId and the time
 * updateTime.
 */
package unnamed

data class GamesItemInfo(
    @JvmField val firstpublish: Int? = null,
    @JvmField val gameCode: String? = "",
    @JvmField val createTime: Long? = 0L,
    @JvmField val infoJson: String? = ""
) {
    override fun toString(): String {
        return "GamesItemInfo{gameId=" + gameCode + ", updateTime=" + createTime + "', gameInfo='" + infoJson + "'}"
    }
}

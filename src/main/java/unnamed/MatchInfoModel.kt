package unnamed

/** A match's info rows as InfoMatchDetailsCollector shows them: the kick-off, and the referee, venue and attendance when known. */
interface MatchInfoModel {
    val date: String
    val referee: String?
    val stadium: String?
    val attendance: Int?
}

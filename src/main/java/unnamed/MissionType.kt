package unnamed

/** The kinds of Shake & Win missions; each one has a [com.opera.shakewin.missions.domain.data.MissionReport] subtype. */
enum class MissionType {
    ReadArticle,
    PlayVideo,
    PostComment,
    Like,
    SendPost,
    AppStay,
    FootballSubscription,
    SetLocalCity,
    LogIn,
    EnableNotificationPermission
}

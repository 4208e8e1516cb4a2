package unnamed

/** Stand-in for the Usercentrics SDK's TCF user decision on one purpose or vendor (SDK not served). */
interface TcfDecision {
    val id: Int
    val consent: Boolean?
    val legitimateInterestConsent: Boolean?
}

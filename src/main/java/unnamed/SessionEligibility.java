/*
 * Decides whether a session counts: it needs a session id plus some activity or a logged-in
 * profile.
 */
package unnamed;

public final class SessionEligibility extends EventValidatorBase {

   public final SessionData sessionData;

   public SessionEligibility(SessionData sessionData) {
      this.sessionData = sessionData;
   }

   @Override
   public final boolean isValid() {
      SessionData sessionData = this.sessionData;
      if (!sessionData.hasSessionId()) {
         return false;
      } else {
         // A session with an id, no events or pages and a logged-out profile is invalid.
         return sessionData.getEventCount() > 0 || sessionData.getPageCount() > 0 || sessionData.hasUserProfile() && sessionData.getUserProfile().isLoggedIn();
      }
   }
}

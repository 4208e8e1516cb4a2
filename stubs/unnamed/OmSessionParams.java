// Stand-in for Amazon APS (aps-sdk, not served): the Open Measurement parameters that go with a view the ad's session
// manager takes in (DtbOmSdkSessionManager.c, posted as DeferredAction kind 0); the app only hands them on.
package unnamed;

public final class OmSessionParams {
}

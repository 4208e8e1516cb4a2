// Stand-in for the Usercentrics consent SDK (not served): a card of the consent screen's predefined UI, under the
// SDK's own minified name, as the app's PredefinedUISection lists its cards; the app reads none of its members.
package com.usercentrics.sdk.models.settings

class a

/*
 * Declares an empty final subclass of HttpBase that adds no members.
 */
package unnamed;

import com.opera.android.http.HttpBase;

public final class HttpFailure extends HttpBase
{

}

/*
 * Network IO exception carrying an error code and an errorType. fromIoException maps an
 * IOException to a code, and every constructor passes its code through normalizeErrorCode.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class NetworkIoException extends ErrorCodeException {
  /**
   * 1 from every constructor except the (code, type, cause) one, which stores the type it is
   * given.
   */
  public final int errorType;

  // A generic IO failure (2000) of type 1 is reported as 2001.
  public static int normalizeErrorCode(int paramInt1, int paramInt2) {
    return (paramInt1 == 2000 && paramInt2 == 1) ? 2001 : paramInt1;
  }

  public NetworkIoException(int paramInt) {
    super(normalizeErrorCode(paramInt, 1));
    this.errorType = 1;
  }

  public NetworkIoException(String paramString, int paramInt) {
    super(paramString, normalizeErrorCode(paramInt, 1));
    this.errorType = 1;
  }

  public NetworkIoException(int paramInt1, int paramInt2, IOException paramIOException) {
    super((Throwable)paramIOException, normalizeErrorCode(paramInt1, paramInt2));
    this.errorType = paramInt2;
  }

  /**
   * The checks run in order. SocketTimeoutException is tested first because it is a subclass of
   * InterruptedIOException and would otherwise get 1004. A message matching the cleartext pattern
   * gives 2007 and a CleartextNotPermittedException; anything else gives 2001.
   */
  public static NetworkIoException fromIoException(IOException paramIOException, int paramInt) {
    String str = paramIOException.getMessage();
    int errorCode;
    if (paramIOException instanceof SocketTimeoutException) {
      errorCode = 2002;
    } else if (paramIOException instanceof InterruptedIOException) {
      errorCode = 1004;
    } else if (str != null && TextUtil.normalize(str).matches("cleartext.*not permitted.*")) {
      errorCode = 2007;
    } else {
      errorCode = 2001;
    } 
    // paramInt becomes errorType. Example: new IOException() has a null message, so it maps to
    // 2001 and stays 2001 after normalizing with any type.
    return (errorCode == 2007) ? new CleartextNotPermittedException(2007, paramIOException, "Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted") : new NetworkIoException(errorCode, paramInt, paramIOException);
  }

  public NetworkIoException(int paramInt, @Nullable IOException paramIOException, String paramString) {
    super(paramString, paramIOException, normalizeErrorCode(paramInt, 1));
    this.errorType = 1;
  }
}

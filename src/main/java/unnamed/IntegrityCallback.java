package unnamed;

import android.os.Bundle;

/** The integrity service's answer callback (IntegrityCallbackStub's transaction 2): told the result bundle. */
public interface IntegrityCallback {
	void onResult(Bundle result);
}

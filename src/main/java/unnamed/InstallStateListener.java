/*
 * Listener for Play Core InstallState updates, typed through the generic StateListener2.
 */
package unnamed;

import com.google.android.play.core.install.InstallState;

public interface InstallStateListener extends StateListener2<InstallState> {}

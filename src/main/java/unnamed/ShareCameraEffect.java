/*
 * Single-constant dialog feature that returns a fixed action string and minimum version number.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ShareCameraEffect implements com.facebook.internal.DialogFeature
{
  SHARE_CAMERA_EFFECT;
  
  @Override
  @NotNull
  public final String getAction()
  {
    return "com.facebook.platform.action.request.CAMERA_EFFECT";
  }
  
  @Override
  public final int getMinVersion()
  {
    return 20170417;
  }
}

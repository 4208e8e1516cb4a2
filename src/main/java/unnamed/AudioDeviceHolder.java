/*
 * Carries a single platform AudioDeviceInfo, set once at construction and never replaced.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioDeviceHolder
{
	public final AudioDeviceInfo deviceInfo;

	public AudioDeviceHolder(AudioDeviceInfo audioDeviceInfo)
	{
		this.deviceInfo = audioDeviceInfo;
	}
}

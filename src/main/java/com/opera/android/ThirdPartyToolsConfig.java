/*
 * Remote config for third-party tools, read from version-4 tag-length-value entries into Settings.
 * Stream and byte input share parse. The defaults set F and f and leave everything else zero or
 * false. Any data change reapplies ThirdPartyTools.current.
 */
package com.opera.android;

import androidx.annotation.NonNull;

import com.opera.android.bream.BreamConfig;
import com.opera.android.bream.DynamicContentManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ThirdPartyToolsConfig extends BreamConfig<ThirdPartyToolsConfig.Settings> {

	@NonNull
	public static final BreamConfig.Factory FACTORY = new BreamConfig.Factory() {
		@Override
		public final BreamConfig<?> create() {
			return new ThirdPartyToolsConfig();
		}
	};

	public static final class Settings {

		public final boolean hasF;
		public final boolean hasLowerF;
		public final boolean hasM;
		public final int fValue;
		public final int gValue;

		public Settings(int fValue, int gValue, boolean _hasF, boolean _hasLowerF, boolean _hasM) {
			hasF = _hasF;
			this.fValue = fValue;
			this.gValue = gValue;
			hasLowerF = _hasLowerF;
			hasM = _hasM;
		}

	}

	public ThirdPartyToolsConfig() {
		super(DynamicContentManager.ContentType.THIRD_PARTY_TOOLS_CONFIG, 15, "thirdpartytools", 4);
	}

	@Override
	@NonNull
	public Settings getDefault() {
		return new Settings(0, 0, true, true, false);
	}

	@NonNull
	public static ThirdPartyToolsConfig getInstance() {
		return (ThirdPartyToolsConfig) BreamConfig.get(DynamicContentManager.ContentType.THIRD_PARTY_TOOLS_CONFIG, FACTORY);
	}

	@Override
	@NonNull
	public Settings readData(@NonNull BufferedInputStream inputStream, int versionCode, int checksum) throws IOException {
		return parse(inputStream, versionCode);
	}

	@NonNull
	public static Settings parse(@NonNull InputStream inputStream, int dataVersion) throws IOException {
		// Only version 4 is read. readFromBytes always passes 4 itself.
		if (dataVersion != 4)
			throw new IOException("Unhandled data version");

		DataInputStream dataInput = new DataInputStream(inputStream);
		// The entry count is one signed byte, so a value of 128 or more reads as negative and no
		// entries are read.
		int tlvCount = dataInput.readByte();
		boolean hasM = false, hasF = false, hasLowerF = false;
		int fValue = 0, gValue = 0;
		for (int i = 0; i < tlvCount; ++i) {
			int tag = dataInput.readByte();
			// Each entry is a one-byte tag followed by a two-byte big-endian length. Bytes the tag
			// does not consume are skipped, so unknown tags are passed over whole.
			int length = dataInput.readShort();
			switch (tag) {
				case 'F':
					// F and G consume one value byte, which is why length is decremented. For
					// example, F with length 3 reads one byte and skips 2.
					fValue = dataInput.readByte();
					--length;
					hasF = true;
					break;
				case 'G':
					gValue = dataInput.readByte();
					--length;
					break;
				case 'm':
					// m and f are flags set by their mere presence, and their payload is skipped.
					hasM = true;
					break;
				case 'f':
					hasLowerF = true;
					break;

			}
			if (length > 0)
				dataInput.skipBytes(length);
		}
		return new Settings(fValue, gValue, hasF, hasLowerF, hasM);
	}

	@Override
	public void onDataChanged(@NonNull Settings settings) {
		// The settings argument is ignored, and ThirdPartyTools.current is reapplied instead.
		ThirdPartyTools.apply(ThirdPartyTools.current);
	}

	@Override
	public Settings readFromBytes(@NonNull byte[] data) throws IOException {
		return parse(new ByteArrayInputStream(data), 4);
	}

}

/*
 * Holds the fields of a FLAC STREAMINFO block, either read bit by bit from a raw header or passed
 * in directly, and derives lookup codes for sample rate and bit depth. getDurationUs converts the
 * sample count to microseconds. getFormat builds a media3 Format that carries the header bytes as
 * initialization data, along with the stored and Vorbis metadata.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.Format;
import androidx.media3.common.Metadata;

import java.util.Collections;

public final class FlacStreamInfo {

	
	public final int minBlockSize;

	
	public final int maxBlockSize;

	
	public final int minFrameSize;

	
	public final int maxFrameSize;

	
	public final int sampleRate;

	
	public final int sampleRateCode;

	
	public final int channels;

	public final int bitsPerSampleCode;

	
	public final int bitsPerSample;

	
	public final long totalSamples;

	
	@Nullable
	public final SeekTable seekTable;

	
	@Nullable
	public final Metadata metadata;

	public FlacStreamInfo(
			byte[] data,
			int streamMarkerAndInfoBlockSize) {
		final BitReader2 bitReader = new BitReader2(data, data.length);
		// The offset is in bytes and the reader counts bits, hence the factor of eight; an offset
		// of 8 starts reading at bit 64.
		bitReader.setPosition(streamMarkerAndInfoBlockSize * 8);
		minBlockSize = bitReader.readBits(16);
		maxBlockSize = bitReader.readBits(16);
		minFrameSize = bitReader.readBits(24);
		maxFrameSize = bitReader.readBits(24);
		sampleRate = bitReader.readBits(20);
		sampleRateCode = getSampleRateCode(sampleRate);
		// Both stored fields are one less than the real value: a stored 1 gives 2 channels, and a
		// stored 15 gives a depth of 16.
		channels = bitReader.readBits(3) + 1;
		bitsPerSampleCode = bitReader.readBits(5) + 1;
		// bitsPerSample receives the mapped code, while bitsPerSampleCode keeps the actual depth;
		// 16 bits gives bitsPerSample 4.
		bitsPerSample = getBitsPerSampleCode(bitsPerSampleCode);
		// The 36-bit sample count can exceed the int range, so it is read as a long.
		totalSamples = bitReader.readLongBits(36);
		seekTable = null;
		metadata = null;
	}

	public FlacStreamInfo(
			int minBlockSize,
			int maxBlockSize,
			int minFrameSize,
			int maxFrameSize,
			int sampleRate,
			int channels,
			int bitsPerSampleCode,
			long totalSamples,
			@Nullable SeekTable seekTable,
			@Nullable Metadata metadata) {
		this.minBlockSize = minBlockSize;
		this.maxBlockSize = maxBlockSize;
		this.minFrameSize = minFrameSize;
		this.maxFrameSize = maxFrameSize;
		this.sampleRate = sampleRate;
		this.sampleRateCode = getSampleRateCode(sampleRate);
		this.channels = channels;
		this.bitsPerSampleCode = bitsPerSampleCode;
		this.bitsPerSample = getBitsPerSampleCode(bitsPerSampleCode);
		this.totalSamples = totalSamples;
		this.seekTable = seekTable;
		this.metadata = metadata;
	}

	
	/**
	 * Any depth not listed returns -1, for example 10.
	 */
	public static int getBitsPerSampleCode(int bitsPerSampleCode) {
		switch (bitsPerSampleCode) {
			case 8:
				return 1;
			case 12:
				return 2;
			case 16:
				return 4;
			case 20:
				return 5;
			case 24:
				return 6;
			default:
				return -1;
		}
	}

	
	/**
	 * Only the listed rates have codes: 44100 gives 9, but 44000 gives -1.
	 */
	public static int getSampleRateCode(int sampleRate) {
		switch (sampleRate) {
			case 8000:
				return 4;
			case 16000:
				return 5;
			case 22050:
				return 6;
			case 24000:
				return 7;
			case 32000:
				return 8;
			case 44100:
				return 9;
			case 48000:
				return 10;
			case 88200:
				return 1;
			case 96000:
				return 11;
			case 176400:
				return 2;
			case 192000:
				return 3;
			default:
				return -1;
		}
	}

	
	public final long getDurationUs() {
		// Zero samples returns C.TIME_UNSET. Otherwise 441000 samples at 44100 Hz give 10000000
		// µs.
		return totalSamples == 0
				? -9223372036854775807L
				: (totalSamples * 1000000L) / sampleRate;
	}

	
	public final Format getFormat(
			byte[] streamMarkerAndInfoBlock, @Nullable Metadata vorbisMetadata) {
		// Sets the last-metadata-block flag in the header after the four-byte marker; this writes
		// into the caller's array.
		streamMarkerAndInfoBlock[4] = (byte) 0x80;
		// A zero or negative maxFrameSize gives -1 as the maximum input size.
		int bitrate = maxFrameSize <= 0 ? -1 : maxFrameSize;
		// Stored entries come first with the Vorbis entries appended; without stored metadata, the
		// Vorbis metadata is used as is and may be null.
		@Nullable Metadata combinedMetadata =
				metadata != null ? metadata.copyWithAppendedEntriesFrom(vorbisMetadata) : vorbisMetadata;
		return new Format.Builder()
				.setSampleMimeType(MimeTypeUtils.normalize("audio/flac"))
				.setMaxInputSize(bitrate)
				.setChannelCount(channels)
				.setSampleRate(sampleRate)
				.setPcmEncoding(TimeUtils.getPcmEncoding(bitsPerSampleCode))
				.setInitializationData(Collections.singletonList(streamMarkerAndInfoBlock))
				.setMetadata(combinedMetadata)
				.build();
	}

	
	public static final class SeekTable {

		public final long[] pointSampleNumbers;
		public final long[] pointOffsets;

		public SeekTable(long[] pointSampleNumbers, long[] pointOffsets) {
			this.pointSampleNumbers = pointSampleNumbers;
			this.pointOffsets = pointOffsets;
		}
	}
}

/*
 * Audio processor that turns several PCM sample layouts into two-byte, low-byte-first samples.
 * onConfigure accepts eight encodings and reports output in encoding 2 with the same sample rate
 * and channel count. queueInput first sizes the output buffer from the input byte count. It then
 * copies or computes two bytes for each input sample, consumes the whole input and flips the
 * output for reading.
 */
package unnamed;

import androidx.media3.common.audio.AudioProcessor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

// Converts the supported PCM encodings to encoding 2 (16-bit).
public final class PcmConverter extends androidx.media3.common.audio.BaseAudioProcessor {
    @Override
    public final AudioProcessor.AudioFormat onConfigure(AudioProcessor.AudioFormat format) throws AudioProcessor.UnhandledAudioFormatException {
        int encoding = format.encoding;
        if (encoding != 3 && encoding != 2 && encoding != 268435456 && encoding != 21 && encoding != 1342177280 && encoding != 22 && encoding != 1610612736 && encoding != 4) {
            throw new AudioProcessor.UnhandledAudioFormatException(format);
        }
        // Returning NOT_SET keeps the processor inactive, so input that is already in encoding 2
        // passes through without conversion.
        return encoding != 2 ? new AudioProcessor.AudioFormat(format.sampleRate, format.channelCount, 2) : AudioProcessor.AudioFormat.NOT_SET;
    }

    @Override
    public final void queueInput(ByteBuffer buffer) {
        int position = buffer.position();
        int limit = buffer.limit();
        // One-byte samples double, four-byte samples (floats included) halve, three-byte samples
        // shrink to two bytes, and encoding 268435456 keeps its byte count. Example: 12 bytes of
        // encoding 21 are 4 samples, so 12 / 3 * 2 = 8 output bytes.
        int size = limit - position;
        int encoding = inputAudioFormat.encoding;
        if (encoding != 3) {
            if (encoding != 4) {
                if (encoding != 21) {
                    if (encoding == 22) {
                        size /= 2;
                    } else if (encoding != 268435456) {
                        if (encoding != 1342177280) {
                            if (encoding != 1610612736) {
                                throw new IllegalStateException();
                            }
                            size /= 2;
                        } else {
                            size /= 3;
                            size *= 2;
                        }
                    }
                } else {
                    size /= 3;
                    size *= 2;
                }
            } else {
                size /= 2;
            }
        } else {
            size *= 2;
        }
        // replaceOutputBuffer supplies a buffer able to hold the computed size, which the
        // conversion loops fill.
        ByteBuffer output = replaceOutputBuffer(size);
        int inputEncoding = inputAudioFormat.encoding;
        if (inputEncoding != 3) {
            if (inputEncoding != 4) {
                if (inputEncoding != 21) {
                    if (inputEncoding != 22) {
                        if (inputEncoding != 268435456) {
                            if (inputEncoding != 1342177280) {
                                if (inputEncoding != 1610612736) {
                                    throw new IllegalStateException();
                                }
                                // Each four-byte sample yields its byte 1, then its byte 0.
                                for (; position < limit; position += 4) {
                                    output.put(buffer.get(position + 1));
                                    output.put(buffer.get(position));
                                }
                            } else {
                                // Each three-byte sample yields its byte 1, then its byte 0, and
                                // byte 2 is dropped.
                                for (; position < limit; position += 3) {
                                    output.put(buffer.get(position + 1));
                                    output.put(buffer.get(position));
                                }
                            }
                        } else {
                            // The two bytes of each sample are written in swapped order.
                            for (; position < limit; position += 2) {
                                output.put(buffer.get(position + 1));
                                output.put(buffer.get(position));
                            }
                        }
                    } else {
                        // Bytes 2 and 3 of each four-byte sample are kept in their stored order.
                        for (; position < limit; position += 4) {
                            output.put(buffer.get(position + 2));
                            output.put(buffer.get(position + 3));
                        }
                    }
                } else {
                    // Bytes 1 and 2 of each three-byte sample are kept in their stored order, and
                    // byte 0 is dropped.
                    for (; position < limit; position += 3) {
                        output.put(buffer.get(position + 1));
                        output.put(buffer.get(position + 2));
                    }
                }
            } else {
                for (; position < limit; position += 4) {
                    // Floats are clamped to [-1, 1] and scaled by 32767. Example: 0.5 gives 16383
                    // (0x3FFF), which is written as 0xFF and then 0x3F.
                    short sample = (short) (int) (MathUtils.clamp(buffer.getFloat(position), -1.0F, 1.0F) * 32767.0F);
                    output.put((byte) (sample & 0xff));
                    output.put((byte) (sample >> 8 & 0xff));
                }
            }
        } else {
            // Each unsigned byte is recentred by subtracting 128 and becomes the high byte after a
            // zero low byte. Example: 200 becomes 72, a sample value of 18432.
            for (; position < limit; position++) {
                output.put((byte) 0);
                output.put((byte) ((buffer.get(position) & 0xff) - 128));
            }
        }
        ((Buffer) buffer).position(buffer.limit());
        ((Buffer) output).flip();
    }
}

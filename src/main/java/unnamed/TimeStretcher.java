/*
 * Changes the speed and pitch of interleaved 16-bit audio. processFrames time-stretches the frames
 * pending in inBuffer by finding the local pitch period and either skipping or repeating one
 * period with a linear cross-fade, appending the result to outBuffer. When pitch or rate require
 * it, that new output is then resampled by linear interpolation through tempBuffer. Counts and
 * positions are in frames of channelCount shorts, and the period history, copy count and
 * resampling positions carry over between calls.
 */
package unnamed;

import java.util.Arrays;

public final class TimeStretcher {
    public int pendingCount;
    public int outputCount;
    public int stretchedCount;
    public int oldRatePosition;
    public int newRatePosition;
    /**
     * Frames still to pass through unchanged after a cross-fade; these make the average ratio come
     * out right between 0.5 and 2.
     */
    public int remainingCopyCount;
    /**
     * prevPeriod and prevMinDiff remember the last search, so a steady period can be kept when the
     * new match is no better.
     */
    public int prevPeriod;
    public int prevMinDiff;
    /**
     * Per-frame mean difference of the best and the worst candidate in the last findPeriod call.
     */
    public int minDiff;
    public int maxDiff;
    public final int sampleRate;
    public final int channelCount;
    public final float speed;
    public final float pitch;
    public final float rate;
    public final int minPeriod;
    public final int maxPeriod;
    public final int maxRequiredCount;
    public final short[] downSampleBuffer;
    public short[] inBuffer;
    public short[] outBuffer;
    public short[] tempBuffer;

    public TimeStretcher(int sampleRate, int channelCount, float speed, float pitch, int outputSampleRate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        rate = (float) sampleRate / outputSampleRate;
        // The period search covers pitches from 65 to 400 Hz. At 44100 Hz that is 110 to 678
        // frames, with maxRequiredCount 1356.
        minPeriod = sampleRate / 400;
        maxPeriod = sampleRate / 65;
        maxRequiredCount = maxPeriod * 2;
        this.downSampleBuffer = new short[maxRequiredCount];
        inBuffer = new short[maxRequiredCount * channelCount];
        outBuffer = new short[maxRequiredCount * channelCount];
        tempBuffer = new short[maxRequiredCount * channelCount];
    }

    /**
     * Cross-fades numFrames frames from leftSrc to rightSrc for each channel. Frame i weighs left
     * by (n - i)/n and right by i/n, so with n = 4 frame 1 is 3/4 left plus 1/4 right. Offsets are
     * in frames, and integer division truncates.
     */
    public static void interpolate(int numFrames, int channels, short[] dst, int dstOffset, short[] leftSrc, int leftSkip, short[] rightSrc, int rightSkip) {
        for (int channel = 0; channel < channels; channel++) {
            int dstPos = dstOffset * channels + channel;
            int rightPos = rightSkip * channels + channel;
            int leftPos = leftSkip * channels + channel;
            for (int frame = 0; frame < numFrames; frame++) {
                int leftPart = (numFrames - frame) * leftSrc[leftPos];
                dst[dstPos] = (short) ((rightSrc[rightPos] * frame + leftPart) / numFrames);
                dstPos += channels;
                leftPos += channels;
                rightPos += channels;
            }
        }
    }

    public final void appendOutput(short[] samples, int offset, int count) {
        short[] buffer = outBuffer = ensureCapacity(outBuffer, outputCount, count);
        int channels = this.channelCount;
        System.arraycopy(samples, offset * channels, buffer, outputCount * channels, channels * count);
        outputCount += count;
    }

    /**
     * Fills downSampleBuffer with maxRequiredCount / skip averages, each over skip frames and all
     * channels, which also mixes the channels down. At skip 11 in stereo each value averages 22
     * samples, giving 123 values.
     */
    public final void computeEnvelope(short[] samples, int offset, int skip) {
        int frameCount = maxRequiredCount / skip;
        int channels = this.channelCount;
        int samplesPerValue = skip * channels;
        int start = offset * channels;
        for (int index = 0; index < frameCount; index++) {
            int sum = 0;
            for (int k = 0; k < samplesPerValue; k++) {
                sum += samples[index * samplesPerValue + start + k];
            }
            int average = sum / samplesPerValue;
            this.downSampleBuffer[index] = (short) average;
        }
    }

    /**
     * Works in frames. The same array is returned if position + count fit; otherwise a copy grows
     * to 1.5 times the capacity plus count. A 1356-frame buffer at position 1300 asked for 100
     * frames grows to 2134.
     */
    public final short[] ensureCapacity(short[] buffer, int position, int count) {
        int length = buffer.length;
        int channels = this.channelCount;
        int capacity = length / channels;
        if (position + count <= capacity) {
            return buffer;
        }
        return Arrays.copyOf(buffer, (capacity * 3 / 2 + count) * channels);
    }

    /**
     * For each candidate period, sums |x[k] - x[k + period]| over one period. It keeps the periods
     * with the lowest and the highest difference per frame, and reads up to 2 * endPeriod frames
     * from offset.
     */
    public final int findPeriod(short[] samples, int offset, int startPeriod, int endPeriod) {
        int start = offset * channelCount;
        int worstPeriod = 255;
        int bestDiff = 1;
        int bestPeriod = 0;
        int worstDiff = 0;
        for (int period = startPeriod; period <= endPeriod; period++) {
            int diff = 0;
            for (int k = 0; k < period; k++) {
                diff += Math.abs(samples[start + k] - samples[start + period + k]);
            }
            // Comparing cross-multiplied values avoids division. The starting bestPeriod of 0
            // makes the first candidate always win.
            if (diff * bestPeriod < bestDiff * period) {
                bestPeriod = period;
                bestDiff = diff;
            }
            if (diff * worstPeriod > worstDiff * period) {
                worstPeriod = period;
                worstDiff = diff;
            }
        }
        minDiff = bestDiff / bestPeriod;
        maxDiff = worstDiff / worstPeriod;
        return bestPeriod;
    }

    /**
     * Stretches all pending input while a full maxRequiredCount window remains, then resamples the
     * output this call produced.
     */
    public final void processFrames() {
        int originalOutputCount = this.outputCount;
        float speed = this.speed;
        float pitch = this.pitch;
        float ratio = speed / pitch;
        float resampleRate = rate * pitch;
        double ratioValue = ratio;
        int sampleRate = this.sampleRate;
        int channels = this.channelCount;
        // A speed/pitch ratio within 0.00001 of 1 needs no stretching, so every pending frame is
        // copied straight through.
        if (!(ratioValue > 1.00001) && !(ratioValue < 0.99999)) {
            appendOutput(this.inBuffer, 0, this.pendingCount);
            this.pendingCount = 0;
        } else {
            int pending = this.pendingCount;
            int maxRequired = this.maxRequiredCount;
            // Nothing is stretched until maxRequiredCount frames, two longest periods, are
            // pending; one step reads at most that many.
            if (pending >= maxRequired) {
                int position = 0;
                do {
                    int remaining = this.remainingCopyCount;
                    if (remaining > 0) {
                        int count = Math.min(maxRequired, remaining);
                        appendOutput(this.inBuffer, position, count);
                        this.remainingCopyCount -= count;
                        position += count;
                    } else {
                        short[] input = this.inBuffer;
                        int skip;
                        // The coarse search runs on an envelope of one value per skip frames,
                        // about 4 kHz; 44100 Hz gives skip 11.
                        if (sampleRate > 4000) {
                            skip = sampleRate / 4000;
                        } else {
                            skip = 1;
                        }
                        int upperPeriod = this.maxPeriod;
                        int lowerPeriod = this.minPeriod;
                        int period;
                        if (channels == 1 && skip == 1) {
                            period = findPeriod(input, position, lowerPeriod, upperPeriod);
                        } else {
                            computeEnvelope(input, position, skip);
                            int scaledMin = lowerPeriod / skip;
                            int scaledMax = upperPeriod / skip;
                            short[] envelope = this.downSampleBuffer;
                            period = findPeriod(envelope, 0, scaledMin, scaledMax);
                            if (skip != 1) {
                                // Refine the coarse period around the scaled estimate
                                int scaledPeriod = period * skip;
                                // The fine search stays within 4 * skip frames of the coarse
                                // result, clamped to the full range. At skip 11 a coarse 20
                                // becomes 220, searched over 176 to 264.
                                int margin = skip * 4;
                                int lower = scaledPeriod - margin;
                                int upper = scaledPeriod + margin;
                                if (lower >= lowerPeriod) {
                                    lowerPeriod = lower;
                                }
                                if (upper <= upperPeriod) {
                                    upperPeriod = upper;
                                }
                                if (channels == 1) {
                                    period = findPeriod(input, position, lowerPeriod, upperPeriod);
                                } else {
                                    computeEnvelope(input, position, 1);
                                    period = findPeriod(envelope, 0, lowerPeriod, upperPeriod);
                                }
                            }
                        }
                        int currentMinDiff = this.minDiff;
                        int currentMaxDiff = this.maxDiff;
                        int chosenPeriod;
                        // The previous period is kept only when the new match is weak (maxDiff at
                        // most 3 * minDiff) and worse than before (minDiff above 1.5 *
                        // prevMinDiff). With minDiff 10, maxDiff 25 and prevMinDiff 6, the old
                        // period stays.
                        if (currentMinDiff == 0 || (chosenPeriod = this.prevPeriod) == 0 || currentMaxDiff > currentMinDiff * 3 || currentMinDiff * 2 <= prevMinDiff * 3) {
                            chosenPeriod = period;
                        }
                        prevMinDiff = currentMinDiff;
                        // The history stores the period just found, not the one chosen.
                        this.prevPeriod = period;
                        // Speeding up drops one period by cross-fading it into the next. Each step
                        // consumes period + newCount frames and emits newCount: at ratio 3 and
                        // period 200 that is 300 in, 100 out.
                        if (ratioValue > 1.0) {
                            short[] source = this.inBuffer;
                            int newCount;
                            if (ratio >= 2.0F) {
                                newCount = (int) (chosenPeriod / (ratio - 1.0F));
                            } else {
                                // Below ratio 2 a full period is faded, and unchanged frames make
                                // up the rest. Ratio 1.5 with period 200 gives 200 copied frames,
                                // so 600 in and 400 out.
                                this.remainingCopyCount = (int) ((2.0F - ratio) * chosenPeriod / (ratio - 1.0F));
                                newCount = chosenPeriod;
                            }
                            short[] output = this.outBuffer = ensureCapacity(this.outBuffer, this.outputCount, newCount);
                            int outputPosition = this.outputCount;
                            interpolate(newCount, this.channelCount, output, outputPosition, source, position, source, position + chosenPeriod);
                            this.outputCount += newCount;
                            position = chosenPeriod + newCount + position;
                        } else {
                            // Slowing down copies one period, then fades from the next period back
                            // into its start. At ratio 0.25 and period 300, newCount is 100: 100
                            // consumed, 400 emitted.
                            short[] source = this.inBuffer;
                            int newCount;
                            if (ratio < 0.5F) {
                                newCount = (int) (chosenPeriod * ratio / (1.0F - ratio));
                            } else {
                                // From ratio 0.5 up a whole period repeats, followed by copied
                                // frames. Ratio 0.75 with period 200 copies 400, so 600 in and 800
                                // out.
                                this.remainingCopyCount = (int) ((2.0F * ratio - 1.0F) * chosenPeriod / (1.0F - ratio));
                                newCount = chosenPeriod;
                            }
                            short[] output = this.outBuffer;
                            int outputPosition = this.outputCount;
                            int total = chosenPeriod + newCount;
                            System.arraycopy(source, position * channels, this.outBuffer = ensureCapacity(output, outputPosition, total), this.outputCount * channels, chosenPeriod * channels);
                            short[] grown = this.outBuffer;
                            int rampPosition = this.outputCount + chosenPeriod;
                            interpolate(newCount, this.channelCount, grown, rampPosition, source, position + chosenPeriod, source, position);
                            this.outputCount += total;
                            // Only newCount frames are consumed, so the repeated audio is read
                            // again by the next step.
                            position += newCount;
                        }
                    }
                } while (position + maxRequired <= pending);
                // Frames after the last step move to index 0 and stay pending.
                int left = this.pendingCount - position;
                short[] input = this.inBuffer;
                System.arraycopy(input, position * channels, input, 0, left * channels);
                this.pendingCount = left;
            }
        }
        // Resampling by rate times pitch covers only the frames this call produced. For example,
        // 44100 Hz and resampleRate 2 reduce to sampleRate 11025 and newRate 5512.
        if (resampleRate != 1.0F && this.outputCount != originalOutputCount) {
            int newRate;
            // Halve both rates until they fit the fixed-point range
            for (newRate = (int) (sampleRate / resampleRate); newRate > 16384 || sampleRate > 16384; newRate /= 2, sampleRate /= 2) {}
            // The new output moves to tempBuffer after any frame kept from the last call, and
            // outBuffer is rolled back so the resampled frames replace it.
            int count = this.outputCount - originalOutputCount;
            short[] stretched = this.tempBuffer = ensureCapacity(this.tempBuffer, this.stretchedCount, count);
            System.arraycopy(this.outBuffer, originalOutputCount * channels, stretched, this.stretchedCount * channels, count * channels);
            this.outputCount = originalOutputCount;
            this.stretchedCount += count;
            int position = 0;
            int total;
            int last;
            while (true) {
                total = this.stretchedCount;
                last = total - 1;
                // Stops one frame short, since each step interpolates a frame with the next.
                if (position >= last) {
                    break;
                }
                int nextOld;
                int newPosition;
                while (true) {
                    nextOld = this.oldRatePosition + 1;
                    newPosition = this.newRatePosition;
                    // Emits output while the next output time, newRatePosition * sampleRate, falls
                    // before the next input time, (oldRatePosition + 1) * newRate. With 11025 and
                    // 5512, about every second input frame yields one output.
                    if (nextOld * newRate <= newPosition * sampleRate) {
                        break;
                    }
                    this.outBuffer = ensureCapacity(this.outBuffer, this.outputCount, 1);
                    for (int channel = 0; channel < channels; channel++) {
                        short[] output = this.outBuffer;
                        int outIndex = this.outputCount * channels + channel;
                        short[] source = this.tempBuffer;
                        int inIndex = position * channels + channel;
                        short leftSample = source[inIndex];
                        short rightSample = source[inIndex + channels];
                        int newTime = this.newRatePosition * sampleRate;
                        int oldPosition = this.oldRatePosition;
                        int nextTime = (oldPosition + 1) * newRate;
                        // leftWeight is the distance to the next input frame and span is one input
                        // step, so output at the left frame's time equals the left sample.
                        int leftWeight = nextTime - newTime;
                        int span = nextTime - oldPosition * newRate;
                        output[outIndex] = (short) (((span - leftWeight) * rightSample + leftSample * leftWeight) / span);
                    }
                    this.newRatePosition++;
                    this.outputCount++;
                }
                this.oldRatePosition = nextOld;
                // After sampleRate input steps both clocks mark the same time, so both reset,
                // keeping the products small.
                if (nextOld == sampleRate) {
                    this.oldRatePosition = 0;
                    Checks.checkState(newPosition == newRate);
                    this.newRatePosition = 0;
                }
                position++;
            }
            // The last frame stays in tempBuffer to pair with the next call's first frame.
            if (last == 0) {
                return;
            }
            short[] buffer = this.tempBuffer;
            System.arraycopy(buffer, last * channels, buffer, 0, (total - last) * channels);
            this.stretchedCount -= last;
            return;
        }
    }
}

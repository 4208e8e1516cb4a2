package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** The stand-in servers' made media: a solid PNG picture and a WAV tone, each answered with its type. */
public final class Media {
    private Media() {
    }

    /** A PNG of that size in one solid colour. */
    static MockResponse picture(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(out.toByteArray()));
    }

    /** A WAV of that many seconds: a quiet 440 Hz tone, 8 kHz, 16 bits, one channel. */
    public static MockResponse tone(int seconds) {
        int samples = 8000 * seconds;
        Buffer wav = new Buffer().writeUtf8("RIFF").writeIntLe(36 + 2 * samples).writeUtf8("WAVEfmt ").writeIntLe(16).writeShortLe(1)
                .writeShortLe(1).writeIntLe(8000).writeIntLe(16000).writeShortLe(2).writeShortLe(16).writeUtf8("data").writeIntLe(2 * samples);
        for (int i = 0; i < samples; i++) {
            wav.writeShortLe((int) (2000 * Math.sin(2 * Math.PI * 440 * i / 8000)));
        }
        return new MockResponse().setHeader("Content-Type", "audio/wav").setBody(wav);
    }
}

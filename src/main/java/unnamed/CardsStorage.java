package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The home page cards that the native OBML engine hands to Platform (setCardData, setCardsContent).
 * The engine is not part of this build: this is a plain stand-in. Card data is kept as given and
 * saved with the platform prefs; cards content is read as a run of buffer records (int id, int
 * state code, int version, int length, bytes), each handed on as a PushMessages.BufferMessage.
 * As the engine does when it starts, {@link #pushCards()} hands over the home page's news card
 * and the news editions card (buffer 8), here built from the app's own edition list and the
 * device's locale.
 */
public final class CardsStorage {
    @Nullable
    public static CardsStorage instance;

    public boolean updating;
    @Nullable
    public byte[] cardData;

    public CardsStorage() {
        String saved = App.cookieManager(PrefFile.OBML_PLATFORM).getString("cards", null);
        cardData = saved == null ? null : Base64.decode(saved, Base64.NO_WRAP);
    }

    /** Keeps the card data the engine sent; the engine's format is not read here. */
    public static void parseCardData(@NonNull byte[] data) throws IOException {
        instance.cardData = data.clone();
    }

    public static void parseCardsContent(@NonNull byte[] data, @NonNull Consumer2 consumer) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        while (in.available() > 0) {
            int id = in.readInt();
            int stateKey = in.readInt();
            int version = in.readInt();
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            consumer.accept(new PushMessages.BufferMessage(id, stateKey, version, bytes));
        }
    }

    /** The buffer and state code of the news card (state code 0: the news feed's source, state 2). */
    public static final int NEWS_BUFFER = 1;
    public static final int NEWS_STATE = 0;
    /** The buffer and state code of the news editions card (state code 7: a banner source, state 5). */
    public static final int EDITIONS_BUFFER = 8;
    public static final int EDITIONS_STATE = 7;

    /**
     * Pushes the start cards as the engine would: the news card (no payload), and the editions
     * card: every edition the app knows (NewsRegistry), the
     * editions of the device's country (its language first) as the recommended ones, and the
     * device's own edition, when known, as the pushed one. Entries are "country:language".
     */
    public static void pushCards() {
        Locale locale = LocaleUtils.getPrimaryLocale(LocaleUtils.getSystemLocales());
        AuthorizedDomainsConfig device = LocaleMapping.forLocale(locale);
        List<String> supported = new ArrayList<>();
        List<String> recommended = new ArrayList<>();
        for (NewsRegistry.Region2 region : NewsRegistry.getAllRegions()) {
            for (String language : region.languages) {
                String edition = region.code + ":" + language;
                if (supported.contains(edition)) {
                    continue;
                }
                supported.add(edition);
                if (region.code.equals(device.country)) {
                    recommended.add(language.equals(device.language) ? 0 : recommended.size(), edition);
                }
            }
        }
        String pushed = device.country + ":" + device.language;
        try {
            ByteArrayOutputStream card = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(card);
            writeSection(out, supported);
            writeSection(out, recommended);
            out.writeUTF(supported.contains(pushed) ? pushed : "");
            ByteArrayOutputStream content = new ByteArrayOutputStream();
            DataOutputStream record = new DataOutputStream(content);
            record.writeInt(NEWS_BUFFER);
            record.writeInt(NEWS_STATE);
            record.writeInt(1);
            record.writeInt(0);
            record.writeInt(EDITIONS_BUFFER);
            record.writeInt(EDITIONS_STATE);
            record.writeInt(1);
            record.writeInt(card.size());
            card.writeTo(record);
            parseCardsContent(content.toByteArray(), new MessageConsumer(1));
        } catch (IOException e) {
            ErrorReporter.report(e);
        }
    }

    /** A section as BannerDataDecoder reads it: a mode byte, a count byte, then the entries. */
    private static void writeSection(@NonNull DataOutputStream out, @NonNull List<String> entries) throws IOException {
        out.writeByte(0);
        out.writeByte(Math.min(entries.size(), 127));
        for (int i = 0; i < Math.min(entries.size(), 127); i++) {
            out.writeUTF(entries.get(i));
        }
    }

    public void reset() {
        cardData = null;
    }

    /** Saves what the update left, so the cards are back after a restart. */
    public void onUpdateFinished() {
        android.content.SharedPreferences.Editor editor = App.cookieManager(PrefFile.OBML_PLATFORM).edit();
        editor.putString("cards", cardData == null ? null : Base64.encodeToString(cardData, Base64.NO_WRAP));
        editor.apply();
    }
}

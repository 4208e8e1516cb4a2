package unnamed;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * The home page cards that the native OBML engine hands to Platform (setCardData, setCardsContent).
 * The engine is not part of this build: this is a plain stand-in. Card data is kept as given and
 * saved with the platform prefs; cards content is read as a run of buffer records (int id, int
 * state code, int version, int length, bytes), each handed on as a PushMessages.BufferMessage.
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

/*
 * Persists the card repository's buffers to a private file a few seconds after the last change.
 * The saver registers with the repository and observes each attached card, so every attach,
 * detach, update, focus or visibility change calls scheduleSave, which replaces any pending
 * SaveRunnable with a new delayed one. SaveRunnable serializes store.buffers into a versioned byte
 * array and hands it to an AsyncSaveTask, which writes it through saveData. While a task is still
 * running, the run is postponed instead. readCard reads back the records writeCard produces.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.opera.android.settings.SettingsManager;
import com.opera.android.utilities.AsyncTaskExecutor;
import com.opera.android.utilities.BackgroundTask;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class CardsSettingsSaver implements AdapterHolder.AdapterListener, SharedBuffer.Observer {

   private static final String CARDS_SETTINGS_FILENAME     = "cards_settings.dat";
   private static final String CARDS_SETTINGS_TEMP_FILENAME = "cards_settings.dat.tmp";
   private static final long   SAVE_DELAY_MS                = 5000L;

   public final Context context;
   public final CardRepository store;

   /**
    * Non-null from the start of a write until its onPostExecute; keeps writes from overlapping.
    */
   public AsyncSaveTask saveTask;
   public SaveRunnable pendingSave;

   public CardsSettingsSaver(@NonNull Context context, CardRepository store) {
      this.context = context;
      this.store = store;

      store.addListener(this);
   }

   /**
    * Layout: the int 2 as version, the card count, then each card as writeCard writes it. One card
    * with a 3-byte payload gives 4 + 4 + 21 = 29 bytes. Returns null if a write throws.
    */
   public static byte[] serialize(List<SharedBuffer> cards) {
      ByteArrayOutputStream bos = new ByteArrayOutputStream();
      DataOutputStream dos = new DataOutputStream(bos);
      try {
         dos.writeInt(2);  // Version
         dos.writeInt(cards.size());
         for (SharedBuffer card : cards) {
            writeCard(dos, card);
         }
         dos.close();
         return bos.toByteArray();
      } catch (IOException e) {
         return null;
      }
   }

   /**
    * The four leading fields are consumed for every version. Version 1 records end there, version
    * 2 adds a project version and a length-prefixed payload, and any other version returns null.
    */
   public static SharedBuffer readCard(int version, DataInputStream dis) throws IOException {
      int category = dis.readInt();
      boolean visible = dis.readBoolean();
      boolean focused = dis.readBoolean();
      int id = dis.readInt();
      if (version == 1) {
         return new SharedBuffer(JsonItemParser.findKey(category), id, visible, focused);
      } else if (version == 2) {
         int projectVersion = dis.readInt();
         byte[] cardData = new byte[dis.readInt()];
         dis.readFully(cardData);
         SharedBuffer sharedBuffer = new SharedBuffer(JsonItemParser.findKey(category), id, visible, focused);
         sharedBuffer.update(JsonItemParser.findKey(category), projectVersion, cardData);
         return sharedBuffer;
      }
      return null;
   }

   /**
    * Field order must match the version 2 branch of readCard, or saved settings will be misread.
    */
   public static void writeCard(DataOutputStream dos, SharedBuffer card) throws IOException {
      dos.writeInt(JsonItemParser.toCode(card.state));
      dos.writeBoolean(card.visible);
      dos.writeBoolean(card.focused);
      dos.writeInt(card.id);
      dos.writeInt(card.version);
      dos.writeInt(card.payload.length);
      dos.write(card.payload);
   }

   public final void removeSportCards(ArrayList<SharedBuffer> sportCards) {
      SettingsManager settingsManager = AppSettings.getSettingsManager();
      boolean isEnabled = false;
      // The key is read once and then removed, so this step acts only while the key still exists.
      if (settingsManager.preferences.contains("start_page_sport")) {
         isEnabled = settingsManager.getInt("start_page_sport") == 2;
         PrefFile.MmkvPreferences.MmkvEditor editor =
            (PrefFile.MmkvPreferences.MmkvEditor) settingsManager.edit();
         editor.put("start_page_sport", null);
         editor.apply(true);
      }
      boolean isSaveNeeded = isEnabled;
      // A save is scheduled only when the value was 2 and at least one card has state 3; those
      // cards lose focus.
      if (isEnabled) {
         isSaveNeeded = false;
         for (SharedBuffer card : sportCards) {
            if (card.state == 3) {
               card.setFocused(false);
               isSaveNeeded = true;
            }
         }
      }
      if (isSaveNeeded) {
         scheduleSave();
      }
   }

   @Override
   public final void onCardAttached(@NonNull SharedBuffer card) {
      card.addObserver(this);
      scheduleSave();
   }

   @Override
   public final void onCardDetached(@NonNull SharedBuffer card) {
      card.removeObserver(this);
      scheduleSave();
   }

   @Override
   public final void onCardUpdated(@NonNull SharedBuffer card) {
      scheduleSave();
   }

   @Override
   public final void onUpdated(SharedBuffer card) {
      scheduleSave();
   }

   @Override
   public final void onFocusChanged(SharedBuffer card) {
      scheduleSave();
   }

   @Override
   public final void onVisibilityChanged(SharedBuffer card) {
      scheduleSave();
   }

   public final synchronized void saveData(byte[] data) {
      DataOutputStream dos = null;
      try {
         FileOutputStream fos = context.openFileOutput(CARDS_SETTINGS_TEMP_FILENAME, Context.MODE_PRIVATE);
         dos = new DataOutputStream(new BufferedOutputStream(fos));
         dos.write(data);
         dos.flush();
         // Syncing the descriptor before the rename makes the bytes reach storage before the
         // temporary file replaces the settings file.
         fos.getFD().sync();
         dos.close();

         // Written to a temporary file first so a failed write keeps the previous settings
         context.getFileStreamPath(CARDS_SETTINGS_TEMP_FILENAME).renameTo(context.getFileStreamPath(CARDS_SETTINGS_FILENAME));
      } catch (FileNotFoundException e) {
         // The temporary file could not be opened, nothing to clean up
      } catch (IOException e) {
         // A failed write closes the stream and deletes the partial temporary file, leaving the
         // existing settings file as it was.
         IoUtils.close(dos);
         context.getFileStreamPath(CARDS_SETTINGS_TEMP_FILENAME).delete();
      }
   }

   /**
    * Debounces saves: with changes at 0 s and 3 s, the first runnable is cancelled, so a single
    * save runs at 8 s.
    */
   public final void scheduleSave() {
      if (pendingSave != null) {
         ThreadUtils.cancelOnMainThread(pendingSave);
         pendingSave = null;
      }
      pendingSave = new SaveRunnable();
      ThreadUtils.postToMainThreadDelayed(pendingSave, SAVE_DELAY_MS);
   }

   public final class SaveRunnable implements Runnable {
      @Override
      public final void run() {
         // While a previous write is still running, the pending save is posted again SAVE_DELAY_MS
         // later rather than starting a second task.
         if (saveTask != null) {
            ThreadUtils.postToMainThreadDelayed(pendingSave, SAVE_DELAY_MS);
         } else {
            saveTask = new AsyncSaveTask();
            // Serializing here, before the hand-off, fixes the bytes the background write will
            // store.
            byte[] data = serialize(store.buffers);
            AsyncTaskExecutor.execute(saveTask, new byte[][]{data});
         }
      }
   }

   public final class AsyncSaveTask extends BackgroundTask<byte[], Void, Void> {
      @Override
      public final Void doInBackground(byte[]... params) {
         byte[] data = params[0];
         saveData(data);
         return null;
      }

      @Override
      public final void onPostExecute(Void aVoid) {
         // Clearing the task lets the next SaveRunnable start a new write.
         saveTask = null;
      }
   }
}

/*
 * Holds one untyped value whose meaning depends on the method called. serialize reads it as an
 * EncoderConfig to write an object as JSON, openChannel reads it as a File to open for reading,
 * and parseSettings passes it as a RequestContext to a settings transform. The shared static
 * instance is built without a value. Each method therefore needs an instance whose value has the
 * type that method casts it to.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.channels.FileChannel;

import org.json.JSONException;
import org.json.JSONObject;

public final class FileChannelProvider implements ChannelSource {
  @SuppressLint("StaticFieldLeak")
  public static final FileChannelProvider instance = new FileChannelProvider();

  public String serialize(@NonNull Object spec) {
    StringWriter stringWriter = new StringWriter();
    // An IOException is caught here, and the method returns whatever text reached the writer
    // before it.
    try {
      EncoderConfig config = (EncoderConfig) value;
      JsonEncoderContext jsonWriter = new JsonEncoderContext(stringWriter, config.objectEncoders, config.valueEncoders,
              config.fallbackEncoder, config.ignoreNullValues);
      jsonWriter.add(spec);
      jsonWriter.close();
      jsonWriter.writer.flush();
    } catch (IOException iOException) {
    }

    return stringWriter.toString();
  }

  public FileChannelProvider() {
  }

  @Override
  public FileChannel openChannel() throws IOException {
    return new FileInputStream((File) this.value).getChannel();
  }

  public Object value;

  public FileChannelProvider(Object value) {
    this.value = value;
  }

  public SettingsData parseSettings(JSONObject jsonObject) throws JSONException {
    SettingsJsonTransform settingsJsonTransform;
    // Version 3 selects SettingsV3Transform; any other version logs an error and uses
    // DefaultConfigSource. getInt throws JSONException when the key is missing.
    int n = jsonObject.getInt("settings_version");

    settingsJsonTransform = switch (n) {
      case 3 -> new SettingsV3Transform();
      default -> {
        Log.e("FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version " + n + ". Using default settings values.",
                null
        );
        yield new DefaultConfigSource();
      }
    };
    return settingsJsonTransform.parse((RequestContext) value, jsonObject);
  }
}

/*
 * Turns android.resource URIs that name this app's package into resource ids and hands them to a
 * delegate Glide loader for Integer models. handles accepts only that scheme with this package as
 * authority. buildLoadData then takes either one numeric path segment or a type/name pair resolved
 * with getIdentifier, and returns null for any other shape or for id zero. Two nested factories
 * build the loader with a delegate that yields InputStream or AssetFileDescriptor data.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.Options;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import j$.util.Objects;

import java.io.InputStream;

/** Loads resources from the android application by package. */
public final class ResourceUriLoader<DataT> implements ModelLoader{
  public final Context context;
  public final ModelLoader<Integer, DataT> delegate;

  public ResourceUriLoader(Context context, ModelLoader<Integer, DataT> delegate) {
    // The application context is kept rather than the one passed in, so the loader does not hold
    // on to an Activity.
    this.context = context.getApplicationContext();
    this.delegate = delegate;
  }

  @Override
  @Nullable
  public final ModelLoader.LoadData buildLoadData(
      @NonNull Object model, int width, int height, @NonNull Options options) {
    // The model must be a Uri, or the cast throws ClassCastException.
    Uri uri = (Uri) model;
    ModelLoader.LoadData<DataT> result = null;
    if (uri.getPathSegments().size() == 1) {

      try {
        int resId = Integer.parseInt(uri.getPathSegments().get(0));
        // Zero is not a valid resource id, so it yields null instead of a delegate call.
        if (resId == 0) {
          if (Log.isLoggable("ResourceUriLoader", Log.WARN)) {
            uri.toString();
          }
        } else {
          result = delegate.buildLoadData(resId, width, height, options);
        }
      } catch (NumberFormatException e) {
        if (Log.isLoggable("ResourceUriLoader", Log.WARN)) {
          Objects.toString(uri);
        }
        // A non-numeric single segment ends the lookup with null.
        return null;
      }
    } else if (uri.getPathSegments().size() == 2) {
      String type = uri.getPathSegments().get(0);
      String name = uri.getPathSegments().get(1);
      int resId = context.getResources().getIdentifier(name, type, context.getPackageName());
      if (resId == 0) {
        if (Log.isLoggable("ResourceUriLoader", Log.WARN)) {
          uri.toString();
        }
      } else {
        // The delegate may itself return null for an id it cannot load.
        result = delegate.buildLoadData(resId, width, height, options);
      }
    } else if (Log.isLoggable("ResourceUriLoader", Log.WARN)) {
      uri.toString();
    }
    return result;
  }

  @Override
  public final boolean handles(@NonNull Object model) {
    Uri uri = (Uri) model;
    // Both the scheme and the authority must match, so a URI with another package as authority is
    // not handled.
    return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme())
        && context.getPackageName().equals(uri.getAuthority());
  }

  /**
   * Factory for loading {@link InputStream}s from Uris for resources in this app by package.
   */
  public static final class ResourceUriStreamFactory
      implements ModelLoaderFactory<Uri, InputStream> {
      @Override
      public final void teardown() {
          // The factory holds no resources of its own: nothing to release.
      }

    public final Context context;

    /**
     * Stored as given; the loader built from it switches to the application context.
     */
    public ResourceUriStreamFactory(Context context) {
      this.context = context;
    }

    @Override
    @NonNull
    public final ModelLoader<Uri, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
      // Glide's MultiModelLoaderFactory supplies the delegate that loads an InputStream for a
      // resource id.
      return new ResourceUriLoader<>(context, multiFactory.build(Integer.class, InputStream.class));
    }
  }

  /**
   * Factory for loading {@link AssetFileDescriptor}s from Uris for resources in this
   * app by package.
   */
  public static final class ResourceUriFileDescriptorFactory
      implements ModelLoaderFactory<Uri, AssetFileDescriptor> {
      @Override
      public final void teardown() {
          // The factory holds no resources of its own: nothing to release.
      }

    public final Context context;

    public ResourceUriFileDescriptorFactory(Context context) {
      this.context = context;
    }

    @Override
    @NonNull
    public final ModelLoader<Uri, AssetFileDescriptor> build(
        @NonNull MultiModelLoaderFactory multiFactory) {
      // Same as the stream factory, but the delegate yields an AssetFileDescriptor for the
      // resource id.
      return new ResourceUriLoader<>(
          context, multiFactory.build(Integer.class, AssetFileDescriptor.class));
    }
  }
}

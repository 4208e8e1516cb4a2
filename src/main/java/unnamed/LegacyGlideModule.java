/*
 * Deprecated callback that receives a context and configures a Glide builder and registry.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

@Deprecated
public interface LegacyGlideModule {
  void configure(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder, @NonNull com.bumptech.glide.Registry registry);
}

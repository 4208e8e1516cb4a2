/*
 * Notification action that opens news at a category. It can be built directly or from a Bundle,
 * saved to a Bundle or a data stream, turned into a SHOW_NEWS intent, and run by dispatching a
 * ShowNewsEvent. A null or empty category becomes "topnews" on both construction paths.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class NewsCategoryAction extends NotificationAction {
  @NonNull
  public final String category;
  
  public final boolean categoryForced;
  
  public NewsCategoryAction(@Nullable String category, boolean forced) {
    String value = category;
    if (TextUtils.isEmpty(category))
      value = "topnews"; 
    this.category = value;
    this.categoryForced = forced;
  }
  
  /**
   * Reads the keys that toBundle writes, so toBundle output restores the same action; a missing
   * "news_forced_category" key reads as false.
   */
  public NewsCategoryAction(@NonNull Bundle bundle) throws IllegalArgumentException {
    super(bundle);
    String stored = bundle.getString("news_category");
    String value = stored;
    if (TextUtils.isEmpty(stored))
      value = "topnews"; 
    this.category = value;
    this.categoryForced = bundle.getBoolean("news_forced_category");
  }
  
  @Override
  @NonNull
  public final Intent createIntent(@NonNull Context context) {
    return buildIntent(context, 10, "com.opera.android.action.SHOW_NEWS");
  }
  
  @Override
  @NonNull
  public final Bundle toBundle() {
    Bundle bundle = super.toBundle();
    bundle.putString("news_category", this.category);
    bundle.putBoolean("news_forced_category", this.categoryForced);
    return bundle;
  }
  
  @Override
  @NonNull
  public final int getActionType() {
    return 5;
  }
  
  @Override
  public final void writeTo(@NonNull DataOutputStream out) throws IOException {
    super.writeTo(out);
    out.writeInt(0);
    out.writeUTF(this.category);
    out.writeBoolean(this.categoryForced);
  }
  
  @Override
  public final boolean execute() {
    EventDispatcher2.dispatch(new ShowNewsEvent(this.category, this.categoryForced, false));
    return true;
  }

  /** Reads back what writeTo stores, in its order. */
  @NonNull
  public static Bundle readBundle(@NonNull DataInputStream in) throws IOException {
    Bundle bundle = NotificationAction.readBundle(in);
    if (in.readInt() != 0) {
      throw new IOException("Bad news category action version");
    }
    // Fills the same keys the Bundle constructor reads.
    bundle.putString("news_category", in.readUTF());
    bundle.putBoolean("news_forced_category", in.readBoolean());
    return bundle;
  }
}

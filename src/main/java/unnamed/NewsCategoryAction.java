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
  
  /**
   * A null or empty category falls back to topnews.
   */
  public NewsCategoryAction(@Nullable String paramString, boolean paramBoolean) {
    String str2 = paramString;
    if (TextUtils.isEmpty(paramString))
      str2 = "topnews"; 
    this.category = str2;
    this.categoryForced = paramBoolean;
  }
  
  public NewsCategoryAction(@NonNull Bundle paramBundle) throws IllegalArgumentException {
    super(paramBundle);
    // Keys must match toBundle; a missing forced flag reads as false.
    String str2 = paramBundle.getString("news_category");
    String str1 = str2;
    if (TextUtils.isEmpty(str2))
      str1 = "topnews"; 
    this.category = str1;
    this.categoryForced = paramBundle.getBoolean("news_forced_category");
  }
  
  @Override
  @NonNull
  public final Intent createIntent(@NonNull Context paramContext) {
    // Passes 10 and the show-news action to the base intent builder.
    return buildIntent(paramContext, 10, "com.opera.android.action.SHOW_NEWS");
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
  public final void writeTo(@NonNull DataOutputStream paramDataOutputStream) throws IOException {
    super.writeTo(paramDataOutputStream);
    // Written after the base fields: int 0, then the category in modified UTF-8, then the flag.
    // Readers must use the same order, and a category over 65535 encoded bytes makes writeUTF
    // throw.
    paramDataOutputStream.writeInt(0);
    paramDataOutputStream.writeUTF(this.category);
    paramDataOutputStream.writeBoolean(this.categoryForced);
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
    bundle.putString("news_category", in.readUTF());
    bundle.putBoolean("news_forced_category", in.readBoolean());
    return bundle;
  }
}

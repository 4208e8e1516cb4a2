/*
 * Lazily loads preinstall branding data as a Record and exposes its branding, its URL-decoded
 * referrer and its channel id, each null without a record. The factory first tries values saved in
 * a preferences file and keeps them only if branding and signature are non-empty and
 * verifySignature passes. Otherwise it reads JSON from a file named libpreinstallinfo.so in the
 * system library directory, the app's data lib directory or its native library directory, in that
 * order. A record from the file that verifies is saved back to preferences, so a later creation
 * takes the first path.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.App;
import com.opera.android.Lazy;
import com.opera.android.utilities.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class PreinstallInfo {
    @Nullable
    public static String getBranding() {
        // Null when the factory produced no record.
        return infoLazy.get() != null ? ((Record) infoLazy.get()).branding : null;
    }

    @Nullable
    public static String getReferrer() {
        if (infoLazy.get() != null && ((Record) infoLazy.get()).referrer != null) {
            try {
                // Decodes as UTF-8; example: "a%3Db%26c" becomes "a=b&c", while a malformed escape
                // such as a lone % throws IllegalArgumentException and yields null rather than the
                // raw value.
                return URLDecoder.decode(((Record) infoLazy.get()).referrer, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    @Nullable
    public static String getChannelId() {
        return infoLazy.get() != null ? ((Record) infoLazy.get()).channelId : null;
    }

    /**
     * Returns true only when the asset key loads and every present part verifies; branding is
     * always checked, while a null referrer or rpr skips its check.
     */
    public static boolean verifySignature(Context context, @NonNull Record info) {
        InputStream is = null;

        boolean isValid = false;
        try {
                is = context.getAssets().open("pub_key");
                SignatureVerifier verifier = new SignatureVerifier();
                try {
                    // isValid first records whether the public key from the asset stream could be
                    // read and set up; a key failure leaves it false and skips every check below.
                    verifier.signature.initVerify(SignatureVerifier.readPublicKey(is));
                    isValid = true;
                } catch (IOException | GeneralSecurityException e) {
                }
                if (isValid) {
                    // Each later check runs only while all earlier ones passed, so the first
                    // failure decides the result.
                    isValid = verifier.verify(info.branding, info.signature);
                }

                if (isValid && info.referrer != null) {
                    isValid = verifier.verify(info.referrer, info.referrerSignature);
                }

                if (isValid && info.rpr != null) {
                    isValid = verifier.verify(info.rpr, info.rprSignature);
                }
            return isValid;
        } catch (IOException e) {
            return false;
        }
        finally {
            IoUtils.closeQuietly(is);
        }
    }

    /**
     * Fields are stored as given and any may be null; the factory returns only records whose
     * branding and signature are non-empty.
     */
    public static final class Record {
        public final String branding;
        public final String signature;
        @Nullable
        public final String channelId;
        @Nullable
        public final String referrer;
        @Nullable
        public final String referrerSignature;
        @Nullable
        public final String rpr;
        @Nullable
        public final String rprSignature;

        public Record(@Nullable String branding, @Nullable String signature, @Nullable String channelId, @Nullable String referrer, @Nullable String referrerSignature, @Nullable String rpr, @Nullable String rprSignature) {
            this.branding = branding;
            this.signature = signature;
            this.channelId = channelId;
            this.referrer = referrer;
            this.referrerSignature = referrerSignature;
            this.rpr = rpr;
            this.rprSignature = rprSignature;
        }
    }

    public static final Lazy infoLazy = new Lazy() {
            @Override
            public final Object create() {
                Context context = App.appContext;
                PrefFile prefFile = PrefFile.PREINSTALL_INFO;

                PrefFile.MmkvPreferences prefs = App.cookieManager(prefFile);
                Record r;
                // Without the Branding key nothing was saved, so r stays null and the file lookup
                // runs.
                if (!prefs.contains("Branding")) {
                    r = null;
                } else {
                        String branding = prefs.getString("Branding", null);
                        String signature = prefs.getString("Signature", null);
                        String channelId = prefs.getString("ChannelID", null);
                        String referrer = prefs.getString("Referrer", null);
                        String referrerSignature = prefs.getString("ReferrerSignature", null);
                        String rpr = prefs.getString("RPR", null);
                        String rprSignature = prefs.getString("RPRS", null);

                        r = new Record(branding, signature, channelId, referrer, referrerSignature, rpr, rprSignature);
                }
                if (r != null) {
                    // Saved values are verified again at each creation; a record that fails is
                    // dropped and the file lookup runs.
                    if (!TextUtils.isEmpty(r.branding) && !TextUtils.isEmpty(r.signature) && PreinstallInfo.verifySignature(context, r)) {
                        return r;
                    }
                    r = null;
                }
                if (r == null) {
                    // Looks for the info file among the system and the app's native libraries
                    File file = new File("/system/lib", "libpreinstallinfo.so");
                    if (!file.exists()) {
                        file = new File(context.getApplicationInfo().dataDir + "/lib", "libpreinstallinfo.so");
                        if (!file.exists()) {
                            Lazy carrierInfo = DeviceInfo.carrierInfo;
                            String nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
                            // A null nativeLibraryDir falls back to the system library directory,
                            // which is checked again here.
                            file = new File(nativeLibraryDir != null ? nativeLibraryDir : "/system/lib", "libpreinstallinfo.so");
                            if (!file.exists()) {
                                file = null;
                            }
                        }
                    }
                        // A missing file, a top-level value that is not a JSON object, or a
                        // missing Branding, Signature or ChannelID leaves r null.
                        if (file != null && file.exists()) {
                            try {
                                String text = FileUtils.readFileText(file, Charset.defaultCharset());
                                JSONObject json = (JSONObject) new JSONTokener(text).nextValue();
                                if (json != null) {
                                    // Branding and ChannelID pass through StringUtils.normalize;
                                    // Signature is used exactly as read.
                                    String branding = StringUtils.normalize(json.getString("Branding"));
                                    String signature = json.getString("Signature");
                                    String channelId = StringUtils.normalize(json.getString("ChannelID"));
                                    // Absent Referrer and RPR fields stay null and skip their
                                    // signature checks.
                                    String referrer = json.optString("Referrer", null);
                                    String referrerSignature = json.optString("ReferrerSignature", null);
                                    String rpr = json.optString("RPR", null);
                                    String rprSignature = json.optString("RPRS", null);

                                     r = new Record(branding, signature, channelId, referrer, referrerSignature, rpr, rprSignature);

                                }
                            } catch (JSONException | ClassCastException e) {
                            }
                        }
                }

                if (r != null && !TextUtils.isEmpty(r.branding) && !TextUtils.isEmpty(r.signature)) {
                    String referrer = r.referrer;
                    String referrerSignature = r.referrerSignature;
                    // A referrer without its signature rejects the whole record; a record with no
                    // referrer is still verified and saved.
                    if (referrer == null || referrerSignature != null) {
                        if (PreinstallInfo.verifySignature(context, r)) {

                            // Saving the verified record lets the next creation load it from
                            // preferences without searching for the file.
                            PrefFile.MmkvPreferences prefx = App.cookieManager(prefFile);
                            PrefFile.MmkvPreferences.MmkvEditor editor = prefx.new MmkvEditor();
                            editor.put("Branding", r.branding);
                            editor.put("Signature", r.signature);
                            editor.put("ChannelID", r.channelId);
                            editor.put("Referrer", referrer);
                            editor.put("ReferrerSignature", referrerSignature);
                            editor.put("SilentUpdateEnabled", null);
                            editor.put("RPR", r.rpr);
                            editor.put("RPRS", r.rprSignature);
                            editor.commitChanges(true);

                            return r;
                        }
                    }
                }

                // Reached when no source gave a record or the file record failed its checks.
                return null;
            }
        };

    static {
        Lazy.init(infoLazy, null);
    }
}

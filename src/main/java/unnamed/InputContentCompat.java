/*
 * Wraps content committed by an input method behind one interface: a content URI, a clip
 * description and an optional link URI. The first constructor picks the implementation once. On
 * API 25 (N_MR1) and above it delegates to the platform InputContentInfo; below that it only
 * stores the three values. Callers then go through mImpl for every access. In the fallback,
 * requestPermission does nothing and getInfoObject returns null.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@link InputContentInfo} 的包装器，用于兼容旧平台。
 */
public final class InputContentCompat {

    // 根据运行时 API 版本选择相应的内部处理机制。
    public final InputContentImpl mImpl;

    /**
     * 创建新实例。
     *
     * @param contentUri 用于标识资源的内容 URI。
     * @param description 资源元数据。
     * @param linkUri 可选的网页 URI，请参见
     * {@link InputContentInfo#getLinkUri()}。
     */
    public InputContentCompat(
            @NonNull Uri contentUri,
            @NonNull ClipDescription description,
            @Nullable Uri linkUri) {
        // InputContentInfo exists only from API 25 onward, so ApiImpl25 is created only behind
        // this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mImpl = new ApiImpl25(contentUri, description, linkUri);
        } else {
            mImpl = new FallbackInputContent(contentUri, description, linkUri);
        }
    }

    /**
     * Takes an existing platform-backed implementation as it is, without checking the API level.
     */
    public InputContentCompat(@NonNull ApiImpl25 impl) {
        mImpl = impl;
    }


    // 模拟 InputContentInfo 类的方法。
    public interface InputContentImpl {
        @NonNull
        Uri getContentUri();
        @Nullable
        Uri getLinkUri();
        @NonNull
        ClipDescription getDescription();
        void requestPermission();
        @Nullable
        Object getInfoObject();
    }


    public static final class ApiImpl25 implements InputContentImpl {
        /**
         * This is the only state; every accessor forwards to this platform object.
         */
        @NonNull
        public final InputContentInfo mObject;

        public ApiImpl25(@NonNull Uri contentUri, @NonNull ClipDescription description,
                @Nullable Uri linkUri) {
            mObject = new InputContentInfo(contentUri, description, linkUri);
        }

        /**
         * The argument is cast without a check, so it must be an InputContentInfo or the cast
         * throws ClassCastException.
         */
        public ApiImpl25(@NonNull Object inputContentInfo) {
            mObject = (InputContentInfo) inputContentInfo;
        }

        @Override
        @NonNull
        public final Object getInfoObject() {
            return mObject;
        }

        @Override
        @NonNull
        public final Uri getContentUri() {
            return mObject.getContentUri();
        }

        @Override
        public final void requestPermission() {
            mObject.requestPermission();
        }

        @Override
        @Nullable
        public final Uri getLinkUri() {
            return mObject.getLinkUri();
        }

        @Override
        @NonNull
        public final ClipDescription getDescription() {
            return mObject.getDescription();
        }
    }


    public static final class FallbackInputContent implements InputContentImpl {
        /**
         * These fields are plain references to the constructor arguments, and the getters return
         * them unchanged.
         */
        @NonNull
        public final Uri mContentUri;
        @NonNull
        public final ClipDescription mDescription;
        @Nullable
        public final Uri mLinkUri;

        public FallbackInputContent(@NonNull Uri contentUri, @NonNull ClipDescription description,
                @Nullable Uri linkUri) {
            mContentUri = contentUri;
            mDescription = description;
            mLinkUri = linkUri;
        }

        @Override
        @NonNull
        public final Uri getContentUri() {
            return mContentUri;
        }

        @Override
        public final void requestPermission() {
            // 无需处理
        }

        @Override
        @Nullable
        public final Uri getLinkUri() {
            return mLinkUri;
        }

        @Override
        @NonNull
        public final ClipDescription getDescription() {
            return mDescription;
        }

        /**
         * Below API 25 no platform object exists, so callers of getInfoObject must handle null.
         */
        @Override
        @Nullable
        public final Object getInfoObject() {
            return null;
        }
    }
}

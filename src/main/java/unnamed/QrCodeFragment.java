package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Shows the text of its "text" argument as a QR code (the "com.opera.android.qr.show" intent), so
 * another device can scan it. A tap closes the page.
 */
public final class QrCodeFragment extends Fragment {
    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.WHITE);
        root.setClickable(true);
        root.setOnClickListener(v -> getParentFragmentManager().popBackStack());
        ImageView image = new ImageView(inflater.getContext());
        int size = Math.round(Math.min(DimenUtil.getScreenWidth(), DimenUtil.getScreenHeight()) * 0.8f);
        String text = getArguments() != null ? getArguments().getString("text") : null;
        if (text != null && size > 0) {
            Bitmap code = encode(text, size);
            if (code != null) {
                image.setImageBitmap(code);
            }
        }
        root.addView(image, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return root;
    }

    /** The QR code of the text, size pixels square, black on white; null when the text is too long. */
    @Nullable
    public static Bitmap encode(@NonNull String text, int size) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

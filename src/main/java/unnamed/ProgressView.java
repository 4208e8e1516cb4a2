/*
 * Image viewer fragment. onCreate builds one ImageZoomController per image key from the arguments,
 * a ViewPager shows them through ImagePagerAdapter, and a label tracks the current page. The
 * action button saves the current page's bitmap: SaveImageTask writes a JPEG off the main thread,
 * then sends the file as a message to ViewerHandler on the main looper. The handler registers the
 * file with MediaStore and shows a toast. The handler also fades out or dismisses the viewer on
 * request, and ignores messages once the fragment is no longer attached. The mode argument picks
 * the layout and decides whether a shared timer is paused and resumed.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.App;
import com.opera.android.BaseFragment;
import com.opera.android.utilities.BackgroundTask;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class ProgressView extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Index of the page being shown. updatePosition sets it, and the action button and handler
     * read it.
     */
    public int position;
    /**
     * Page whose save is in flight, recorded when the save starts. A failed result then clears the
     * animating flag on that page even if the user has swiped away since.
     */
    public int pendingSaveIndex;
    /**
     * Read from the arguments in onCreate. It selects the layout in onCreateView, and the value 2
     * also drives the PublishTimer pause and resume.
     */
    public int mode;
    /**
     * Requested start page from the arguments. It is applied to the pager in onViewCreated.
     */
    public int selectedImage = 0;

    /**
     * Keeps the "slide" tracking event to at most one per fragment instance.
     */
    public boolean slideReported = false;
    /**
     * Set when the fade-out starts or on dismiss, so the fade animation starts at most once.
     */
    public boolean controlsHidden = false;

    @Nullable
    public TextView positionText;
    @Nullable
    public ImageView actionButton;
    @Nullable
    public ImageView backButton;

    /**
     * Null from onDestroyView until the next onViewCreated.
     */
    public ViewPager pager;

    /**
     * Fade-in animation started in onViewCreated and cancelled in onDestroyView.
     */
    @Nullable
    public ValueAnimator alphaAnimator;

    @NonNull
    public final ImagePagerAdapter adapter = new ImagePagerAdapter();

    /** Lets a page's zoom controller reach the viewer, to fade its overlay while zooming. */
    public interface CardImageListener {
        @NonNull
        ProgressView getProgressView();
    }

    /**
     * Given to each controller in onViewCreated and removed in onDestroyView, so controllers reach
     * the fragment only while its view exists.
     */
    @NonNull
    public final CardImageListener imageRefListener = new CardImageListener() {
        @NonNull
        @Override
        public ProgressView getProgressView() {
            return ProgressView.this;
        }
    };

    /**
     * One handler per fragment, shared by every SaveImageTask and every controller created in
     * onCreate.
     */
    @NonNull
    public final ViewerHandler handler = new ViewerHandler(this);

    /**
     * Writes the bitmap passed to execute() as a JPEG in a folder on external storage, then
     * reports the File, or null, to the handler.
     */
    public static final class SaveImageTask extends BackgroundTask {

        @NonNull
        public final ViewerHandler handler;

        public SaveImageTask(@NonNull ViewerHandler handler) {
            this.handler = handler;
        }

        @Override
        public final Object doInBackground(@NonNull Object[] params) {
            Bitmap[] bitmaps = (Bitmap[]) params;
            // Only the first bitmap is used. A call with no bitmap, or with a null one, ends with
            // a null result.
            Bitmap bitmap = bitmaps.length > 0 ? bitmaps[0] : null;

            File storageDir;
            // Up to Android 9 the folder goes under the shared external storage root. Later
            // versions use the app-specific directory from getExternalFilesDir, which can be null
            // when storage is unavailable.
            if (Build.VERSION.SDK_INT <=
                    Build.VERSION_CODES.P) {

                storageDir = Environment.getExternalStorageDirectory();
            } else {
                storageDir = App.appContext.getExternalFilesDir(null);
            }
            String destinationFolderPath = null;
            if (storageDir != null) {
                destinationFolderPath = storageDir.getAbsolutePath() +
                        "/Opera News/";
                File destinationFolder = new File(destinationFolderPath);
                // The folder counts as unusable if it can't be ensured, or if it is hidden,
                // unwritable or unreadable. The path is then dropped and the result is null.
                if (!FileUtils.ensureDirectory(destinationFolder) ||
                        destinationFolder.isHidden() || !destinationFolder.canWrite() ||
                        !destinationFolder.canRead()) {
                    destinationFolderPath = null;
                }
            }
            // The file name carries the current time in milliseconds, so saves in different
            // milliseconds get different names. onPostExecute casts whatever
            // BitmapUtils.saveToFile returns to File.
            return bitmap != null && destinationFolderPath != null ?
                    BitmapUtils.saveToFile(destinationFolderPath,
                            "operanews" + System.currentTimeMillis
                                    () + ".jpg", bitmap) : null;
        }

        @Override
        public final void onPostExecute(@Nullable Object result) {
            File file = (File) result;
            // Sending the result as a message moves its handling onto the main looper. It also
            // lets the handler ignore the result if the fragment has gone by then.
            Message message = handler.obtainMessage();
            message.obj = file;
            // image saved (or saving failed)
            message.what = 14;
            handler.sendMessage(message);
        }
    }

    /**
     * Registers a saved JPEG with MediaStore so it shows up in gallery apps. Returns without doing
     * anything when the fragment has no activity or the file is null. On Android 10 and later it
     * throws IOException when the entry can't be created or the copy fails.
     */
    public static void saveImageToGallery(ProgressView fragment, File imageFile) throws IOException {
        if (fragment.getActivity() == null || imageFile == null) return;

        android.content.ContentResolver resolver =
                fragment.getActivity().getContentResolver();

        android.content.ContentValues values = new android.content.ContentValues();
        long timestamp = System.currentTimeMillis();

        values.put(android.provider.MediaStore.Images.Media
                .DATE_TAKEN, timestamp);
        values.put(android.provider.MediaStore.Images.Media
                .MIME_TYPE, "image/jpeg");

        // From Android 10 the file's bytes are copied into a new MediaStore entry under Pictures.
        // The entry is marked pending while it is written, so other apps don't read a partial
        // image.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES
                .Q) {
            values.put(android.provider.MediaStore.Images.Media
                    .RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES);
            values.put(android.provider.MediaStore.Images.Media
                    .IS_PENDING, 1);

            android.net.Uri uri = resolver.insert(
                    android.provider.MediaStore.Images.Media
                            .getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY),
                    values);
            if (uri == null) {
                throw new IOException("Failed to create MediaStore entry");
            }

            java.io.OutputStream out = null;
            boolean copied = false;
            try {
                out = resolver.openOutputStream(uri);

                java.nio.file.Files.copy(
                        imageFile.toPath(),
                        out
                );
                copied = true;
            } finally {
                // This runs even if the copy throws, so the entry is never left pending: an
                // incomplete entry is deleted. Values are cleared first so the update changes
                // only IS_PENDING.
                IoUtils.closeQuietly(out);

                if (copied) {
                    values.clear();
                    values.put(android.provider.MediaStore.Images.Media
                            .IS_PENDING, 0);
                    resolver.update(uri, values, null, null);
                } else {
                    resolver.delete(uri, null, null);
                }
            }

        } else {
            // Before Android 10 the entry points at the existing file through DATA, and a scan
            // broadcast follows. The broadcast is sent even when insert returned null, only
            // without a data URI.
            values.put(android.provider.MediaStore.Images.Media.DATA,
                    imageFile.getAbsolutePath());

            android.net.Uri uri = resolver.insert(
                    android.provider.MediaStore.Images.Media
                            .EXTERNAL_CONTENT_URI, values);

            android.content.Intent scanIntent =
                    new android.content.Intent(
                            android.content.Intent
                                    .ACTION_MEDIA_SCANNER_SCAN_FILE);
            if (uri != null) {
                scanIntent.setData(uri);
            }
            fragment.getActivity().sendBroadcast(scanIntent);
        }
    }

    /**
     * Main-looper handler for viewer messages. It holds the fragment weakly, so queued messages
     * don't keep a closed viewer alive. Every message is dropped unless the fragment is added, not
     * detached and not being removed.
     */
    public static final class ViewerHandler extends Handler {

        @NonNull
        public final WeakReference<ProgressView> fragment;

        public ViewerHandler(@NonNull ProgressView fragment) {
            super(Looper.getMainLooper());
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ProgressView fragment = this.fragment.get();
            if (fragment != null &&
                    fragment.isAdded() && !fragment.isDetached() && !fragment.isRemoving()) {
                switch (msg.what) {
                    // image saved (or saving failed)
                    case 14:
                        // saved stays false when obj isn't a File (the task had no usable folder
                        // or bitmap) or when registering threw. Both cases lead to the error
                        // toast.
                        boolean saved = false;
                        if (msg.obj instanceof File) {
                            File imageFile = (File) msg.obj;

                            // IOException and RuntimeException from registering end as a failed
                            // save below: the error toast, and the animating flag cleared.
                            try {
                                saveImageToGallery(fragment, imageFile);
                                saved = true;

                                android.widget.Toast.makeText(
                                        App.appContext,
                                        R.string.imageviewer_text_done,
                                        android.widget
                                                .Toast.LENGTH_SHORT
                                ).show();

                            } catch (IOException | RuntimeException e) {

                            }
                        }
                        if (!saved) {
                            // Clearing animating on the page recorded when the save started lets
                            // the user start another save of that page.
                            ImageZoomController controller =
                                    (ImageZoomController) fragment.adapter.items.get(fragment.pendingSaveIndex);

                            controller.animating = false;

                            Context context = App.appContext;
                            String appName = context.getString(R.string.app_name_title);
                            android.widget.Toast.makeText(
                                    context,

                                    context.getString(R.string.imageviewer_text_error_no_storage_access, appName),
                                    android.widget.Toast.LENGTH_SHORT
                            ).show();
                        }
                        break;

                    // show the action button once the current image has a bitmap
                    case 12:
                        if (fragment.actionButton != null) {
                            int pos = fragment.position;
                            // The button is shown only when the current page's view holds a
                            // BitmapDrawable with a non-null bitmap. Otherwise its visibility is
                            // left as it was.
                            ImageZoomController controller = (ImageZoomController) fragment.adapter.items.get(pos);

                            BitmapDrawable drawable = null;
                            if (controller.imageView != null &&
                                    controller.imageView.getDrawable() instanceof
                                            BitmapDrawable) {
                                drawable = (BitmapDrawable)
                                        controller.imageView.getDrawable();
                            }


                            Bitmap bitmap = drawable != null ? drawable.getBitmap() : null;
                            if (bitmap != null) {
                                fragment.actionButton.setVisibility(View.VISIBLE);
                            }
                        }
                        break;

                    // hide the action button
                    case 13:

                        if (fragment.actionButton != null) {
                            fragment.actionButton.setVisibility(View.GONE);
                        }
                        break;

                    // fade the whole viewer out
                    case 10:
                        if (!fragment.controlsHidden) {
                            fragment.controlsHidden = true;
                            // Fades the fragment's root view from 1 to 0 over 300 ms. The fragment
                            // is handed to AnimatorEndListener, which is called when the animation
                            // ends.
                            ObjectAnimator alpha = ObjectAnimator.ofFloat(
                                    fragment.getView(), "alpha",
                                    1f, 0);
                            alpha.setDuration(300);
                            alpha.addListener(new AnimatorEndListener(fragment));
                            alpha.start();
                        }
                        break;

                    // close the viewer
                    case 11:
                        fragment.dismiss();
                        break;
                }
            }
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mode 0: viewer, 1: post detail viewer, 2: selector
        int layoutId = (mode == 0
                ? LayoutIds.fragment_image_viewer
                : mode == 2
                ? LayoutIds.fragment_image_selector
                : mode == 1
                ? LayoutIds.fragment_image_viewer_post_detail
                : LayoutIds.fragment_image_viewer);

        // Inflated with a null parent, so no container's layout params are applied to the root.
        return inflater.inflate(layoutId, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        positionText = view.findViewById(ViewIds.tv_image_position);
        actionButton = view.findViewById(ViewIds.btn_operate_image);
        backButton = view.findViewById(ViewIds.actionbar_arrow);

        if (actionButton != null) {
            // Ignored while the current page's animating flag is set, so only one save per page
            // runs at a time. Otherwise the page index is recorded and its bitmap, which may be
            // null, is handed to SaveImageTask.
            actionButton.setOnClickListener(wrapClickListener(v -> {
                int pos = position;
                ImageZoomController controller = (ImageZoomController) adapter.items.get(pos);
                if (!controller.animating) {
                    controller.animating = true;
                    pendingSaveIndex = pos;
                    BitmapDrawable drawable = null;
                    if (controller.imageView != null &&
                            controller
                                    .imageView.getDrawable() instanceof BitmapDrawable) {
                        drawable = (BitmapDrawable) controller.imageView.getDrawable()
                        ;
                    }

                    Bitmap bitmap = drawable != null ? drawable.getBitmap()
                            : null;

                    // A null bitmap still runs the task. The task then reports null, and the
                    // handler shows the error toast.
                    new SaveImageTask(handler).execute(bitmap);
                }
            }));
        }

        if (backButton != null) {
            backButton.setOnClickListener(wrapClickListener(v -> {

                dismiss();
            }));
        }

        pager = view.findViewById(ViewIds.image_viewer_pager);

        ImagePagerAdapter adapter = this.adapter;
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(this);
        // getDimensionPixelOffset returns pixels, which is the unit setPageMargin takes.
        int marginDp = getResources().getDimensionPixelOffset(R.dimen.image_viewer_page_margin);
        pager.setPageMargin(marginDp);

        // onCreate has already set selectedImage, so the pager opens on the requested page.
        // updatePosition is called directly so the label is filled even if no page-change callback
        // fires.
        pager.setCurrentItem(selectedImage);
        updatePosition(selectedImage);

        alphaAnimator = ValueAnimator.ofFloat(0f, 1f);
        alphaAnimator.setInterpolator(new ProgressInterpolator(this));
        alphaAnimator.setDuration(300);
        alphaAnimator.start();

        ArrayList<ImageZoomController> items = adapter.items;

        // The controllers were created in onCreate but get the listener only here, once a view
        // exists.
        for (ImageZoomController controller : items) {

            if (controller != null) {
                controller.listener = imageRefListener;
            }
        }
    }

    /**
     * Each page's object is its ImageZoomController, and that controller's ZoomImageView is the
     * page view; isViewFromObject pairs the two. onCreate fills the items list.
     */
    public static final class ImagePagerAdapter extends PagerAdapter {

        @NonNull
        public final ArrayList items = new ArrayList();

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return object instanceof ImageZoomController && view ==
                    ((ImageZoomController) object).imageView;
        }

        @NonNull
        @Override
        public final Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageZoomController controller = (ImageZoomController) this.items.get(position);
            // The controller is reset, and its existing view is reused when there is one, so
            // rebuilding a page never makes a second view. The load task is then posted on the
            // controller's handler, and pendingReset is scheduled to run 15 seconds later.
            controller.reset();
            if (controller.imageView == null) {
                controller.imageView = controller.new ZoomImageView(container.getContext());
            }

            controller.imageView.setImageKey(controller.key);
            container.addView(controller.imageView, new ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT
            ));
            ImageZoomController.ZoomImageView imageView = controller.imageView;

            imageView.setPlaceholderDrawable(DrawableUtils.getDrawable(imageView.getContext(), R.glyph.glyph_image_viewer_loading));
            imageView.setAnimation(AnimationUtils.loadAnimation(
                    imageView.getContext(), R.anim.anim_circle_rotate));
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            ImageZoomController owner = imageView.controller;
            Handler callback = owner.callback;
            callback.post(imageView.loadTask);
            callback.postDelayed(imageView.pendingReset, 15000L);
            imageView.setListener(new ZoomImageListener(imageView));
            // enabled is set only after the view is fully set up.
            controller.enabled = true;
            return controller;
        }

        @Override
        public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Only resets the controller. The bounds check skips positions that no longer exist
            // after the items list has shrunk.
            if (position < this.items.size()) {
                ((ImageZoomController) this.items.get(
                        position)).reset();
            }

        }

        @Override
        public final int getItemPosition(Object object) {
            // Every page is rebuilt on notifyDataSetChanged.
            return PagerAdapter.POSITION_NONE;
        }
    }

    /**
     * Applies an alpha from 0 to 1 to the background, scaled to 0–255 (0.5 becomes 127), and to
     * the position label and action button. The back button is left unchanged. mutate() keeps the
     * change off drawable state shared with other views.
     */
    public final void setOverlayAlpha(float alpha) {
        if (getView() != null && getView().getBackground() != null) {
            getView().getBackground().mutate().setAlpha((int) (alpha * 255));
        }

        View overlayView = positionText;
        if (overlayView != null) {
            overlayView.setAlpha(alpha);
        }

        overlayView = actionButton;
        if (overlayView != null) {
            overlayView.setAlpha(alpha);
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The label and current position follow every page change, not only the first.
        updatePosition(position);

        if (!slideReported) {
            getNewsFeed().sendTrackedEvent(NewsUiElement.IMAGE_VIEWER,
                    "slide", false
            );
            slideReported = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPause() {
        // In selector mode the shared PublishTimer is paused while the fragment is paused.
        // onResume sets its start time to the current uptime.
        if (mode == 2) {
            PublishTimer.getInstance().pause();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mode == 2) {
            PublishTimer timer = PublishTimer.getInstance();

            timer.startTime = SystemClock.uptimeMillis();
        }

    }

    @Override
    public void onDestroyView() {
        // The pager, listeners and animator are released before super. The adapter and controllers
        // belong to the fragment and outlive the view, so only their link back to it is cleared.
        if (pager != null) {
            pager.setAdapter(null);
            pager.clearOnPageChangeListeners();
            pager = null;
        }

        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }

        Iterator iterator = adapter.items.iterator();

        while (iterator.hasNext()) {
            ImageZoomController controller = ((ImageZoomController) iterator.next());
            if (controller != null) {
                controller.listener = null;
            }
        }

        super.onDestroyView();
    }

    public final void updatePosition(int position) {
        this.position = position;

        TextView text = positionText;
        if (text != null) {
            // The label counts from 1: position 0 of 3 images shows "1/3".
            text.setText(position + 1 + "/" + adapter.items.size());
        }


    }

    /** Loads the images again: every page is rebuilt (getItemPosition), and each posts its load anew. */
    public final void retry() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void dismiss() {
        // Setting controlsHidden first means a fade-out message still in the queue won't start an
        // animation after dismissal has begun.
        controlsHidden = true;
        super.dismiss();
    }

    @NonNull
    public static ProgressView newInstance(@NonNull String[] imageKeys, int mode, int selectedImageIndex) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("selected_image", selectedImageIndex);
        bundle.putSerializable("image_urls", imageKeys);
        ProgressView fragment = new ProgressView();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {

            // A value that isn't a String[] leaves the adapter unchanged and sends no open event.
            // Mode and selection are still read.
            Serializable imageKeysSerializable = PackageUtils.getSerializable(args,"image_urls", Serializable.class);

            if (imageKeysSerializable instanceof String[]) {
                String[] imageKeys = (String[]) imageKeysSerializable;

                java.util.List<ImageZoomController> controllers = new java.util.ArrayList<>();
                for (int i = 0; i < imageKeys.length; i++) {

                    // Each controller gets its key, its index and the fragment's shared handler.
                    ImageZoomController controller = new ImageZoomController(imageKeys[i], i, handler);
                    controllers.add(controller);
                }

                ImagePagerAdapter adapter = this.adapter;
                ArrayList currentItems = adapter.items;
                currentItems.clear();
                currentItems.addAll(controllers);

                adapter.notifyDataSetChanged();

                // The open event is "multiple" for more than one key and "single" otherwise,
                // including when there are no keys.
                String uiElement = imageKeys.length > 1 ? "multiple"
                        : "single";
                getNewsFeed().sendTrackedEvent(NewsUiElement.IMAGE_VIEWER,
                        uiElement, false);
            }

            // getInt returns 0 when the key is missing, which selects the first page and mode 0.
            this.selectedImage = args.getInt("selected_image");
            this.mode = args.getInt("mode");
        }
    }

    @Override
    @NonNull
    public final StatusBarStyle getStatusBarStyle() {
        return StatusBarStyle.BLACK;
    }

}

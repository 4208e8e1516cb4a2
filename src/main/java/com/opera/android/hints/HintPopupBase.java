/*
 * Shows a hint bubble in its own sub-panel window above an activity and takes it down again on app
 * events. show() cancels any running animation, registers an event subscriber and a listener with
 * the dispatcher, adds a translucent, non-focusable overlay window, places the popup in it and
 * animates it in once it has a size. The subscriber dismisses the hint when a visibility event
 * reports something visible, and on any app-state or page event. dismiss() also clears the popup's
 * decoration listener and disposes its pending work. ScreenRectProvider reports the anchor's
 * screen bounds, and ActivityAnchorProvider finds the anchor by view id.
 */
package com.opera.android.hints;

import com.opera.android.EventDispatcher2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opera.android.EventDispatcher;
import com.opera.android.hints.view.PopupTextView;

import java.util.ArrayList;

import unnamed.ConsumeClickListener;
import unnamed.CtaClickListener;
import unnamed.Disposable;
import unnamed.HintPopupView;
import unnamed.HintTouchListener;
import unnamed.IntegerIds;
import unnamed.LayoutCallback;
import unnamed.LayoutIds;
import unnamed.PageEvents;
import unnamed.AppStateEvent;
import unnamed.CommentPopupMenu;
import unnamed.PrefChangeEvent;
import unnamed.Subscribe;
import unnamed.ThrottledClickListener;
import unnamed.ViewAnimationUtils;
import unnamed.ViewIds;
import unnamed.ViewUtils;
import unnamed.VisibilityEvent;

public abstract class HintPopupBase extends HintOverlay implements PopupTextView.Controller
{
	// --- Nested Types -----------------------------------------------------

	@SuppressWarnings( "unused" )
	public final class EventSubscriber
	{
		/**
		 * Only an event that reports something became visible dismisses the hint; a hidden event
		 * leaves it up.
		 */
		@Subscribe
		public void onVisibilityChanged( VisibilityEvent event )
		{
			if( event.visible ) {
				HintPopupBase.this.dismiss();
			}
		}

		@Subscribe
		public void onAppLayoutChanged( PrefChangeEvent event )
		{
			if( event.key.equals("app_layout") ) {
				// app layout changes need no handling here
			}
		}

		@Subscribe
		public void onAppStateChanged( AppStateEvent event )
		{
			// Any app-state change dismisses the hint, whatever the new state.
			HintPopupBase.this.dismiss();
		}

		@Subscribe
		public void onPageChanged( @NonNull PageEvents.PageEvent event )
		{
			HintPopupBase.this.dismiss();
		}
	}


	/**
	 * Supplies the view the hint points at; it may return null, and then the rect provider returns
	 * its last rect unchanged.
	 */
	public interface AnchorProvider
	{

		@Nullable
		View getAnchorView();
	}


	/**
	 * Reuses one Rect and one location array across calls, so every call returns the same Rect
	 * object, overwritten in place.
	 */
	public static final class ScreenRectProvider implements CommentPopupMenu.RectProvider
	{

		// --- Fields -------------------------------------------------------

		@NonNull
		public final Rect recentAnchor = new Rect();
		public final int[] screenLocation = new int[2];
		@NonNull
		public final AnchorProvider viewProvider;


		// --- Constructor --------------------------------------------------

		public ScreenRectProvider( @NonNull AnchorProvider viewProvider )
		{
			this.viewProvider = viewProvider;
		}

		// --- Public Methods -----------------------------------------------

		@Override
		public final Rect getRect()
		{
			View view = this.viewProvider.getAnchorView();
			if( view != null ) {
				boolean anchorIsAnimating = ViewAnimationUtils.isAnimating(view);
				if( !anchorIsAnimating ) {
					ViewParent parent = view.getParent();
					// Climbs the parent chain and stops at the first animating ancestor; parents
					// that are not Views, such as the view root, are skipped.
					for( ; parent != null; parent = parent.getParent() ) {
						if( (parent instanceof View) && ViewAnimationUtils.isAnimating((View)parent) ) {
							anchorIsAnimating = true;
							break;
						}
					}
				}
				// while the anchor or one of its parents is animating, keep the last known rect
				if( !anchorIsAnimating || recentAnchor.isEmpty() ) {
					// An empty rect means nothing has been measured yet, so it is filled even
					// during an animation. Example: an anchor at screen (40, 100) sized 200x48
					// gives left 40, top 100, right 240, bottom 148.
					view.getLocationOnScreen(screenLocation);
					recentAnchor.left = screenLocation[0];
					recentAnchor.top = screenLocation[1];
					recentAnchor.right = recentAnchor.left + view.getWidth();
					recentAnchor.bottom = screenLocation[1] + view.getHeight();
				}
			}
			// If the anchor was null on every call so far, this is still an empty rect.
			return recentAnchor;
		}
	}


	/**
	 * Looks the view up by id on each call, so a view the activity has replaced is found again.
	 */
	public static final class ActivityAnchorProvider implements AnchorProvider
	{
		// --- Fields -------------------------------------------------------
		public final Activity activity;
		public final int viewId;

		// --- Constructor --------------------------------------------------
		public ActivityAnchorProvider( Activity activity, int viewId )
		{
			this.activity = activity;
			this.viewId = viewId;
		}


		// --- Public Methods -----------------------------------------------
		@Nullable
		@Override
		public final View getAnchorView()
		{
			return this.activity.findViewById(this.viewId);
		}
	}


	// --- Fields -----------------------------------------------------------

	@NonNull
	public final HintPopupView popup;

	/**
	 * Read once from resources and returned for both the show and the hide animation.
	 */
	public final int animationDuration;


	// --- Constructor ------------------------------------------------------

	@SuppressLint("ClickableViewAccessibility")
	public HintPopupBase( Activity activity )
	{
		this.dismissed = true; // 'dismissed' by default
		this.popup = new HintPopupView(activity);
		this.popup.setBubbleView(this.getLayoutId());
		this.popup.setOnClickListener(null);
		this.popup.setClickable(false);
		this.animationDuration = activity.getResources().getInteger(IntegerIds.hint_default_animation_duration);

		this.touchListener = new HintTouchListener(this);

		// Unlike the confirm button and message area below, the text view is not null-checked, so
		// every layout returned by getLayoutId must contain it.
		PopupTextView textView = (PopupTextView)this.popup.findViewById(ViewIds.hint_popup_text);
		textView.setController(this);

		View confirmButton = this.popup.findViewById(ViewIds.hint_popup_confirm);
		// The confirm button and message layout are optional; a layout without them just gets no
		// listener.
		if( confirmButton != null ) {
			confirmButton.setOnClickListener(ThrottledClickListener.throttle(new CtaClickListener(this, 6)));
		}

		View message = this.popup.findViewById(ViewIds.hint_popup_message_layout);
		if( message != null ) {
			message.setOnClickListener(new ConsumeClickListener());
		}
	}


	// --- Overridable Methods ----------------------------------------------

	public int getLayoutId()
	{
		return LayoutIds.hint_popup;
	}


	// --- Public Methods ---------------------------------------------------

	@Override
	public void dismiss()
	{
		super.dismiss();
		// The pending slot is nulled after disposing, so a later dismiss does not dispose the same
		// object twice.
		CommentPopupMenu popup = this.popup;
		popup.nativeDecorationListener = null;
		Disposable disposable = popup.pendingDisposable;
		if( disposable != null ) {
			disposable.dispose();
			popup.pendingDisposable = null;
		}
	}

	@Override
	public final void show( @NonNull Activity activity )
	{
		// The animator is cancelled even when the checks below then return early.
		if( this.animator != null ) {
			// cancel running animation
			this.animator.cancel();
		}

		// Showing a hint that is already visible, or into a finishing or destroyed activity, does
		// nothing.
		if( this.isVisible() || activity.isFinishing() || activity.isDestroyed() ) {
			return;
		}

		// The subscriber and the object from createListener() are collected in cleanups, and every
		// entry in that list is then registered with the dispatcher.
		EventSubscriber subscriber = new EventSubscriber();
		if( this.cleanups == null ) {
			this.cleanups = new ArrayList<>();
		}
		this.cleanups.add(subscriber);
		Object listener = this.createListener();
		if( this.cleanups == null ) {
			this.cleanups = new ArrayList<>();
		}
		this.cleanups.add(listener);

		if( this.cleanups != null ) {
			for( Object cleanup : this.cleanups ) {
				EventDispatcher2.register(cleanup);
			}
		}

		HintPopupView view = this.popup;
		view.setVisibility(View.VISIBLE);

		// Add touch listener
		view.setOnTouchListener(this.touchListener);

		this.windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);

		TouchFrameLayout overlay = new TouchFrameLayout(activity);
		overlay.activity = activity;
		this.overlay = overlay;

		// Add view
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		// Top-left gravity makes the window's x and y count from the screen's top-left corner; the
		// flags above keep the window from taking focus and let it extend past the screen limits.
		params.gravity = Gravity.LEFT | Gravity.TOP;
		// A translucent format lets the bubble's transparent parts show the app beneath.
		params.format = PixelFormat.TRANSLUCENT;
		this.windowManager.addView(overlay, params);

		this.overlay.addView(view);

		// A zero width or height means the popup has not been laid out yet, so the fade-in is
		// deferred until after layout instead of running on an unsized view.
		if( view.getWidth() != 0 && view.getHeight() != 0 ) {
			this.animateVisibility(true);
		}
		else {
			ViewUtils.runAfterLayout(view, new LayoutCallback(this));
		}

		EventDispatcher2.post(new HintEvents.ShownEvent());

		// Remember the delayed task
		this.onHidden = new DismissTask(this);
		// The DismissTask is posted to run one second after showing and is kept in onHidden.
		view.postDelayed(this.onHidden, 1000L);
	}


	// --- Overridden Methods -----------------------------------------------

	@Override
	public int getAnimationDuration( boolean shown )
	{
		return this.animationDuration;
	}


	// --- Public Helpers ---------------------------------------------------

	public final void setText( @NonNull CharSequence text )
	{
		((PopupTextView)this.popup.findViewById(ViewIds.hint_popup_text)).setText(text);
	}

	/**
	 * GONE rather than INVISIBLE, so a hidden icon takes no space; the icon view must exist in the
	 * layout.
	 */
	public final void setIconVisible( boolean visible )
	{
		View icon = this.popup.findViewById(ViewIds.hint_popup_icon);
		if( visible ) {
			icon.setVisibility(View.VISIBLE);
		}
		else {
			icon.setVisibility(View.GONE);
		}
	}
}

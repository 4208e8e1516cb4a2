/*
 * Hosts a popup view built by a subclass inside the frame supplied by the parent fragment class.
 * When the view is created, the frame becomes container and, if item and config are both set, the
 * popup is built once through createPopupView and added to it. onDestroyView empties and releases
 * container but keeps popupView, so a later view creation adds the same view again; only onDestroy
 * drops it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base fragment that shows a popup view inside its frame container.
 */
public abstract class BasePopupFragment extends PopupFragment {

	@Nullable
	protected PopupAction action;

	@Nullable
	public FrameLayout container;

	@Nullable
	public FeedSourceProvider item;

	@Nullable
	public View popupView;

	@Nullable
	public FeedTab2 config;

	@Nullable
	public PopupHost host;

	@Nullable
	public abstract View createPopupView(
			@NonNull FeedSourceProvider item,
			@NonNull FeedTab2 config,
			@NonNull ViewGroup container);

	@Override
	@Nullable
	public final ViewGroup getPopupContainer() {
		ViewGroup popupContainer = null;
		if (popupView != null) {
			popupContainer = popupView.findViewById(ViewIds.floating_popup_container);
		}
		return popupContainer;
	}

	public void clearPopupView() {
		popupView = null;
	}

	@Override
	public void onDestroy() {
		clearPopupView();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		ViewGroup currentContainer = container;
		if (currentContainer  != null) {
			// Detaching popupView here matters because the kept view is added again in
			// onViewCreated, and Android's addView throws IllegalStateException for a child that
			// still has a parent.
			currentContainer.removeAllViews();
			container = null;
		}

		super.onDestroyView();
	}

	@Override
	public void onViewCreated(
			@Nullable View view,
			@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		container = frame;

		if (item != null
				&& config != null
				&& container != null) {
			if (popupView == null) {
				popupView = createPopupView(item, config, container);
			}

			if (popupView != null) {
				container.addView(popupView);
			}
		}
	}
}

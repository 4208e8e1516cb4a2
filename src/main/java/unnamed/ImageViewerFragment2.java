/*
 * Full-screen gallery viewer that pages through an article's entries with a ViewPager. The adapter
 * holds one page object per entry. The fragment pauses the page being left and resumes the one
 * shown, and keeps the count text, description and share button in step with the current page.
 * imageCount is read from the adapter when the view is created and bounds every page index before
 * it is used.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.opera.android.BaseFragment;

// image gallery viewer
public class ImageViewerFragment2 extends BaseFragment {
    public ViewPager viewPager;
    public ImagePagerAdapter adapter;
    /**
     * Page last resumed, so the page-change listener knows which page to pause; onPause also
     * pauses it.
     */
    public int currentPage;
    public int imageCount;
    public TextView imageDetailView;
    public TextView imageCountView;
    public View shareButton;
    public View actionBar;
    public View imageInfoView;
    public com.opera.android.news.newsfeed.GalleryArticle article;
    public boolean sharing;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            int viewId = view.getId();
            ImageViewerFragment2 fragment;
            int page;
            if (viewId == IdRes.share_button) {
                page = ImageViewerFragment2.this.viewPager.getCurrentItem();
                // A page outside 0 to imageCount - 1 is ignored, so an empty gallery never shares.
                if (page >= 0 && page < ImageViewerFragment2.this.imageCount) {
                    fragment = ImageViewerFragment2.this;
                    // The button is disabled before the dialog is queued. The flag is then cleared
                    // on the page's fragment, and the button is refreshed only if that fragment
                    // still has a view.
                    fragment.sharing = true;
                    fragment.updateShareButton();
                    ImagePagerAdapter pagerAdapter = ImageViewerFragment2.this.adapter;
                    FragmentActivity activity = ImageViewerFragment2.this.getActivity();
                    ImagePage imagePage = pagerAdapter.pages.get(page);
                    if (imagePage.shareable) {
                        String shareUrl = imagePage.getShareUrl();
                        NewsShareDialog dialog = NewsShareDialog.newInstance(imagePage.image.description, shareUrl, null);
                        dialog.showInDialogQueue(activity);
                        fragment = imagePage.fragment;
                        fragment.sharing = false;
                        if (fragment.getView() != null) {
                            fragment.updateShareButton();
                        }
                    }
                }
            } else {
                if (view.getId() == IdRes.close_button) {
                    ImageViewerFragment2.this.dismiss();
                }

            }
        }
    };

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.news_feed_image_viewer, container, false);
        this.viewPager = (ViewPager)v.findViewById(IdRes.image_view_pager);
        // article must be set before the view is created.
        this.adapter = new ImagePagerAdapter(this, this, inflater, this.article.entries);
        this.viewPager.setAdapter(this.adapter);
        this.imageInfoView = v.findViewById(IdRes.image_information);
        this.imageDetailView = (TextView)this.imageInfoView.findViewById(IdRes.image_detail);
        this.actionBar = v.findViewById(IdRes.actionbar);
        this.imageCountView = (TextView)this.actionBar.findViewById(IdRes.image_count);
        this.shareButton = this.actionBar.findViewById(IdRes.share_button);
        this.shareButton.setOnClickListener(this.clickListener);
        this.actionBar.findViewById(IdRes.close_button).setOnClickListener(this.clickListener);
        // Counted before updatePageInfo and updateShareButton run, since both check the page
        // against imageCount; with a count of zero they show no text and a disabled button.
        this.imageCount = this.adapter.pages.size();
        this.updatePageInfo(this.viewPager.getCurrentItem());
        this.updateShareButton();
        this.currentPage = this.viewPager.getCurrentItem();
        this.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int page) {
                // Pauses the page stored in currentPage before replacing it, so the page left
                // behind stops before the new one resumes.
                ImageViewerFragment2.this.adapter.pages.get(ImageViewerFragment2.this.currentPage).pause();
                ImageViewerFragment2.this.currentPage = page;
                ImageViewerFragment2.this.adapter.pages.get(ImageViewerFragment2.this.currentPage).resume();
                ImageViewerFragment2.this.updatePageInfo(page);
                ImageViewerFragment2.this.updateShareButton();
            }
        });
        return v;
    }

    @Override
    public final void onDestroyView() {
        if (this.viewPager != null) {
            // Removing the adapter and page listeners stops pager callbacks into this fragment
            // after its view is destroyed.
            this.viewPager.setAdapter(null);
            this.viewPager.clearOnPageChangeListeners();
            this.viewPager = null;
        }

        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The bounds check covers an empty gallery, where there is no page at any index to pause.
        if (this.currentPage >= 0 && this.currentPage < this.imageCount) {
            this.adapter.pages.get(this.currentPage).pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the pager's current item rather than currentPage; an out-of-range value, as in an
        // empty gallery, resumes nothing.
        int page = this.viewPager.getCurrentItem();
        if (page >= 0 && page < this.imageCount) {
            this.adapter.pages.get(page).resume();
        }
    }

    public final void toggleControls() {
        // The action bar and the info panel are shown or hidden together, based on the info
        // panel's current visibility.
        boolean controlsVisible = this.imageInfoView.getVisibility() == View.VISIBLE;
        this.actionBar.setVisibility(controlsVisible ? View.GONE : View.VISIBLE);
        this.imageInfoView.setVisibility(controlsVisible ? View.GONE : View.VISIBLE);
    }

    public final void updatePageInfo(int page) {
        String countText = null;
        String castFooter = null;
        if (page >= 0 && page < this.imageCount) {
            com.opera.android.news.newsfeed.GalleryArticle.GalleryEntry image = this.adapter.pages.get(page).image;
            // The position is shown 1-based: page 2 in a gallery of 7 passes 3 and 7 to the format
            // string. An out-of-range page leaves both texts null, which clears them.
            countText = this.getResources().getString(StringIds.find_in_page_match_format_string, page + 1, this.imageCount);
            castFooter = image.description;
        }

        this.imageDetailView.setText(castFooter);
        this.imageCountView.setText(countText);
        // Scrolls the info panel back to its top so the new description starts at its beginning.
        this.imageInfoView.scrollTo(0, 0);
    }

    public final void updateShareButton() {
        // Enabled only when no share is in progress, the page is in range and its page object is
        // marked shareable.
        boolean enabled = false;
        View button = this.shareButton;
        if (!this.sharing) {
            int page = this.viewPager.getCurrentItem();
            if (page >= 0 && page < this.imageCount) {
                ImagePage imagePage = this.adapter.pages.get(page);
                if (imagePage.shareable) {
                    enabled = true;
                }
            }
        }

        button.setEnabled(enabled);
    }
}

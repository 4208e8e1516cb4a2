/*
 * Vertical linear layout manager for a news category list that lays out an extra screen height of
 * content while the attached feed presenter is visible. It also carries the base class's private
 * pending scroll position through save and restore by storing it with the base state in its own
 * parcelable, and it scrolls there again after restoring.
 */
package com.opera.android.startpage.layout.page_layout;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.opera.android.startpage.layout.feed_specific.StartPageFeedPresenter;

import unnamed.DimenUtil;
import unnamed.ReflectionUtils;
import unnamed.SubTabFragment;
import androidx.core.os.ParcelCompat;

public class NewsCategoryLinearLayoutManager extends LinearLayoutManager {
    public final Context context;
    /**
     * May be null, in which case only the default extra space is used.
     */
    public SubTabFragment feedState;

    public NewsCategoryLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    public NewsCategoryLinearLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
        this.context = context;
    }

    @Override
    public final int getExtraLayoutSpace(RecyclerView.State state) {
        int s1 = super.getExtraLayoutSpace(state);
        SubTabFragment holder = this.feedState;
        // The presenter must be a StartPageFeedPresenter or the cast throws; when it is visible, a
        // base extra space of 0 and a 2000 px screen give 2000.
        if (holder == null || !((StartPageFeedPresenter) holder.presenter).visible) {
            return s1;
        }
        return Math.max(s1, DimenUtil.getScreenHeight());
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        // Any state that is not this class's SavedState is ignored, including the base layout
        // state.
        if (parcelable instanceof SavedState) {
            SavedState savedState = (SavedState) parcelable;
            super.onRestoreInstanceState(savedState.mSuperParcelable);
            int pendingScrollPosition = savedState.mPendingScrollPosition;
            // -1 marks no pending position; otherwise the position is reapplied after the base
            // state.
            if (pendingScrollPosition != -1) {
                scrollToPosition(pendingScrollPosition);
            }
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState();
        // LinearLayoutManager keeps its pending position private, so it is read by reflection.
        int intValue = ((Integer) ReflectionUtils.getFieldValue(this, "mPendingScrollPosition", true)).intValue();
        savedState.mPendingScrollPosition = intValue;
        // LinearLayoutManager saves its own SavedState type, so this cast holds for the superclass
        // state.
        savedState.mSuperParcelable = (LinearLayoutManager.SavedState) superState;
        return savedState;
    }

    public static class SavedState implements Parcelable {
        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public final SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public final SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
        private int mPendingScrollPosition;
        private Parcelable mSuperParcelable;

        public SavedState() {
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        @Override
        public final void writeToParcel(Parcel parcel, int flags) {
            // The write order, int then parcelable, must match the read order in the parcel
            // constructor.
            parcel.writeInt(this.mPendingScrollPosition);
            parcel.writeParcelable(this.mSuperParcelable, 0);
        }

        public SavedState(@NonNull Parcel parcel) {
            this.mPendingScrollPosition = parcel.readInt();
            // The nested base state is unparcelled with the class loader of
            // RecyclerView.LayoutManager.
            this.mSuperParcelable = ParcelCompat.readParcelable(parcel, RecyclerView.LayoutManager.class.getClassLoader(), Parcelable.class);
        }
    }
}

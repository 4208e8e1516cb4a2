package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * The popup of a {@link MenuBuilder}: a bubble holding the menu's rows; a tapped row goes to the builder.
 */
public final class MenuLayout extends CommentPopupMenu implements View.OnClickListener {
    @NonNull
    public final LinearLayout itemList;
    @NonNull
    private final MenuBuilder builder;

    public MenuLayout(@NonNull Context context, @NonNull MenuBuilder builder) {
        super(context);
        this.builder = builder;
        itemList = new LinearLayout(context);
        itemList.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(DimenUtil.dpToPx(4F));
        itemList.setBackground(background);
        itemList.setElevation(DimenUtil.dpToPx(4F));
        popupView = itemList;
        addView(itemList, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnHideListener(new OnHideListener() {
            @Override
            public void onHidden() {
                builder.onHidden();
            }
        });
    }

    @NonNull
    public LinearLayout getItemContainer() {
        return itemList;
    }

    @Override
    public void show() {
        boolean wasShowing = showing;
        super.show();
        if (!wasShowing && showing) {
            builder.onShown();
        }
    }

    @Override
    public void onClick(View v) {
        builder.onItemClicked(v.getId());
    }
}

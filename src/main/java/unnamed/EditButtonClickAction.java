package unnamed;

import android.view.View;

/**
 * A click listener whose kind selects what it does with its target.
 * Kind 2 (VideoHistoryFragment): the edit button switches edit mode. Entering marks every history
 * row editable (flag 64) and shows the select-all row; leaving clears the marks and selections
 * (flags 32 and 64) the way the history page's own exitEditMode does, as the download page's edit
 * button does.
 */
public final class EditButtonClickAction implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public EditButtonClickAction(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 2) {
            return;
        }
        VideoHistoryFragment fragment = (VideoHistoryFragment) target;
        if (fragment.editButton.isSelected()) {
            fragment.clearSelection();
            fragment.selectAllCheckBox.setChecked(false);
            fragment.exitEditMode();
        } else {
            fragment.editButton.setSelected(true);
            fragment.editButton.setImageResource(DrawableResources.ic_actionbar_delete);
            for (Object item : fragment.getOrCreateAdapter().items) {
                ListItem2 row = (ListItem2) item;
                if (row.type == AdFlags.CLIP_HISTORY) {
                    row.setFlag(64);
                }
            }
            fragment.selectAllLayout.setVisibility(View.VISIBLE);
            fragment.selectAllCheckBox.setChecked(false);
            fragment.updateDeleteButton();
            fragment.getOrCreateAdapter().refresh();
        }
    }
}

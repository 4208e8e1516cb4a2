/*
 * Routes one callback result to a target chosen by the kind set at construction, casting target to
 * match that kind. Kind 0 ignores the result and tells a VoidCallback's owner its task finished.
 * Kind 1 reads a Boolean for a ToggleController. Other kinds run a SearchToolbarTask with the
 * Boolean on a SearchToolbarFragment's campaign image, but only when that image is not null.
 */
package unnamed;

import android.widget.ImageView;

public final class BooleanResultCallback implements Consumer2 {
    public final int kind;
    public final Object target;

    public BooleanResultCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onResult(Object obj) {
        Object obj2 = this.target;
        switch (this.kind) {
            case 0:
                ((TaskHost.VoidCallback) obj2).owner.onTaskFinished();
                return;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ToggleController controller = (ToggleController) obj2;
                controller.updating = false;
                // updating is cleared first; a false result then flips checked again, e.g. true to
                // false, while a true result or a null toggle keeps it as it is.
                if (controller.toggle != null && !booleanValue) {
                    controller.setChecked(!controller.checked);
                    return;
                }
                return;
            default:
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int i = SearchToolbarFragment.CENTERED_TEXT_MAX_WIDTH;
                SearchToolbarFragment searchToolbarFragment = (SearchToolbarFragment) obj2;
                ImageView imageView = searchToolbarFragment.campaignTopImage;
                if (imageView != null) {
                    ImageViewTasks.run(imageView, new SearchToolbarTask(searchToolbarFragment, 3), booleanValue2);
                }
                return;
        }
    }
}

/*
 * Abstract RecyclerView view holder base that only hands its view to the superclass.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder4 extends RecyclerView.ViewHolder {

    public BaseViewHolder4(View view) {
        super(view);
    }
}

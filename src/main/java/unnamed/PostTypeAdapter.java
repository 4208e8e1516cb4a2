/*
 * RecyclerView adapter that shows PostTypeItem entries as rows with an icon and a label.
 * onCreateViewHolder inflates a row and caches its two views in the holder. onBindViewHolder fills
 * those views and attaches a throttled click listener that carries this adapter and the bound
 * item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class PostTypeAdapter
    extends RecyclerView.Adapter
{
    public final class PostTypeViewHolder extends RecyclerView.ViewHolder
    {

        public ImageView image;
        public TextView label;

        public PostTypeViewHolder(View view)
        {
            super(view);
        }
    }


    @NonNull
    public List<PostTypeItem> items;
    @Nullable
    public FootballTabController selectionListener;

    @Override
    public final int getItemCount()
    {
        // items must not be null; its size is the row count.
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewholder, int i)
    {
        PostTypeViewHolder holder = (PostTypeViewHolder)viewholder;
        final PostTypeItem item = items.get(i);
        holder.image.setImageResource(item.iconRes);
        holder.label.setText(item.text);
        // A fresh listener is set on every bind, so a recycled row reports the item it now shows.
        holder.itemView.setOnClickListener(ThrottledClickListener.throttle(new PostTypeClickListener(this, item)));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewgroup, int i)
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewgroup.getContext()).inflate(LayoutIds.item_post_type_select, viewgroup, false);
        PostTypeViewHolder posttypeviewholder = new PostTypeViewHolder(view);
        posttypeviewholder.image = (ImageView)view.findViewById(ViewIds.image_type);
        posttypeviewholder.label = (TextView)view.findViewById(ViewIds.tv_type);
        return posttypeviewholder;
    }
}

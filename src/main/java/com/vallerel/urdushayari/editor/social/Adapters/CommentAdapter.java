/*
 * Displays a list of comments through data binding. It fills each row's time label with a relative
 * time derived from the comment's creation date. Long presses are reported to a CommentListener
 * with the row's adapter position. The list is held by reference, so whoever changes it must also
 * notify this adapter.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.LayoutCommentItemBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem;
import com.vallerel.urdushayari.editor.social.utils.Utility;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {


    List<CommentDataItem> dataItems;
    Context context;

    CommentListener commentListener;


    /**
     * A null list is accepted; getItemCount then reports zero rows.
     */
    public CommentAdapter(List<CommentDataItem> dataItems, Context context, CommentListener commentListener) {
        this.dataItems = dataItems;
        this.context = context;
        this.commentListener = commentListener;

    }

    @NonNull
    @Override
    public CommentAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutCommentItemBinding commentItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_comment_item, parent, false);
        return new ViewHolder(commentItemBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentAdapter.ViewHolder holder, int position) {
        CommentDataItem dataItem = dataItems.get(position);
        // Binding the whole item lets the layout's expressions read it; only the time label is set
        // by hand below.
        holder.layoutCommentItemBinding.setCommentItem(dataItem);

        // Any exception from the date conversion blanks the label instead of failing the bind.
        // This also clears text left over from a recycled row.
        try
        {
            String timeAgo = Utility.getServerTimeAgo(dataItem.getCreationdate());
            holder.layoutCommentItemBinding.tvTime.setText(timeAgo);
        }
        catch (Exception e)
        {
            holder.layoutCommentItemBinding.tvTime.setText("");
        }

        // This passes the row's current position, not an id, so the listener must look the comment
        // up in the same list. Returning false leaves the long press unconsumed.
        holder.itemView.setOnLongClickListener(view -> {
            // getAdapterPosition is read at press time, so it reflects moves since binding. It can
            // be RecyclerView.NO_POSITION (-1) while the row is being removed.
            commentListener.onCommentDelete(holder.getAdapterPosition());
            return false;
        });


    }


    @Override
    public int getItemCount() {
        if (dataItems != null) {
            return dataItems.size();
        } else
            return 0;
    }

    /**
     * Holds the generated binding so onBindViewHolder can reach both the item variable and tvTime
     * without findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LayoutCommentItemBinding layoutCommentItemBinding;

        public ViewHolder(LayoutCommentItemBinding commentItemBinding) {
            super(commentItemBinding.getRoot());
            this.layoutCommentItemBinding = commentItemBinding;
        }
    }


    public interface CommentListener
    {
        void onCommentDelete(int position);
    }
}

/*
 * Shows a fixed row of five share targets, each an icon and a label, and turns a tap on an icon
 * into a call on a SharedListener supplied by the host. The constructor builds the list once.
 * onBindViewHolder colours the label for the theme, loads the icon through Glide and wires the tap
 * to openShare, which maps the row position to one listener method. Because that mapping is by
 * index, the order of entries in the constructor and the cases in openShare must stay in step.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.modelclasses.ShareModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterSharedOptions extends RecyclerView.Adapter<AdapterSharedOptions.ViewHolder> {

    Context context;
    ArrayList<ShareModel> dataset;
    boolean isDarkTheme;
    SharedListener sharedListener;

    public AdapterSharedOptions(Context context, boolean isDarkTheme, SharedListener sharedListener) {
        this.context = context;
        this.isDarkTheme = isDarkTheme;
        this.sharedListener = sharedListener;

        dataset = new ArrayList<>();

        // Entries are added in the order openShare expects: index 0 through 4 match the five
        // listener methods, so inserting or reordering an entry here shifts every share action
        // after it.
        dataset.add(new ShareModel(R.drawable.instaicon,"Instagram"));
        dataset.add(new ShareModel(R.drawable.fbicon,"Facebook"));
        dataset.add(new ShareModel(R.drawable.twittericon,"Twitter"));
        dataset.add(new ShareModel(R.drawable.whatsapicon,"WhatsApp"));
        dataset.add(new ShareModel(R.drawable.moreoptions,"More"));

    }

    @NonNull
    @Override
    public AdapterSharedOptions.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.row_share, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterSharedOptions.ViewHolder holder, final int position) {

        holder.title.setText(dataset.get(position).getTitle());
        if (isDarkTheme)
        {
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
        }
        else
        {
            holder.title.setTextColor(context.getResources().getColor(R.color.black));
        }

        // Glide loads the icon resource given to the model in the constructor asynchronously into
        // the row's ImageView.
        Glide.with(context).load(dataset.get(position).getIcon()).into(holder.icon);
        
        // Only the icon reacts to taps; the title has no listener. The bind position is captured
        // directly, and nothing in this class changes the list after construction.
        holder.icon.setOnClickListener(view -> openShare(position));
    }

    @Override
    public int getItemCount() {
        return dataset.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder  {
        ImageView icon;
        TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }

    }


    /**
     * Dispatches by index, not by title. Any position outside 0 to 4 matches no case and does
     * nothing.
     */
    public void openShare(int postion)
    {
        switch (postion)
        {
            case 0:
                sharedListener.shareIntentInstagram();
                break;
            case 1:
                sharedListener.shareIntentFb();
                break;

            case 2:
                sharedListener.shareIntentTwitter();
                break;


            case 3:
                sharedListener.shareIntentWhatsApp();
                break;


            case 4:
                sharedListener.shareIntentMore();
                break;
        }
    }


    /**
     * The host implements one method per share entry, and openShare is the only caller shown.
     */
    public interface SharedListener
    {
        public void shareIntentInstagram();

        public void shareIntentFb();

        public void shareIntentTwitter();

        public void shareIntentWhatsApp();

        public void shareIntentMore();
    }
}

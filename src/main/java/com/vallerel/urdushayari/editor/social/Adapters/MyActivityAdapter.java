/*
 * Renders the user's activity list. Each row binds an activity item and builds a sentence from the
 * actor's name in bold plus a phrase chosen by the item's tag, then shows a relative time. Tapping
 * a row opens a SingleFeedFragment for the related post over the current screen, passing the
 * master record id and the name as arguments. The Context must be an AppCompatActivity whose
 * layout has the framelayout container, because the click handler casts it and adds the fragment
 * there.
 */
package com.vallerel.urdushayari.editor.social.Adapters;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.LayoutNotificationItemBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.activityresponse.ActivityDataItem;
import com.vallerel.urdushayari.editor.social.repositories.FeedRepository;
import com.vallerel.urdushayari.editor.social.ui.fragment.SingleFeedFragment;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;

import java.util.List;

public class MyActivityAdapter extends RecyclerView.Adapter<MyActivityAdapter.ViewHolder> {

    List<ActivityDataItem> dataItems;
    private final Context context;
    SharedPrefs sharedPrefs;
    FeedRepository feedRepository;


    public MyActivityAdapter(Context context, List<ActivityDataItem> dataItems) {
        this.context = context;
        this.dataItems = dataItems;
        sharedPrefs = new SharedPrefs(context);
        feedRepository = new FeedRepository();
    }

    @NonNull
    @Override
    public MyActivityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutNotificationItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.layout_notification_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyActivityAdapter.ViewHolder holder, int position) {
        ActivityDataItem dataItem = dataItems.get(position);
        holder.notificationItemBinding.setActivityItem(dataItem);

        // The name is wrapped in b tags so Html.fromHtml renders it bold. The trailing space
        // separates it from the phrase appended below.
        String userNameSpan ="<b>"+dataItems.get(position).getName()+"</b> ";
        String styledText = userNameSpan;

        // Switching on a String needs a non-null tag. A tag other than like or comment leaves only
        // the bold name.
        switch (dataItems.get(position).getTag()) {
            case "like":
                styledText = userNameSpan + "liked your post";
                break;
            case "comment":
                styledText = userNameSpan + "is commented on  your post";
                break;

        }

        holder.notificationItemBinding.tvUsernameActivity.setText(Html.fromHtml(styledText));

        // Any exception from the conversion blanks the label, which also clears text left from a
        // recycled row.
        try
        {
            String timeAgo = Utility.getServerTimeAgo(dataItems.get(position).getCreatedTime());
            holder.notificationItemBinding.tvTime.setText(timeAgo);
        }
        catch (Exception e)
        {
            holder.notificationItemBinding.tvTime.setText("");
        }

        holder.itemView.setOnClickListener(view -> {
            SingleFeedFragment singleFeedFragment = new SingleFeedFragment();
            // setCustomAnimations comes first because it only applies to operations added after it
            // in the transaction. slide_in and fade_out play for this add, and fade_in and
            // slide_out play when the back stack pops it.
            FragmentTransaction fragmentTransaction =   ((AppCompatActivity)context).getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle bundle = new Bundle();
            bundle.putInt("status_id",dataItems.get(position).getMasterRecordId());
            bundle.putString("user_name",dataItems.get(position).getName());
            singleFeedFragment.setArguments(bundle);
            // add keeps the current fragment underneath instead of replacing it. addToBackStack
            // lets Back remove the new fragment and return to this list.
            fragmentTransaction.add(R.id.framelayout,singleFeedFragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.addToBackStack("SingleFeedFragment");
            fragmentTransaction.commit();
        });

    }
    @Override
    public int getItemCount() {
        if (dataItems != null) {
            return dataItems.size();
        } else
            return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        LayoutNotificationItemBinding notificationItemBinding;
        public ViewHolder(LayoutNotificationItemBinding binding) {
            super(binding.getRoot());
            this.notificationItemBinding = binding;
        }


    }



}

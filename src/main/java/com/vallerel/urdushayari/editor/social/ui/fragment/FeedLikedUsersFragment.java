/*
 * Shows the list that FeedRepository returns for the status id in this fragment's arguments, in a
 * RecyclerView with LikedUserAdapter. The fetch starts in onCreateView and its LiveData is
 * observed for the view's lifetime. The back button pops the activity's back stack. onStart and
 * onStop hide and then restore the main activity's top layout and bottom navigation through its
 * static binding.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallerel.urdushayari.editor.social.Adapters.LikedUserAdapter;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.FragmentFeedLikedUsersBinding;
import com.vallerel.urdushayari.editor.social.repositories.FeedRepository;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.utils.Utility;

public class FeedLikedUsersFragment extends Fragment {
    FragmentFeedLikedUsersBinding fragmentFeedLikedUsersBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentFeedLikedUsersBinding = DataBindingUtil.inflate( inflater, R.layout.fragment_feed_liked_users, container, false );

        // Popping the activity's back stack returns to the screen under this one; the click does
        // nothing once the fragment is detached.
        fragmentFeedLikedUsersBinding.ivBack.setOnClickListener( view -> {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } );

        // With no arguments no request is made and the progress bar stays shown; without the
        // "status_id" key the request still goes out, with id 0.
        if (getArguments() != null){
            int statusId = getArguments().getInt( "status_id",0 );
            getLikedData( statusId );
        }
        return fragmentFeedLikedUsersBinding.getRoot();
    }

    private void getLikedData(int statusId) {
        FeedRepository feedRepository = new FeedRepository();
        if (getActivity() != null){
            // Observed while this screen's view lives. Null data is treated as a failed request: a
            // toast is shown and this screen is popped.
            feedRepository.getLikedUserLiveData( statusId ).observe( getViewLifecycleOwner(), likedUserData -> {
                if (likedUserData != null){
                    fragmentFeedLikedUsersBinding.progressBar.setVisibility( View.GONE );
                    // The layout manager and a new adapter are set on every emission, so later
                    // data replaces the whole list instead of adding to it.
                    fragmentFeedLikedUsersBinding.rvLikedUser.setLayoutManager( new LinearLayoutManager( getContext() ) );
                    LikedUserAdapter likedUserAdapter = new LikedUserAdapter( likedUserData );
                    fragmentFeedLikedUsersBinding.rvLikedUser.setAdapter( likedUserAdapter );
                }else  {
                    Utility.showToast( getContext(),"Something went wrong, try later" );
                    getActivity().getSupportFragmentManager().popBackStack();
                }

            } );
        }
    }

    /**
     * Hides the main activity's top layout and bottom navigation while this screen is shown, also
     * when the app comes back to it. onStop shows them again.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility( View.GONE );
            MainActivity.binding.bottomNavigation.setVisibility( View.GONE );
        }
    }

    @Override
    public void onStop() {
        // Runs whenever this screen leaves view, including when another screen covers it, so the
        // main activity's chrome reappears until onStart runs again.
        super.onStop();
        if (MainActivity.binding != null) {
            MainActivity.binding.constraintLayout.setVisibility( View.VISIBLE );
            MainActivity.binding.bottomNavigation.setVisibility( View.VISIBLE );
        }
    }
}

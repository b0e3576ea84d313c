/*
 * Shows the logged-in user's activity log in a pull-to-refresh list. checkInternetConnection picks
 * one of three states from the stored user id and the connection: a login prompt, an offline
 * message, or a Retrofit request through getActivityData. That request's callbacks fill
 * activityList and switch the message, progress bar and list. The check runs once from
 * onCreateView and again on every change of the shared view model's login/logout LiveData, while
 * onRefresh handles pulls with its own checks. Both callbacks return early once the fragment has
 * no activity, so late replies touch no views.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallerel.urdushayari.editor.social.Adapters.MyActivityAdapter;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.ActivityFragmentBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.activityresponse.ActivityDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.activityresponse.ActivityResponse;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.utils.ConnectionDetector;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.vallerel.urdushayari.editor.social.view_model.SharedViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    ActivityFragmentBinding activityFragmentBinding;
    SharedPrefs sharedPrefs;
    MyActivityAdapter myActivityAdapter;
    /**
     * Backing list handed to MyActivityAdapter; it is cleared and refilled in place, never
     * reassigned, so notifyDataSetChanged shows the new items.
     */
    private List<ActivityDataItem> activityList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activityFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.activity_fragment, container, false);
        // Objects.requireNonNull throws a NullPointerException if no context is attached when the
        // view is built.
        sharedPrefs = new SharedPrefs(Objects.requireNonNull(getContext()));
        activityList=new ArrayList<>();
        myActivityAdapter = new MyActivityAdapter(getContext(),activityList);
        activityFragmentBinding.rvActivityFeed.setLayoutManager(new LinearLayoutManager(getContext()));
        activityFragmentBinding.rvActivityFeed.setAdapter(myActivityAdapter);
        activityFragmentBinding.swipeRefresh.setOnRefreshListener(this);
        // First load. If the login/logout LiveData already holds a value, the observer added in
        // onViewCreated receives it too, and the check runs a second time.
        checkInternetConnection();

        activityFragmentBinding.tvActivity.setOnClickListener(view -> {
            // Only a user id of exactly 0 turns the message into a shortcut to MainActivity's
            // profile tab.
            if (sharedPrefs.getUserId()==0)
                MainActivity.setBottomItem(R.id.action_profile);
        });
        MyApplication.showNativeBanner(activityFragmentBinding.nativecontainer);
        return activityFragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity()!=null){
            SharedViewModel sharedViewModel = new ViewModelProvider(getActivity()).get(SharedViewModel.class);
            // The view is the lifecycle owner, so a replaced tab stops observing. Every login or
            // logout change re-runs the check below.
            sharedViewModel.getIsLoginLogout().observe(getViewLifecycleOwner(),integer -> {
                checkInternetConnection();
            });
        }
    }

    private void checkInternetConnection(){
        // A user id above 0 counts as logged in. When offline only the message is set, so a list
        // loaded earlier keeps its visibility beneath it.
        if (sharedPrefs.getUserId()>0){
            if (ConnectionDetector.isConnectingToInternet(getActivity()))
                getActivityData();
            else {
                activityFragmentBinding.tvActivity.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.ic_no_internet,0,0);
                activityFragmentBinding.tvActivity.setText(R.string.no_internet_connection);
                activityFragmentBinding.tvActivity.setVisibility(View.VISIBLE);
            }
        }else {
            activityFragmentBinding.tvActivity.setVisibility(View.VISIBLE);
            // INVISIBLE hides the list but keeps its space; onResponse sets it back to VISIBLE.
            activityFragmentBinding.rvActivityFeed.setVisibility(View.INVISIBLE);
            activityFragmentBinding.tvActivity.setText(getString(R.string.login_required));
        }
    }

    private void getActivityData(){
        if (getActivity()!=null){
            // Stays shown until one of the two callbacks hides it.
            activityFragmentBinding.progressBar.setVisibility(View.VISIBLE);
            ApiRequests request = RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
            // Sends the user id with the fixed arguments 1 and 50. enqueue returns at once, and
            // the reply comes back through the callback on the main thread.
            request.getActivityLog(sharedPrefs.getUserId(),1,50).enqueue(new Callback<ActivityResponse>() {
                @Override
                public void onResponse(Call<ActivityResponse> call, Response<ActivityResponse> response) {
                    Utility.logCat("OnResponse response : " + response);
                    // The tab was left before the reply came: nothing is shown any more.
                    if (getActivity() == null) return;
                    // Stops the spinner when this request came from a pull in onRefresh.
                    if (activityFragmentBinding.swipeRefresh.isRefreshing())
                        activityFragmentBinding.swipeRefresh.setRefreshing(false);
                    activityFragmentBinding.progressBar.setVisibility(View.GONE);
                    activityFragmentBinding.rvActivityFeed.setVisibility(View.VISIBLE);
                    // Retrofit leaves the body null for a non-2xx reply, so that case only shows a
                    // toast and the list keeps its old items.
                    if (response.body() != null) {
                        List<ActivityDataItem> feedItems = response.body().getData();
                        // An empty or null list also empties activityList, so no earlier items
                        // stay in the adapter beneath the message.
                        if (feedItems != null && feedItems.size() > 0) {
                            activityList.clear();
                            activityList.addAll(response.body().getData());
                            // The whole list was replaced, so every row is redrawn.
                            myActivityAdapter.notifyDataSetChanged();
                            activityFragmentBinding.tvActivity.setVisibility(View.GONE);
                        } else {
                            activityList.clear();
                            myActivityAdapter.notifyDataSetChanged();
                            activityFragmentBinding.tvActivity.setText(getString(R.string.no_activity_found));
                            activityFragmentBinding.tvActivity.setVisibility(View.VISIBLE);
                            activityFragmentBinding.tvActivity.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_activity_large, 0, 0);
                        }
                    } else {
                        Utility.showToast(getContext(), "Something went wrong");
                    }
                }

                @Override
                public void onFailure(Call<ActivityResponse> call, Throwable t) {
                    if (getActivity() == null) return;
                    if (activityFragmentBinding.swipeRefresh.isRefreshing())
                        activityFragmentBinding.swipeRefresh.setRefreshing(false);
                    activityFragmentBinding.progressBar.setVisibility(View.GONE);
                    // The message can be null; it is logged with the request URL, then shown as a
                    // toast.
                    String message = t.getMessage();
                    Utility.logCat(message + " " + call.request().url());
                    Utility.showToast(getContext(), t.getMessage());
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // No request is sent when logged out or offline, so the refresh spinner must be stopped
        // by hand. Otherwise only the callbacks clear it.
        if (sharedPrefs.getUserId() <= 0)
            activityFragmentBinding.swipeRefresh.setRefreshing(false);
        else if (ConnectionDetector.isConnectingToInternet(getActivity()))
            getActivityData();
        else {
            // An offline pull shows a toast instead of changing tvActivity as
            // checkInternetConnection does.
            Utility.showToast(getActivity(), "Please check your internet connection");
            activityFragmentBinding.swipeRefresh.setRefreshing(false);
        }
    }

}

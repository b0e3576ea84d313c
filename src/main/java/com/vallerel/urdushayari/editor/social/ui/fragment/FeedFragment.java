package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.vallerel.urdushayari.editor.social.Adapters.FeedItemsAdapter;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.FeedFragmentBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedResponse;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.utils.ConnectionDetector;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.vallerel.urdushayari.editor.social.view_model.FeedViewModel;
import com.vallerel.urdushayari.editor.social.view_model.SharedViewModel;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Paged feed that mixes native ads in among posts. Pages are requested by a 1-based page number
 * with a page size of 20. A page reaches the list only after its ad request, if any, has
 * finished.
 */
public class FeedFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    FeedFragmentBinding feedFragmentBinding;
    FeedViewModel mViewModel;
    FeedItemsAdapter feedItemsAdapter;
    SharedPrefs sharedPrefs;
    /**
     * Set once a page returns fewer than 20 items. While it is set, reaching the bottom requests
     * nothing more; pull-to-refresh clears it.
     */
    private boolean isFullList = false;
    /**
     * Page number for the next request. Starts at 1, goes up by one after each response with a
     * body to the latest request, and goes back to 1 on pull-to-refresh.
     */
    private int offset = 1;
    /** The latest page request. The reply to one asked for before it, as before a refresh, is dropped. */
    private Call<FeedResponse> feedCall;
    /**
     * True from a page request until its page reaches the list or the request fails, so that the
     * scroll events at the bottom meanwhile do not ask for the same page again.
     */
    private boolean isLoading;
    /**
     * Holds both FeedDataItem and NativeAd objects and is shared with the adapter. It must be
     * changed in place and followed by a notify call.
     */
    private List<Object> listWithAd;
    /**
     * When true, the next batch replaces the list instead of being appended to it.
     */
    private boolean isRefresh;
    private AdLoader adLoader;
    SharedViewModel sharedViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        feedFragmentBinding =
                DataBindingUtil.inflate(inflater, R.layout.feed_fragment, container, false );
        mViewModel = ViewModelProviders.of( this ).get( FeedViewModel.class );
        feedFragmentBinding.setViewModel( mViewModel );
        mViewModel.loading.set( true );
        sharedPrefs = new SharedPrefs( Objects.requireNonNull( requireContext() ) );

        listWithAd = new ArrayList<>();
        feedItemsAdapter = new FeedItemsAdapter( getContext(), listWithAd );
        feedFragmentBinding.rvFeed.setLayoutManager( new LinearLayoutManager( getContext() ) );
        feedFragmentBinding.rvFeed.setAdapter( feedItemsAdapter );
        feedFragmentBinding.swipeRefresh.setOnRefreshListener( this );
        newPostAction();
        checkInternetConnection();
        return feedFragmentBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated( savedInstanceState );
        if (getActivity() != null){
            sharedViewModel = new ViewModelProvider( getActivity() ).get( SharedViewModel.class );
            // This model is scoped to the activity, so items posted from other fragments of the
            // same activity arrive here. Each one is put first and the view scrolls to the top.
            sharedViewModel.getFeedItemLiveData().observe( getActivity(), item -> {
                if (item != null){
                    listWithAd.add( 0,item );
                    feedItemsAdapter.notifyItemInserted( 0 );
                    feedFragmentBinding.rvFeed.scrollToPosition( 0 );
                }
            } );
        }
    }

    private void newPostAction() {
        if (getActivity() != null) {

            // The flag is set back to false after the commit, so a true value delivered again does
            // not open a second post screen.
            mViewModel.onNewPostClick.observe( getActivity(), isNewPostClicked -> {

                if (isNewPostClicked) {
                    // A user id of zero or less is treated as signed out.
                    if (sharedPrefs.getUserId() > 0) {
                        NewPostFragment newPostFragment = new NewPostFragment();

                        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction()
                                .setCustomAnimations( R.anim.slide_in,
                                        R.anim.fade_out,
                                        R.anim.fade_in,
                                        R.anim.slide_out
                                );
                        // add rather than replace keeps the feed underneath. The back-stack entry
                        // lets Back close the new post screen.
                        transaction.add( R.id.framelayout, newPostFragment );
                        transaction.setTransition( FragmentTransaction.TRANSIT_FRAGMENT_FADE );
                        transaction.addToBackStack( "New Post Fragment" );
                        transaction.commit();
                        mViewModel.onNewPostClick.setValue( false );
                    }else{
                        Utility.signInAlert( getContext() );
                    }
                }
            } );
        }
    }

    private void checkInternetConnection() {
        if (ConnectionDetector.isConnectingToInternet( getActivity() )) {
            mViewModel.loading.set( true );
            getFeedData();
        } else {
            mViewModel.loading.set( false );
            feedFragmentBinding.tvFeed.setCompoundDrawablesWithIntrinsicBounds( 0, R.drawable.ic_no_internet, 0, 0 );
            feedFragmentBinding.tvFeed.setText( R.string.no_internet_connection );
            feedFragmentBinding.tvFeed.setVisibility( View.VISIBLE );
        }
        // The paging listener is attached whether or not this first check finds a connection, so
        // that pages load after a refresh once the connection is back.
        feedFragmentBinding.rvFeed.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged( recyclerView, newState );
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the last row is fully shown. A scroll
                // event at the bottom issues a request unless a page is still loading.
                if (!recyclerView.canScrollVertically( 1 )) {
                    if (!isFullList && !isLoading) {
                        if (ConnectionDetector.isConnectingToInternet( getActivity() )) {
                            getFeedData();
                        } else {
                            Toast.makeText( getActivity(), "No internet found", Toast.LENGTH_SHORT ).show();
                        }
                    }
                }
            }
        } );
    }

    private void getFeedData() {

        if (getActivity() != null) {
            ApiRequests apiRequests = RetrofitClient
                    .getRetrofitInstance()
                    .create( ApiRequests.class );

            isLoading = true;
            // Arguments are the user id, the page number and the page size of 20.
            feedCall = apiRequests.getFeed( sharedPrefs.getUserId(), offset, 20 );
            feedCall.enqueue( new Callback<FeedResponse>() {
                @Override
                public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                    Utility.logCat( "OnResponse response : " + response );
                    // A page asked for before a later request, such as a refresh's first page, is
                    // not the next one any more.
                    if (call != feedCall) {
                        return;
                    }
                    if (response.body() != null) {
                        FeedResponse feedResponse = response.body();
                        // A page shorter than the page size means there is nothing more to load
                        if (feedResponse.getData().size() < 20 ) {
                            isFullList = true;
                        }

                        // Items are not added here. insertAdsInFeedItem adds them once the ad
                        // loader has finished.
                        loadNativeAds( feedResponse.getData() );
                        offset += 1;
                    } else {
                        // An error status gives no body, and no page reaches the list to stop the
                        // spinners.
                        isLoading = false;
                        feedFragmentBinding.swipeRefresh.setRefreshing( false );
                        mViewModel.loading.set( false );
                        Utility.showToast( getContext(), "Something went wrong" );
                    }
                }

                @Override
                public void onFailure(Call<FeedResponse> call, Throwable t) {
                    // Stops the spinners here, because insertAdsInFeedItem never runs for a failed
                    // request.
                    isLoading = false;
                    if (feedFragmentBinding.swipeRefresh.isRefreshing())
                        feedFragmentBinding.swipeRefresh.setRefreshing( false );
                    mViewModel.loading.set( false );

                    Utility.logCat( t.getMessage() + " " + call.request().url() );
                    String message;
                    if (t instanceof HttpException) {
                        HttpException exception = (HttpException) t;
                        switch (exception.code()) {
                            case 400:
                                message = "Bad Request";
                                break;
                            case 401:
                                message = "Unauthorised User ";
                                break;
                            case 408:
                                message = "Please check your internet connection";
                                break;
                            case 500:
                                message = "Internal Server Error";
                                break;
                            default:
                                message = t.getLocalizedMessage();

                        }
                    } else if (t instanceof JsonSyntaxException) {
                        message = "Something Went Wrong " + "API is not responding properly!";
                    } else
                        message = "something went wrong";

                    // The callback can arrive after the fragment is detached, when getContext()
                    // returns null.
                    if (getContext() != null) {
                        Utility.showToast( getContext(), message );
                    }
                }
            } );
        }
    }

    private void loadNativeAds(final List<FeedDataItem> feedDataItemList) {

        if (getContext() != null) {
            // Collects ads across callbacks. Being a set, an equal ad object is kept once.
            final ArraySet<NativeAd> mNativeAds = new ArraySet<>();
            // This page's own loader: another page may load meanwhile and replace the field.
            final AdLoader[] pageAdLoader = new AdLoader[1];

            adLoader = pageAdLoader[0] = new AdLoader.Builder( getContext(), getString( R.string.native_advanced ) )
                    .forNativeAd( nativeAd -> {
                        mNativeAds.add( nativeAd );

                        // This fires once per ad. Insertion waits until the loader is no longer
                        // loading, whether the last ad succeeded or failed.
                        if (!(pageAdLoader[0].isLoading())) {

                            insertAdsInFeedItem( feedDataItemList, mNativeAds );

                        }
                    } ).withAdListener( new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError errorCode) {
                            // A native ad failed to load, check if the ad loader has finished loading
                            // and if so, insert the ads into the list.
                            Utility.logCat( "The previous native ad failed to load. Attempting to"
                                    + " load another." );
                            if (!(pageAdLoader[0].isLoading())) {

                                insertAdsInFeedItem( feedDataItemList, mNativeAds );

                            }
                        }
                    } ).build();
            // Load the Native ads.
            int numberOfAdsToShow = feedDataItemList.size() / 4;
            // A page of fewer than four items asks for no ad, and no ad callback would insert it.
            if (numberOfAdsToShow > 0) {
                adLoader.loadAds( new AdRequest.Builder().build(), numberOfAdsToShow );
            } else {
                insertAdsInFeedItem( feedDataItemList, mNativeAds );
            }
        }

    }

    private void insertAdsInFeedItem(List<FeedDataItem> feedDataItemList, ArraySet<NativeAd> mNativeAds) {

        // Old rows are cleared only when the fresh page is ready, so the previous feed stays
        // visible until then.
        if (isRefresh) {
            if (listWithAd != null) {
                listWithAd.clear();
            } else {
                listWithAd = new ArrayList<>();
            }
            isRefresh = false;
        }

        listWithAd.addAll( feedDataItemList );
        isLoading = false;

        // Ads are placed only among the items of the newly loaded page
        if (mNativeAds.size() > 0) {

            // This local offset hides the field and marks where the new page starts. The spacing
            // is taken from the whole list. First page of 20 with 5 ads: 20/5+1 = 5, ads at 0, 5,
            // 10, 15 and 20. Second page of 20 after 25 rows: 45/5+1 = 10, ads at 25, 35 and 45.
            int offset = (listWithAd.size() - feedDataItemList.size());
            int step = (listWithAd.size() / mNativeAds.size()) + 1;

            for (NativeAd nativeAd : mNativeAds) {

                // An ad goes in only while its slot lies before the current end of the list. Ads
                // whose slot falls past the end are dropped.
                if (listWithAd.size() > offset ) {
                    listWithAd.add( offset, nativeAd );
                    offset = offset + step;

                }
            }
        }

        // Full rebind, because rows were both appended and spliced in at several positions.
        feedItemsAdapter.notifyDataSetChanged();
        if (feedFragmentBinding.swipeRefresh.isRefreshing())
            feedFragmentBinding.swipeRefresh.setRefreshing( false );
        mViewModel.loading.set( false );
        feedFragmentBinding.tvFeed.setVisibility( View.GONE );

    }

    @Override
    public void onRefresh() {

        if (ConnectionDetector.isConnectingToInternet( getActivity() )) {
            // Paging restarts from the first page. The old rows stay until that page has loaded.
            this.offset = 1;
            this.isFullList = false;
            this.isRefresh = true;
            getFeedData();
        } else {
            Utility.showToast( getActivity(), "Please check your internet connection" );
            // No request is made, so the spinner has to be stopped here.
            feedFragmentBinding.swipeRefresh.setRefreshing( false );
        }
    }
}

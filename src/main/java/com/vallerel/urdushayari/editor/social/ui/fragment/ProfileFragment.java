/*
 * Shows the signed-in user's profile with their own posts, or the sign-in choices when nobody is
 * signed in, and carries out sign-in and sign-out. A Facebook or Google sign-in gives a Firebase
 * credential, and after Firebase sign-in checkLogin asks the server for the account. A known
 * account goes to updateUserData, while a new one is registered by insertUserData first and then
 * goes to updateUserData. updateUserData stores the profile in SharedPrefs, refreshes the bound
 * ProfileViewModel and calls getMyPosts, which fetches the posts, requests native ads through
 * loadNativeAds, and merges both into listWithAd in insertAdsInFeedItem. listWithAd and
 * feedItemsAdapter are shared by these steps and by the SharedViewModel observer that puts new
 * posts at the top. The values 2 and 3 posted to SharedViewModel tell other screens about login
 * and logout.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArraySet;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallerel.urdushayari.editor.social.Adapters.FeedItemsAdapter;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.ProfileFragmentBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedResponse;
import com.vallerel.urdushayari.editor.social.repositories.Repository;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.activities.GenderActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.PrivacyWebViewActivity;
import com.vallerel.urdushayari.editor.social.utils.ConnectionDetector;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.vallerel.urdushayari.editor.social.view_model.ProfileViewModel;
import com.vallerel.urdushayari.editor.social.view_model.SharedViewModel;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself as the ProfileViewModel's ProfileClickListener, so the five overridden listener
 * methods below are its entry points for login, logout, edit and picture taps.
 */
public class ProfileFragment extends Fragment implements ProfileViewModel.ProfileClickListener {

    ProfileFragmentBinding profileFragmentBinding;
    ProfileViewModel mViewModel;
    SharedViewModel sharedViewModel;
    /**
     * Created anew on each Facebook login and null before the first one, so onActivityResult
     * forwards results to Facebook only after that flow has started.
     */
    private CallbackManager mCallbackManager;
    SharedPrefs sharedPrefs;
    /**
     * Only the Google path shows this dialog, but checkLogin hides it for both paths;
     * hideProgressBar tolerates null.
     */
    ProgressDialog dialog;
    private FirebaseAuth mAuth;

    /**
     * Request code for the Google sign-in intent, matched again in onActivityResult to tell its
     * result apart.
     */
    private static final int RC_SIGN_IN = 10001;
    /**
     * Set before a sign-in flow starts and saved to SharedPrefs by updateUserData once the server
     * account is known.
     */
    private int signInWith; //1 for facebook, 2 for google
    private AdLoader adLoader;

    /**
     * Holds FeedDataItem posts and NativeAd objects mixed together, hence Object; the adapter
     * reads this same list instance.
     */
    private List<Object> listWithAd;
    FeedItemsAdapter feedItemsAdapter;
    /**
     * Kept so that a newer getMyPosts call can cancel a request still in flight.
     */
    private Call<FeedResponse> myPostsCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        profileFragmentBinding = DataBindingUtil.inflate(inflater, R.layout.profile_fragment, container, false);
        // Taken from the activity's ViewModelProvider, so this instance is shared with anything
        // else in the activity that asks for ProfileViewModel.
        mViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
        // Set before binding so that clicks from the layout reach this fragment's overrides.
        mViewModel.setProfileClickListener(this);
        profileFragmentBinding.setViewModel(mViewModel);
        sharedPrefs = new SharedPrefs(requireContext());
        listWithAd = new ArrayList<>();
        mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        // A null Firebase user switches the view to the logged-out state; otherwise the profile is
        // filled from SharedPrefs without a server call.
        updateUI(currentUser);
        setPrivacyPolicty();
        return profileFragmentBinding.getRoot();
    }

    private void setPrivacyPolicty() {
        // Each span is placed by measuring back from the current end, so it covers exactly the
        // phrase just appended: after "Term of services" (16 characters) the span runs from length
        // - 16 to length. Both links open PrivacyWebViewActivity with the same url and title
        // extras.
        SpannableStringBuilder spanTxt = new SpannableStringBuilder(
                "If you continue, you accepting the Urdu Shayari\n");
        spanTxt.append("Term of services");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(requireContext(), PrivacyWebViewActivity.class);
                intent.putExtra("url", "http://apps.example/PrivacyPolicy.html");
                intent.putExtra("title", "Privacy Policy");
                startActivity(intent);
            }
        }, spanTxt.length() - "Term of services".length(), spanTxt.length(), 0);
        // Left without a span, so " and" stays plain text between the two links.
        spanTxt.append(" and");
        spanTxt.append(" Privacy Policy");
        spanTxt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(requireContext(), PrivacyWebViewActivity.class);
                intent.putExtra("url", "http://apps.example/PrivacyPolicy.html");
                intent.putExtra("title", "Privacy Policy");
                startActivity(intent);
            }
        }, spanTxt.length() - " Privacy Policy".length(), spanTxt.length(), 0);
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpan, and the
        // links would do nothing.
        profileFragmentBinding.tvPrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        profileFragmentBinding.tvPrivacyPolicy.setText(spanTxt, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity-scoped, so values posted by other screens reach the observers below.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(SharedViewModel.class);
        // Puts a new post at the top of the list. Until getMyPosts has created feedItemsAdapter
        // (logged out or offline) there is no list shown to put it in.
        sharedViewModel.getFeedItemLiveData().observe(getViewLifecycleOwner(), itemUpdate -> {
            if (itemUpdate != null && listWithAd != null && feedItemsAdapter != null) {
                listWithAd.add(0, itemUpdate);
                feedItemsAdapter.notifyItemInserted(0);
                profileFragmentBinding.rvFeed.scrollToPosition(0);
            }
        });
        sharedViewModel.isChangeProfileInfo().observe(getViewLifecycleOwner(), isChangeProfileInfo -> {
            // Reloads the shown fields from SharedPrefs and resets the flag to false, so this
            // observer does not apply the change again when the flag is read next time;
            // setViewModel rebinds the layout to the updated values.
            if (isChangeProfileInfo) {
                mViewModel.setLoggedUserValue(sharedPrefs.getDisplayName(),
                        sharedPrefs.getProfilePic(), sharedPrefs.getEmail(), sharedPrefs.getGender(), sharedPrefs.getDOB());
                sharedViewModel.setChangeProfileInfo(false);
                profileFragmentBinding.setViewModel(mViewModel);
            }
        });
    }

    @Override
    public void loginWithFacebook() {
        // Every step of the Facebook flow sits behind this connectivity check; offline only a
        // toast is shown.
        if (ConnectionDetector.isConnectingToInternet(requireContext())) {
            FacebookSdk.sdkInitialize(requireContext());
            mCallbackManager = CallbackManager.Factory.create();
            // The login result comes back through onActivityResult, which hands it to
            // mCallbackManager, so the callback registered just after still receives it.
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
            LoginManager.getInstance().registerCallback(
                    mCallbackManager,
                    new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            Utility.logCat("facebook:onSuccess: >" + loginResult);
                            // Only success goes on to Firebase; a cancel only logs, and an error
                            // logs and shows the exception in a toast.
                            handleFacebookAccessToken(loginResult.getAccessToken());

                        }

                        @Override
                        public void onCancel() {
                            Utility.logCat("facebook:onCancel");

                        }

                        @Override
                        public void onError(FacebookException exception) {
                            Utility.logCat("Failed to login with facebook > " + exception);
                            Utility.showToast(requireContext(), "Failed to login with facebook > " + exception);
                        }
                    });
            // Marks the session as Facebook so updateUserData stores 1.
            signInWith = 1;
        } else {
            Utility.showToast(requireContext(), "No internet connection");
        }
    }

    /**
     * Exchanges the Facebook access token for a Firebase credential. On success checkLogin asks
     * the server for the account; on failure a toast is shown and updateUI(null) sets the
     * logged-out state.
     */
    private void handleFacebookAccessToken(AccessToken token) {
        AuthCredential credential = FacebookAuthProvider.getCredential(token.getToken());
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(requireActivity(), task -> {
                            if (task.isSuccessful()) {
                                checkLogin();
                            } else {
                                // If sign in fails, display a message to the user.
                                if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                                    FirebaseAuthUserCollisionException exception = (FirebaseAuthUserCollisionException) task.getException();
                                }
                                Utility.logCat("signInWithCredential:failure >" + task.getException());
                                Utility.showToast(requireContext(), "Authentication failed.");
                          updateUI(null);
                            }
                        }
                );
    }

    /**
     * Looks up the Firebase uid on the server. A true "success" means the account exists: its data
     * is stored, the FCM token is pushed and the user is marked as not new. False means first
     * sign-in: insertUserData registers it and the user is marked new, which makes editProfile
     * open GenderActivity. A null reply only shows a toast. The progress dialog is hidden in all
     * three cases, before any registration reply arrives. The observer uses the activity as its
     * lifecycle owner.
     */
    private void checkLogin() {
        mViewModel.checkLoginLiveData(mAuth.getUid()).observe(requireActivity(), jsonObject -> {
            if (jsonObject != null) {
                if (jsonObject.get("success").getAsBoolean()) {
                    updateUserData(jsonObject);
                    updateFCM();
                    sharedPrefs.setIsNewUser(false);
                } else {
                    insertUserData();
                    sharedPrefs.setIsNewUser(true);
                }
            } else {
                Utility.showToast(requireContext(), "Something went wrong, plz try later");
            }
            hideProgressBar();
        });
    }

    private void updateFCM() {
        // Runs after updateUserData has stored the user id, which keys the update; when the token
        // cannot be fetched nothing is sent.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Utility.logCat("Fetching FCM registration token failed > " + task.getException());
                return;
            }
            // Stays empty when the package lookup throws, and the empty version is sent.
            String version = "";
            try {
                if (requireContext() != null)
                    version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            Repository repository = new Repository();
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("fcmId", task.getResult());
            jsonObject.addProperty("source", "Android");
            jsonObject.addProperty("version", version);
            jsonObject.addProperty("osVersion", Build.VERSION.RELEASE);
            jsonObject.addProperty("manufacturer", Build.MANUFACTURER);
            // The returned LiveData is not observed, so the result of this update is not used
            // here.
            repository.updatedUserProfileLiveData(sharedPrefs.getUserId(), jsonObject);
        });
    }

    @Override
    public void loginWithGoogle() {
        if (ConnectionDetector.isConnectingToInternet(requireContext())) {
            // The ID token requested for the web client id is what firebaseAuthWithGoogle turns
            // into a Firebase credential; requestEmail adds the address to the account.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();
            // Set before the intent starts, so updateUserData stores 2 for this session.
            signInWith = 2;
            Intent signInIntent = GoogleSignIn.getClient(Objects.requireNonNull(requireActivity()), gso).getSignInIntent();
            startActivityForResult(signInIntent, RC_SIGN_IN);
        } else {
            Utility.showToast(requireContext(), "No internet connection");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mCallbackManager != null)
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in did not succeed, which sends control
                // to the catch below.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // A message containing "12500" asks the user to update Google Play services, any
                // other non-null message shows nothing, and only a null message logs and shows the
                // generic toast.
                if (e.getMessage() != null) {
                    if (e.getMessage().contains("12500")) {
                        Utility.showToast(requireContext(), "Please update Google play services");
                    }
                } else {
                    Utility.logCat(e.getMessage());
                    Utility.showSmallToast(requireContext(), "Sign In failed, plz try again later");
                }
                // Runs for every ApiException, leaving the logged-out state in place.
                updateUI(null);
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        // The dialog stays up until checkLogin gets a reply, or is hidden at once if the Firebase
        // sign-in fails.
        showProgressBar();
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(requireActivity(), task -> {
                            if (task.isSuccessful()) {
                                checkLogin();
                            } else {
                                Utility.showToast(requireContext(), "Authentication Failed.");
                                hideProgressBar();
                            }
                        }
                );
    }

    private void showProgressBar() {
        // Each call builds a new dialog and replaces the reference, so hideProgressBar dismisses
        // only the latest one.
        dialog = new ProgressDialog(requireActivity());
        dialog.setTitle("Sign In");
        dialog.show();
    }

    private void hideProgressBar() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void updateUI(FirebaseUser user) {
        if (user != null) {
            mViewModel.setLoggedUserValue(sharedPrefs.getDisplayName(),
                    sharedPrefs.getProfilePic(), sharedPrefs.getEmail(), sharedPrefs.getGender(), sharedPrefs.getDOB());
            mViewModel.isLogin.set(true);
            profileFragmentBinding.setViewModel(mViewModel);
            // Posts are fetched only when online; offline the profile fields still show but no
            // adapter is created.
            if(ConnectionDetector.isConnectingToInternet(requireActivity())){
                getMyPosts();
            }
        } else {
            // Only the flag changes here; the post list and adapter are left as they were.
            mViewModel.isLogin.set(false);
        }
    }

    private void getMyPosts() {
        // Each call clears the list, builds a new adapter and cancels the previous call, whose reply
        // then goes to onFailure, so of calls made together only the last one's reply fills the list.
        if (listWithAd != null) listWithAd.clear();
        else listWithAd = new ArrayList<>();
        // The new adapter wraps the same listWithAd object that was just cleared, so later inserts
        // into that list show through it.
        feedItemsAdapter = new FeedItemsAdapter(requireContext(), listWithAd);
        profileFragmentBinding.rvFeed.setLayoutManager(new LinearLayoutManager(requireContext()));
        profileFragmentBinding.rvFeed.setAdapter(feedItemsAdapter);
        if (myPostsCall != null) myPostsCall.cancel();
        // Fetches the posts of the user id stored in SharedPrefs by updateUserData.
        myPostsCall = RetrofitClient.getRetrofitInstance().create(ApiRequests.class).getMyFeed(sharedPrefs.getUserId());
        myPostsCall.enqueue(new Callback<FeedResponse>() {
                    @Override
                    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
                        Utility.logCat("OnResponse response : " + response);
                        // The tab was left before the reply came: nothing is shown any more.
                        if (getActivity() == null) return;
                        if (response.body() != null) {
                            FeedResponse feedResponse = response.body();
                            // The posts are not shown yet; loadNativeAds adds them to the list
                            // once the ad requests have finished.
                            loadNativeAds(feedResponse.getData());
                        } else {
                            Utility.showToast(requireContext(), "Something went wrong");
                        }
                    }

                    @Override
                    public void onFailure(Call<FeedResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Asks for one native ad per 4 posts, so 10 posts ask for 2 ads. Fewer than 4 posts ask for
     * none and go into the list at once. The ArraySet keeps each returned ad only once.
     */
    private void loadNativeAds(List<FeedDataItem> data) {
        // Gathers ads across the separate callbacks of one loadAds request until loading ends.
        ArraySet<NativeAd> mNativeAds = new ArraySet<>();
        adLoader = new AdLoader.Builder(requireContext(), getString(R.string.native_advanced))
                .forNativeAd(
                        nativeAd -> {
                            mNativeAds.add(nativeAd);
                            // insertAdsInFeedItem runs from whichever callback, ad or failure,
                            // sees that the loader has stopped loading, so the posts are added
                            // together with every ad gathered by then.
                            if (!adLoader.isLoading()) {
                                insertAdsInFeedItem(data, mNativeAds);
                            }
                        }
                ).withAdListener(
                        new AdListener() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError errorCode) {
                                Utility.logCat("The previous native ad failed to load. Attempting to load another.");

                                if (!adLoader.isLoading()) {
                                    insertAdsInFeedItem(data, mNativeAds);

                                }
                            }
                        }
                ).build();

        // Integer division: 7 posts give 1 ad, 3 posts give 0.
        int numberOfAdsToShow = data.size() / 4;
        // No ad asked for means neither callback above runs.
        if (numberOfAdsToShow == 0) insertAdsInFeedItem(data, mNativeAds);
        else adLoader.loadAds(new AdRequest.Builder().build(), numberOfAdsToShow);
    }

    /**
     * Appends the fetched posts after whatever is already in listWithAd, then spreads the ads
     * through them. Example: the list starts empty, there are 10 posts and 2 ads. The list grows
     * to 10, offset is 0, and the step is 10 / 2 + 1 = 6. The first ad goes in at index 0 and
     * the second at index 6, so the list ends at 12 items. An ad is dropped if its offset has
     * reached the end of the list.
     */
    private void insertAdsInFeedItem(List<FeedDataItem> data, ArraySet<NativeAd> mNativeAds) {
        listWithAd.addAll(data);
        if (mNativeAds.size() > 0) {
            // The index where the posts just appended begin, so ads go only among the new posts
            // and never among items already in the list.
            int offset = listWithAd.size() - data.size();
            // The step is computed from the whole list size, earlier items included, divided by
            // the number of ads.
            int step = (listWithAd.size() / mNativeAds.size()) + 1;
            for (NativeAd nativeAd : mNativeAds) {
                if (listWithAd.size() > offset) {
                    listWithAd.add(offset, nativeAd);
                    offset = offset + step;
                }
            }
        }
        // A full refresh is used because posts and ads were inserted at several indices in one
        // pass.
        feedItemsAdapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        return super.getViewModelStore();
    }

    /**
     * Registers a first-time user with the server using the Firebase profile. Fields that Firebase
     * does not provide are sent as empty strings, and so is the FCM token when it cannot be
     * fetched. Nothing is sent if no user is signed in.
     */
    private void insertUserData() {
        JsonObject jsonObject = new JsonObject();
        final FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser != null) {
            // Unlike updateFCM, registration goes ahead even when the token fetch fails.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Utility.logCat("Fetching FCM registration token failed > " + task.getException());
                }
                String version = "";
                try {
                    version = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String FCMToken = task.isSuccessful() ? task.getResult() : "";

                // The Firebase display name fills both FirstName and username.
                jsonObject.addProperty("FirstName", currentUser.getDisplayName());
                jsonObject.addProperty("LastName", "");
                jsonObject.addProperty("username", currentUser.getDisplayName());
                jsonObject.addProperty("password", "");
                jsonObject.addProperty("mobile", "");
                jsonObject.addProperty("email", currentUser.getEmail());
                jsonObject.addProperty("fcmId", FCMToken);
                jsonObject.addProperty("source", "Android");
                jsonObject.addProperty("mac", "");
                jsonObject.addProperty("firebaseUserId", currentUser.getUid());
                jsonObject.addProperty("version", version);
                jsonObject.addProperty("osVersion", Build.VERSION.RELEASE);
                jsonObject.addProperty("manufacturer", Build.MANUFACTURER);
                // The reply goes to updateUserData, which reads the user as the first element of
                // its "data" array; a null reply only shows a toast. The observer uses the
                // activity as its lifecycle owner.
                mViewModel.registerUserLiveData(jsonObject).observe(requireActivity(), new Observer<JsonObject>() {
                    @Override
                    public void onChanged(JsonObject jsonObject) {
                        if (jsonObject != null) {
                            updateUserData(jsonObject);
                        } else {
                            Utility.showToast(requireContext(), "something went wrong, please try later.");
                        }
                    }
                });
            });
        }
    }

    private void updateUserData(JsonObject jsonObject) {
        // Reads the first element of the "data" array. username and id are read without a presence
        // check, while the optional fields are copied only when present and not JSON null, so
        // values already stored for them are kept otherwise.
        JsonObject user = jsonObject.get("data").getAsJsonArray().get(0).getAsJsonObject();
        sharedPrefs.setDisplayName(user.get("username").getAsString());
        if (user.has("email") && !user.get("email").isJsonNull())
            sharedPrefs.setEmail(user.get("email").getAsString());
        if (user.has("profile_img") && !user.get("profile_img").isJsonNull())
            sharedPrefs.setProfilePic(user.get("profile_img").getAsString());
        sharedPrefs.setUserId(user.get("id").getAsInt());
        if (user.has("gender") && !user.get("gender").isJsonNull())
            sharedPrefs.setGender(user.get("gender").getAsString());
        if (user.has("dob") && !user.get("dob").isJsonNull())
            sharedPrefs.setDOB(user.get("dob").getAsString());
        if (user.has("fcm_id") && !user.get("fcm_id").isJsonNull())
            sharedPrefs.setFcmId(user.get("fcm_id").getAsString());
        // Saves 1 for Facebook or 2 for Google, as set when the sign-in flow started.
        sharedPrefs.signInWith(signInWith);
        sharedPrefs.setMailVerified(true);
        mViewModel.isLogin.set(true);
        mViewModel.setLoggedUserValue(sharedPrefs.getDisplayName(),
                sharedPrefs.getProfilePic(), sharedPrefs.getEmail(), sharedPrefs.getGender(), sharedPrefs.getDOB());
        profileFragmentBinding.setViewModel(mViewModel);
        // 2 is the login value for both LiveData values; setLogout posts 3 for logout.
        sharedViewModel.setLoginObserver(2);
        sharedViewModel.setRefreshFeed(2);
        // Fills the profile's post list right after login, before the refresh observer below is
        // attached.
        getMyPosts();
        // Observed once while this view lives: a value posted to the refresh LiveData reloads the
        // posts while a user is logged in.
        if (!sharedViewModel.getRefreshFeed().hasObservers())
            sharedViewModel.getRefreshFeed().observe(getViewLifecycleOwner(), integer -> {
                if (sharedPrefs.getUserId() > 0) getMyPosts();
            });
    }

    @Override
    public void logout() {
        // Signs out only after the user confirms; "No" closes the dialog and nothing else happens.
        new AlertDialog.Builder(requireContext())
                .setMessage("Are you sure you want to logout ?")
                .setPositiveButton("Yes", (dialogInterface, i) -> setLogout())
                .setNegativeButton("No", (dialogInterface, i) -> {
                })
                .create()
                .show();
    }

    private void setLogout() {
        // Switches the view to logged out first, then signs out of Firebase, clears the stored
        // profile and posts 3 so that other screens react to the logout.
        mViewModel.isLogin.set(false);
        mAuth.signOut();
        sharedPrefs.setLogOut();
        sharedViewModel.setLoginObserver(3);
        sharedViewModel.setRefreshFeed(3);
    }

    @Override
    public void editProfile() {
        // isNewUser is true only after checkLogin found no server account, so first-time users are
        // sent to GenderActivity instead of the edit form.
        if(sharedPrefs.isNewUser())
            startActivity(new Intent(requireContext(), GenderActivity.class));
        else {
            Fragment fragment = new EditProfileFragment();
            FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            // add rather than replace keeps this fragment under the editor, and the back-stack
            // entry lets Back remove the editor again.
            fragmentTransaction.add(R.id.framelayout, fragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.addToBackStack("Edit Profile Fragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void fullProfileView() {
        // Nothing happens when no picture is stored or it is empty; otherwise a
        // PhotoFullPopupWindow is built from the profile image view and the stored picture.
        if(sharedPrefs.getProfilePic() != null && !sharedPrefs.getProfilePic().isEmpty()) {
            new PhotoFullPopupWindow(requireContext(), profileFragmentBinding.ivProfile, sharedPrefs.getProfilePic(), null);
        }
    }
}

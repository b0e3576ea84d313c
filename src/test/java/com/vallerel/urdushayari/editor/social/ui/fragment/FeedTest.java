/*
 * Drives the feed tab of MainActivity under Robolectric against the server that TestServer starts,
 * and checks both what the screen shows and what the server stored. Shared helpers build each
 * case: signIn registers a new user and fills SharedPrefs, post uploads statuses, feedTab opens
 * the app and waits for the first page, and row and scrollToEnd walk the RecyclerView. onServer,
 * likedBy and savedBy read a post back through the Retrofit API, so every click is checked on the
 * server as well as on screen. answering redirects the api.base.url property to a server with a
 * fixed reply, and the one test that calls it restores the old value in a finally block.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.databinding.FragmentSingleFeedBinding;
import com.vallerel.urdushayari.editor.social.databinding.LayoutFeedItemBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.repositories.FeedRepository;
import com.vallerel.urdushayari.editor.social.repositories.ProfileRepository;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.activities.MainActivity;
import com.vallerel.urdushayari.editor.social.ui.activities.OtherUserActivity;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The feed tab and the actions on a post, in the list and on its own screen, run from the app's
 * start against the stand-in server with users and posts made through the app's repositories.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    /**
     * Runs once per class, before any test, because signIn, post and the feed tab all call the
     * API.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    @After
    public void signOut() {
        // Clears the Firebase user after each test so the next test starts with no one signed in.
        // SharedPrefs is left as it is, so each test either signs in again or logs out itself.
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * A new user signed in as the app leaves one after Google sign-in: the Firebase user, the
     * server's record made through ProfileRepository, and SharedPrefs as ProfileFragment fills them.
     */
    static int signIn(String name) throws InterruptedException {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        // The nanoTime suffix makes each credential, and so each Firebase uid, distinct even when
        // tests reuse a name.
        auth.signInWithCredential(GoogleAuthProvider.getCredential(name + System.nanoTime(), null));
        JsonObject user = new JsonObject();
        user.addProperty("FirstName", name);
        user.addProperty("username", name);
        user.addProperty("firebaseUserId", auth.getUid());
        // await blocks until the LiveData from registerUserLiveData delivers its reply. The stored
        // user is the first element of the reply's data array.
        JsonObject reply = AppRun.await(new ProfileRepository().registerUserLiveData(user));
        JsonObject stored = reply.get("data").getAsJsonArray().get(0).getAsJsonObject();
        // The prefs are filled from the server's stored record rather than from the request, so
        // the id kept is the one the server assigned.
        SharedPrefs prefs = new SharedPrefs(RuntimeEnvironment.getApplication());
        prefs.setDisplayName(stored.get("username").getAsString());
        prefs.setProfilePic(stored.get("profile_img").getAsString());
        prefs.setUserId(stored.get("id").getAsInt());
        prefs.signInWith(2);
        prefs.setMailVerified(true);
        // Returns the server-assigned user id, read back from prefs, which post and the API
        // queries take as userId or viewer.
        return prefs.getUserId();
    }

    /** Posts as NewPostViewModel does; imageName names an image uploaded before, or is null. */
    static int post(int userId, String caption, String imageName) throws InterruptedException {
        JsonObject status = new JsonObject();
        status.addProperty("userId", userId);
        status.addProperty("status", caption);
        status.addProperty("type", "status");
        // subType is "image" only when a filename is given and "post" otherwise; the filename
        // field is added only in the image case.
        status.addProperty("subType", imageName == null ? "post" : "image");
        if (imageName != null) {
            status.addProperty("filename", imageName);
        }
        // The reply's data field is the new status id, which tests use to find the post's row and
        // to query it on the server.
        return AppRun.await(new FeedRepository().uploadStatusLiveData(status)).getAsJsonObject().get("data").getAsInt();
    }

    static File png(File file) throws Exception {
        // mkdirs creates any missing parent folders first, so FileOutputStream does not fail when
        // the target folder does not exist yet.
        file.getParentFile().mkdirs();
        // Writes a 40 by 30 solid blue bitmap as a PNG. The quality argument of 100 has no effect
        // on PNG output.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static ApiRequests api() {
        // Each call builds an ApiRequests proxy over the app's own Retrofit instance, so tests
        // query the same server the app talks to.
        return RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
    }

    /** The post as the server shows it to the viewer, or null once it is deleted. */
    static FeedDataItem onServer(int statusId, int viewer) {
        try {
            // execute runs the call synchronously on the test thread. An empty data list is read
            // as the post having been deleted.
            List<FeedDataItem> data = api().getSingleFeed(statusId, viewer).execute().body().getData();
            return data.isEmpty() ? null : data.get(0);
        } catch (IOException e) {
            // Wraps the checked IOException so onServer can be called inside the waitFor
            // conditions.
            throw new AssertionError(e);
        }
    }

    /** From the launcher to the feed tab, past the premium offer a new user gets; the first page loaded. */
    static FeedFragment feedTab() throws InterruptedException {
        MainActivity main = AppRun.startMain();
        // One back press, then idle, lets the screen startMain left on top close before the tab is
        // switched.
        main.onBackPressed();
        AppRun.idle();
        // Selecting the item through the static binding switches tabs as a tap would. idle lets
        // the fragment transaction commit, so shown finds the FeedFragment.
        MainActivity.binding.bottomNavigation.setSelectedItemId(R.id.action_feed);
        AppRun.idle();
        FeedFragment feed = (FeedFragment) shown(main);
        // Passes only once loading is exactly FALSE. A null value before the first request is set
        // does not count, so the wait cannot end early.
        AppRun.waitFor(() -> Boolean.FALSE.equals(feed.mViewModel.loading.get()), 5000);
        return feed;
    }

    static Object shown(MainActivity main) {
        // The framelayout container holds each tab and also the screens pushed over it, such as
        // NewPostFragment and SingleFeedFragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.framelayout);
    }

    static LayoutFeedItemBinding row(RecyclerView list, int statusId) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // RecyclerView keeps view holders only near the visible area, so each position is
            // scrolled to and laid out before it is read. Without this,
            // findViewHolderForAdapterPosition could return null for an off-screen row.
            list.scrollToPosition(i);
            AppRun.idle();
            LayoutFeedItemBinding row = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(i).itemView);
            // Matches on status id rather than position, since other posts in the feed may come
            // before the wanted one.
            if (row.getFeedItem().getStatusID() == statusId) {
                return row;
            }
        }
        throw new AssertionError("no row for post " + statusId);
    }

    /** Scrolls to the end of the list until no more pages come, and returns how many rows it has. */
    private static int scrollToEnd(RecyclerView list) throws InterruptedException {
        while (true) {
            int before = list.getAdapter().getItemCount();
            // A very large scroll reaches the bottom, which triggers the next page. A rise in the
            // count within 1.5 seconds means a page arrived, and the loop tries again.
            list.scrollBy(0, 1_000_000);
            try {
                AppRun.waitFor(() -> list.getAdapter().getItemCount() > before, 1500);
            } catch (AssertionError noMorePages) {
                // A timeout from waitFor means no page arrived. For example, a feed of 25 posts
                // goes from 20 to 25, then stays at 25, and 25 is returned.
                return before;
            }
        }
    }

    private static Intent chooserTarget(MainActivity main) {
        // Sharing starts a chooser whose EXTRA_INTENT holds the actual share intent.
        // getNextStartedActivity consumes the intent, so later checks see only newer ones.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void feedTabPagesTwentyPostsAtATimeAndRefreshesFromPageOne() throws Exception {
        // 25 posts give more than the 20 rows of one page, so a second page must load.
        int me = signIn("Pager");
        for (int i = 1; i <= 25; i++) {
            post(me, "page post " + i, null);
        }
        FeedFragment feed = feedTab();
        RecyclerView list = feed.feedFragmentBinding.rvFeed;
        // Ads fail to load here; the page's posts still show.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.GONE, feed.feedFragmentBinding.tvFeed.getVisibility());

        // The whole feed fetched in one large request gives the total the list should reach once
        // all pages have loaded.
        int all = api().getFeed(me, 1, 1000).execute().body().getData().size();
        assertEquals(all, scrollToEnd(list));

        // The new post is made after the list has reached its end. onRefresh must load page one
        // again, so the count drops back to 20 and the new post comes first.
        int newest = post(me, "after the refresh", null);
        feed.onRefresh();
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 20, 5000);
        assertEquals(newest, ((LayoutFeedItemBinding) DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView)).getFeedItem().getStatusID());
        // Paging starts again after a refresh, though the end had been reached before it.
        assertEquals(all + 1, scrollToEnd(list));
    }

    @Test
    public void withoutConnectionTheFeedTabShowsItsNoInternetText() throws Exception {
        int me = signIn("Offline");
        // 21 posts make sure a second page exists, so scrolling after the connection returns has a
        // page to load.
        for (int i = 1; i <= 21; i++) {
            post(me, "offline post " + i, null);
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadow reports a disconnected Wi-Fi network before the feed tab opens, so the first
        // load already sees no connection.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        FeedFragment feed = feedTab();
        TextView text = feed.feedFragmentBinding.tvFeed;
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(feed.getString(R.string.no_internet_connection), text.getText().toString());
        assertEquals(0, feed.feedFragmentBinding.rvFeed.getAdapter().getItemCount());

        // The spinner is set first, so the next check shows that onRefresh turns it off when
        // offline.
        feed.feedFragmentBinding.swipeRefresh.setRefreshing(true);
        feed.onRefresh();
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertFalse(feed.feedFragmentBinding.swipeRefresh.isRefreshing());

        // Once the connection is back, a refresh loads the first page and scrolling the next ones.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        feed.onRefresh();
        RecyclerView list = feed.feedFragmentBinding.rvFeed;
        AppRun.waitFor(() -> list.getAdapter().getItemCount() == 20, 5000);
        assertEquals(api().getFeed(me, 1, 1000).execute().body().getData().size(), scrollToEnd(list));
    }

    @Test
    public void postActionsInTheListReachTheServer() throws Exception {
        int author = signIn("Author");
        int theirs = post(author, "their words", null);
        int me = signIn("Reader");
        int mine = post(me, "my words", null);
        FeedFragment feed = feedTab();
        MainActivity main = (MainActivity) feed.requireActivity();
        RecyclerView list = feed.feedFragmentBinding.rvFeed;
        LayoutFeedItemBinding row = row(list, theirs);

        // The count and colour change at once, before the server answers. waitFor then polls the
        // server until it agrees with the screen.
        row.tvHeart.performClick();
        assertEquals("1", row.tvHeart.getText().toString());
        assertEquals(ContextCompat.getColor(main, R.color.colorPrimary), row.tvHeart.getCurrentTextColor());
        AppRun.waitFor(() -> likedBy(theirs, me, "1", 1), 5000);
        row.tvHeart.performClick();
        assertEquals("0", row.tvHeart.getText().toString());
        AppRun.waitFor(() -> likedBy(theirs, me, "0", 0), 5000);

        row.ivBookmark.performClick();
        AppRun.waitFor(() -> savedBy(theirs, me) == 1, 5000);
        row.ivBookmark.performClick();
        AppRun.waitFor(() -> savedBy(theirs, me) == 0, 5000);

        row.tvComment.performClick();
        AppRun.idle();
        // Comments open as a BottomCommentDialog under the tag "TAG". It is dismissed so that
        // later clicks reach the row.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("TAG") instanceof BottomCommentDialog);
        ((BottomCommentDialog) main.getSupportFragmentManager().findFragmentByTag("TAG")).dismiss();
        AppRun.idle();

        row.tvShare.performClick();
        assertEquals("their words", chooserTarget(main).getStringExtra(Intent.EXTRA_TEXT));

        row.ivUser.performClick();
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherUserActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(author, profile.getIntExtra("user_id", 0));
        // Tapping your own avatar starts no activity, whereas another user's avatar opens
        // OtherUserActivity with that user's id.
        row(list, mine).ivUser.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        // The row is looked up again because the scrolling inside row may have rebound the view
        // holders, leaving the earlier binding on a different post.
        row(list, theirs).tvReShare.performClick();
        AppRun.idle();
        NewPostFragment reshare = (NewPostFragment) shown(main);
        assertEquals("their words", reshare.fragmentNewPostBinding.tvCaption.getText().toString());
        assertTrue(reshare.fragmentNewPostBinding.tvPost.isEnabled());
        main.onBackPressed();
        AppRun.idle();

        row(list, mine).ivMenu.performClick();
        AppRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.waitFor(() -> onServer(mine, me) == null, 5000);
        // Walks every remaining row to check that the deleted post was also removed from the list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRun.idle();
            LayoutFeedItemBinding left = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(i).itemView);
            assertTrue(left.getFeedItem().getStatusID() != mine);
        }
    }

    /** The server's like count of the post, and whether the viewer is among its likes. */
    static boolean likedBy(int statusId, int viewer, String total, int myLike) {
        FeedDataItem post = onServer(statusId, viewer);
        // Both must hold. getTotalLikes returns a string, so the total is compared as one.
        return post.getTotalLikes().equals(total) && post.getMyLike() == myLike;
    }

    static int savedBy(int statusId, int viewer) {
        // The viewer's save flag from the server: 1 when the post is saved and 0 when it is not,
        // as the calling waits expect.
        return onServer(statusId, viewer).getMySave();
    }

    @Test
    public void anImagePostOpensFullScreenAndSharesAndResharesItsImage() throws Exception {
        AppRun.deviceStorage();
        int author = signIn("Painter");
        String image = "painted_" + System.nanoTime() + ".png";
        // The image is uploaded first under a unique name, and post then refers to it by that
        // filename so the row shows an attached image.
        assertEquals("uploaded", AppRun.await(new FeedRepository().uploadPostImage(image,
                png(new File(RuntimeEnvironment.getApplication().getCacheDir(), "painted.png")))));
        int picture = post(author, "with a picture", image);
        signIn("Viewer");
        FeedFragment feed = feedTab();
        MainActivity main = (MainActivity) feed.requireActivity();
        LayoutFeedItemBinding row = row(feed.feedFragmentBinding.rvFeed, picture);
        assertEquals(View.VISIBLE, row.ivAttachImage.getVisibility());

        // Tapping the attached image opens a dialog with the full-size image view.
        row.ivAttachImage.performClick();
        AppRun.idle();
        Dialog full = ShadowDialog.getLatestDialog();
        assertTrue(full.isShowing());
        assertNotNull(full.findViewById(R.id.iv_full_image));
        full.dismiss();

        row.tvShare.performClick();
        // Polled rather than read at once, because the share of an image post is not started
        // within the click.
        AppRun.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 5000);
        Intent share = chooserTarget(main);
        assertEquals("with a picture", share.getStringExtra(Intent.EXTRA_TEXT));
        // EXTRA_STREAM carries the image alongside the caption text.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        row.tvReShare.performClick();
        // The reshare of an image post also arrives asynchronously, so the test waits for the
        // NewPostFragment to appear.
        AppRun.waitFor(() -> shown(main) instanceof NewPostFragment, 5000);
        NewPostFragment reshare = (NewPostFragment) shown(main);
        assertEquals(View.VISIBLE, reshare.fragmentNewPostBinding.cvImage.getVisibility());
        assertEquals("with a picture", reshare.fragmentNewPostBinding.tvCaption.getText().toString());
    }

    @Test
    public void aPostOpenedFromTheListDoesTheSameActionsAndGoesBack() throws Exception {
        int poet = signIn("Poet");
        int theirs = post(poet, "one couplet", null);
        int me = signIn("Fan");
        int mine = post(me, "fan's own", null);
        FeedFragment feed = feedTab();
        MainActivity main = (MainActivity) feed.requireActivity();
        RecyclerView list = feed.feedFragmentBinding.rvFeed;

        row(list, theirs).getRoot().performClick();
        AppRun.idle();
        SingleFeedFragment single = (SingleFeedFragment) shown(main);
        AppRun.waitFor(() -> Boolean.FALSE.equals(single.singleFeedViewModel.loading.get()), 5000);
        FragmentSingleFeedBinding screen = single.fragmentSingleFeedBinding;
        assertEquals("one couplet", screen.tvCaption.getText().toString());
        // The bottom navigation is hidden while a single post is open, and it shows again after
        // going back.
        assertEquals(View.GONE, MainActivity.binding.bottomNavigation.getVisibility());

        screen.tvHeart.performClick();
        assertEquals("1", screen.tvHeart.getText().toString());
        AppRun.waitFor(() -> likedBy(theirs, me, "1", 1), 5000);
        screen.tvHeart.performClick();
        assertEquals("0", screen.tvHeart.getText().toString());
        // On this screen an unliked heart is white, while a liked heart in the list uses
        // colorPrimary.
        assertEquals(Color.WHITE, screen.tvHeart.getCurrentTextColor());
        AppRun.waitFor(() -> likedBy(theirs, me, "0", 0), 5000);

        screen.ivBookmark.performClick();
        AppRun.waitFor(() -> savedBy(theirs, me) == 1, 5000);
        screen.ivBookmark.performClick();
        AppRun.waitFor(() -> savedBy(theirs, me) == 0, 5000);

        screen.tvComment.performClick();
        AppRun.idle();
        ((BottomCommentDialog) main.getSupportFragmentManager().findFragmentByTag("TAG")).dismiss();
        AppRun.idle();
        screen.ivUser.performClick();
        assertEquals(poet, shadowOf(main).getNextStartedActivity().getIntExtra("user_id", 0));
        screen.tvShare.performClick();
        assertEquals("one couplet", chooserTarget(main).getStringExtra(Intent.EXTRA_TEXT));
        screen.tvReShare.performClick();
        AppRun.idle();
        assertEquals("one couplet", ((NewPostFragment) shown(main)).fragmentNewPostBinding.tvCaption.getText().toString());
        main.onBackPressed();
        AppRun.idle();

        // The screen's own back button returns to the FeedFragment that opened it.
        screen.ivBack.performClick();
        AppRun.idle();
        assertTrue(shown(main) instanceof FeedFragment);
        assertEquals(View.VISIBLE, MainActivity.binding.bottomNavigation.getVisibility());

        row(list, mine).getRoot().performClick();
        AppRun.idle();
        SingleFeedFragment own = (SingleFeedFragment) shown(main);
        AppRun.waitFor(() -> Boolean.FALSE.equals(own.singleFeedViewModel.loading.get()), 5000);
        own.fragmentSingleFeedBinding.ivMenu.performClick();
        AppRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertTrue(shown(main) instanceof FeedFragment);
        AppRun.waitFor(() -> onServer(mine, me) == null, 5000);
    }

    @Test
    public void signedOutLikeAsksToSignInAndAPostDeletedMeanwhileSaysSo() throws Exception {
        int author = signIn("Leaver");
        int gone = post(author, "soon gone", null);
        // Logs out in both SharedPrefs and Firebase, so the app sees a signed-out user.
        new SharedPrefs(RuntimeEnvironment.getApplication()).setLogOut();
        FirebaseAuth.getInstance().signOut();
        FeedFragment feed = feedTab();
        MainActivity main = (MainActivity) feed.requireActivity();
        LayoutFeedItemBinding row = row(feed.feedFragmentBinding.rvFeed, gone);

        // A signed-out like shows a dialog instead, and the count stays at "0".
        row.tvHeart.performClick();
        AppRun.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", row.tvHeart.getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The post is deleted on the server while its row is still in the list. Opening it then
        // gives a toast naming the post's author.
        assertTrue(AppRun.await(new FeedRepository().deletePostLiveData(gone)));
        row.getRoot().performClick();
        AppRun.waitFor(() -> "Leaver deleted this post".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** Points the app at a server that answers every call with this status and body; returns the address it had. */
    public static String answering(int code, String body) throws IOException {
        // Port 0 lets the system pick a free port. The handler sends the same status and body for
        // every path.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.start();
        // setProperty returns the previous value, which the caller must put back to reach the real
        // test server again.
        return System.setProperty("api.base.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void scrollEventsAtTheBottomWhileAPageLoadsAddItOnce() throws Exception {
        int me = signIn("Scroller");
        for (int i = 1; i <= 25; i++) {
            post(me, "scroll post " + i, null);
        }
        FeedFragment feed = feedTab();
        RecyclerView list = feed.feedFragmentBinding.rvFeed;
        // A scroll to the bottom followed by small moves up and down fires several bottom events
        // while the second page is still loading.
        list.scrollBy(0, 1_000_000);
        list.scrollBy(0, -10);
        list.scrollBy(0, 10);
        AppRun.waitFor(() -> list.getAdapter().getItemCount() > 20, 5000);
        // settle lets any further page loads finish before counting.
        AppRun.settle();
        int all = api().getFeed(me, 1, 1000).execute().body().getData().size();
        // The second page must be added only once. With 25 posts in the feed, the limit is min(40,
        // 25) = 25 rows, so a double add of 5 rows would give 30 and fail.
        assertEquals(Math.min(40, all), list.getAdapter().getItemCount());
    }

    @Test
    public void aRefreshWhileAPageLoadsShowsTheNewestFirst() throws Exception {
        int me = signIn("Racer");
        for (int i = 1; i <= 21; i++) {
            post(me, "race post " + i, null);
        }
        FeedFragment feed = feedTab();
        RecyclerView list = feed.feedFragmentBinding.rvFeed;
        // The newest post is made after the first page has loaded. The scroll starts loading page
        // two, and the refresh then races it.
        int newest = post(me, "race newest", null);
        list.scrollBy(0, 1_000_000);
        feed.onRefresh();
        AppRun.settle();
        list.scrollToPosition(0);
        AppRun.idle();
        // After both replies have arrived, the top row must still be the newest post, so the late
        // page-two reply does not push it down.
        assertEquals(newest, ((LayoutFeedItemBinding) DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(0).itemView)).getFeedItem().getStatusID());
    }

    @Test
    public void aFailedRefreshOrPostStopsItsSpinnerAndSaysSo() throws Exception {
        int statusId = post(signIn("Failing"), "not reached", null);
        FeedFragment feed = feedTab();
        MainActivity main = (MainActivity) feed.requireActivity();
        LayoutFeedItemBinding row = row(feed.feedFragmentBinding.rvFeed, statusId);
        // From here on, every API call gets a 500 reply until the finally block restores the
        // address.
        String live = answering(500, "Internal Server Error");
        try {
            // The spinner is set first, so the check below shows that the failure turns it off.
            feed.feedFragmentBinding.swipeRefresh.setRefreshing(true);
            feed.onRefresh();
            AppRun.waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()), 5000);
            assertFalse(feed.feedFragmentBinding.swipeRefresh.isRefreshing());

            // A reply that is no post fails the request of the post's own screen.
            answering(200, "not a post");
            // Clears earlier toasts, so the check below sees only what the post's own screen
            // reports.
            ShadowToast.reset();
            row.getRoot().performClick();
            AppRun.idle();
            SingleFeedFragment single = (SingleFeedFragment) shown(main);
            AppRun.waitFor(() -> Boolean.FALSE.equals(single.singleFeedViewModel.loading.get()), 5000);
            assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        } finally {
            // Puts back the live server address for the tests that follow.
            System.setProperty("api.base.url", live);
        }
    }
}

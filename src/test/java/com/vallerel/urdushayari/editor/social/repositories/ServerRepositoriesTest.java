/*
 * Drives the app's repositories against the test server started once per JVM, reads their LiveData
 * results with AppRun.await, and checks some results directly through the Retrofit interface. The
 * tests cover login followed by registration, profile updates and lookups, posting with an
 * uploaded image, and the like, save and comment round trip with its counts and the owner's
 * activity log. Two tests swap in canned replies, one through an OkHttp interceptor and one
 * through FeedTest.answering, to show that replies lacking the expected fields end as false, null
 * or a failure text. Users and posts persist on the server across tests, so each test that logs in
 * uses its own Firebase uid.
 */
package com.vallerel.urdushayari.editor.social.repositories;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.vallerel.urdushayari.editor.social.AppRun;
import com.vallerel.urdushayari.editor.social.TestServer;
import com.vallerel.urdushayari.editor.social.modelclasses.activityresponse.ActivityDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.vallerel.urdushayari.editor.social.retrofit.ApiRequests;
import com.vallerel.urdushayari.editor.social.retrofit.RetrofitClient;
import com.vallerel.urdushayari.editor.social.ui.fragment.FeedTest;
import com.vallerel.urdushayari.editor.social.utils.AppConstants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

/** The repositories against the stand-in server, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class ServerRepositoriesTest {

    /**
     * Runs before any test here so that api.base.url is set before the first repository or
     * Retrofit call.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        TestServer.start();
    }

    /**
     * Builds an ApiRequests proxy on the app's shared Retrofit instance, for calls the test makes
     * synchronously with execute().
     */
    private static ApiRequests api() {
        return RetrofitClient.getRetrofitInstance().create(ApiRequests.class);
    }

    /** Logs in as the screens do: an unknown Firebase user gets "success":false and is registered. */
    private static int login(String firebaseUid, String name) throws Exception {
        ProfileRepository profileRepository = new ProfileRepository();
        JsonObject reply = AppRun.await(profileRepository.checkLoginLiveData(firebaseUid));
        // A first login for this uid answers success false; registering then returns a reply of
        // the same shape, with the new user in it.
        if (!reply.get("success").getAsBoolean()) {
            JsonObject user = new JsonObject();
            user.addProperty("FirstName", name);
            user.addProperty("username", name);
            user.addProperty("firebaseUserId", firebaseUid);
            reply = AppRun.await(profileRepository.registerUserLiveData(user));
        }
        // Both replies put the user first in the data array, and its id is what every other call
        // takes.
        return reply.get("data").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt();
    }

    private static int post(int userId, String caption, String imageName) throws Exception {
        JsonObject status = new JsonObject();
        status.addProperty("userId", userId);
        status.addProperty("status", caption);
        status.addProperty("type", "status");
        // A plain text post is sent with subType post and no filename; image and a filename are
        // used only when an image name is given.
        status.addProperty("subType", imageName == null ? "post" : "image");
        if (imageName != null) status.addProperty("filename", imageName);
        // The upload reply's data field holds the new status id.
        return AppRun.await(new FeedRepository().uploadStatusLiveData(status)).getAsJsonObject().get("data").getAsInt();
    }

    /** The post as userId sees it, once the fire-and-forget like and save calls have reached the server. */
    private static FeedDataItem postOnce(int statusId, int userId, String likes, int mySave) throws Exception {
        FeedDataItem item = null;
        // Like and save give nothing to wait on, so this rereads the post up to 100 times, ten
        // milliseconds apart, until both the like count and the save flag match. If they never
        // match, it returns the last read and leaves the failure to the assertions.
        for (int i = 0; i < 100 && (item == null || !likes.equals(item.getTotalLikes()) || item.getMySave() != mySave); i++) {
            Thread.sleep(10);
            // execute() runs on the test thread, outside the main looper, so the reply is read at
            // once.
            item = api().getSingleFeed(statusId, userId).execute().body().getData().get(0);
        }
        return item;
    }

    @Test
    public void registersOnceThenLogsInAndReadsTheProfile() throws Exception {
        // Checked before logging in, to prove the uid is new to this server.
        assertFalse(AppRun.await(new ProfileRepository().checkLoginLiveData("uid-ali")).get("success").getAsBoolean());
        int id = login("uid-ali", "Ali");
        JsonObject again = AppRun.await(new ProfileRepository().checkLoginLiveData("uid-ali"));
        assertTrue(again.get("success").getAsBoolean());
        // The second login finds the user registered the first time instead of creating another.
        assertEquals(id, again.get("data").getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt());

        JsonObject change = new JsonObject();
        change.addProperty("gender", "Female");
        // Only gender is sent; the read below shows FirstName is kept, so the update changes just
        // the fields given.
        AppRun.await(new Repository().updatedUserProfileLiveData(id, change));
        JsonObject detail = AppRun.await(new Repository().getUserInfoLiveData(id));
        assertEquals("Ali", detail.get("FirstName").getAsString());
        assertEquals("Female", detail.get("gender").getAsString());
        // An unknown user gives null, on which OtherUserActivity closes.
        assertNull(AppRun.await(new Repository().getUserInfoLiveData(id + 1000)));
    }

    /** A Repository whose every call gets this body with status 200. */
    private static Repository replying(String body) {
        // The interceptor answers every request itself, always with status 200 and the given JSON,
        // so no request reaches the network and only the repository's handling of the body is
        // tested.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build()).build();
        Repository repository = new Repository();
        // apiRequests is replaced after construction, so calls go through the client above while
        // keeping the app's Retrofit converters and base URL.
        repository.apiRequests = RetrofitClient.getRetrofitInstance().newBuilder().client(client).build().create(ApiRequests.class);
        return repository;
    }

    @Test
    public void repliesWithoutWhatTheyShouldHoldGiveFalseOrNull() throws Exception {
        File image = File.createTempFile("photo", ".jpg");
        // A status of 200 with only a message still counts as a failed upload: the result depends
        // on the body, not the status.
        assertFalse(AppRun.await(replying("{\"message\":\"File too large\"}").uploadProfileImage(1, "IMG_1.jpg", image)));
        assertNull(AppRun.await(replying("{\"message\":\"No user\"}").getUserInfoLiveData(1)));
        // An empty Data array gives null as well, just like a body with no Data at all.
        assertNull(AppRun.await(replying("{\"Data\":[]}").getUserInfoLiveData(1)));
    }

    @Test
    public void postWithAnImageShowsFirstInTheFeedAndItsImageIsServed() throws Exception {
        int userId = login("uid-poet", "Poet");
        File image = File.createTempFile("post", ".jpg");
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, '\r', '\n', '-', '-', 1, 2};
        Files.write(image.toPath(), bytes);
        // uploadPostImage answers with the text "uploaded" on success; its failure text is checked
        // in the last test.
        assertEquals("uploaded", AppRun.await(new FeedRepository().uploadPostImage("Image_7.jpg", image)));
        int statusId = post(userId, "first line", "Image_7.jpg");

        // Reads page 1 with up to 20 items; the status just posted must come first.
        FeedDataItem first = api().getFeed(userId, 1, 20).execute().body().getData().get(0);
        assertEquals(statusId, first.getStatusID());
        assertEquals("Poet", first.getName());
        assertEquals("first line", first.getStatus());
        // Counts come back as strings, so a new post's likes read "0".
        assertEquals("0", first.getTotalLikes());
        try (InputStream in = new URL(AppConstants.FEED_IMAGE + first.getImagePath()).openStream()) {
            // The buffer is one byte longer than the file, so a read that returned more than was
            // written would fail the length check, and the exact bytes must come back unchanged.
            byte[] served = new byte[bytes.length + 1];
            assertEquals(bytes.length, in.read(served));
            assertArrayEquals(bytes, Arrays.copyOf(served, bytes.length));
        }
    }

    @Test
    public void likeSaveAndCommentChangeCountsListsAndTheOwnersActivity() throws Exception {
        int owner = login("uid-owner", "Owner");
        int reader = login("uid-reader", "Reader");
        int statusId = post(owner, "a verse", null);
        FeedRepository feedRepository = new FeedRepository();
        CommentRepository commentRepository = new CommentRepository();

        // The reader likes and saves the owner's post; neither call returns anything to wait on,
        // hence the polling in postOnce.
        feedRepository.likeUnlikeStatus(statusId, reader, owner, true);
        feedRepository.saveUnSavePost(statusId, reader, true);
        FeedDataItem seen = postOnce(statusId, reader, "1", 1);
        assertEquals("1", seen.getTotalLikes());
        assertEquals(1, seen.getMySave());
        // myLike and mySave describe the user passed to the feed call, here the reader.
        assertEquals(1, seen.getMyLike());
        JsonObject comment = new JsonObject();
        comment.addProperty("userId", reader);
        comment.addProperty("comment", "wah");
        comment.addProperty("groupId", "");
        // The new comment's id comes back in data and is needed to delete it below.
        int commentId = AppRun.await(commentRepository.uploadComment(statusId, comment)).getAsJsonObject().get("data").getAsInt();
        assertEquals("1", api().getSingleFeed(statusId, reader).execute().body().getData().get(0).getTotalComments());
        assertEquals("Reader", AppRun.await(feedRepository.getLikedUserLiveData(statusId)).get(0).getName());
        assertEquals("wah", AppRun.await(commentRepository.getCommentsLiveData(statusId, 1)).get(0).getComment());
        assertEquals(statusId, api().getSavedFeed(reader).execute().body().getData().get(0).getStatusID());
        List<ActivityDataItem> activity = api().getActivityLog(owner, 1, 50).execute().body().getData();
        // The owner's activity log lists the newest first, so the comment, made after the like, is
        // at index 0.
        assertEquals("comment", activity.get(0).getTag());
        assertEquals("like", activity.get(1).getTag());
        assertEquals(statusId, activity.get(1).getMasterRecordId());

        // Undoing the like and the save and deleting the comment must bring every count back to
        // zero, empty the reader's saved list, and leave the owner's activity log empty.
        feedRepository.likeUnlikeStatus(statusId, reader, owner, false);
        feedRepository.saveUnSavePost(statusId, reader, false);
        assertTrue(AppRun.await(commentRepository.deleteCommentLiveData(commentId)));
        seen = postOnce(statusId, reader, "0", 0);
        assertEquals("0", seen.getTotalLikes());
        assertEquals(0, seen.getMyLike());
        assertEquals("0", seen.getTotalComments());
        assertTrue(api().getSavedFeed(reader).execute().body().getData().isEmpty());
        assertTrue(api().getActivityLog(owner, 1, 50).execute().body().getData().isEmpty());
    }

    @Test
    public void repliesWithoutTheirSuccessMarkReportAFailure() throws Exception {
        File image = File.createTempFile("post", ".png");
        // FeedTest.answering makes replies come back with this status and body, and returns the
        // base URL in use before; the finally block puts that URL back so later tests reach the
        // test server again.
        String live = FeedTest.answering(200, "{\"message\":\"Not allowed\"}");
        try {
            // A 200 reply without the success mark still gives the failure text instead of
            // "uploaded".
            assertEquals("Failed to upload image", AppRun.await(new FeedRepository().uploadPostImage("post.png", image)));
            assertFalse(AppRun.await(new FeedRepository().deletePostLiveData(1)));
        } finally {
            System.setProperty("api.base.url", live);
        }
    }
}

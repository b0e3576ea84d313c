package com.vallerel.urdushayari.editor.social.modelclasses.singlefeed;

import com.vallerel.urdushayari.editor.social.modelclasses.commentresponse.CommentDataItem;
import com.vallerel.urdushayari.editor.social.modelclasses.feedresponse.FeedDataItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One post with its comments: {"data":[post],"comments":[...]}. An empty data list means the post
 * is gone.
 */
public class SingleFeedResponse {
    @SerializedName("data")
    List<FeedDataItem> data;
    @SerializedName("comments")
    List<CommentDataItem> comments;

    public List<FeedDataItem> getData() {
        return data;
    }

    public List<CommentDataItem> getComments() {
        return comments;
    }
}

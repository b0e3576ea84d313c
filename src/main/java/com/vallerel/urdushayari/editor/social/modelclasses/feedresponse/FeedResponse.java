package com.vallerel.urdushayari.editor.social.modelclasses.feedresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of posts as the server sends it: {"data":[...]}.
 */
public class FeedResponse {
    @SerializedName("data")
    List<FeedDataItem> data;

    public List<FeedDataItem> getData() {
        return data;
    }
}

package com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The users who liked a post: {"data":[...]}.
 */
public class LikedResponse {
    @SerializedName("data")
    List<LikedDataItem> data;

    public List<LikedDataItem> getData() {
        return data;
    }
}

package com.vallerel.urdushayari.editor.social.modelclasses.commentresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a post's comments: {"data":[...]}.
 */
public class CommentResponse {
    @SerializedName("data")
    List<CommentDataItem> data;

    public List<CommentDataItem> getData() {
        return data;
    }
}

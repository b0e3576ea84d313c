package com.vallerel.urdushayari.editor.social.modelclasses.activityresponse;

import com.google.gson.annotations.SerializedName;

/**
 * One like or comment by another user on one of my posts. tag is "like" or "comment",
 * masterRecordId is the post's status id, and name and profileImg belong to that other user.
 */
public class ActivityDataItem {
    @SerializedName("name")
    String name;
    @SerializedName("profileImg")
    String profileImg;
    @SerializedName("tag")
    String tag;
    @SerializedName("createdTime")
    String createdTime;
    @SerializedName("masterRecordId")
    int masterRecordId;

    public String getName() {
        return name;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public String getTag() {
        return tag;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public int getMasterRecordId() {
        return masterRecordId;
    }
}

/*
 * Carries the display name and profile image string of one liking user, read by Gson from the
 * likes list reply.
 */
package com.vallerel.urdushayari.editor.social.modelclasses.likeduserresponse;

import com.google.gson.annotations.SerializedName;

/**
 * One user who liked a post.
 */
public class LikedDataItem {
    @SerializedName("name")
    String name;
    @SerializedName("profileImg")
    String profileImg;

    public String getName() {
        return name;
    }

    public String getProfileImg() {
        return profileImg;
    }
}

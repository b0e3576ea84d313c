/*
 * Gson maps one comment object from the server into these fields by the names in the annotations;
 * the setters let a comment also be built or changed on the device.
 */
package com.vallerel.urdushayari.editor.social.modelclasses.commentresponse;

import com.google.gson.annotations.SerializedName;

/**
 * One comment on a post; createdBy is the commenting user's id.
 */
public class CommentDataItem {
    /**
     * Stays 0 when the JSON has no commentID key, as Gson leaves missing primitive fields at their
     * default.
     */
    @SerializedName("commentID")
    int commentID;
    @SerializedName("statusID")
    int statusID;
    /**
     * A numeric user id, separate from name and username, which are display text.
     */
    @SerializedName("createdBy")
    int createdBy;
    @SerializedName("name")
    String name;
    @SerializedName("username")
    String username;
    @SerializedName("profileImg")
    String profileImg;
    @SerializedName("comment")
    String comment;
    /**
     * Kept as the raw string from the server; no date parsing happens here.
     */
    @SerializedName("creationdate")
    String creationdate;

    public int getCommentID() {
        return commentID;
    }

    public void setCommentID(int commentID) {
        this.commentID = commentID;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getProfileImg() {
        return profileImg;
    }

    public void setProfileImg(String profileImg) {
        this.profileImg = profileImg;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreationdate() {
        return creationdate;
    }

    public void setCreationdate(String creationdate) {
        this.creationdate = creationdate;
    }
}

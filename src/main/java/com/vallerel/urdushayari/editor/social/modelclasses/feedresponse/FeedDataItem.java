/*
 * Holds one feed post as Gson reads it from the server, and its setters let a caller update the
 * post in place, such as its like and save flags and totals. It is Serializable, so a whole post
 * can be put in an Intent extra or a Bundle.
 */
package com.vallerel.urdushayari.editor.social.modelclasses.feedresponse;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One post. The totals are decimal strings; myLike and mySave are 1 when the asking user liked or
 * saved it. A null imagePath means a text post.
 */
public class FeedDataItem implements Serializable {
    /**
     * Missing int keys are left at 0 by Gson, so a post without statusID reads as id 0.
     */
    @SerializedName("statusID")
    int statusID;
    @SerializedName("userId")
    int userId;
    @SerializedName("name")
    String name;
    @SerializedName("profilePic")
    String profilePic;
    @SerializedName("status")
    String status;
    @SerializedName("imagePath")
    String imagePath;
    @SerializedName("createdOn")
    String createdOn;
    /**
     * Decimal text, not a number: to add a like a caller parses it, e.g. "4" to 4, adds 1 and
     * stores "5".
     */
    @SerializedName("totalLikes")
    String totalLikes;
    @SerializedName("totalComments")
    String totalComments;
    /**
     * 1 when the asking user liked the post; 0, Gson's default, when the key is missing.
     */
    @SerializedName("myLike")
    int myLike;
    @SerializedName("mySave")
    int mySave;

    public int getStatusID() {
        return statusID;
    }

    public void setStatusID(int statusID) {
        this.statusID = statusID;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(String totalComments) {
        this.totalComments = totalComments;
    }

    public int getMyLike() {
        return myLike;
    }

    public void setMyLike(int myLike) {
        this.myLike = myLike;
    }

    public int getMySave() {
        return mySave;
    }

    public void setMySave(int mySave) {
        this.mySave = mySave;
    }
}

/*
 * Gson fills this holder from the activity log reply; getData returns the list under the "data"
 * key.
 */
package com.vallerel.urdushayari.editor.social.modelclasses.activityresponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's activity log, newest first: {"data":[...]}.
 */
public class ActivityResponse {
    @SerializedName("data")
    List<ActivityDataItem> data;

    public List<ActivityDataItem> getData() {
        return data;
    }
}

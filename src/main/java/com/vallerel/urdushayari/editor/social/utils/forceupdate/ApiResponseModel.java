package com.vallerel.urdushayari.editor.social.utils.forceupdate;

/**
 * The version check's answer: the lowest version code still allowed, and the update dialog's
 * title and message.
 */
public class ApiResponseModel {
    private int minversion;
    private String title;
    private String mesasge;

    public int getMinversion() {
        return minversion;
    }

    public void setMinversion(int minversion) {
        this.minversion = minversion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMesasge() {
        return mesasge;
    }

    public void setMesasge(String mesasge) {
        this.mesasge = mesasge;
    }
}

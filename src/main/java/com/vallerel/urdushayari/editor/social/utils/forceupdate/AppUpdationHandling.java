/*
 * Fetches a minimum-version notice from a server and shows a blocking update dialog.
 * latestVersionRequest queues a Volley string request. On success it reads data.minversion, title
 * and message into an ApiResponseModel and posts it to a LiveData that callers get from
 * getResponseModelMutableLiveData. A parse failure and a network error both end in
 * OnErrorCallBack.errorVolley. This class does not compare versions itself; whoever observes the
 * LiveData decides whether to call updateVersionDialog, which needs the constructor's Context to
 * be an AppCompatActivity.
 */
package com.vallerel.urdushayari.editor.social.utils.forceupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.toolbox.StringRequest;
import com.vallerel.urdushayari.editor.social.R;

import org.json.JSONObject;

public class AppUpdationHandling {
    /**
     * Written with setValue, so it must be updated on the main thread, which is where Volley
     * delivers responses by default.
     */
    private final Context context;    private final MutableLiveData<ApiResponseModel> responseModelMutableLiveData = new MutableLiveData<>();
    public OnErrorCallBack onErrorCallBack;

    public AppUpdationHandling(Context context, OnErrorCallBack onErrorCallBack) {
        this.context = context;
        this.onErrorCallBack = onErrorCallBack;
    }

    public void latestVersionRequest() {
        StringRequest stringRequest = new StringRequest(
                "",
                response -> {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(response);
                        // The body must hold a top-level "data" object. A missing key or wrong
                        // type throws a JSONException, which the catch below reports as an error,
                        // and the LiveData keeps its old value.
                        JSONObject object = jsonObject.getJSONObject("data");
                        int updateVersion = object.getInt("minversion");
                        String title = object.getString("title");
                        String message = object.getString("message");
                        ApiResponseModel responseModel=new ApiResponseModel();
                        responseModel.setMesasge(message);
                        responseModel.setMinversion(updateVersion);
                        responseModel.setTitle(title);
                        responseModelMutableLiveData.setValue(responseModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onErrorCallBack.errorVolley();
                    }
                },

                error -> onErrorCallBack.errorVolley());
        VolleySingleton.getInstance(context).addToRequestQueue(stringRequest,"gv.check.latestversion");
    }

    /**
     * Update opens the store page for this package and finishes the activity. Back dismisses the
     * dialog and closes every activity in the task through finishAffinity.
     */
    public void updateVersionDialog(String title,String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // The cast throws ClassCastException unless the constructor's Context is an
        // AppCompatActivity; the button and key handlers below rely on the same cast.
        View v = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.layout_update_app_dialog, null);
        builder.setView(v);
        builder.setTitle(title)
                .setMessage(message);
        builder.setPositiveButton("Update", (dialog, which) -> {
            dialog.dismiss();
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
            ((AppCompatActivity) context).finish();
        });
        AlertDialog alertDialog = builder.create();
        // Outside taps cannot close the dialog, so Update or Back are the only ways out.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setOnKeyListener((arg0, keyCode, event) -> {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                alertDialog.dismiss();
                ((AppCompatActivity) context).finishAffinity();
            }
            // Returning true consumes every key event, so keys other than Back do nothing while
            // the dialog is shown.
            return true;
        });
        alertDialog.show();
    }

    public MutableLiveData<ApiResponseModel> getResponseModelMutableLiveData() {
        return responseModelMutableLiveData;
    }

    public interface OnErrorCallBack {
        void errorVolley();
    }
}

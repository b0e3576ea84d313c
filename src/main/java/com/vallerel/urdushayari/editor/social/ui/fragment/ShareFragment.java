/*
 * Shows a saved image from the app's picture folder and lets the user share it to other apps or
 * post it to the in-app feed. onCreateView reads the "path" argument and adds ".jpg" when the name
 * has no image extension. It then loads the image with Glide and builds a content URI through a
 * FileProvider; that URI and a fixed share message are the state the share callbacks reuse. The
 * adapter calls back into the share methods, and each one sends an ACTION_SEND intent. Posting
 * hands the same path to NewPostFragment, but only for a signed-in user.
 */
package com.vallerel.urdushayari.editor.social.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallerel.urdushayari.editor.social.Adapters.AdapterSharedOptions;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.FragmentShareBinding;
import com.vallerel.urdushayari.editor.social.utils.FileUtils;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.utils.Utility;
import com.bumptech.glide.Glide;

import es.dmoral.prefs.Prefs;

import java.io.File;

/**
 * Registered as the SharedListener of AdapterSharedOptions, so taps on the horizontal list of
 * share options arrive in the shareIntent methods below.
 */
public class ShareFragment extends Fragment implements AdapterSharedOptions.SharedListener {

    FragmentShareBinding fragmentShareBinding;
    AdapterSharedOptions adapterSharedOptions;

    /**
     * A file name relative to the app's picture folder, not an absolute path. After onCreateView
     * it ends in ".jpg" or ".png", or stays null when the arguments carry no "path".
     */
    String filePath;
    Bundle bundle;
    String shareMessage = "";
    String[] mimeTypes = {"image/jpeg", "image/png"};
    /**
     * Set only when the arguments carry a path. Read by every share method as the EXTRA_STREAM
     * value.
     */
    Uri imgUri;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        fragmentShareBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_share,
                container, false);

        // Sent as EXTRA_TEXT only by the four app-specific share methods; the chooser share in
        // shareIntentMore sends the image alone.
        shareMessage = "مزید شیعاری کے لیے انسٹال کریں\n" +
                "https://play.google.com/store/apps/details?id=com.vallerel.urdushayri.editor.social" +
                "\n";


        bundle = getArguments();
        fragmentShareBinding.btnPost.setOnClickListener(view -> postOnFeed());

        // The dark-theme flag defaults to true when it was never stored.
        adapterSharedOptions = new AdapterSharedOptions(getContext(), Prefs.with(getContext()).readBoolean("isDarkTheme", true), this);
        fragmentShareBinding.shareRecyclerView.setAdapter(adapterSharedOptions);
        fragmentShareBinding.shareRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapterSharedOptions.notifyDataSetChanged();


        if (bundle != null) {

            filePath = bundle.getString("path");
            if (filePath != null) {
                // For example, "poem_12" becomes "poem_12.jpg" and "poem_12.png" is kept as is,
                // but "poem_12.jpeg" also gets ".jpg" appended because only these two endings are
                // checked.
                if (!filePath.endsWith(".jpg") && !filePath.endsWith(".png")) {
                    filePath = filePath + ".jpg";
                }
                String uri = FileUtils.getFolderName("UrduShayariSocial") + File.separator + filePath;
                Log.d("ShareFragment", uri);
                Glide.with(getActivity()).load(uri).into(fragmentShareBinding.outputImage);
            }


            if (filePath != null) {
                String uri = FileUtils.getFolderName("UrduShayariSocial") + File.separator + filePath;
                // The authority must match a provider declared in the manifest, and the file must
                // lie under a path that provider exposes; otherwise getUriForFile throws
                // IllegalArgumentException.
                imgUri = FileProvider.getUriForFile(getActivity(),
                        "com.vallerel.urdushayri.editor.social.provider",
                        new File(uri));
            } else {
                // Reached when arguments exist but hold no path: the user is told and the host
                // activity closes. With no arguments at all, neither branch runs and filePath and
                // imgUri stay null.
                Toast.makeText(getActivity(), "something went wrong, please try again", Toast.LENGTH_SHORT).show();
                getActivity().finish();

            }

        }


        // The background is set to black here whatever the stored theme flag says.
        fragmentShareBinding.mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
        MyApplication.showNativeBanner(fragmentShareBinding.nativePlaceholder);

        fragmentShareBinding.btnback.setOnClickListener(view -> {
            MyApplication.showFBInterstitialNow(requireActivity());
            getActivity().finish();
        });


        // Unlike the back button, home reports RESULT_OK to the starting activity before finishing
        // it.
        fragmentShareBinding.btnhome.setOnClickListener(view -> {
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                MyApplication.showFBInterstitialNow(requireActivity());
            }

        });


        fragmentShareBinding.btnfullscreen.setOnClickListener(view -> showImage());

        return fragmentShareBinding.getRoot();
    }

    private void loadAds() {

    }

    public void postOnFeed() {
        // A user id above zero counts as signed in; zero or a negative id shows the sign-in dialog
        // instead.
        if ((new SharedPrefs(requireContext()).getUserId() > 0)) {
            NewPostFragment newPostFragment = new NewPostFragment();
            // The four animations are, in order, for entering, exiting, popping back in and
            // popping out. The transaction replaces this fragment and adds no back-stack entry, so
            // back does not return here.
            FragmentTransaction newPostFragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
            Bundle bundle = new Bundle();
            bundle.putString("path", filePath);
            bundle.putBoolean("is_my_creation", true);
            // The caption comes from a static field on NewPostFragment and is copied into the
            // arguments only when it is non-null.
            String caption = NewPostFragment.shareCaption;
            if (caption != null) {
                bundle.putString("caption", NewPostFragment.shareCaption);
            }
            newPostFragment.setArguments(bundle);
            newPostFragmentTransaction.replace(R.id.framelayout, newPostFragment);
            newPostFragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            newPostFragmentTransaction.commit();
            NewPostFragment.isFinishFragment = true;
        } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
            alertDialog.setMessage("Sign in is required. Please sign in to post.").setPositiveButton("ok", (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog alert = alertDialog.create();
            alert.show();
        }

    }


    public void showImage() {

        // Rebuilds the same absolute path that onCreateView used for loading and for the content
        // URI, and passes it as a File with no remote path.
        String uri = FileUtils.getFolderName("UrduShayariSocial") + File.separator + filePath;
        Utility.fullImageDialog(getContext(), new File(uri), null, null);
    }


    @Override
    public void shareIntentWhatsApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        // Lets the receiving app open the content URI, which it could not read otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {

            Toast.makeText(getContext(), "\"Whatsapp have not been installed.\"", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void shareIntentTwitter() {
        // Follows the same steps as shareIntentWhatsApp with a different target package; only the
        // package and the toast text differ.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.twitter.android");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {

            Toast.makeText(getContext(), "\"Twitter have not been installed.\"", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void shareIntentFb() {
        // Same pattern again: one target package, image type, text and stream, and a toast if the
        // app is missing.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.katana");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {

            Toast.makeText(getContext(), "\"Facebook have not been installed.\"", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void shareIntentInstagram() {


        // Same pattern for one more package; the message text is attached here too.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.instagram.android");
        intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        intent.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {

            Toast.makeText(getContext(), "\"Instagram have not been installed.\"", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    public void shareIntentMore() {

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*").putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, imgUri);
        startActivity(Intent.createChooser(intent, "Share Image"));


    }

    private void updateStyleLayoutAndroid() {


    }
}

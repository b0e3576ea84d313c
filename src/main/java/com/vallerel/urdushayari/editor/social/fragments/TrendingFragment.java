/*
 * Shows a list of poetry categories, either the Islamic set or the general set depending on the
 * "islamic" argument, and switches the same RecyclerView to that category's poems when one is
 * tapped. Both lists come from a ViewModel shared with the host activity. That ViewModel also
 * carries the screen title and a back-press signal, so a back press while poems are shown returns
 * to the category list instead. Tapping a poem resolves its text. Depending on the "fromHomePage"
 * argument, it then either opens a share dialog with edit, share and copy actions, or hands the
 * text back to the calling activity as a result and finishes it.
 */
package com.vallerel.urdushayari.editor.social.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallerel.urdushayari.editor.social.Adapters.AdapterCategoryWithAds;
import com.vallerel.urdushayari.editor.social.Adapters.AdapterPoetryWithAds;
import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.FragmentTrendingBinding;
import com.vallerel.urdushayari.editor.social.modelclasses.PoetryCategory;
import com.vallerel.urdushayari.editor.social.modelclasses.PoetryItem;
import com.vallerel.urdushayari.editor.social.my_views.SharePoetryDialog;
import com.vallerel.urdushayari.editor.social.ui.activities.PoetryEditor;
import com.vallerel.urdushayari.editor.social.utils.MyViewModelFactory;
import com.vallerel.urdushayari.editor.social.view_model.ViewModel;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import es.dmoral.prefs.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click callback for both adapters: the category adapter calls selectCategoryPoetry
 * and the poem adapter calls goToEditor.
 */
public class TrendingFragment extends Fragment implements AdapterCategoryWithAds.CallBackCategory, AdapterPoetryWithAds.CallBackCategory {
    private FragmentTrendingBinding binding;
    /**
     * True while a category's poems are listed; the back-press observer uses it to decide whether
     * to go back to the categories or let the back press through.
     */
    public boolean isCategorySelected = false;


    ViewModel viewModel;
    int selected_Category = 0;
    boolean fromHomePage;
    boolean isIslamic;
    ArrayList<Object> categoriesIslamic;
    ArrayList<Object> categoriesPoetry;

    AdapterCategoryWithAds adapterCategory;
    AdapterPoetryWithAds adapterPoetry;
    /**
     * Last trimmed text put on the clipboard, so copying the same poem twice shows "Text already
     * copied" instead of copying again.
     */
    private String txtTobeCopied = "";
    /**
     * False until the first category tap, so the first tap shows no interstitial and every later
     * tap does.
     */
    public boolean showinter = false;
    /**
     * Poem text chosen by the latest goToEditor call; the dialog callbacks read this field when
     * they are tapped, not when the dialog is built.
     */
    String currentPoetry = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTrendingBinding.inflate(inflater, container, false);
        // Both flags default to false when the key is missing.
        fromHomePage = getArguments().getBoolean("fromHomePage", false);
        isIslamic = getArguments().getBoolean("islamic", false);
        categoriesIslamic = new ArrayList<>();
        categoriesPoetry = new ArrayList<>();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoping the ViewModel to the activity gives this fragment the same instance the host
        // uses for the title and back-press signals.
        viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(requireActivity().getApplication())).get(ViewModel.class);
        activityBackPressed();
        // These replace the empty lists made in onCreateView and must be loaded before
        // setUpRecyclerViewCategories builds its adapter from them.
        categoriesIslamic = viewModel.getIslamicData(requireActivity().getApplication());
        categoriesPoetry = viewModel.getPoetriesData(requireActivity().getApplication());

        updateStyleLayoutAndroid();
        setUpRecyclerViewCategories();
    }

    private void activityBackPressed() {
        // Observed with the view lifecycle, so the callback stops when the view is destroyed. With
        // a category open it rebuilds the category list and posts false; otherwise it posts true,
        // leaving the back press to whoever observes that info value.
        viewModel.getBackpressed().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (isCategorySelected) {
                    setUpRecyclerViewCategories();
                    viewModel.getBackpressedINfo().postValue(false);
                } else {
                    viewModel.getBackpressedINfo().postValue(true);
                }
            }
        });
    }


    public void setUpRecyclerViewCategories() {
        // Resetting the flag here makes the next back press fall through to the host.
        isCategorySelected = false;
        if (!isIslamic) {
            // A new adapter is built on each call, so no scroll position or state carries over
            // from an earlier list.
            adapterCategory = new AdapterCategoryWithAds(requireActivity(), categoriesPoetry, this);
        } else {
            adapterCategory = new AdapterCategoryWithAds(requireActivity(), categoriesIslamic, this);
        }
        binding.recyclerView.setAdapter(adapterCategory);
        // Posted rather than set, so observers receive the title on a later main-thread pass.
        viewModel.getTxttitle().postValue("Shayari");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapterCategory.notifyDataSetChanged();
    }


    @Override
    public void selectCategoryPoetry(int position) {
        // Example: on the first tap showinter is false, so no ad shows; it then becomes true, and
        // the second and later taps show the interstitial.
        if (showinter) {
            MyApplication.showFBInterstitialNow(requireActivity());
        }
        showinter = true;


        isCategorySelected = true;
        // Remembered so goToEditor can find the tapped poem inside this category.
        selected_Category = position;

        PoetryCategory poetryCategory;
        // The position indexes the same list the category adapter was built from, chosen by the
        // same isIslamic flag.
        if (!isIslamic) {
            poetryCategory = (PoetryCategory) categoriesPoetry.get(position);
        } else {
            poetryCategory = (PoetryCategory) categoriesIslamic.get(position);
        }
        viewModel.getTxttitle().postValue(poetryCategory.getCategoryName());
        // The dark-theme preference defaults to true when unset, matching
        // updateStyleLayoutAndroid.
        adapterPoetry = new AdapterPoetryWithAds(requireActivity(), poetryCategory.getPoetries(), Prefs.with(requireActivity()).readBoolean("isDarkTheme", true), this);
        binding.recyclerView.setAdapter(adapterPoetry);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        adapterPoetry.notifyDataSetChanged();
    }

    private void updateStyleLayoutAndroid() {
        // Black background when dark theme is on or the preference was never written, white
        // otherwise.
        if (Prefs.with(requireActivity()).readBoolean("isDarkTheme", true)) {
            binding.mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));
        } else {
            binding.mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));

        }
    }

    @Override
    public void goToEditor(int position, String poem) {

        // Looks the poem up from the stored category and the tapped position rather than using the
        // poem argument.
        if (!isIslamic) {
            if (selected_Category <= categoriesPoetry.size()) {
                if (position <= ((PoetryCategory) categoriesPoetry.get(selected_Category)).getPoetries().size()) {
                    PoetryItem poetryItem = (PoetryItem) ((PoetryCategory) categoriesPoetry.get(selected_Category)).getPoetries().get(position);
                    // Sample poems store line breaks as hyphens; for example "line one-line two"
                    // becomes two lines.
                    if (poetryItem.getFromSample())
                        currentPoetry = poetryItem.getPoem().replace("-", "\n");
                    else
                        currentPoetry = poetryItem.getPoem();
                }
            }
        } else {
            if (selected_Category <= categoriesIslamic.size()) {
                if (position <= ((PoetryCategory) categoriesIslamic.get(selected_Category)).getPoetries().size()) {
                    PoetryItem poetryItem = (PoetryItem) ((PoetryCategory) categoriesIslamic.get(selected_Category)).getPoetries().get(position);
                    if (poetryItem.getFromSample())
                        currentPoetry = poetryItem.getPoem().replace("-", "\n");
                    else
                        currentPoetry = poetryItem.getPoem();
                }
            }
        }



        // From the home page, a full-screen share dialog offers edit, share and copy; otherwise
        // the poem goes straight back to the caller.
        if (fromHomePage) {


            SharePoetryDialog urduPoetryShareDialog = new SharePoetryDialog(requireActivity());

            // First callback: edit. It needs storage and camera permissions before the editor
            // opens.
            urduPoetryShareDialog.showDialog(currentPoetry, view -> {

                // ask for storage and camera permissions before opening the editor
                if (fromHomePage) {

                    Dexter.withContext(requireActivity())
                            .withPermissions(
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // check if all permissions are granted
                                    if (report.areAllPermissionsGranted()) {
                                        // The dialog is cancelled only when every permission is
                                        // granted; PoetryEditor then starts with request code 101
                                        // and the poem, followed by an interstitial.
                                        urduPoetryShareDialog.cancel();
                                        Intent intent = new Intent(requireActivity(), PoetryEditor.class);
                                        intent.putExtra("fromHomePage", true);
                                        intent.putExtra("poetry", currentPoetry);
                                        startActivityForResult(intent, 101);

                                        MyApplication.showInterstitialNow(requireActivity());

                                    }
                                    // check for permanent denial of any permission
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        Toast.makeText(requireActivity(), "Please allow permissions to use this feature!", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Continues the request without showing any rationale to the
                                    // user.
                                    token.continuePermissionRequest();
                                }
                            }).
                            onSameThread()
                            .check();


                } else {


                    // return the poetry to the calling activity
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("poetry", currentPoetry);
                    requireActivity().setResult(Activity.RESULT_OK, returnIntent);
                    requireActivity().finish();
                }


            }, view -> {


                // Second callback: share. It sends the poem as plain text, with a fixed install
                // message appended, to an app that handles ACTION_SEND; the toast shows only when
                // no app handles it.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "\n" + currentPoetry + "\n\n" +
                        "مزید شیعاری کے لیے انسٹال کریں\n" +
                        "https://play.google.com/store/apps/details?id=com.vallerel.urdushayri.editor.social" + "\n");

                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException exception) {
                    Toast.makeText(requireActivity(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }



            }, view -> {
                // Third callback: copy. The dialog is dismissed first, whatever the outcome of the
                // copy.
                urduPoetryShareDialog.dismiss();


                if (txtTobeCopied != null) {
                    // Compared with the trimmed poem, so a poem that differs only in surrounding
                    // whitespace counts as already copied.
                    if (!txtTobeCopied.equals(currentPoetry.trim())) {
                        //checking if txt is not empty
                        if (!currentPoetry.trim().isEmpty()) {
                            // An interstitial is shown before each new non-empty text is copied.
                            MyApplication.showInterstitialNow(getActivity());
                            // save data to clipboard using clipboard manager
                            ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);

                            // save text data in a clip
                            ClipData clipData = ClipData.newPlainText("text copied", currentPoetry.trim());
                            // adding this clipData to clipboardManager
                            if (clipboardManager != null) {
                                clipboardManager.setPrimaryClip(clipData);
                                // Recorded only after the clip is set, so a null clipboard manager
                                // lets the next tap try again.
                                txtTobeCopied = currentPoetry.trim();

                                Toast.makeText(requireActivity(), "Text copied to clipboard", Toast.LENGTH_SHORT).show();

                            }
                        } else {
                            Toast.makeText(requireActivity(), "Text not found", Toast.LENGTH_SHORT).show();
                        }

                    } else
                        Toast.makeText(requireActivity(), "Text already copied", Toast.LENGTH_SHORT).show();


                }
            }, Prefs.with(requireActivity()).readBoolean("isDarkTheme", true));


            // Sizing the window after showDialog makes the dialog fill the screen.
            urduPoetryShareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            // Returns the poem to the calling activity with RESULT_OK under the "poetry" extra and
            // closes it.
            Intent returnIntent = new Intent();
            returnIntent.putExtra("poetry", currentPoetry);
            requireActivity().setResult(Activity.RESULT_OK, returnIntent);
            requireActivity().finish();

        }


    }


}

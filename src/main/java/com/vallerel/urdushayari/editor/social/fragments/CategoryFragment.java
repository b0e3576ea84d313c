/*
 * Shows poetry categories in a three-column grid. Tapping a category swaps the same RecyclerView
 * to a vertical list of poems read from a text asset named by that category's key. An
 * activity-scoped ViewModel is shared with the host activity. It carries the toolbar title and
 * back-press events: back on a poem list restores the grid, while back on the grid tells the
 * activity to handle it. Tapping a poem opens a share dialog with three actions: open it in the
 * editor (or return it to the caller), share it as text, or copy it. One list field backs both
 * modes, so a position passed to a callback indexes whatever is currently displayed.
 */
package com.vallerel.urdushayari.editor.social.fragments;

import static android.app.Activity.RESULT_OK;

import android.Manifest;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.admanager.MyApplication;
import com.vallerel.urdushayari.editor.social.databinding.FragmentCategoryBinding;
import com.vallerel.urdushayari.editor.social.my_views.SharePoetryDialog;
import com.vallerel.urdushayari.editor.social.poetrycategory.adapterclasses.MainAdapterClass;
import com.vallerel.urdushayari.editor.social.poetrycategory.adapterclasses.ShayariAdapterClass;
import com.vallerel.urdushayari.editor.social.poetrycategory.methods.LoadData;
import com.vallerel.urdushayari.editor.social.poetrycategory.modelclasses.ModelClass;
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

public class CategoryFragment extends Fragment implements MainAdapterClass.OnclickListner, ShayariAdapterClass.CallBackCategory {
    ViewModel viewModel;
    private FragmentCategoryBinding binding;
    /**
     * Holds category entries in grid mode and poem entries in list mode. Each addRecyclerItems
     * overload clears it first.
     */
    ArrayList<ModelClass> list = new ArrayList<>();
    /**
     * Overwritten in onCreateView from the arguments, where a missing key means false. The initial
     * true is never used once the view exists.
     */
    private boolean fromHomePage = true;
    /**
     * True while a poem list is shown. It decides whether a back press is handled here or passed
     * to the activity.
     */
    public boolean isCategorySelected = false;
    /**
     * Last text copied to the clipboard, trimmed. It is used to skip copying the same poem twice
     * in a row.
     */
    private String txtTobeCopied = "";
    /**
     * Starts false, so the first category tap skips the interstitial and every later tap shows
     * one.
     */
    public boolean showinter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The binding must exist before addRecyclerItems runs, because that method sets the layout
        // manager and adapter on binding.recyclerview.
        binding = FragmentCategoryBinding.inflate(inflater,container,false);
        addRecyclerItems();
        // getArguments() must not be null here. The fragment must be created with an arguments
        // bundle, or this line throws NullPointerException.
        fromHomePage = getArguments().getBoolean("fromHomePage", false);
        return binding.getRoot();
    }

    /**
     * Builds the category grid. Each entry holds a key, an Urdu label and a drawable. The key
     * doubles as the toolbar title and as the file name passed to LoadData, so a key change must
     * match its data file. Several keys share a drawable.
     */
    public void addRecyclerItems() {
        list.clear();
        list.add(new ModelClass("Sad", "اداس", R.drawable.udasi));
        list.add(new ModelClass("Islami", "اسلامی", R.drawable.islami));
        list.add(new ModelClass("Anso", "آنسو", R.drawable.ansu));
        list.add(new ModelClass("Intezar", "انتظار", R.drawable.intezar));
        list.add(new ModelClass("Badnam", "بدنام", R.drawable.khamoshi));
        list.add(new ModelClass("BehanBhai", "بحن بھائ", R.drawable.behnbhai));
        list.add(new ModelClass("Bewafa", "بے وافا", R.drawable.bywafa));
        list.add(new ModelClass("Chai", "چاۓ", R.drawable.tea));
        list.add(new ModelClass("Punjabi", "پنجابی", R.drawable.punjabi));
        list.add(new ModelClass("Paisa", "پیسہ", R.drawable.paisa));
        list.add(new ModelClass("Perdais", "پردیس", R.drawable.pardees));
        list.add(new ModelClass("Tanhai", "تنحائ", R.drawable.tanhaye));
        list.add(new ModelClass("Judai", "جدائ", R.drawable.judaye));
        list.add(new ModelClass("Khamoshi", "خاموشی", R.drawable.khamoshi));
        list.add(new ModelClass("Khubsurti", "خوبصورتی", R.drawable.khobsurati));
        list.add(new ModelClass("Khudi", "خودی", R.drawable.khudi));
        list.add(new ModelClass("Dard", "درد", R.drawable.dard));
        list.add(new ModelClass("Dua", "دعا", R.drawable.dua));
        list.add(new ModelClass("Dukhi", "دکھی", R.drawable.udasi));
        list.add(new ModelClass("Dil", "دل", R.drawable.dill));
        list.add(new ModelClass("Dhoka", "دھوکہ", R.drawable.dhoka));
        list.add(new ModelClass("Dosti", "دوستی", R.drawable.dosti));
        list.add(new ModelClass("Raat", "رات", R.drawable.raat));
        list.add(new ModelClass("Rothna", "روٹھنا", R.drawable.rothana));
        list.add(new ModelClass("Zakham", "زخم", R.drawable.zakham));
        list.add(new ModelClass("Zamana", "زمانہ", R.drawable.zamana));
        list.add(new ModelClass("Zindgi", "زندگی", R.drawable.zindagi));

        list.add(new ModelClass("Salgirah", "سالگرہ", R.drawable.birthday));
        list.add(new ModelClass("Sanjidah", "سنجیدہ", R.drawable.sunjeda));
        list.add(new ModelClass("Subah", "صبح", R.drawable.subah));
        list.add(new ModelClass("Ishq", "عشق", R.drawable.dill));
        list.add(new ModelClass("EID", "عید", R.drawable.eid));
        list.add(new ModelClass("Ghum", "غم", R.drawable.gham));


        list.add(new ModelClass("Khawatain", "\u06a9\u06c1\u0627\u0648\u062a\u06cc\u0646", R.drawable.zindagi));
        list.add(new ModelClass("Muhabat", "محبت", R.drawable.dill));
        list.add(new ModelClass("Mazakhiya", "مزاحیہ", R.drawable.eid));
        list.add(new ModelClass("Maut", "موت", R.drawable.mout));
        list.add(new ModelClass("Mosam", "موسم", R.drawable.mousam));

        list.add(new ModelClass("Nafrat", "نفرت", R.drawable.nafrat));
        list.add(new ModelClass("Humsafar", "ہمسفر", R.drawable.hamsafar));
        list.add(new ModelClass("Waldain", "والدین", R.drawable.waldien));
        list.add(new ModelClass("Watan", "وطن", R.drawable.watan));
        list.add(new ModelClass("Wada", "وعدہ", R.drawable.wada));
        list.add(new ModelClass("Waqt", "وقت", R.drawable.waqt));
        list.add(new ModelClass("Yad", "یاد", R.drawable.yaad));


        // A new GridLayoutManager and adapter are set on each call, which replaces the poem-list
        // layout when returning from a category.
        binding.recyclerview.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        MainAdapterClass mac = new MainAdapterClass(list, requireActivity(), this);
        binding.recyclerview.setAdapter(mac);
    }


    /**
     * Loads a category's poems and shows them as a single-column list.
     */
    public void addRecyclerItems(String txtNameofFile) {
        LoadData loadData = new LoadData();
        list.clear();

        String text = loadData.loadData(txtNameofFile, requireActivity());

        // Poems are separated by a line holding only "--" with CRLF line endings. For example,
        // "a\r\n--\r\nb" gives "a" and "b". A file using LF-only endings stays one item. Empty
        // segments, such as one produced by a trailing separator, are skipped.
        String[] poems = text.split("\r\n--\r\n");

        for (String poem : poems) {
            ModelClass poemItem = new ModelClass();
            if (!poem.equals("")) {
                poemItem.setText(poem);
                list.add(poemItem);
            }
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity(),
                LinearLayoutManager.VERTICAL, false);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        ShayariAdapterClass sac = new ShayariAdapterClass(list, requireActivity(), this);
        binding.recyclerview.setAdapter(sac);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //set viewModel
        viewModel = new ViewModelProvider(requireActivity(), new MyViewModelFactory(requireActivity().getApplication())).get(ViewModel.class);
        //call a back function on back press
        activityBackPressed();
        //set background colour for the selected theme
        updateStyleLayoutAndroid();


    }

    private void activityBackPressed() {
        viewModel.getBackpressed().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The reply goes through getBackpressedINfo. false means this fragment consumed
                // the back press by returning to the grid. true means there was nothing to undo
                // here.
                if (isCategorySelected) {
                    setUpRecyclerViewCategories();
                    viewModel.getBackpressedINfo().postValue(false);
                } else {
                    viewModel.getBackpressedINfo().postValue(true);
                }
            }
        });
    }

    private void setUpRecyclerViewCategories() {
        isCategorySelected = false;
        // postValue delivers on the main thread later, so the title may update after the grid has
        // already been rebuilt.
        viewModel.getTxttitle().postValue("Shayari");
        addRecyclerItems();
    }


    private void updateStyleLayoutAndroid() {
        // With no stored preference, the dark theme is assumed. This matches the flag passed to
        // the share dialog.
        boolean isnightMode = Prefs.with(requireActivity()).readBoolean("isDarkTheme", true);
        if (isnightMode) {
            binding.mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.black));

        } else {
            binding.mainBackgroundLayout.setBackgroundColor(getResources().getColor(R.color.white));

        }
    }


    @Override
    public void goToEditor(int position, String poem) {
        SharePoetryDialog urduPoetryShareDialog = new SharePoetryDialog(requireActivity());
        urduPoetryShareDialog.showDialog(list.get(position).getText(), view -> {
            // From the home page, the poem opens in PoetryEditor after the permissions are
            // granted. Otherwise the poem is returned to the calling activity as its result and
            // that activity finishes.
            if (fromHomePage) {
                Dexter.withContext(requireActivity()).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if (report.areAllPermissionsGranted()) {
                            urduPoetryShareDialog.cancel();
                            Intent intent = new Intent(requireActivity(), PoetryEditor.class);
                            intent.putExtra("fromHomePage", true);
                            intent.putExtra("poetry", list.get(position).getText());
                            // Started from the activity with request code 101, so the result
                            // arrives in the activity's onActivityResult, not this fragment's.
                            requireActivity().startActivityForResult(intent, 101);
                            MyApplication.showInterstitialNow(requireActivity());

                        }
                        // Only a permanent denial gets a toast. A denial the user can still
                        // revisit just leaves the dialog open with no message.
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            Toast.makeText(requireActivity(), "Please allow permissions to use this feature!", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // Continuing without a custom rationale lets the system permission prompt
                        // appear again.
                        token.continuePermissionRequest();
                    }
                }).onSameThread().check();


            } else {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("poetry", list.get(position).getText());
                requireActivity().setResult(RESULT_OK, returnIntent);
                requireActivity().finish();

            }
        }, view -> {
            // A plain-text ACTION_SEND can go to any app that accepts text. The catch handles the
            // case where no app can receive it.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text is the poem followed by an Urdu install prompt and a store link.
            String shareBody = "\n" + list.get(position).getText() + "\n\nمزید شیعاری کے لیے انسٹال کریں\n" + "https://play.google.com/store/apps/details?id=com.vallerel.urdushayri.editor.social\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            try {
                startActivity(shareIntent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(requireActivity(), "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }
        }, view -> {
            urduPoetryShareDialog.dismiss();


            // txtTobeCopied starts as "" and is only ever set to non-empty trimmed text, so this
            // branch always runs. Copying the same poem twice in a row shows "Text already copied"
            // the second time. A blank poem shows "Text not found". The interstitial appears only
            // when new non-empty text is about to be copied.
            if (txtTobeCopied != null) {

                if (!txtTobeCopied.equals(list.get(position).getText().trim())) {
                    if (!list.get(position).getText().trim().isEmpty()) {

                        MyApplication.showInterstitialNow(requireActivity());
                        ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("text copied", list.get(position).getText().trim());

                        if (clipboardManager != null) {
                            clipboardManager.setPrimaryClip(clipData);
                            txtTobeCopied = list.get(position).getText().trim();
                            Toast.makeText(requireActivity(), "Text copied to clipboard", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(requireActivity(), "Text not found", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireActivity(), "Text already copied", Toast.LENGTH_SHORT).show();
                }
            }


        }, Prefs.with(requireActivity()).readBoolean("isDarkTheme", true));
        // Applied after showDialog so the dialog's window fills the screen.
        urduPoetryShareDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    @Override
    public void onItemClick(int position) {
        // Ads are shown only from the second category tap onward, because showinter is set to true
        // after this check.
        if (showinter) {
            MyApplication.showFBInterstitialNow(requireActivity());
        }
        showinter = true;
        isCategorySelected = true;
        // The key is read before addRecyclerItems(String) clears the list. After that call,
        // positions index poems rather than categories.
        viewModel.getTxttitle().postValue(list.get(position).getKey());
        addRecyclerItems(list.get(position).getKey());
    }


}

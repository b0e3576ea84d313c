/*
 * Hosts the app's main screen: a bottom navigation bar whose selections go to StartingActivityVM,
 * a side drawer of links (rate, privacy, share, store pages) and a frame layout where overlay
 * fragments are added on top. On a fresh start it selects the editor tab, opens a single post if a
 * nonzero status_id extra arrives, and may show the premium screen. Overlay fragments go on the
 * back stack, so Back pops them first and shows an exit dialog only when none are left. The
 * binding sits in a static field that setBottomItem reads and onDestroy clears.
 */
package com.vallerel.urdushayari.editor.social.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;

import com.vallerel.urdushayari.editor.social.R;
import com.vallerel.urdushayari.editor.social.databinding.ActivityMainBinding;
import com.vallerel.urdushayari.editor.social.my_views.ViewFragmentContainer;
import com.vallerel.urdushayari.editor.social.ui.fragment.PremiumFragment;
import com.vallerel.urdushayari.editor.social.ui.fragment.SingleFeedFragment;
import com.vallerel.urdushayari.editor.social.utils.SharedPrefs;
import com.vallerel.urdushayari.editor.social.view_model.StartingActivityVM;

public class MainActivity extends AppCompatActivity implements ViewFragmentContainer {

 /**
  * Static so that setBottomItem can switch tabs without an activity reference. It holds the
  * binding of the most recently created MainActivity until that activity is destroyed.
  */
 public static    ActivityMainBinding binding;

    ActionBarDrawerToggle mDrawerToggle;
    StartingActivityVM viewModel;
    SharedPrefs sharedPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Built directly with this activity rather than through a ViewModelProvider, so each
        // onCreate, including after rotation, gets a fresh instance.
        viewModel = new StartingActivityVM(this);
        sharedPrefs = new SharedPrefs(this);

        // Also publishes the binding to the static field, replacing any earlier activity's
        // binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        binding.setViewModel(viewModel);

        // The listener is attached before the editor tab is selected, so that first selection also
        // reaches the view model. A recreated activity keeps the tab and screens it restores.
        binding.bottomNavigation.setOnNavigationItemSelectedListener(item -> viewModel.onNavigationItemSelected(item));
        if (savedInstanceState == null) {
            binding.bottomNavigation.setSelectedItemId(R.id.action_editor);
        }

        binding.drawerLayout.setDrawerListener(mDrawerToggle);

        // A null tint list makes the drawer icons draw in their own colours instead of one shared
        // tint.
        binding.navView.setItemIconTintList(null);

        // Each branch only starts another screen or the store; nothing here changes this
        // activity's state.
        binding.navView.setNavigationItemSelectedListener(item -> {
            int id = item.getItemId();
            if (id == R.id.nav_rate_us) {

                AboutRateUs();
            } else if (id == R.id.nav_privacy) {
                PrivacyPolicyBtn(null);
            } else if (id == R.id.nav_share) {
                shareApp();
            } else if (id == R.id.nav_more_apps) {
                moreApps();
            } else if (id == R.id.pipcameraad) {

                // Each store entry tries the market: link first and falls back to the web page, as
                // OpenLinkApp does.
                OpenLinkApp("market://details?id=com.vallerel.collage.editor.pip.camera", "http://play.google.com/store/apps/details?id=com.vallerel.collage.editor.pip.camera");


            } else if (id == R.id.photoeditorad) {
                OpenLinkApp("market://details?id=com.photo.editor.sketch", "http://play.google.com/store/apps/details?id=com.photo.editor.sketch");
            } else if (id == R.id.dualphotoad) {
                OpenLinkApp("market://details?id=com.vallerel.books.photo.frames", "http://play.google.com/store/apps/details?id=com.vallerel.books.photo.frames");
            } else if (id == R.id.stickermakerad) {

                OpenLinkApp("market://details?id=com.vallerel.stickermaker", "http://play.google.com/store/apps/details?id=com.vallerel.stickermaker");

            }

            // Returning false keeps the tapped item from being shown as selected; the drawer stays
            // open except for the privacy entry, which closes it itself.
            return false;
        });

        // One tap closes the start-side drawer when it is open, otherwise opens it.
        binding.drawerToggle.setOnClickListener(v -> {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // Open a single post when a status id is passed in the extras
        Bundle extras = getIntent().getExtras();
        // getInt gives 0 for a missing key, so 0 also means "no post to open". A recreated activity
        // gets the post back from its saved fragments.
        if (savedInstanceState == null && extras != null && extras.getInt("status_id") != 0) {

            checkPendingIntent(extras.getInt("status_id"), extras.getString("user_name"));
        }

        // Premium users get no crown; the click listener below is still set, but a GONE view takes
        // no taps.
        if (sharedPrefs.isPremium()) {
            binding.ivCrown.setVisibility(View.GONE);
        }

        binding.ivCrown.setOnClickListener(v -> {
            openPremiumFragment();
        });

        // for dialog on app start
        if (sharedPrefs.isShowPremium()) {
            // This check is not guarded by savedInstanceState, so it runs on every onCreate;
            // setPremiumTimeStamp is called right after the screen is added.
            openPremiumFragment();
            sharedPrefs.setPremiumTimeStamp();
        }
    }

    /**
     * Opens the market: link, and when no installed app can handle it, the web URL instead.
     * Example: with no store app, the first startActivity throws ActivityNotFoundException and the
     * http page opens in a browser.
     */
    private void OpenLinkApp(String marketUri, String appUrl) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (android.content.ActivityNotFoundException anfe) {
            //open the url which contain the Link of app on market
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));

        }
    }


    /**
     * Adds rather than replaces, so the current screen stays under the premium screen; the named
     * back stack entry lets Back remove it. Animations run as slide_in on enter, fade_out on exit,
     * then fade_in and slide_out when popped.
     */
    private void openPremiumFragment() {
        PremiumFragment fragment = new PremiumFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        transaction.add(R.id.framelayout, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack("PremiumFragment");
        transaction.commit();

    }


    /**
     * Opens SingleFeedFragment for one post the same way as the premium screen, passing status_id
     * and user_name under the same keys as the intent extras; user_name is null when that extra
     * was missing.
     */
    private void checkPendingIntent(int statusId, String userName) {
        SingleFeedFragment fragment = new SingleFeedFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.slide_out);
        Bundle bundle = new Bundle();
        bundle.putInt("status_id", statusId);
        bundle.putString("user_name", userName);
        fragment.setArguments(bundle);
        transaction.add(R.id.framelayout, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.addToBackStack("SingleFeedFragment");
        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static binding only if it belongs to this activity. When a new instance is
        // created before the old one is destroyed, as on rotation, the newer binding is already
        // stored and must be kept.
        if (binding != null && binding.getRoot().getContext() == this) {
            binding = null;
        }
    }

    /**
     * Switches the bottom tab from anywhere through the static binding, and the selection goes
     * through the listener to the view model. With no live activity the binding is null, and the
     * resulting exception is caught and printed.
     */
    public static void setBottomItem(int id) {
        try {
            binding.bottomNavigation.setSelectedItemId(id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
    }

    /**
     * Takes a View so it can also serve as a click handler; the drawer calls it with null. Closes
     * the drawer, then opens PrivacyWebViewActivity with the page url and title as extras.
     */
    public void PrivacyPolicyBtn(View view) {
        //to show privacy policy
        binding.drawerLayout.closeDrawers();

        Intent terms = new Intent(getContext(), PrivacyWebViewActivity.class);
        terms.putExtra("url", "http://apps.example/PrivacyPolicy.html");
        terms.putExtra("title", "Privacy Policy");
        startActivity(terms);
    }

    /**
     * Same market-then-web fallback as OpenLinkApp, for this app's own package name. The flags
     * open the store as a separate document task that is not kept in history once left.
     */
    public void AboutRateUs() {
        //open the app's store page
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + this.getPackageName())));
        }
    }

    /**
     * Sends a plain-text message with the store link through the system chooser; any exception is
     * caught and nothing is shown.
     */
    public void shareApp() {
        //to show share dialog
        try {
            final Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Urdu Shayari");
            shareIntent.putExtra(Intent.EXTRA_TEXT, "---Urdu Shayari---\nWrite urdu poetry and quotes on Images!!\n\nhttps://play.google.com/store/apps/details?id=" + getPackageName() + "\n");
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly. With fragments on the back stack it pops the
        // top one, so premium opened over a single post is removed first; with none it asks
        // through the exit dialog.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            exitAlertDialog();
        }
    }

    /**
     * Builds the exit confirmation from a custom layout. btn_positive only closes the dialog and
     * keeps the app, while btn_negative calls finishAffinity, which finishes this activity and
     * those below it in the task with the same affinity.
     */
    private void exitAlertDialog() {
        View view = getLayoutInflater().inflate(R.layout.layout_custom_alert_dialog, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // A view already inside a parent cannot be set on the dialog, so it is detached first.
        if (view.getParent() != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }

        alertDialogBuilder.setView(view);
        Button ok = view.findViewById(R.id.btn_positive);
        AlertDialog alertDialog = alertDialogBuilder.create();
        if (alertDialog.getWindow() != null) {
            // A transparent window background lets the custom layout's own shape show without the
            // default dialog frame.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        ok.setOnClickListener(v -> {
                    alertDialog.dismiss();
                    alertDialog.cancel();

                }
        );
        Button no = view.findViewById(R.id.btn_negative);
        no.setOnClickListener(v -> finishAffinity());

        // Taps outside do not close it; the back key still cancels it because the dialog stays
        // cancelable.
        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Gives ViewFragmentContainer users the same framelayout that the premium and single-post
     * fragments are added to.
     */
    @Override
    public int getFragmentContainer() {
        return R.id.framelayout;
    }

}

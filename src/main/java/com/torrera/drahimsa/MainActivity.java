/*
 * Builds the home screen shown after login: a two-column menu grid whose labels depend on whether
 * the stored user is a farmer, a navigation drawer, an auto-sliding ad banner and two scrolling
 * text strips. onCreate wires the views, then starts three independent loads: reference lists
 * saved into the local database, advertisements split by type into banner pages and ticker text,
 * and a one-time Firebase read of the Farmers or Users node. Banner auto-advance runs through one
 * Handler message that re-posts itself every five seconds. scheduleBannerSlide removes any pending
 * message before posting, so at most one is queued. A SyncViewModel runs the manual refresh and
 * reports the last-sync label back through LiveData, and onDestroy stops the slide and dismisses
 * leftover progress dialogs.
 */
package com.torrera.drahimsa;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.torrera.drahimsa.adapter.AdPagerAdapter;
import com.torrera.drahimsa.adapter.MenuListAdapter;
import com.torrera.drahimsa.farmer.FarmerProfileActivity;
import com.torrera.drahimsa.model.Ad;
import com.torrera.drahimsa.model.AdResponse;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.viewmodel.SyncViewModel;
import com.torrera.drahimsa.widget.LoopViewPager;
import com.torrera.drahimsa.widget.ScrollViewText;
import com.torrera.drahimsa.widget.ScrollViewTextFast;
import com.torrera.drahimsa.widget.SpacesItemDecoration;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import retrofit2.Call;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered in onCreate as the drawer's item listener, so drawer taps arrive in
 * onNavigationItemSelected.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawer;
    @BindView(R.id.navView)
    NavigationView navigationView;
    @BindView(R.id.rvMenu)
    RecyclerView rvMenu;

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.viewpager)
    LoopViewPager viewpager;
    @BindView(R.id.vpFirst)
    LoopViewPager vpFirst;
    @BindView(R.id.tvFirst)
    ScrollViewText tvFirst;
    @BindView(R.id.vpSecond)
    LoopViewPager vpSecond;
    @BindView(R.id.tvSecond)
    ScrollViewTextFast tvSecond;
    @BindView(R.id.vwDivider)
    View vwDivider;

    @BindView(R.id.rrBanner)
    RelativeLayout rrBanner;
    @BindView(R.id.cvBottom)
    CardView cvBottom;
    /**
     * Obtained in onCreate and shared by the refresh button, which starts loads on it, and the
     * lastSyncLabel observer, which reports their completion.
     */
    private SyncViewModel viewModel;
    @BindView(R.id.tvLastDownloaded)
    TextView tvLastDownloaded;

    @BindView(R.id.llContribution)
    LinearLayout llContribution;

    @BindView(R.id.btnRefresh)
    Button btnRefresh;

    /**
     * An empty value means no download time is known. showInternetErrorDialog picks its message on
     * this, and it is filled from the stored timestamp in onCreate or from the view model's label.
     */
    private String lastDownloadedText = "";

    /**
     * Every progress dialog opened by loadAds or loadUserData is added here, and none is removed
     * on completion, so onDestroy can dismiss any still showing.
     */
    private final List<MaterialProgressDialog> progressDialogs = new ArrayList<>();

    /**
     * Found in the drawer header during onCreate and null before that, which is why onResume
     * checks them.
     */
    ImageView headerProfileImage;
    TextView headerNameView;

    private void openDonate(View view) {
        startActivity(new Intent(context, DonateActivity.class));
    }

    /**
     * Runs for each lastSyncLabel value and re-enables the refresh button that onRefreshClicked
     * disabled, so a sync report is what ends the disabled state.
     */
    private void showLastDownloaded(String lastDownloaded) {
        btnRefresh.setEnabled(true);
        this.lastDownloadedText = lastDownloaded;
        tvLastDownloaded.setText("(last data downloaded " + lastDownloaded + ")");
        tvLastDownloaded.setVisibility(View.VISIBLE);
        btnRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * The button stays disabled until the view model posts a new label. patientOffset is reset to
     * zero first, so the patient load starts from the beginning. The four loads are started one
     * after another without waiting for each other.
     */
    private void onRefreshClicked(View view) {
        btnRefresh.setEnabled(false);
        AppUtils.showToast(context, "Started refreshing");
        viewModel.patientOffset = 0;
        viewModel.loadBranches();
        viewModel.loadPatients();
        viewModel.loadVaccinations();
        viewModel.loadDewormings();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewModelProviders scopes the model to this activity, so the same instance survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(SyncViewModel.class);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_white_24dp);

        // The toggle links the drawer's open state to the toolbar's navigation icon, and syncState
        // makes the icon match the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        // With nested scrolling disabled, the grid does not dispatch its scrolls to a scrolling
        // parent.
        rvMenu.setNestedScrollingEnabled(false);
        rvMenu.setLayoutManager(new GridLayoutManager(context, 2));
        rvMenu.addItemDecoration(new SpacesItemDecoration(context));

        // A launch intent with type "call" and a msg longer than ten characters dials the last ten
        // characters if they are all digits. For example, "Call us on 9876543210" dials
        // 9876543210, while a msg ending in "2345-67890" fails the digit check and nothing is
        // dialled. A msg of exactly ten characters is ignored because the length test is strict.
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        String text = intent.getStringExtra("msg");
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase("call") && !TextUtils.isEmpty(text) && text.length() > 10) {
            String number = text.substring(text.length() - 10);
            if (number.matches("\\d+")) {
                AppUtils.callNumber(number, context);
            }
        }
        // Farmers get four Marathi labels and all other users get six English ones, passed to
        // MenuListAdapter in this order.
        List<String> items = new ArrayList<>();
        if (app.getDatabase().isFarmer()) {
            items.add("पशुपालक कट्टा");
            items.add("माझे पशुधन");
            items.add("योजनांची माहिती");
            items.add("सेवा व सुविधा");
        } else {
            items.add("All Patients");
            items.add("Dashboard");
            items.add("Animal Owner");
            items.add("Vet Net");
            items.add("E-Shop");
            items.add("Applications Received");
        }

        MenuListAdapter menuListAdapter = new MenuListAdapter(context, items);
        rvMenu.setAdapter(menuListAdapter);
        navigationView.setNavigationItemSelectedListener(this);
        headerNameView = navigationView.getHeaderView(0).findViewById(R.id.tvName);
        headerProfileImage = navigationView.getHeaderView(0).findViewById(R.id.ivProfile);

        // For farmers these five drawer entries are hidden, while the profile and logout handlers
        // still apply.
        MenuItem appointments = navigationView.getMenu().findItem(R.id.nav_appointments);
        MenuItem reminders = navigationView.getMenu().findItem(R.id.nav_reminders);
        MenuItem requestDataReg = navigationView.getMenu().findItem(R.id.nav_requestDataReg);
        MenuItem help = navigationView.getMenu().findItem(R.id.nav_help);
        MenuItem collection = navigationView.getMenu().findItem(R.id.nav_collection);

        if (app.getDatabase().isFarmer()) {
            appointments.setVisible(false);
            reminders.setVisible(false);
            requestDataReg.setVisible(false);
            help.setVisible(false);
            collection.setVisible(false);
        }
        // The pattern gives weekday, day, month, two-digit year and 12-hour time with an AM/PM
        // marker, in the default locale. A stored value of zero means no download, so the label
        // stays hidden and lastDownloadedText stays empty.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE dd MMM yy hh:mm a");
        if (app.getDatabase().getLastDownloaded() > 0L) {
            lastDownloadedText = formatter.format(new Date(app.getDatabase().getLastDownloaded()));
            tvLastDownloaded.setText("(last data downloaded " + lastDownloadedText + ")");
            tvLastDownloaded.setVisibility(View.VISIBLE);
        }

        // Both loads check connectivity on their own and may each show the internet error dialog.
        // Each opens its own progress dialog.
        loadUserData();
        loadAds();
        // Glide's clearDiskCache must run off the main thread, so it goes through a background
        // AsyncTask.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                Log.e("in", "doin");
                Glide.get(context).clearDiskCache();
                return null;
            }
        }.execute();
        loadFirebaseData();

        llContribution.setOnClickListener(view -> openDonate(view));
        // The observer is bound to this activity's lifecycle, so labels are only delivered while
        // it is active.
        viewModel.lastSyncLabel.observe(this, s -> showLastDownloaded(s));
        btnRefresh.setOnClickListener(view -> onRefreshClicked(view));
    }

    /**
     * When offline, no request is made and only the error dialog appears. Otherwise it sends the
     * branch id, a fixed version code and either the owner id (farmers) or the doctor id (others)
     * to a role-specific endpoint.
     */
    public void loadAds() {
        if (connectivity.isConnected()) {
            MaterialProgressDialog dialog = new MaterialProgressDialog(context);
            dialog.show();
            progressDialogs.add(dialog);
            Map<String, String> params = new HashMap<>();
            params.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
            // The server may answer this version code with 600, which the success handler treats
            // as a required update.
            params.put("version_code", String.valueOf(22));

            if (app.getDatabase().isFarmer()) {
                params.put("farmerid", app.getDatabase().getLoggedInUser().getData().getOwnerId());
            } else {
                params.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
            }
            Call<AdResponse> call;
            if (app.getDatabase().isFarmer()) {
                call = app.getApiManager().getApiService().farmerGetAllAdvertisements(params);
            } else {
                call = app.getApiManager().getApiService().userGetAllAdvertisements(params);
            }

            // Each callback dismisses its own progress dialog first, whatever the outcome.
            app.getApiManager().enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error))
                        AppUtils.showToast(context, error);
                }

                @Override
                public void onSuccess(Object o) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    AdResponse response = (AdResponse) o;
                    Log.e("in", "success");

                    // Only code 200 with a non-empty list updates the ad views. Code 200 with an
                    // empty or null list just hides the banner.
                    if (response != null && response.getResponsecode() == 200) {
                        if (response.getData() != null && response.getData().size() > 0) {
                            List<Ad> mainAds = new ArrayList<>();
                            List<String> rightSideAds = new ArrayList<>();
                            List<String> leftSideAds = new ArrayList<>();

                            // typeOfAd "0" becomes a banner page, "1" goes to tvFirst's text and
                            // "2" goes to tvSecond's text. Any other value is skipped, and the
                            // trailing spaces separate titles in the ticker.
                            for (int i = 0; i < response.getData().size(); i++)
                                if (response.getData().get(i).getTypeOfAd().equals("0")) {
                                    mainAds.add(response.getData().get(i));
                                } else if (response.getData().get(i).getTypeOfAd().equals("1")) {
                                    rightSideAds.add(response.getData().get(i).getTitle() + "              ");
                                } else if (response.getData().get(i).getTypeOfAd().equals("2")) {
                                    leftSideAds.add(response.getData().get(i).getTitle() + "             ");
                                }

                            // The bottom card is hidden only when both ticker lists are empty. If
                            // only one is empty, its strip gets empty text.
                            if (leftSideAds.size() == 0 && rightSideAds.size() == 0) {
                                cvBottom.setVisibility(View.GONE);
                            } else {
                                // List.toString joins items as "[a, b]", and stripping brackets
                                // and commas leaves the padded titles separated by spaces. For
                                // example, "Feed" and "Camp" become "Feed" plus 15 spaces, "Camp"
                                // plus 14 spaces. Any comma inside a title is removed as well.
                                tvFirst.setText(rightSideAds.toString().replace("[", "").replace("]", "").replaceAll(",", ""));
                                tvFirst.setSelected(true);
                                tvFirst.startScrolling();

                                tvSecond.setText(leftSideAds.toString().replace("[", "").replace("]", "").replaceAll(",", ""));
                                tvSecond.setSelected(true);
                                tvSecond.startScrolling();
                            }

                            // A single banner page gets no auto-slide, and any pending slide
                            // message is cancelled instead.
                            if (mainAds.size() > 0) {
                                AdPagerAdapter adp;
                                adp = new AdPagerAdapter(context, mainAds);
                                viewpager.setAdapter(adp);

                                if (mainAds.size() > 1) {
                                    setupBannerScroller();
                                } else {
                                    try {
                                        cancelBannerSlide();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                rrBanner.setVisibility(View.VISIBLE);
                            } else {
                                rrBanner.setVisibility(View.GONE);
                            }
                        } else {
                            rrBanner.setVisibility(View.GONE);
                        }
                    } else if (response != null && response.getResponsecode() == 600) {
                        drawer.addDrawerListener(null);
                        navigationView.setVisibility(View.GONE);
                        rvMenu.setVisibility(View.GONE);
                        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        AppUtils.showMessageDialog(context, "Please update your application", false, (dialog, which) -> openStore(dialog, which));
                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }

                // Tries the market: URI first. If no app can handle it, startActivity throws
                // ActivityNotFoundException and the web listing for the same package id is opened
                // instead.
                private void openStore(MaterialDialog dialog, DialogAction which) {
                    final String appName = getPackageName();
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                    }
                }
            });
        } else {
            showInternetErrorDialog();
        }
    }

    /**
     * Fetches shared reference lists (breeds, species, inoculation and AI types, owner categories,
     * surgery types, symptoms, species-breed pairs, payment modes) and stores each in the local
     * database. Only code 200 stores anything, and other codes are silently ignored after the
     * dialog closes.
     */
    public void loadUserData() {
        if (connectivity.isConnected()) {
            MaterialProgressDialog dialog = new MaterialProgressDialog(context);
            dialog.show();
            progressDialogs.add(dialog);
            app.getApiManager().enqueue(app.getApiManager().getApiService().getAllListValues(), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    UserData response = (UserData) o;
                    Log.e("in", "success");
                    if (response != null && response.getResponsecode() == 200) {
                        app.getDatabase().setBreeds(response.getData().getBreeds());
                        app.getDatabase().setSpecies(response.getData().getSpecies());
                        app.getDatabase().setInoculationType(response.getData().getInoculationType());
                        app.getDatabase().setAiType(response.getData().getAiType());
                        app.getDatabase().setOwnerCategory(response.getData().getOwnerCategory());
                        app.getDatabase().setSurgeryTypes(response.getData().getSurgeryTypes());
                        app.getDatabase().setSymptoms(response.getData().getSymptoms());
                        app.getDatabase().setSpecieBreed(response.getData().getSpecieBreed());
                        app.getDatabase().setPaymentModes(response.getData().getPaymentModes());
                    }
                }
            });
        } else {
            showInternetErrorDialog();
        }
    }

    /**
     * Reads the Farmers or Users node once, chosen by role, and converts each child to Data. A
     * child that fails conversion is skipped and logged. The list is saved only when at least one
     * child converted, so an empty or unreadable node leaves the stored list as it was. A
     * cancelled read is only logged.
     */
    public void loadFirebaseData() {
        DatabaseReference db = FirebaseDatabase.getInstance().getReference();
        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e("val", "" + dataSnapshot.getValue());
                List<Data> list = new ArrayList<>();
                for (DataSnapshot d : dataSnapshot.getChildren()) {
                    try {
                        list.add(d.getValue(Data.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (list.size() > 0) {
                    app.getDatabase().saveFireUsers(list);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("err", databaseError.getDetails() + "||" + databaseError.getMessage() + "||" + databaseError.getCode());
            }
        };
        db.child(app.getDatabase().isFarmer() ? "Farmers" : "Users").addListenerForSingleValueEvent(postListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_sync, menu);
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // Unmatched ids start nothing, but the drawer still closes below.
        if (id == R.id.nav_profile) {
            openProfileActivity();
        } else if (id == R.id.nav_appointments) {
            context.startActivity(new Intent(context, AppointmentsActivity.class));
        } else if (id == R.id.nav_reminders) {
            context.startActivity(new Intent(context, RemindersActivity.class));
        } else if (id == R.id.nav_collection) {
            context.startActivity(new Intent(context, CollectionActivity.class));
        } else if (id == R.id.nav_requestDataReg) {
            // The mail intent uses the address and subject passed to sendEmail.
            sendEmail("support@company.example", "Request for data register");
        } else if (id == R.id.nav_logout) {
            // The stored user is cleared before LoginActivity starts, and finish removes this
            // screen so Back cannot return to it.
            app.getDatabase().clearLoggedInUser();
            startActivity(new Intent(context, LoginActivity.class));
            finish();
        }

        // Returning true marks the tapped item as selected in the drawer.
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 123:
                    if (viewpager != null) {
                        viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
                        scheduleBannerSlide();
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The sync action opens the offline data screen, and the item is still passed on to the
        // superclass.
        if (id == R.id.action_sync) {
            startActivity(new Intent(context, OfflineDataActivity.class));

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloaded on every resume, so the drawer header reflects the stored user's current name
        // and photo when the user returns from another screen.
        if (headerNameView != null)
            headerNameView.setText(app.getDatabase().getLoggedInUser().getData().getFullName());
        if (headerProfileImage != null) {
            // The image file name is the owner id for farmers and the doctor id otherwise, and the
            // role also picks the folder.
            String filename;
            if (app.getDatabase().isFarmer()) {
                filename = app.getDatabase().getLoggedInUser().getData().getOwnerId();
            } else {
                filename = app.getDatabase().getLoggedInUser().getData().getDoctorId();
            }
            String url = "farmerprofilepics/";
            if (!app.getDatabase().isFarmer()) {
                url = "profilepics/";
            }
            url = "http://server.example//app/" + url + filename + ".jpg";
            GlideRequestBuilder<Drawable> drawable = GlideProvider.getRequestManager(context).load(url);
            drawable.placeholder(R.drawable.user_icon);
            drawable.error(R.drawable.user_icon);
            // Both memory and disk caching are skipped, so each resume downloads the image again
            // rather than showing a stale copy. The user icon shows while loading and on failure.
            drawable.skipMemoryCache(true);
            drawable.diskCacheStrategy(DiskCacheStrategy.NONE);
            drawable.into(headerProfileImage);
            headerProfileImage.setOnClickListener(view -> onProfileIconClicked(view));
        }
    }

    private void onProfileIconClicked(View view) {
        openProfileActivity();
    }

    /**
     * Action codes 0, 1 and 3 are MotionEvent down, up and cancel. Touching pauses the auto-slide;
     * releasing resumes it only when getCount() on the adapter is above 1, otherwise it stays cancelled.
     */
    private boolean onBannerTouch(View view, MotionEvent event) {
        // Each release reschedules from scratch, so the next slide comes a full five seconds after
        // the finger lifts.
        switch (event.getAction()) {
            case 0:
                cancelBannerSlide();
                break;
            case 1:
            case 3:
                if (viewpager != null && viewpager.getAdapter() != null && viewpager.getAdapter().getCount() > 1) {
                    scheduleBannerSlide();
                    break;
                }
                cancelBannerSlide();
                break;
        }
        // Returning false leaves the event to the pager, so manual swiping still works.
        return false;
    }

    /**
     * The role decides which profile screen opens. Both the drawer entry and the header image use
     * this method.
     */
    private void openProfileActivity() {
        if (app.getDatabase().isFarmer()) {
            startActivity(new Intent(context, FarmerProfileActivity.class));
        } else {
            startActivity(new Intent(context, ProfileActivity.class));
        }
    }

    private void sendEmail(String email, String subject) {
        // ACTION_SENDTO with a mailto URI limits matches to email apps, and the chooser lets the
        // user pick one.
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "Send email..."));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupBannerScroller() {

        // Swap the pager's private scroller for one with a fixed, slower duration
        try {
            Field mScroller;
            // The field is looked up by name on ViewPager. If it is missing or inaccessible, the
            // error is only printed and the pager keeps its default scroll speed.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            // Every page change then animates over 1000 ms with an ease-in-out curve.
            DurationScroller scroller = new DurationScroller(viewpager.getContext(), new AccelerateDecelerateInterpolator(), 1000);
            mScroller.set(viewpager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        if (viewpager != null && viewpager.getAdapter() != null && viewpager.getAdapter().getCount() > 1) {
            scheduleBannerSlide();
        } else {
            cancelBannerSlide();
        }
        viewpager.setOnTouchListener((view, motionEvent) -> onBannerTouch(view, motionEvent));
    }

    /**
     * If a past download is known, the message offers offline use instead of only asking for a
     * connection. Go To Settings opens the system settings screen.
     */
    private void showInternetErrorDialog() {
        String message = "Please connect to working Internet connection";
        if (!TextUtils.isEmpty(lastDownloadedText))
            message = "You have data updated till " + lastDownloadedText + ", you can proceed for offline usage";

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setTitle("Internet Connection Error");
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setCancelable(true);
        alertDialogBuilder.setPositiveButton("Go To Settings", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {

                context.startActivity(new Intent(Settings.ACTION_SETTINGS));

            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Removing first keeps at most one slide message queued. The next page change comes 5000 ms
     * later.
     */
    public void scheduleBannerSlide() {
        cancelBannerSlide();
        handler.sendEmptyMessageDelayed(123, 5000);
    }

    /**
     * Safe to call with nothing pending, in which case nothing is removed.
     */
    public void cancelBannerSlide() {
        handler.removeMessages(123);
    }

    @Override
    protected void onDestroy() {
        // Removing the slide message first stops the handler from touching the pager after
        // teardown.
        cancelBannerSlide();
        for (MaterialProgressDialog d : progressDialogs) {
            if (d.isShowing()) {
                d.dismiss();
            }
        }
        progressDialogs.clear();
        super.onDestroy();
    }

    /**
     * Both startScroll overloads replace the requested duration with the one given at
     * construction. As a result, ViewPager's own computed durations and the default duration are
     * all overridden, and every page change takes the same time, such as the 1000 ms used here.
     */
    public class DurationScroller extends Scroller {
        int duration;

        public DurationScroller(Context context, Interpolator interpolator, int duration) {
            super(context, interpolator);
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // The four-argument form would otherwise use Scroller's default duration.
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The duration the caller passes is ignored in favour of the field.
            super.startScroll(startX, startY, dx, dy, this.duration);
        }
    }

}

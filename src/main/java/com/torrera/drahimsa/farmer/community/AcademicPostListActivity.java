/*
 * Shows the logged-in farmer a list of academic posts fetched from the app's API, with an "All
 * Stories" tab and a "Bookmarks" tab that narrows the same fetched response to bookmarked posts.
 * loadPosts stores the reply in response, and showPosts rebuilds the displayed list from it.
 * showPosts runs on each successful load, tab selection, bookmark change on the second tab and
 * deletion. Each rebuild fills poster names from locally stored users, attaches one Firebase
 * Realtime Database listener per post for its media, and creates a new adapter and search filter.
 * The like, bookmark, delete and contact actions post to the API behind a progress dialog, then
 * patch the shared response in place and refresh the view.
 */
package com.torrera.drahimsa.farmer.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Filter;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.adapter.AcademicPostListAdapter;
import com.torrera.drahimsa.model.AcademicResponse;
import com.torrera.drahimsa.model.Academic;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.ImagePath;
import com.torrera.drahimsa.model.Media;
import com.torrera.drahimsa.model.ResponseData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class AcademicPostListActivity extends BaseActivity {
    /**
     * Set in onCreate to the most recently created instance of this activity, and cleared when
     * that instance is destroyed.
     */
    public static AcademicPostListActivity instance;
    /**
     * Last successful reply of loadPosts; the action methods index into its data list and change
     * its entries in place, so it must be loaded before any of them is called.
     */
    public AcademicResponse response;
    /**
     * Replaced on every showPosts call; the media listeners and the like and bookmark callbacks
     * refresh whichever adapter is current when they run.
     */
    public AcademicPostListAdapter adapter;
    /**
     * 0 shows every post and 1 shows only bookmarked posts; the tab listener sets it before
     * calling showPosts, which reads it.
     */
    public int tabPosition = 0;
    /**
     * Taken again from the new adapter on every rebuild, so queries always act on the adapter that
     * is currently attached.
     */
    private Filter adapterFilter;
    /**
     * Posts for the current tab, rebuilt by showPosts. It holds the same Academic objects as
     * response data, so names and media set through it also appear on the response entries.
     */
    private List<Academic> academics;
    /**
     * Kept index-aligned with mediaListeners: entry i is the reference that listener i was
     * registered on, which is how removeMediaListeners pairs them when detaching.
     */
    private final List<DatabaseReference> mediaRefs = new ArrayList<>();
    private final List<ValueEventListener> mediaListeners = new ArrayList<>();
    @BindView(R.id.tabLayout)
    TabLayout tabs;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.search_view)
    MaterialSearchView searchView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_academic_posts;
    }


    /**
     * Sends the post id and the user's owner id to the bookmark endpoint. On a 200 reply it copies
     * the returned bookmark flag onto the response entry with the same post id. Matching by id
     * rather than by position means the item may come from either tab's list.
     */
    public void toggleBookmark(Academic item) {
        Map<String, String> params = new HashMap<>();
        params.put("postid", item.getCaseData().getPostId());
        params.put("userid", app.getDatabase().getLoggedInUser().getData().getOwnerId());
        // When offline no request is made and only a no-internet message appears; the same check
        // guards every API action in this class.
        if (connectivity.isConnected()) {
            // Local to this call and captured by the callback, which dismisses it on both the
            // error and the success path.
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerAcademicBookmark(params), new ApiClient.ApiCallback() {
                @Override
                public void onError(String errordetails) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.e("in", "error " + errordetails);
                    if (!TextUtils.isEmpty(errordetails))
                        AppUtils.showToast(AcademicPostListActivity.this.context, errordetails);
                }

                @Override
                public void onSuccess(Object data) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    // The callback hands back an untyped object; the bookmark, like and delete
                    // replies are all read as ResponseData.
                    ResponseData responseData = (ResponseData) data;
                    Log.e("in", "success");
                    if (responseData != null) {
                        long responseCode = responseData.getResponsecode();
                        String msg = responseData.getMessage();
                        // Only code 200 changes local data; any other code shows the server's
                        // message, if there is one, and leaves the list as it was.
                        if (responseCode == 200) {
                            if (msg != null && !TextUtils.isEmpty(responseData.getMessage()))
                                AppUtils.showToast(AcademicPostListActivity.this.context, responseData.getMessage());
                            // Scans the full response, not the tab list; the return stops at the
                            // first match, so later entries sharing that post id are left
                            // unchanged.
                            for (int i = 0; i < response.getData().size(); i++) {
                                if (response.getData().get(i).getCaseData().getPostId().equals(item.getCaseData().getPostId())) {
                                    response.getData().get(i).setBookMarked(responseData.isBookMarked());
                                    // On the Bookmarks tab a removed bookmark must take the post
                                    // out of view, so the list is rebuilt; on the first tab the
                                    // set of rows is unchanged and a redraw suffices.
                                    if (tabPosition == 1)
                                        showPosts();
                                    else
                                        adapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        } else {
                            if (msg != null && !TextUtils.isEmpty(responseData.getMessage()))
                                AppUtils.showToast(AcademicPostListActivity.this.context, responseData.getMessage());
                        }
                    } else
                        AppUtils.showToast(AcademicPostListActivity.this.context, AppUtils.DEFAULT_ERROR_MESSAGE);
                }
            });
        } else {
            AppUtils.showNoInternetMessage(AcademicPostListActivity.this.context);
        }

    }

    /**
     * position indexes response.getData(), the full unfiltered list. On a 200 reply the returned
     * liked flag is stored on that entry, along with the returned like count when there is one,
     * and the list is redrawn.
     */
    public void toggleLike(int position) {
        Academic item = response.getData().get(position);
        Map<String, String> params = new HashMap<>();
        params.put("postid", item.getCaseData().getPostId());
        params.put("userid", app.getDatabase().getLoggedInUser().getData().getOwnerId());
        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerAddAcademicLike(params), new ApiClient.ApiCallback() {
                @Override
                public void onError(String errordetails) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.e("in", "error " + errordetails);
                    if (!TextUtils.isEmpty(errordetails))
                        AppUtils.showToast(AcademicPostListActivity.this.context, errordetails);
                }

                @Override
                public void onSuccess(Object data) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ResponseData responseData = (ResponseData) data;
                    Log.e("in", "success");
                    if (responseData != null) {
                        long responseCode = responseData.getResponsecode();
                        String msg = responseData.getMessage();
                        if (responseCode == 200) {
                            if (msg != null && !TextUtils.isEmpty(responseData.getMessage()))
                                AppUtils.showToast(AcademicPostListActivity.this.context, responseData.getMessage());
                            // The count is replaced only when the server sends one, while the
                            // liked flag is always overwritten.
                            if (responseData.getLikes() != null)
                                response.getData().get(position).getLikeData().setLikes(responseData.getLikes());
                            response.getData().get(position).getLikeData().setLiked(responseData.isLiked());
                            // A redraw is enough here because liking never changes which posts a
                            // tab shows.
                            adapter.notifyDataSetChanged();
                        } else {
                            if (msg != null && !TextUtils.isEmpty(responseData.getMessage()))
                                AppUtils.showToast(AcademicPostListActivity.this.context, responseData.getMessage());
                        }
                    } else
                        AppUtils.showToast(AcademicPostListActivity.this.context, AppUtils.DEFAULT_ERROR_MESSAGE);
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Fetches every academic post for the user's owner id, replaces response and rebuilds the list
     * on success. Both callbacks hide the progress bar and stop the swipe spinner. The null checks
     * cover the bound views having been set to null, which the binding's unbind does.
     */
    public void loadPosts() {
        if (connectivity.isConnected()) {
            Map<String, String> params = new HashMap<>();
            params.put("userid", app.getDatabase().getLoggedInUser().getData().getOwnerId());
            progressBar.setVisibility(View.VISIBLE);
            ApiClient apiClient = app.getApiManager();
            Call<AcademicResponse> call = app.getApiManager().getApiService().farmerGetAllAcademics(params);
            apiClient.enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String errordetails) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    Log.e("in", "error " + errordetails);
                    if (!TextUtils.isEmpty(errordetails))
                        AppUtils.showToast(context, errordetails);
                }

                @Override
                public void onSuccess(Object data) {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                        swipeRefreshLayout.setRefreshing(false);
                    response = (AcademicResponse) data;
                    Log.e("in", "success");
                    // A 200 code rebuilds the list; any other code hides the list and shows the
                    // error text, and a null body only shows the default error toast.
                    if (response != null) {
                        if (response.getResponsecode() == 200) {
                            showPosts();
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            tvError.setVisibility(View.VISIBLE);
                        }
                    } else
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                }
            });
            // The call is kept in activeTasks, held by the base activity, once it has been
            // enqueued.
            activeTasks.add(call);
        } else {
            // Stops the spinner here too, so a pull-to-refresh made while offline does not keep
            // spinning.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                swipeRefreshLayout.setRefreshing(false);
            AppUtils.showNoInternetMessage(context);
        }
    }


    /**
     * Rebuilds the visible list from response for the current tab. With no response, no data or an
     * empty tab, the list is hidden and the error text is shown instead. For example, with three
     * posts of which one is bookmarked, tab 0 shows three rows and tab 1 shows one.
     */
    private void showPosts() {
        // Must run before new listeners are added; otherwise listeners from the previous build
        // would keep firing and redrawing alongside the new ones.
        removeMediaListeners();
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            List<Academic> allAcademics = response.getData();
            academics = new ArrayList<>();
            // the second tab lists bookmarked posts only
            if (tabPosition == 1) {
                for (int i = 0; i < allAcademics.size(); i++) {
                    if (allAcademics.get(i).isBookMarked())
                        academics.add(allAcademics.get(i));
                }
            } else {
                academics.addAll(allAcademics);
            }

            if(academics.size()>0) {

                List<Data> allUsers = app.getDatabase().getFireUsers();
                // Media listeners and poster names are set up only when at least one stored user
                // exists; with none, the posts are shown without a media reset or a listener.
                if (allUsers.size() > 0) {
                    for (int i = 0; i < academics.size(); i++) {
                        Academic academic = academics.get(i);
                        // Cleared before loadMedia so the post shows no media from an earlier
                        // build until its listener first delivers.
                        academic.setMediaList(new ArrayList<Media>());
                        loadMedia(i);
                        // Every user is checked without a break, so if several users share an
                        // owner id, the last one's name and district are kept.
                        for (int j = 0; j < allUsers.size(); j++) {
                            if (academic.getCaseData().getPostBy().equals(allUsers.get(j).getOwnerId())) {
                                academics.get(i).setPostByName(allUsers.get(j).getFullName());
                                academics.get(i).setPostByCity(allUsers.get(j).getDistrict());
                            }
                        }
                    }
                }

                // A new adapter on every build, so the search view is re-wired straight after to
                // use this adapter's filter rather than the replaced one.
                adapter = new AcademicPostListAdapter(context, academics);
                recyclerView.setAdapter(adapter);
                setupSearchView();
                recyclerView.setVisibility(View.VISIBLE);
                tvError.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
            }

        } else {
            recyclerView.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Listens at farmer_academicmediapaths/<postId>. Each child key there names a media type, and
     * each grandchild is an ImagePath. The listener stays registered until the list is rebuilt or
     * the activity is destroyed, and fires again on every change. The media are set on the post
     * found at `position` when the listener was added.
     */
    private void loadMedia(int position) {
        Academic academic = academics.get(position);
        DatabaseReference mediaRef = FirebaseDatabase.getInstance().getReference("farmer_academicmediapaths").child(academic.getCaseData().getPostId());
        // addValueEventListener returns the listener it was given; it is stored so
        // removeMediaListeners can detach exactly this registration.
        ValueEventListener listener = mediaRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Built fresh on each change, so the post's media list is replaced rather than
                // appended to.
                ArrayList<Media> mainMediaList = new ArrayList<>();
                for (DataSnapshot dataSnapshot1 : dataSnapshot.getChildren()) {
                    String mediaTypecode = dataSnapshot1.getKey();
                    for (DataSnapshot snapshot2 : dataSnapshot1.getChildren()) {
                        ImagePath imagePath = snapshot2.getValue(ImagePath.class);
                        if(imagePath!=null) {
                            // 0 for entries under "images", 1 for any other media type
                            int videoType = 0;
                            // A null or empty key leaves the type at 0, the same as "images".
                            if (!TextUtils.isEmpty(mediaTypecode)) {
                                if (mediaTypecode.equalsIgnoreCase("images")) {
                                    videoType = 0;
                                } else {
                                    videoType = 1;
                                }
                            }
                            mainMediaList.add(new Media(imagePath.getPath(), videoType));
                        }
                    }
                }

                Log.e("medialist", new Gson().toJson(mainMediaList));
                // The media are set on the post captured when the listener was added, so a
                // rebuilt list cannot move them to another post. Any error is only printed.
                try {
                    if (academics != null && academics.size() > 0) {
                        academic.setMediaList(mainMediaList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
        mediaRefs.add(mediaRef);
        mediaListeners.add(listener);
    }

    /**
     * Detaches listener i from reference i for every pair, then empties both lists so a second
     * call has nothing left to remove. It runs before each rebuild and on destroy.
     */
    private void removeMediaListeners() {
        for (int i = 0; i < mediaRefs.size(); i++)
            mediaRefs.get(i).removeEventListener(mediaListeners.get(i));
        mediaRefs.clear();
        mediaListeners.clear();
    }

    /**
     * Sends search text to the current adapter's filter: an empty query filters with an empty
     * string, which applies to cleared text, and any other query is lowercased first.
     */
    private void setupSearchView() {
        adapterFilter = adapter.getFilter();
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                if (TextUtils.isEmpty(query)) {
                    try {
                        adapterFilter.filter("");
                    } catch (Exception e) {
                    }
                } else if (!TextUtils.isEmpty(query)) {
                    adapterFilter.filter(query.toLowerCase());
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.hideKeyboard(AcademicPostListActivity.this);
                return false;
            }
        });
    }

    /**
     * Deletes the post at position in the full response list. On a 200 reply the same index is
     * removed from response and the list is rebuilt, so position must still point at the same
     * entry when the reply arrives.
     */
    public void deletePost(int position) {
        Map<String, String> params = new HashMap<>();
        params.put("postid", response.getData().get(position).getCaseData().getPostId());
        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerDeleteAcademicCase(params), new ApiClient.ApiCallback() {
                @Override
                public void onError(String errordetails) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.e("in", "error " + errordetails);
                    if (!TextUtils.isEmpty(errordetails))
                        AppUtils.showToast(AcademicPostListActivity.this.context, errordetails);
                }

                @Override
                public void onSuccess(Object data) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    ResponseData responseData = (ResponseData) data;
                    Log.e("in", "success");
                    if (responseData != null) {
                        long responseCode = responseData.getResponsecode();
                        String msg = responseData.getMessage();
                        if (responseCode == 200) {
                            if (msg != null && !TextUtils.isEmpty(responseData.getMessage()))
                                AppUtils.showToast(AcademicPostListActivity.this.context, responseData.getMessage());
                            response.getData().remove(position);
                           showPosts();
                        } else {
                            if (msg != null && !TextUtils.isEmpty(responseData.getMessage()))
                                AppUtils.showToast(AcademicPostListActivity.this.context, responseData.getMessage());
                        }
                    } else
                        AppUtils.showToast(AcademicPostListActivity.this.context, AppUtils.DEFAULT_ERROR_MESSAGE);
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Sends a call-type push notification to the post's author. The message is built from the
     * poster name filled in by showPosts and from the logged-in user's name, district and mobile
     * number. On success it shows a fixed confirmation without reading the reply.
     */
    public void contactPoster(int position) {
        Academic post = response.getData().get(position);
        Map<String, String> params = new HashMap<>();
        params.put("ownerid", post.getCaseData().getPostBy());
        params.put("type", "call");
        // A comma is added before the district only when the district is known, so a post with no
        // city adds nothing; a city of Pune yields ",Pune" right after the sender's name.
        String district = "";
        if (!TextUtils.isEmpty(post.getPostByCity())) {
            district = "," + post.getPostByCity();
        }
        params.put("message", "Dear " + post.getPostByName() + "\n " + app.getDatabase().getLoggedInUser().getData().getFullName() + district + " wants to connect you regarding your post. Please contact him on " + app.getDatabase().getLoggedInUser().getData().getMobile());
        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().sendPushNotificationCustomer(params), new ApiClient.ApiCallback() {
                @Override
                public void onError(String errordetails) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.e("in", "error " + errordetails);
                    if (!TextUtils.isEmpty(errordetails))
                        AppUtils.showToast(AcademicPostListActivity.this.context, errordetails);
                }

                @Override
                public void onSuccess(Object data) {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Log.e("in", "success");
                    AppUtils.showToast(AcademicPostListActivity.this.context, "Contact request sent");
                }
            });
        } else {
            AppUtils.showNoInternetMessage(AcademicPostListActivity.this.context);
        }
    }


    /**
     * Sets up the toolbar, the two tabs and the list, then starts the first load. The first tab is
     * added already selected before the listener is attached, so adding it does not trigger
     * showPosts on the still-empty response.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("पशुपालक कट्टा");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        tabs.setVisibility(View.VISIBLE);
        tabs.addTab(tabs.newTab().setText("All Stories"), true);
        tabs.addTab(tabs.newTab().setText("Bookmarks"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                showPosts();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Reselecting the current tab rebuilds the list just like a new selection, which also
            // re-creates all media listeners.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                tabPosition = tab.getPosition();
                showPosts();
            }
        });

        // Pull-to-refresh re-fetches from the API; loadPosts stops the spinner on success, on
        // error and when offline.
        swipeRefreshLayout.setOnRefreshListener(() -> loadPosts());
        loadPosts();

    }


    /**
     * Inflates the menu and forces the search item visible; handing it to searchView lets that
     * item open the search bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        searchView.setMenuItem(item);
        return true;
    }


    /**
     * Home hides the keyboard and finishes the activity, the add item opens AddAcademicActivity,
     * and any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;

            case R.id.action_add:
                Intent intent = new Intent(context, AddAcademicActivity.class);
                startActivity(intent);
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Detaches every media listener so none fires after destruction. The static instance is
     * cleared only if it still points here, so a newer instance keeps its own reference.
     */
    @Override
    protected void onDestroy() {
        removeMediaListeners();
        if (instance == this)
            instance = null;
        super.onDestroy();
    }


}

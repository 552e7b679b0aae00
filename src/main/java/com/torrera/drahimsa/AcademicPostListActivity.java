/*
 * Lists academic posts from two server feeds on a three-tab screen, with search, bookmark, like
 * and delete actions. loadPosts fetches the first feed into postResponse and, once that request
 * ends with success or error, calls loadDoctorPosts, which fetches the second feed into
 * doctorPostResponse and then calls updateList either way. updateList picks the feed by tabIndex,
 * fills in author names from users held by app.getDatabase(), builds a fresh adapter and attaches
 * one realtime database listener per post to fill in its media. Those listeners are kept in
 * mediaListeners and removed before each rebuild and on destroy, because each one writes into the
 * current list by index. The action methods send a request and, on a 200 response code, change
 * postResponse and then redraw or rebuild the list.
 */
package com.torrera.drahimsa;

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
import com.torrera.drahimsa.adapter.AcademicPostListAdapter;
import com.torrera.drahimsa.model.Academic;
import com.torrera.drahimsa.model.AcademicResponse;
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
     * Selected tab: 0 shows every post from postResponse, 1 only its bookmarked posts, and any
     * other value the posts in doctorPostResponse; it starts at 0 to match the tab selected in
     * onCreate.
     */
    public int tabIndex=0;
    /**
     * Body of the userGetAllAcademics request; updateList, toggleBookmark, toggleLike and
     * deletePost all read or change its data list, and its items are the same objects that are
     * placed in postList.
     */
    public AcademicResponse postResponse;
    /**
     * These views are assigned by AcademicPostListActivity_ViewBinding and set back to null by its
     * unbind.
     */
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

    /**
     * Rebuilt on every updateList for tabs 0 and 1; toggleLike and toggleBookmark notify it after
     * changing items it shares with postResponse.
     */
    public AcademicPostListAdapter postAdapter;
    /**
     * Adapter from the farmer package for the third tab, rebuilt in updateList; loadFarmerMedia's
     * listeners notify it when media arrive.
     */
    public com.torrera.drahimsa.farmer.adapter.AcademicPostListAdapter doctorPostAdapter;
    /**
     * Posts shown on tab 0 or 1; loadMedia's callbacks index into whatever list this field holds
     * when they run, not the list that existed when the listener was added.
     */
    private List<Academic> postList;
    /**
     * Filter of whichever adapter was set up most recently; both search setups overwrite it, so
     * queries go to that adapter.
     */
    private Filter postFilter;
    /**
     * Body of the farmerGetAllAcademics request, shown on the third tab.
     */
    public com.torrera.drahimsa.model.AcademicResponse doctorPostResponse;
    /**
     * Set in onCreate and cleared in onDestroy, so it holds the most recently created screen.
     */
    public static AcademicPostListActivity instance;

    /**
     * Posts shown on the third tab; a new list holding the same item objects as
     * doctorPostResponse's data.
     */
    private List<Academic> doctorPostList;
    /**
     * Each live media listener mapped to the reference it was added to, so both are at hand for
     * removeEventListener later.
     */
    private final Map<ValueEventListener, DatabaseReference> mediaListeners = new HashMap<>();

    /**
     * Swipe-to-refresh entry point; reloads both feeds through the loadPosts chain.
     */
    private void refresh(){
        loadPosts();
    }

    /**
     * Detaches each media listener so a stale one can no longer write media into a rebuilt list by
     * index, then empties the map so the next rebuild tracks only its own listeners.
     */
    private void clearMediaListeners() {
        for (Map.Entry<ValueEventListener, DatabaseReference> entry : mediaListeners.entrySet()) {
            entry.getValue().removeEventListener(entry.getKey());
        }
        mediaListeners.clear();
    }


    /**
     * Rebuilds the visible list from the stored responses for the current tabIndex without any
     * network call; it runs after each load, tab change, delete, and bookmark change made on the
     * Bookmarks tab.
     */
    private void updateList(){
        // Must run before new listeners are added: an old listener's index would otherwise point
        // at a different post in the new list, or past its end.
        clearMediaListeners();
        if (tabIndex==0 || tabIndex==1) {
            // A missing or empty response skips to the error view at the end.
            if (postResponse != null && postResponse.getData() != null && postResponse.getData().size() > 0) {
                List<Academic> list = postResponse.getData();
                postList = new ArrayList();
                // Bookmarks tab keeps only items whose isBookMarked is true, in response order;
                // for example, three posts with only the second bookmarked give a one-item list
                // whose index 0 is that post.
                if (tabIndex==1) {
                    for (int i =0;i<list.size();i++) {
                        if (list.get(i).isBookMarked()) {
                            postList.add(list.get(i));
                        }
                    }
                } else {
                    postList.addAll(list);
                }

                // On the Bookmarks tab with nothing bookmarked this is false, so the error view is
                // shown even though the response had posts.
                if (postList.size() > 0) {
                    List<Data>users = app.getDatabase().getFireUsers();
                    // Media loading and author lookup happen only inside this check; with no
                    // stored users, the posts keep whatever media list and author fields they
                    // already had.
                    if(users.size()>0)
                    {
                        for (int i=0;i<postList.size();i++)
                        {
                            Academic academic=postList.get(i);
                            // The item is shared with postResponse, so media from an earlier build
                            // are cleared here and the row shows none until the listener for this
                            // post fires.
                            academic.setMediaList(new ArrayList<>());
                            // The listener keeps the index i, so postList must not be reordered or
                            // replaced while it stays attached; clearMediaListeners removes it
                            // first.
                            loadMedia(i);
                            for (int j=0;j<users.size();j++)
                            {   // match the post author to a known user
                                // Compares postBy with each user's doctor id; the loop does not
                                // stop at a match, so if several users match, the name and
                                // district of the last one are kept.
                                if(academic.getCaseData().getPostBy().equals(users.get(j).getDoctorId()))
                                {
                                    postList.get(i).setPostByName(users.get(j).getFullName());
                                    postList.get(i).setPostByCity(users.get(j).getDistrict());
                                }
                            }
                        }
                    }


                    // A fresh adapter for each rebuild; the search listener is then rewired to its
                    // filter so queries reach the list now on screen.
                    postAdapter = new AcademicPostListAdapter(context, postList);
                    recyclerView.setAdapter(null);
                    recyclerView.setAdapter(postAdapter);
                    setupPostSearch();
                    recyclerView.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                    // Returns early, so the error view below is reached only when there is nothing
                    // to show.
                    return;
                }
            }
        }else{
            // Third tab: all posts of the second feed, with no bookmark filter.
            if (doctorPostResponse != null && doctorPostResponse.getData() != null && doctorPostResponse.getData().size() > 0) {
                List<Academic> list = doctorPostResponse.getData();
                doctorPostList = new ArrayList();
                doctorPostList.addAll(list);
                if (doctorPostList.size() > 0) {
                    List<Data>users = app.getDatabase().getFireUsers();
                    if(users.size()>0)
                    {
                        for (int i=0;i<doctorPostList.size();i++)
                        {
                            Academic academic=doctorPostList.get(i);
                            academic.setMediaList(new ArrayList<>());
                            loadFarmerMedia(i);
                            for (int j=0;j<users.size();j++)
                            {   // match the post author to a known user
                                // Here the author is matched against the user's owner id instead
                                // of the doctor id used for the first feed; as above, the last
                                // match wins.
                                if(academic.getCaseData().getPostBy().equals(users.get(j).getOwnerId()))
                                {
                                    doctorPostList.get(i).setPostByName(users.get(j).getFullName());
                                    doctorPostList.get(i).setPostByCity(users.get(j).getDistrict());
                                }
                            }
                        }
                    }


                    // Same rebuild as for the first feed, but with the farmer package's adapter
                    // and with media from loadFarmerMedia.
                    doctorPostAdapter = new com.torrera.drahimsa.farmer.adapter.AcademicPostListAdapter(context, doctorPostList);
                    recyclerView.setAdapter(null);
                    recyclerView.setAdapter(doctorPostAdapter);
                    setupDoctorPostSearch();

                    recyclerView.setVisibility(View.VISIBLE);
                    tvError.setVisibility(View.GONE);
                    return;
                }
            }
        }
        // Reached when the selected feed is missing or empty, or when the Bookmarks tab has no
        // bookmarked posts.
        recyclerView.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);

    }

//   media for farmer posts

private void loadFarmerMedia(final int index) {
    // Loads media for doctorPostList[index] from farmer_academicmediapaths/<postId>. The listener
    // stays attached until the list is rebuilt, so later changes at that path replace the post's
    // media list again.
    FirebaseDatabase database = FirebaseDatabase.getInstance();
    DatabaseReference databaseReference=database.getReference("farmer_academicmediapaths");
    DatabaseReference mediaRef = databaseReference.child(doctorPostList.get(index).getCaseData().getPostId());
    ValueEventListener listener = mediaRef.addValueEventListener(new ValueEventListener() {
        @Override
        public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
            ArrayList<Media> medias = new ArrayList<>();
            boolean isVideo;
            // Children are grouped by a key such as images, and each grandchild that maps to an
            // ImagePath becomes one Media; for example, images/{a} and videos/{b} give two
            // entries, typed 0 and 1.
            for (DataSnapshot datas : dataSnapshot.getChildren()) {
                String key = datas.getKey();
                for (DataSnapshot data : datas.getChildren()) {
                    ImagePath imagePath = data.getValue(ImagePath.class);
                    // Grandchildren that do not map to an ImagePath are skipped.
                    if (imagePath != null) {
                        isVideo = false;
                        if (!TextUtils.isEmpty(key)) {
                            // Any non-empty key other than images, compared without regard to
                            // case, marks the media as a video (type 1); an empty key keeps type
                            // 0.
                            isVideo = !key.equalsIgnoreCase("images");
                        }
                        medias.add(new Media(imagePath.getPath(), isVideo ? 1 : 0));
                    }
                }
            }
            try {
                // The list is read when the callback runs; an index past its end throws
                // IndexOutOfBoundsException, which is caught and only printed.
                if(doctorPostList!=null && doctorPostList.size()>0){
                    doctorPostList.get(index).setMediaList(medias);
                    // Redraws the whole list so the new media show on this post's row.
                    doctorPostAdapter.notifyDataSetChanged();
                }

            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A cancelled read does nothing, which leaves the post with the empty media list set in
        // updateList.
        @Override
        public void onCancelled(@NonNull DatabaseError databaseError) {
        }
    });
    // Recorded so clearMediaListeners can detach it before the next rebuild or on destroy.
    mediaListeners.put(listener, mediaRef);
}

//    media for academic posts
    private void loadMedia(final int index) {
        // Same parsing as loadFarmerMedia, but for postList items under academicmediapaths; the
        // listener stays attached until the next rebuild, so later changes at that path replace
        // the post's media again.
        FirebaseDatabase database = FirebaseDatabase.getInstance();
        DatabaseReference databaseReference=database.getReference("academicmediapaths");
        DatabaseReference mediaRef = databaseReference.child(postList.get(index).getCaseData().getPostId());
        ValueEventListener listener = mediaRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                ArrayList<Media> medias = new ArrayList<>();
                boolean isVideo;
                for (DataSnapshot datas : dataSnapshot.getChildren()) {
                    String key = datas.getKey();
                    for (DataSnapshot data : datas.getChildren()) {
                        ImagePath imagePath = data.getValue(ImagePath.class);
                        if (imagePath != null) {
                            isVideo = false;
                            if (!TextUtils.isEmpty(key)) {
                                isVideo = !key.equalsIgnoreCase("images");
                            }
                            medias.add(new Media(imagePath.getPath(), isVideo ? 1 : 0));
                        }
                    }
                }
                // Logs the parsed media list as JSON under the tag medialist on each update.
                Log.e("medialist", new Gson().toJson(medias));
                try {
                    // Guards against a null or empty list; an index past the end of a shorter list
                    // is handled by the catch below.
                    if(postList!=null && postList.size()>0){
                        postList.get(index).setMediaList(medias);
                        postAdapter.notifyDataSetChanged();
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
        // Kept in the same map as the third tab's listeners, so one clear removes both kinds.
        mediaListeners.put(listener, mediaRef);
    }

    /**
     * Points postFilter at postAdapter's filter and replaces the search listener, so typing
     * filters the first feed's list.
     */
    private void setupPostSearch() {
        postFilter = postAdapter.getFilter();
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // An empty query is filtered as an empty string, and any exception from that call
                // is swallowed; other text is lowercased first, so Cow is filtered as cow.
                if (TextUtils.isEmpty(newText)) {
                    try {
                        postFilter.filter("");
                    } catch (Exception e) {
                    }
                } else if (!TextUtils.isEmpty(newText)) {
                    postFilter.filter(newText.toLowerCase());
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting only hides the keyboard, since filtering already ran on each change.
                AppUtils.hideKeyboard(AcademicPostListActivity.this);
                return false;
            }
        });
    }

    /**
     * Same wiring as setupPostSearch, for the third tab's adapter.
     */
    private void setupDoctorPostSearch() {
        postFilter = doctorPostAdapter.getFilter();
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (TextUtils.isEmpty(newText)) {
                    try {
                        postFilter.filter("");
                    } catch (Exception e) {
                    }
                } else if (!TextUtils.isEmpty(newText)) {
                    postFilter.filter(newText.toLowerCase());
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



    @Override
    protected int getLayoutId() {
        return R.layout.activity_academic_posts;
    }

    /**
     * Takes the item instead of a position and finds it in postResponse by post id, so it works
     * from the Bookmarks tab, where list positions differ from those in the response.
     */
    public void toggleBookmark(Academic academic) {
        final Map<String, String> map = new HashMap();
        map.put("postid", academic.getCaseData().getPostId());
        map.put("userid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
        // Offline, nothing is sent and only the no-internet message is shown.
        if (connectivity.isConnected()) {
            // The dialog is dismissed at the start of both callbacks.
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(this.context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userAcademicBookmark(map), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ResponseData data = (ResponseData) object;
                    Log.e("in", "success");
                    if (data != null) {
                        long respCode = data.getResponsecode();
                        String message = data.getMessage();
                        // Only a 200 code changes local state; any other code just shows the
                        // server's message.
                        if (respCode == 200) {
                            if (message != null && !TextUtils.isEmpty(data.getMessage())) {
                                AppUtils.showToast(context, data.getMessage());
                            }
                            // Sets the flag from the server's isBookMarked value rather than
                            // flipping the local one, and stops at the first post with a matching
                            // id.
                            for (int i = 0; i < postResponse.getData().size(); i++) {
                                if (postResponse.getData().get(i).getCaseData().getPostId().equals(academic.getCaseData().getPostId())) {
                                    postResponse.getData().get(i).setBookMarked(data.isBookMarked());
                                    // The item is shared with postList, so notifying postAdapter
                                    // is enough to redraw it; Bookmarks is rebuilt to drop it.
                                    if (tabIndex == 1)
                                        updateList();
                                    else
                                        postAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                            return;
                        }
                        if (message != null && !TextUtils.isEmpty(data.getMessage())) {
                            AppUtils.showToast(context, data.getMessage());
                        }
                        return;
                    }
                    // A null response body gets the default error message.
                    AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                }
            });
            return;
        }
        AppUtils.showNoInternetMessage(this.context);
    }

    /**
     * position indexes postResponse's full data list, and both the request and the local update
     * use the item at that index.
     */
    public void toggleLike(final int position) {
        Academic post = postResponse.getData().get(position);
        final Map<String, String> map = new HashMap();
        map.put("postid", post.getCaseData().getPostId());
        map.put("userid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
        if (connectivity.isConnected()) {

            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(this.context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userAddAcademicLike(map), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ResponseData data = (ResponseData) object;
                    Log.e("in", "success");
                    if (data != null) {
                        long respCode = data.getResponsecode();
                        String message = data.getMessage();
                        if (respCode == 200) {
                            if (message != null && !TextUtils.isEmpty(data.getMessage())) {
                                AppUtils.showToast(context, data.getMessage());
                            }
                            // The like count is replaced only when the response carries one; the
                            // liked flag is always taken from the response.
                            if (data.getLikes() != null) {
                                postResponse.getData().get(position).getLikeData().setLikes(data.getLikes());
                            }
                            postResponse.getData().get(position).getLikeData().setLiked(data.isLiked());
                            // Redraws through postAdapter, whose list shares the changed item.
                            postAdapter.notifyDataSetChanged();
                            return;
                        }
                        if (message != null && !TextUtils.isEmpty(data.getMessage())) {
                            AppUtils.showToast(context, data.getMessage());
                        }
                        return;
                    }
                    AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                }
            });
            return;
        }
        AppUtils.showNoInternetMessage(this.context);
    }

    /**
     * Starts the load chain: this request, then loadDoctorPosts, then updateList; the chain
     * continues on error too, so a failed first feed still lets the second one show.
     */
    public void loadPosts() {
        if (connectivity.isConnected()) {

            final Map<String, String> map = new HashMap();
            map.put("userid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
            // Hidden by whichever callback runs; loadDoctorPosts shows it again for the second
            // request.
            progressBar.setVisibility(View.VISIBLE);
            ApiClient apiClient = app.getApiManager();
            Call<AcademicResponse> call = app.getApiManager().getApiService().userGetAllAcademics(map);
            apiClient.enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    // The null checks cover a callback that arrives after unbind has cleared the
                    // view fields.
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }

                    // Continues the chain on error; postResponse keeps its previous value, so the
                    // first two tabs show that data.
                    loadDoctorPosts();
                }

                @Override
                public void onSuccess(Object object) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Stored as received; a null body leaves postResponse null, and the first two
                    // tabs then show the error view.
                    postResponse = (AcademicResponse) object;
                    loadDoctorPosts();

                }
            });
            activeTasks.add(call);
            return;
        }
        // Offline, only the refresh indicator is stopped and a message shown; the lists on screen
        // are left as they are.
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AppUtils.showNoInternetMessage(this.context);
    }

    /**
     * Deletes the item at position in postResponse's full list; on success it is removed locally
     * and the list rebuilt, which also reattaches the media listeners with fresh indices.
     */
    public void deletePost(final int position) {
        final Map<String, String> map = new HashMap();
        // Only the post id is sent, with no user id.
        map.put("postid", postResponse.getData().get(position).getCaseData().getPostId());
        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(this.context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userDeleteAcademicCase(map), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }

                @Override
                public void onSuccess(Object object) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ResponseData data = (ResponseData) object;
                    Log.e("in", "success");
                    if (data != null) {
                        long respCode = data.getResponsecode();
                        String message = data.getMessage();
                        if (respCode == 200) {
                            if (message != null && !TextUtils.isEmpty(data.getMessage())) {
                                AppUtils.showToast(context, data.getMessage());
                            }
                            // Removing shifts later items down by one (deleting index 2 of 5
                            // leaves 4 items, with the old index 3 now at 2), so the whole list is
                            // rebuilt instead of patched.
                            postResponse.getData().remove(position);
                            updateList();
                            return;
                        }
                        if (message != null && !TextUtils.isEmpty(data.getMessage())) {
                            AppUtils.showToast(context, data.getMessage());
                        }
                        return;
                    }
                    AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                }
            });
            return;
        }
        AppUtils.showNoInternetMessage(this.context);
    }

    /**
     * Second step of the load chain: fetches the third tab's feed, then calls updateList on
     * success and on error alike.
     */
    public void loadDoctorPosts() {
        if (connectivity.isConnected()) {

            final Map<String, String> map = new HashMap();
            // Sent with isDoctor set to 1 along with the logged-in user's doctor id.
            map.put("isDoctor","1");
            map.put("userid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
            progressBar.setVisibility(View.VISIBLE);
            ApiClient apiClient = app.getApiManager();
            Call<AcademicResponse> call = app.getApiManager().getApiService().farmerGetAllAcademics(map);
            apiClient.enqueue(call, new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    Log.e("in", "error " + error);
                    if (!TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }

                    // On error, doctorPostResponse keeps its previous value, and updateList still
                    // redraws the selected tab from the stored responses.
                    updateList();
                }

                @Override
                public void onSuccess(Object object) {
                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Stored before updateList runs, so the third tab reads the new data.
                    doctorPostResponse = (com.torrera.drahimsa.model.AcademicResponse) object;
                    updateList();

                }
            });
            activeTasks.add(call);
            return;
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AppUtils.showNoInternetMessage(this.context);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first; onDestroy clears it only if it still points to this screen.
        instance =this;
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle.setText("Vet Net");


        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        tabs.setVisibility(View.VISIBLE);
        // The first tab is selected here before the listener is attached, so no selection callback
        // fires and tabIndex keeps its starting 0.
        tabs.addTab(tabs.newTab().setText("Success Stories"), true);
        tabs.addTab(tabs.newTab().setText("Bookmarks"));
        tabs.addTab(tabs.newTab().setText("Pashu Palak Katta"));

        // Tabs fill the available width
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // Selecting or reselecting a tab sets tabIndex and rebuilds from the stored responses
        // without a network call.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only triggered on first selection and after being unselected
                tabIndex=tab.getPosition();
                updateList();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // Called after tab is unselected
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Triggered after a tab has been selected and then selected again by the user
                tabIndex=tab.getPosition();
                updateList();
            }

        });
        // Pull-to-refresh reruns the whole load chain.
        swipeRefreshLayout.setOnRefreshListener(() -> refresh());
        // First load; the list stays empty until updateList runs at the end of the chain.
        loadPosts();
    }

    @Override
    protected void onDestroy() {
        // Detaches every media listener so none writes into this screen's lists after it is gone.
        clearMediaListeners();
        // Leaves the static reference alone if a newer screen has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Makes the search item visible and ties the search view to it through setMenuItem.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        item.setVisible(true);
        searchView.setMenuItem(item);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The add item opens AddAcademicActivity.
        if (itemId == R.id.action_add) {
            startActivity(new Intent(context, AddAcademicActivity.class));
            return true;
        } else if (itemId == android.R.id.home) {
            // Up navigation hides the keyboard, then finishes the screen.
            AppUtils.hideKeyboard((Activity) context);
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}

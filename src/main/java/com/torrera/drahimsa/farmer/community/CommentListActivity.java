/*
 * Shows the comments of one academic post, lets the user add a comment, and removes comments by
 * position. It keeps the shared list `comments` in step with the server and with the open post
 * list screen. onCreate reads the post and its id from the intent, adopts the post's own comment
 * list as `comments`, and calls refreshComments. refreshComments fills in user names from the
 * local user store and attaches a new adapter. postComment and deleteComment send form maps
 * through the app's API manager; on a 200 reply they change `comments`, redraw, and write the same
 * list back into the matching post held by AcademicPostListActivity.instance.
 */
package com.torrera.drahimsa.farmer.community;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.adapter.CommentListAdapter;
import com.torrera.drahimsa.model.Academic;
import com.torrera.drahimsa.model.AcademicResponse;
import com.torrera.drahimsa.model.CommentData;
import com.torrera.drahimsa.model.CommentsDatum;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.ResponseData;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentListActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.rvComments)
    RecyclerView rvComments;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.et_message)
    EditText etMessage;
    @BindView(R.id.ib_sendMessage)
    Button ibSendMessage;
    @BindView(R.id.cardView)
    CardView cardView;
    /**
     * Starts empty, but onCreate replaces it with the very list object returned by
     * academic.getCommentsData() when that list has items. Later clear, addAll and remove calls
     * therefore also change the list inside `academic`.
     */
    private List<CommentsDatum> comments = new ArrayList<>();
    /**
     * Rebuilt each time refreshComments shows a non-empty list; deleteComment calls
     * notifyDataSetChanged on it after removing an item.
     */
    private CommentListAdapter adapter;

    /**
     * Fills in the user names of the comments and shows the list,
     * or the error text when there are no comments.
     */
    private void refreshComments() {
        // The locally stored users serve as the lookup table for the names shown next to each
        // comment.
        List<Data> usersData = app.getDatabase().getFireUsers();
        if (comments != null && comments.size() > 0) {
            // For every stored user, each comment whose user id equals that user's owner id gets
            // the user's full name. With 3 users and 5 comments this makes 15 comparisons. A
            // comment with no matching user keeps whatever name it already had.
            for (int i = 0; i < usersData.size(); i++) {
                Data userData = usersData.get(i);
                for (int j = 0; j < comments.size(); j++) {
                    if (userData != null && comments.get(j).getUserId().equals(userData.getOwnerId())) {
                        comments.get(j).setUserName(userData.getFullName());
                    }
                }
            }
            // A fresh adapter is made over the same `comments` object, so later edits to that list
            // appear once this adapter is notified.
            adapter = new CommentListAdapter(context, comments);
            rvComments.setAdapter(adapter);
            tvError.setVisibility(View.GONE);
            rvComments.setVisibility(View.VISIBLE);
        } else {
            // A null or empty list hides the RecyclerView and shows the error text instead.
            tvError.setVisibility(View.VISIBLE);
            rvComments.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }

    // Posts a new comment on the current post
    public void postComment(String comment) {
        // Form fields: userid is the logged-in user's owner id, postid comes from `academic`, and
        // comment is the text. The post list lookup further down matches on the separate `postId`
        // intent extra instead.
        Map<String, String> data = new HashMap<>();
        data.put("userid", app.getDatabase().getLoggedInUser().getData().getOwnerId());
        data.put("postid", academic.getCaseData().getPostId());
        data.put("comment", comment);
        // When offline, no request is made and only the no-internet message appears.
        if (connectivity.isConnected()) {
            // Each callback dismisses this dialog, but only while it is still showing.
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerAddAcademicComment(data), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + error);
                    AppUtils.showToast(CommentListActivity.this.context, error);
                }

                @Override
                public void onSuccess(Object object) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The reply is cast to CommentData; its comment list replaces the whole local
                    // list rather than being added to it.
                    CommentData resp = (CommentData) object;
                    Log.e("in", "success");
                    if (resp != null) {
                        long responseCode = resp.getResponsecode();
                        String message = resp.getMessage();
                        // Only code 200 counts as success; any other code just shows the server's
                        // message, if there is one.
                        if (responseCode == 200) {
                            if (message != null && !TextUtils.isEmpty(resp.getMessage())) {
                                AppUtils.showToast(CommentListActivity.this.context, resp.getMessage());
                            }
                            // Clearing and refilling keeps the same list object, so `academic` and
                            // the next adapter see the new contents. A null list in the reply
                            // leaves it empty, and refreshComments then shows the error text.
                            comments.clear();
                            if (resp.getCommentsData() != null) {
                                comments.addAll(resp.getCommentsData());
                            }
                            refreshComments();
                            // Runs only while the post list screen is alive and holds its
                            // response. It points the first post whose id equals `postId` at this
                            // list and then redraws that screen. For example, with posts A, B and
                            // C and the id of B, index 1 is updated and the loop stops.
                            if (AcademicPostListActivity.instance != null && !AcademicPostListActivity.instance.isFinishing() && AcademicPostListActivity.instance.response != null) {
                                AcademicResponse response = AcademicPostListActivity.instance.response;
                                List<Academic> academicList = response.getData();
                                for (int index = 0; index < academicList.size(); index++) {
                                    if (academicList.get(index).getCaseData().getPostId().equals(postId)) {
                                        AcademicPostListActivity.instance.response.getData().get(index).setCommentsData(comments);
                                        break;
                                    }
                                }
                                AcademicPostListActivity.instance.adapter.notifyDataSetChanged();
                            }
                            // The input is cleared only after success, so a failed send keeps the
                            // typed text.
                            etMessage.setText("");
                        } else {
                            if (message != null && !TextUtils.isEmpty(resp.getMessage())) {
                                AppUtils.showToast(CommentListActivity.this.context, resp.getMessage());
                            }
                        }
                    } else {
                        // A null reply body shows the default error message.
                        AppUtils.showToast(CommentListActivity.this.context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }
            });
        } else {
            AppUtils.showNoInternetMessage(CommentListActivity.this.context);
        }
    }

    // Deletes the comment at the given position
    public void deleteComment(final int position) {
        // `position` must be a valid index into `comments`; otherwise get throws before any
        // request is sent.
        Map<String, String> data = new HashMap<>();
        data.put("postid", academic.getCaseData().getPostId());
        // The comment id is read now, and the same `position` is removed when the reply arrives,
        // so the list must not shift in between.
        data.put("commentid", comments.get(position).getCommentId());
        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerRemoveAcademicComment(data), new ApiClient.ApiCallback() {
                @Override
                public void onError(String error) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + error);
                    AppUtils.showToast(CommentListActivity.this.context, error);
                }

                @Override
                public void onSuccess(Object object) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ResponseData resp = (ResponseData) object;
                    Log.e("in", "success");
                    if (resp != null) {
                        long responseCode = resp.getResponsecode();
                        String message = resp.getMessage();
                        if (responseCode == 200) {
                            if (message != null && !TextUtils.isEmpty(resp.getMessage())) {
                                AppUtils.showToast(CommentListActivity.this.context, resp.getMessage());
                            }

                            // The item is removed locally instead of reloading the list. If that
                            // was the last comment, refreshComments switches the screen to the
                            // error text.
                            comments.remove(position);
                            adapter.notifyDataSetChanged();
                            if (comments.isEmpty())
                                refreshComments();

                            // Same write-back to the post list screen as in postComment, so that
                            // screen reflects the removal.
                            if (AcademicPostListActivity.instance != null && !AcademicPostListActivity.instance.isFinishing() && AcademicPostListActivity.instance.response != null) {
                                AcademicResponse response = AcademicPostListActivity.instance.response;
                                List<Academic> academicList = response.getData();
                                for (int index = 0; index < academicList.size(); index++) {
                                    if (academicList.get(index).getCaseData().getPostId().equals(postId)) {
                                        AcademicPostListActivity.instance.response.getData().get(index).setCommentsData(comments);
                                        break;
                                    }
                                }
                                AcademicPostListActivity.instance.adapter.notifyDataSetChanged();
                            }
                        } else {
                            if (message != null && !TextUtils.isEmpty(resp.getMessage())) {
                                AppUtils.showToast(CommentListActivity.this.context, resp.getMessage());
                            }
                        }
                    } else {
                        AppUtils.showToast(CommentListActivity.this.context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }

                }
            });
        } else {
            AppUtils.showNoInternetMessage(CommentListActivity.this.context);
        }
    }

    Academic academic;
    String postId;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both extras come from the intent that opened this screen: the parcelled post under
        // "academic" and its id under "postid".
        academic = getIntent().getParcelableExtra("academic");
        postId = getIntent().getStringExtra("postid");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Comments");
        rvComments.setLayoutManager(new LinearLayoutManager(context));
        rvComments.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The post's own list is adopted only when it has items; otherwise `comments` stays the
        // empty list from the field initializer.
        if (academic != null && academic.getCommentsData() != null && academic.getCommentsData().size() > 0) {
            comments = academic.getCommentsData();
            refreshComments();
        } else {
            rvComments.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
        // The card is shown only when the local database reports a farmer account.
        cardView.setVisibility(app.getDatabase().isFarmer() ? View.VISIBLE : View.GONE);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's home arrow is handled here: it hides the keyboard and closes the
        // screen. Any other item goes to the superclass.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        AppUtils.hideKeyboard((Activity) context);
        finish();
        return true;
    }

    @OnClick(R.id.ib_sendMessage)
    public void onViewClicked() {
        // Input is trimmed, so blank or whitespace-only text sends nothing.
        String comment = etMessage.getText().toString().trim();
        if (!TextUtils.isEmpty(comment)) {
            postComment(comment);
        }
    }
}

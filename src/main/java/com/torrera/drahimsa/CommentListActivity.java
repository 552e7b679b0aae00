/*
 * Shows the comments on one academic post, lets the logged-in doctor add a comment and removes a
 * comment by its list position. Comments arrive with the post in the intent and are shown through
 * refreshComments. That method fills in author names from the locally stored user list before
 * building the adapter, or shows the error text when there are none. postComment and deleteComment
 * each call the server behind a progress dialog. On a 200 response code they update the shared
 * comments list, refresh the screen, and push the list back into the matching post of
 * AcademicPostListActivity.instance when that screen is still open.
 */
package com.torrera.drahimsa;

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

import com.torrera.drahimsa.adapter.CommentListAdapter;
import com.torrera.drahimsa.model.Academic;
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
     * The post passed in under the "academic" extra; its case data supplies the post id sent with
     * every add or delete request.
     */
    Academic academic;
    /**
     * Backing list for the adapter; postComment replaces its contents and deleteComment removes
     * from it, so the adapter and the post list screen both read this one list.
     */
    private List<CommentsDatum> comments = new ArrayList<>();
    private CommentListAdapter commentAdapter;
    /**
     * Post id from the "postid" extra; used only to find the matching post in the open post list
     * screen, not in the server requests.
     */
    String postId;

    /**
     * Rebuilds the adapter from comments, after setting each comment's user name from the stored
     * user whose doctor id equals the comment's user id. For example, users with doctor ids "7"
     * and "9" and comments by "9", "7", "9" get the names of users 9, 7 and 9 in that order; a
     * comment with no matching user keeps its current name.
     */
    private void refreshComments()
    {
        List<Data> users = app.getDatabase().getFireUsers();
        // An empty or null list shows the error text in place of the list, which is how the screen
        // presents "no comments".
        if(comments!=null && comments.size()>0) {

            // Fill in each comment's author name from the matching doctor entry
            for (int i = 0; i < users.size(); i++) {
                Data user = users.get(i);
                for(int j=0; j<comments.size(); j++) {
                    if(user!=null && user.getDoctorId().equals(comments.get(j).getUserId())) {
                        comments.get(j).setUserName(user.getFullName());
                    }
                }
            }

            // A new adapter is made on every refresh instead of notifying the old one;
            // deleteComment relies on commentAdapter having been set here before it is called.
            commentAdapter = new CommentListAdapter(context, comments);

            rvComments.setAdapter(commentAdapter);
            tvError.setVisibility(View.GONE);
            rvComments.setVisibility(View.VISIBLE);
        }
        else
        {
            tvError.setVisibility(View.VISIBLE);
            rvComments.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comments;
    }
    /**
     * A message that is only whitespace is trimmed to empty and nothing is sent.
     */
    @OnClick(R.id.ib_sendMessage)
    public void onViewClicked() {
        String message = etMessage.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            postComment(message);
        }
    }
    /**
     * Sends the user id, post id and text as form fields; the request is queued only when
     * connectivity reports a connection, otherwise the no-internet message is shown and nothing is
     * sent.
     */
    public void postComment(String message){
        Map<String, String> params = new HashMap<>();
        params.put("userid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
        params.put("postid", academic.getCaseData().getPostId());
        params.put("comment", message);
        if(connectivity.isConnected()){
            // The dialog blocks further input until either callback dismisses it; both callbacks
            // check isShowing first, so a dialog already closed is not dismissed again.
            MaterialProgressDialog pd = new MaterialProgressDialog(context);
            pd.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userAddAcademicComment(params),new ApiClient.ApiCallback(){
                @Override
                public void onError(String errorMessage) {
                    if(pd.isShowing())
                        pd.dismiss();
                    Log.e("in", "error " + errorMessage);
                    AppUtils.showToast(context, errorMessage);
                }

                @Override
                public void onSuccess(Object response) {
                    if(pd.isShowing())
                        pd.dismiss();
                    // The response is cast to CommentData, so the API call must yield that type; a
                    // null body falls through to the default error toast.
                    CommentData res = (CommentData) response;
                    Log.e("in", "success");
                    if(res!=null) {
                        long success = res.getResponsecode();
                        String msg = res.getMessage();
                        // Any other response code only shows the server's message; the list and
                        // the typed text stay as they were, so the user can retry.
                        if(success == 200) {
                            if(msg!=null&&!TextUtils.isEmpty(res.getMessage()))
                            {
                                AppUtils.showToast(context, res.getMessage());
                            }

                            // The list is rebuilt from the comments in the response instead of
                            // adding the new one locally; if the response carries no comments, the
                            // screen ends up showing the error text.
                            comments.clear();
                            if(res.getCommentsData()!=null) {
                                comments.addAll(res.getCommentsData());
                            }
                            refreshComments();

                            // Keep the open post list in step with the new comments
                            if(AcademicPostListActivity.instance!=null && !AcademicPostListActivity.instance.isFinishing())
                            {
                                // Finds the post whose id equals postId, gives it this list, then
                                // refreshes that screen's adapter; the adapter is refreshed even
                                // when no post matched.
                                if(AcademicPostListActivity.instance.postResponse!=null) {
                                    List<Academic> academicList = AcademicPostListActivity.instance.postResponse.getData();
                                    for (int i = 0; i < academicList.size(); i++) {
                                        Academic a = academicList.get(i);
                                        if (a.getCaseData().getPostId().equals(postId)) {
                                            AcademicPostListActivity.instance.postResponse.getData().get(i).setCommentsData(comments);
                                            break;
                                        }
                                    }
                                    AcademicPostListActivity.instance.postAdapter.notifyDataSetChanged();
                                }
                            }
                            // The input is cleared only after a successful post, so a failed send
                            // keeps the text.
                            etMessage.setText("");
                        }
                        else
                        {
                            if(msg!=null&&!TextUtils.isEmpty(res.getMessage()))
                            {
                                AppUtils.showToast(context, res.getMessage());
                            }
                        }

                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }

            });
        }
        else
        {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * pos is the index in comments at call time; the same index is removed when the server
     * confirms, so the list must not change while the request is pending.
     */
    public void deleteComment(int pos){
        Map<String, String> params = new HashMap<>();
        params.put("postid", academic.getCaseData().getPostId());
        params.put("commentid", comments.get(pos).getCommentId());
        if(connectivity.isConnected()){
            MaterialProgressDialog pd = new MaterialProgressDialog(context);
            pd.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userRemoveAcademicComment(params),new ApiClient.ApiCallback(){
                @Override
                public void onError(String errorMessage) {
                    if(pd.isShowing())
                        pd.dismiss();
                    Log.e("in", "error " + errorMessage);
                    AppUtils.showToast(context, errorMessage);
                }

                @Override
                public void onSuccess(Object response) {
                    if(pd.isShowing())
                        pd.dismiss();
                    ResponseData res = (ResponseData) response;
                    Log.e("in", "success");
                    if(res!=null) {
                        long success = res.getResponsecode();
                        String msg = res.getMessage();
                        if(success == 200) {
                            if(msg!=null&&!TextUtils.isEmpty(res.getMessage()))
                            {
                                AppUtils.showToast(context, res.getMessage());
                            }

                            // The adapter is notified after the removal; when this leaves the list
                            // empty, refreshComments switches to the error text, since the adapter
                            // alone would just show an empty list.
                            comments.remove(pos);
                            commentAdapter.notifyDataSetChanged();
                            if(comments.isEmpty()) {
                                refreshComments();
                            }

                            // Same sync as after posting, so the post list's comment data matches
                            // the list after the deletion.
                            if(AcademicPostListActivity.instance!=null && !AcademicPostListActivity.instance.isFinishing())
                            {
                                if(AcademicPostListActivity.instance.postResponse!=null) {
                                    List<Academic> academicList = AcademicPostListActivity.instance.postResponse.getData();
                                    for (int i = 0; i < academicList.size(); i++) {
                                        Academic a = academicList.get(i);
                                        if (a.getCaseData().getPostId().equals(postId)) {
                                            AcademicPostListActivity.instance.postResponse.getData().get(i).setCommentsData(comments);
                                            break;
                                        }
                                    }
                                    AcademicPostListActivity.instance.postAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                        else
                        {
                            if(msg!=null&&!TextUtils.isEmpty(res.getMessage()))
                            {
                                AppUtils.showToast(context, res.getMessage());
                            }
                        }

                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }

            });
        }
        else
        {
            AppUtils.showNoInternetMessage(context);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // When the post has no comments, or no post was passed, the screen starts in its empty
        // state and refreshComments is not called.
        academic = getIntent().getParcelableExtra("academic");
        postId = getIntent().getStringExtra("postid");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Comments");

        rvComments.setLayoutManager(new LinearLayoutManager(context));
        rvComments.addItemDecoration(new DividerItemDecoration(context,LinearLayoutManager.VERTICAL));
        if(academic!=null && academic.getCommentsData()!=null && academic.getCommentsData().size()>0)
        {
            // The activity now works on the list returned by the post instead of the initial empty
            // ArrayList.
            comments = academic.getCommentsData();
            refreshComments();
        }
        else
        {
            rvComments.setVisibility(View.GONE);
            tvError.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow hides the keyboard before closing, and returning true marks the
        // event as handled.
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard((Activity) context);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}

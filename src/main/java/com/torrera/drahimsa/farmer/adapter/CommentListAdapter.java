/*
 * Shows comments with author name, text and formatted time, and lets the logged-in user delete
 * only their own comments by swiping a row open and tapping delete. The logged-in user's owner id
 * is read once in the constructor and compared with each comment's user id at bind time. A
 * confirmed delete closes the swipe row and hands the holder's current adapter position to the
 * hosting activity, which performs the removal.
 */
package com.torrera.drahimsa.farmer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrera.drahimsa.App;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.farmer.community.CommentListActivity;
import com.torrera.drahimsa.model.CommentsDatum;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.swipelayout.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.RecyclerViewHolder> {
    private Context context;
    private App app;
    private List<CommentsDatum> comments;
    private String currentUserId;

    public CommentListAdapter(Context context, List<CommentsDatum> comments) {
        this.context = context;
        this.comments = comments;
        app = ((App) context.getApplicationContext());
        // Cached once, so every later bind compares against the user who was logged in when the
        // adapter was built.
        currentUserId = app.getDatabase().getLoggedInUser().getData().getOwnerId();
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        CommentsDatum comment = comments.get(position);
        holder.tvName.setText(comment.getUserName());
        holder.tvComment.setText(comment.getComment());
        holder.tvTime.setText(AppUtils.formatDateTime(comment.getCommentDateTime()));

        // Only the author of a comment may swipe it to delete
        if (comment.getUserId().equals(currentUserId)) {
            holder.swipeLayout.setSwipeEnabled(true);
            // The listener captures the holder, so the row's position is read only after the user
            // confirms.
            holder.tvDelete.setOnClickListener(v -> onDeleteClicked(holder, v));
        } else {
            holder.swipeLayout.setSwipeEnabled(false);
        }
    }

    private void onDeleteClicked(RecyclerViewHolder holder, View v) {
        AppUtils.showConfirmDialog(context, "Are you sure want to delete?", true, (dialog, action) -> onDeleteConfirmed(holder, dialog, action));
    }

    private void onDeleteConfirmed(RecyclerViewHolder holder, MaterialDialog dialog, DialogAction action) {
        // The dialog is closed and the row swiped shut with animation before the activity is asked
        // to remove the comment.
        dialog.dismiss();
        // The context must be a CommentListActivity or the cast below throws ClassCastException;
        // the position passed is the one at confirmation time.
        holder.swipeLayout.close(true);
        ((CommentListActivity) context).deleteComment(holder.getAdapterPosition());
    }

    class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        CircleImageView ivPhoto;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.rr_root)
        RelativeLayout rrRoot;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;

        RecyclerViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

    }

}

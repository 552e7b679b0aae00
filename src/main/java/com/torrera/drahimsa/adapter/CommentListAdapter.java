/*
 * Shows the comments in a list and lets only the author swipe a comment open to delete it. The
 * logged-in doctor id is read once in the constructor and compared with each comment's user id
 * during binding. Tapping delete opens a confirmation dialog; on confirm the dialog is dismissed,
 * the swipe row closed, and the holder's current position passed to
 * CommentListActivity.deleteComment. The list itself is changed outside this adapter. The context
 * must be a CommentListActivity and its application an App.
 */
package com.torrera.drahimsa.adapter;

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
import com.torrera.drahimsa.CommentListActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.CommentsDatum;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.swipelayout.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.RecyclerViewHolder> {

    private List<CommentsDatum> comments;
    private Context context;
    private App app;
    /**
     * Read once at construction, so rows keep comparing against that user for the adapter's whole
     * life.
     */
    private String currentUserId;

    public CommentListAdapter(Context context, List<CommentsDatum> comments) {
        this.context = context;
        this.comments = comments;
        app = (App) context.getApplicationContext();
        // Requires a logged-in user in the database; the chained calls dereference each result
        // without a null check.
        currentUserId = app.getDatabase().getLoggedInUser().getData().getDoctorId();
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

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
        return new RecyclerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {

        final CommentsDatum datum = comments.get(position);
        holder.tvName.setText(datum.getUserName());
        holder.tvComment.setText(datum.getComment());
        // AppUtils.formatDateTime turns the stored comment time into the displayed time text.
        holder.tvTime.setText(AppUtils.formatDateTime(datum.getCommentDateTime()));
        // Only the author of a comment may swipe it open to delete it
        if (datum.getUserId().equals(currentUserId)) {
            // Swipe state is set in both branches because holders are recycled; a holder last
            // bound to the user's own comment would otherwise stay swipeable.
            holder.swipeLayout.setSwipeEnabled(true);
            holder.tvDelete.setOnClickListener(view -> onDeleteClick(holder, view));
        } else
            holder.swipeLayout.setSwipeEnabled(false);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    private void onDeleteClick(RecyclerViewHolder holder, View view) {
        // The confirm callback receives the same holder, so its position is resolved only when the
        // user confirms.
        AppUtils.showConfirmDialog(context, "Are you sure want to delete?", true, (dialog, which) -> {
            onDeleteConfirmed(holder, dialog, which);
        });
    }

    private void onDeleteConfirmed(RecyclerViewHolder holder, MaterialDialog dialog, DialogAction which) {
        // The swipe row is closed before the position is read and passed on, so the row does not
        // stay open in a holder that may be recycled.
        dialog.dismiss();
        holder.swipeLayout.close(true);
        ((CommentListActivity) context).deleteComment(holder.getAdapterPosition());
    }
}

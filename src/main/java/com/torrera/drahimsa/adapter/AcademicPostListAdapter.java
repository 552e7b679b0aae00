/*
 * Shows academic posts in a RecyclerView, one row per post. Each row shows title, date,
 * description, poster name and city, bookmark and like state, comment count, a media pager and the
 * poster's photo. The adapter keeps two lists: academics, which is shown and gets replaced by the
 * filter, and allAcademics, a copy of the starting list that the filter searches. Like, bookmark
 * and delete go through the hosting AcademicPostListActivity, so context must be that activity.
 * Edit, comments and user details start other activities. Rows posted by the logged-in doctor can
 * be swiped to reveal edit and delete.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.storage.FirebaseStorage;
import com.torrera.drahimsa.AcademicPostListActivity;
import com.torrera.drahimsa.AddAcademicActivity;
import com.torrera.drahimsa.App;
import com.torrera.drahimsa.CommentListActivity;
import com.torrera.drahimsa.GlideProvider;
import com.torrera.drahimsa.GlideRequestBuilder;
import com.torrera.drahimsa.GlideRequestManager;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.UserDetailsActivity;
import com.torrera.drahimsa.model.Academic;
import com.torrera.drahimsa.model.CaseData;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.CirclePageIndicator;
import com.torrera.drahimsa.widget.swipelayout.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class AcademicPostListAdapter extends RecyclerView.Adapter<AcademicPostListAdapter.RecyclerViewHolder> {

    private Context context;
    /**
     * Starts as the caller's list reference itself; after each filter run it points to the
     * filter's result list instead.
     */
    private List<Academic> academics;
    /**
     * Filled once in the constructor, so elements the caller adds to its list later are never
     * searched by the filter.
     */
    List<Academic> allAcademics = new ArrayList<>();
    private App app;
    /**
     * Compared with each post's poster id to decide whether the row may be swiped to edit or
     * delete.
     */
    private String doctorId;

    public AcademicPostListAdapter(Context context, List<Academic> academics) {
        this.context = context;
        this.academics = academics;
        allAcademics.addAll(academics);
        app = (App) context.getApplicationContext();
        // Read once per adapter, so a change of logged-in user is only reflected by a new adapter.
        doctorId = app.getDatabase().getLoggedInUser().getData().getDoctorId();

        FirebaseStorage.getInstance().getReference();
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, int position) {

        // position indexes the displayed list, which is the filtered list once a filter has been
        // applied.
        final Academic academic = academics.get(position);
        final CaseData caseData = academic.getCaseData();
        holder.tvTitle.setText(caseData.getTitle());
        // The type label is always hidden in this list.
        holder.tvType.setVisibility(View.GONE);
        holder.tvDate.setText(AppUtils.formatDate(caseData.getPostDateTime()));
        holder.tvDetails.setText(caseData.getDescription());
        holder.tvName.setText(AppUtils.capitalizeWords(academic.getPostByName()));
        holder.tvCity.setText(AppUtils.capitalizeWords(academic.getPostByCity()));

        holder.ivBookmark.setImageDrawable(academic.isBookMarked() ? holder.bookmark_active : holder.bookmark);
        holder.flBookmark.setOnClickListener(v -> onBookmarkClicked(holder, v));

        // The count shows only when there is at least one comment: 3 comments shows "3", while a
        // null or empty list hides the label.
        if (academic.getCommentsData() != null && academic.getCommentsData().size() > 0) {

            holder.tvComment.setText("" + academic.getCommentsData().size());
            holder.tvComment.setVisibility(View.VISIBLE);
        }
        else {
            holder.tvComment.setVisibility(View.GONE);
        }

        holder.flComment.setOnClickListener(v -> openComments(holder, v));
        holder.flConclusion.setOnClickListener(v -> showConclusion(academic, v));

        if (academic.getLikeData() != null) {

            // Likes arrive as a string: "" or "0" hides the label, "12" shows "12".
            if (!TextUtils.isEmpty(academic.getLikeData().getLikes()) && Integer.parseInt(academic.getLikeData().getLikes()) > 0) {
                holder.tvLike.setText(academic.getLikeData().getLikes());
                holder.tvLike.setVisibility(View.VISIBLE);
            }
            else {
                holder.tvLike.setVisibility(View.GONE);
            }

            // The icon follows the liked flag even when the count is hidden.
            holder.ivLike.setImageDrawable(academic.getLikeData().isLiked() ? holder.thumbs_up_active : holder.thumbs_up);
        }
        else {
            holder.tvLike.setVisibility(View.GONE);
            holder.ivLike.setImageDrawable(holder.thumbs_up);
        }

        holder.flLike.setOnClickListener(v -> onLikeClicked(holder, v));
        holder.flShare.setOnClickListener(v -> shareAcademic(holder, v));

        // Rows are recycled, so each branch sets swipe state and the post click listener
        // explicitly; otherwise a reused row could keep a previous post's swipe setting.
        if (academic.getCaseData().getPostBy().equals(doctorId)) {
            holder.swipeLayout.setSwipeEnabled(true);
            holder.llPost.setOnClickListener(v -> openEditor(holder, v));
            holder.tvEdit.setOnClickListener(v -> onEditClicked(holder, v));
            holder.tvDelete.setOnClickListener(v -> confirmDelete(holder, v));
        }
        else {
            holder.swipeLayout.setSwipeEnabled(false);
            holder.llPost.setOnClickListener(v -> openEditorFromPost(holder, v));
        }

        // The media area shows only when there is at least one item, and each bind attaches a new
        // PhotoPagerAdapter.
        if (academic.getMediaList() != null && academic.getMediaList().size() != 0) {
            holder.rrViewPager.setVisibility(View.VISIBLE);
            PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(academic.getMediaList(), context);
            holder.vpMedia.setAdapter(photoPagerAdapter);
            // The page indicator and its background show only for two or more items; with one item
            // there is nothing to page through.
            if (academic.getMediaList().size() > 1) {
                holder.circlePageIndicator.setViewPager(holder.vpMedia);
                holder.circlePageIndicator.setVisibility(View.VISIBLE);
                holder.vwIndicatorBg.setVisibility(View.VISIBLE);
            }
            else {
                holder.circlePageIndicator.setVisibility(View.GONE);
                holder.vwIndicatorBg.setVisibility(View.GONE);
            }
            // Keep the parent list from taking over swipes on the media pager
            holder.vpMedia.setOnTouchListener((v, event) -> {
                // Returning false leaves the event to the pager itself after the parent has been
                // told not to intercept.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });
        }
        else {
            holder.rrViewPager.setVisibility(View.GONE);
        }

        // Loads the poster's photo from an address built from the poster id. Because
        // GlideRequestBuilder stores options on itself, the separate placeholder and error calls
        // take effect without chaining, and user_icon shows both while loading and on failure.
        GlideRequestManager glideRequestManager = GlideProvider.getRequestManager(context);
        GlideRequestBuilder<Drawable> requestBuilder = glideRequestManager.load("http://api.example/profilepics/" + academic.getCaseData().getPostBy() + ".jpg");
        requestBuilder.placeholder(R.drawable.user_icon);
        requestBuilder.error(R.drawable.user_icon);
        requestBuilder.into(holder.ivUser);

        // Tapping either the photo or the name opens the poster's details with the poster id.
        holder.ivUser.setOnClickListener(v -> openUserDetails(academic, v));
        holder.tvName.setOnClickListener(v -> openUserDetailsFromName(academic, v));
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_academic_post,
                        parent, false);

        return new RecyclerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so filtering changes the number of rows.
        return academics.size();
    }

    /**
     * Converts the row into the post's index in the activity's full postResponse data with
     * indexOf, because a filtered row position differs from that index; for example, filtered row
     * 0 may be item 5 there. indexOf returns -1 when the post is absent.
     */
    private void onLikeClicked(final RecyclerViewHolder holder, View v) {
        ((AcademicPostListActivity) context).toggleLike(((AcademicPostListActivity) context).postResponse.getData().indexOf(academics.get(holder.getAdapterPosition())));
    }

    private void shareAcademic(final RecyclerViewHolder holder, View v) {

        // getAdapterPosition is read at click time, so it reflects the row's position now rather
        // than the one it had when it was bound.
        Academic academic = academics.get(holder.getAdapterPosition());
        CaseData caseData = academic.getCaseData();

        // Builds plain text from the app name, poster, title, abstract and conclusion, followed by
        // the app's store page.
        String shareBody = "" + context.getResources().getString(R.string.app_name) + "\n\n" +
                "Post By: " + academic.getPostByName() + "\n" +
                "Title: " + caseData.getTitle() + "\n\n" +
                "Abstract: " + caseData.getDescription() + "\n\n" +
                "Conclusion: " + caseData.getConslusion() +
                "\nhttps://play.google.com/store/apps/details?id=com.torrera.drahimsa";

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // The chooser asks the user to pick a target app on every share.
        context.startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    private void openEditor(final RecyclerViewHolder holder, View v) {
        context.startActivity(new Intent(context, AddAcademicActivity.class).putExtra("academic", academics.get(holder.getAdapterPosition())));
    }

    private void onEditClicked(final RecyclerViewHolder holder, View v) {
        // Closes the swiped-open row before leaving, so it is not left showing edit and delete.
        holder.swipeLayout.close(true);
        context.startActivity(new Intent(context, AddAcademicActivity.class).putExtra("academic", academics.get(holder.getAdapterPosition())));
    }

    private void confirmDelete(final RecyclerViewHolder holder, View v) {
        // The dialog callback receives the holder, so the post is looked up only after
        // confirmation.
        AppUtils.showConfirmDialog(context, "Are you sure want to delete?", true,
                (dialog, action) -> onDeleteConfirmed(holder, dialog, action));
    }

    private void onDeleteConfirmed(final RecyclerViewHolder holder, MaterialDialog dialog, DialogAction action) {
        // Dismisses the dialog and closes the swipe, then asks the activity to delete the row's post
        // at its position in the full list.
        dialog.dismiss();
        holder.swipeLayout.close(true);
        ((AcademicPostListActivity) context).deletePost(((AcademicPostListActivity) context).postResponse.getData().indexOf(academics.get(holder.getAdapterPosition())));
    }

    /**
     * Posts by others also open the editor with the tapped post.
     */
    private void openEditorFromPost(final RecyclerViewHolder holder, View v) {
        context.startActivity(new Intent(context, AddAcademicActivity.class).putExtra("academic", academics.get(holder.getAdapterPosition())));
    }

    /**
     * Unlike like and delete, the bookmark call passes the Academic object itself rather than an
     * index.
     */
    private void onBookmarkClicked(final RecyclerViewHolder holder, View v) {
        ((AcademicPostListActivity) context).toggleBookmark(academics.get(holder.getAdapterPosition()));
    }

    private void openComments(final RecyclerViewHolder holder, View v) {
        // Passes both the post and its post id to the comment screen.
        context.startActivity(new Intent(context,
                                            CommentListActivity.class)
                                    .putExtra("academic", academics.get(holder.getAdapterPosition()))
                                .putExtra("postid", academics.get(holder.getAdapterPosition()).getCaseData().getPostId()));
    }

    private void openUserDetails(Academic academic, View v) {
        context.startActivity(new Intent(context,
                                            UserDetailsActivity.class)
                                    .putExtra("userid", academic.getCaseData().getPostBy()));
    }

    private void openUserDetailsFromName(Academic academic, View v) {
        context.startActivity(new Intent(context,
                                            UserDetailsActivity.class)
                                    .putExtra("userid", academic.getCaseData().getPostBy()));
    }

    private void showConclusion(Academic academic, View v) {
        // Only a non-empty conclusion opens a dialog; otherwise the tap does nothing.
        if (!TextUtils.isEmpty(academic.getCaseData().getConslusion())) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.title("Conclusion");
            builder.content(academic.getCaseData().getConslusion());
            builder.positiveText("Ok");
            builder.cancelable(true);
            builder.show();
        }
    }

    /**
     * Matches the query against title, post type, poster id, post id and poster name. Only the
     * field text is lowercased, so callers lowercase the query: "abc" matches "ABC Study".
     */
    public Filter getFilter() {

        return new Filter() {

            @Override
            protected Filter.FilterResults performFiltering(CharSequence charSequence) {

                // Runs away from the UI thread, as Filter does; it only reads allAcademics and
                // builds a new list.
                FilterResults results = new FilterResults();
                List<Academic> filteredArrayNames = new ArrayList<>();

                if (charSequence != null) {

                    // Always searches the full copy, not the displayed list, so narrowing and
                    // widening a query both work from every post.
                    if (allAcademics != null && allAcademics.size() > 0) {
                        for (Academic academic : allAcademics) {
                            // An empty query matches every post, because any string contains "". A
                            // query of "42" matches a post whose post id contains "42".
                            if (academic.getCaseData().getTitle().toLowerCase().contains(charSequence.toString())
                                    || academic.getCaseData().getPostType().toLowerCase().contains(charSequence.toString())
                                    || academic.getCaseData().getPostBy().toLowerCase().contains(charSequence.toString())
                                    || academic.getCaseData().getPostId().toLowerCase().contains(charSequence.toString())
                                    || academic.getPostByName().toLowerCase().contains(charSequence.toString())) {
                                filteredArrayNames.add(academic);
                            }
                        }
                    }
                    results.values = filteredArrayNames;
                }

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, Filter.FilterResults results) {

                // Runs on the UI thread; it replaces the displayed list and redraws all rows,
                // while allAcademics is left untouched.
                academics = (List<Academic>)results.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Its fields are filled by ButterKnife.bind in the constructor, and every field is reused each
     * time the row is rebound.
     */
    class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;

        @BindView(R.id.bottom_wrapper)
        LinearLayout bottomWrapper;

        /**
         * Loaded once per holder and swapped into ivLike and ivBookmark to show state.
         */
        @BindDrawable(R.drawable.thumbs_up)
        Drawable thumbs_up;
        @BindDrawable(R.drawable.thumbs_up_active)
        Drawable thumbs_up_active;
        @BindDrawable(R.drawable.bookmark)
        Drawable bookmark;
        @BindDrawable(R.drawable.bookmark_active)
        Drawable bookmark_active;

        @BindView(R.id.llPost)
        LinearLayout llPost;

        @BindView(R.id.tv_edit)
        TextView tvEdit;

        @BindView(R.id.tv_delete)
        TextView tvDelete;

        @BindView(R.id.ivUser)
        CircleImageView ivUser;

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvCity)
        TextView tvCity;

        @BindView(R.id.tvDate)
        TextView tvDate;

        @BindView(R.id.ivBookmark)
        ImageView ivBookmark;

        @BindView(R.id.flBookmark)
        FrameLayout flBookmark;

        @BindView(R.id.tvType)
        TextView tvType;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvDetails)
        TextView tvDetails;

        @BindView(R.id.rrViewPager)
        RelativeLayout rrViewPager;

        @BindView(R.id.vpMedia)
        ViewPager vpMedia;

        @BindView(R.id.circlePageIndicator)
        CirclePageIndicator circlePageIndicator;

        @BindView(R.id.vwIndicatorBg)
        View vwIndicatorBg;

        @BindView(R.id.ivComment)
        ImageView ivComment;

        @BindView(R.id.flComment)
        FrameLayout flComment;

        @BindView(R.id.tvComment)
        TextView tvComment;

        @BindView(R.id.ivLike)
        ImageView ivLike;

        @BindView(R.id.flLike)
        FrameLayout flLike;

        @BindView(R.id.tvLike)
        TextView tvLike;

        @BindView(R.id.flShare)
        FrameLayout flShare;

        @BindView(R.id.flConclusion)
        FrameLayout flConclusion;

        RecyclerViewHolder(View itemView) {
            super(itemView);

            // Fills every @BindView and @BindDrawable field from itemView; a layout missing one of
            // these ids makes this throw.
            ButterKnife.bind(this, itemView);
        }
    }
}

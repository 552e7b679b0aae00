/*
 * Shows Academic posts as rows of a RecyclerView and sends row taps to AcademicPostListActivity or
 * to other screens. The constructor keeps the caller's list for display and copies its items into
 * allAcademics; getFilter rebuilds the displayed list from that copy, so clearing a filter
 * restores every post. How a row behaves depends on two checks: whether the app database says the
 * user is a farmer, and whether the post's poster id equals the logged-in owner id. Tap handlers
 * look up the post by the holder's adapter position at tap time. Several of them give the activity
 * the post's index in its own response data, not its position in the filtered list.
 */
package com.torrera.drahimsa.farmer.adapter;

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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.storage.FirebaseStorage;
import com.torrera.drahimsa.App;
import com.torrera.drahimsa.GlideProvider;
import com.torrera.drahimsa.GlideRequestBuilder;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.adapter.PhotoPagerAdapter;
import com.torrera.drahimsa.farmer.community.AcademicPostListActivity;
import com.torrera.drahimsa.farmer.community.AddAcademicActivity;
import com.torrera.drahimsa.farmer.community.CommentListActivity;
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

/**
 * Rows for the list of academic posts. The user's own posts can be swiped to reveal edit and
 * delete. Other users' posts offer contact instead. Farmers see extra controls.
 */
public class AcademicPostListAdapter extends RecyclerView.Adapter<AcademicPostListAdapter.RecyclerViewHolder> {

    /**
     * Read once in the constructor. Each bind compares it with the post's poster id to decide
     * whether the row belongs to the user.
     */
    private String ownerId;
    /**
     * Starts as the caller's list itself. Each published filter result replaces it.
     */
    private List<Academic> displayedList;
    /**
     * Copy of the items taken at construction. Posts added to the caller's list later are not in
     * it, so filter results never include them.
     */
    List<Academic> allAcademics = new ArrayList<>();
    /**
     * Used to start activities and show dialogs. The tap handlers cast it to
     * AcademicPostListActivity, so the adapter must be built with that activity.
     */
    private Context context;
    private App app;

    public AcademicPostListAdapter(Context context, List<Academic> displayedList) {
        this.context = context;
        this.displayedList = displayedList;
        allAcademics.addAll(displayedList);
        app = (App) context.getApplicationContext();
        // Needs a logged-in user in the database when the adapter is built.
        ownerId = app.getDatabase().getLoggedInUser().getData().getOwnerId();
        FirebaseStorage.getInstance().getReference();
    }

    @NonNull
    @Override
    public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with the parent so the layout params resolve, but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_academic_post, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so after a filter the count matches the matches, not all
        // posts.
        return displayedList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerViewHolder recyclerViewHolder, int i) {
        // Holders are reused across posts. Each if/else below sets its view both ways, so a
        // recycled row does not keep the previous post's state.
        Academic academic = displayedList.get(i);
        CaseData caseData = academic.getCaseData();

        recyclerViewHolder.tvTitle.setText(caseData.getTitle());
        // The post type label shows only for farmers.
        if (app.getDatabase().isFarmer()) {
            recyclerViewHolder.tvType.setText(caseData.getPostType());
            recyclerViewHolder.tvType.setVisibility(View.VISIBLE);
        } else {
            recyclerViewHolder.tvType.setVisibility(View.GONE);
        }
        recyclerViewHolder.tvDate.setText(AppUtils.formatDate(caseData.getPostDateTime()));
        recyclerViewHolder.tvDetails.setText(caseData.getDescription());
        recyclerViewHolder.tvName.setText(AppUtils.capitalizeWords(academic.getPostByName()));
        // A null or empty city hides the view instead of leaving a blank line.
        if (TextUtils.isEmpty(academic.getPostByCity())) {
            recyclerViewHolder.tvCity.setVisibility(View.GONE);
        } else {
            recyclerViewHolder.tvCity.setText(AppUtils.capitalizeWords(academic.getPostByCity()));
            recyclerViewHolder.tvCity.setVisibility(View.VISIBLE);
        }

        recyclerViewHolder.ivBookmark.setImageDrawable(academic.isBookMarked() ? recyclerViewHolder.bookmark_active : recyclerViewHolder.bookmark);
        // The handler reads the post by the holder's position at click time, not by the bound i,
        // so it stays correct after rows move.
        recyclerViewHolder.flBookmark.setOnClickListener(view -> onBookmarkClicked(recyclerViewHolder, view));


        // A null comment list counts as no comments. With 3 comments the badge reads "3"; with
        // none it is hidden.
        if (academic.getCommentsData() != null && academic.getCommentsData().size() > 0) {
            // Joining with "" turns the size into text. Passing the int itself to setText would
            // treat it as a string resource id.
            recyclerViewHolder.tvComment.setText("" + academic.getCommentsData().size());
            recyclerViewHolder.tvComment.setVisibility(View.VISIBLE);
        } else {
            recyclerViewHolder.tvComment.setVisibility(View.GONE);
        }
        recyclerViewHolder.flComment.setOnClickListener(view -> openComments(recyclerViewHolder, view));
        // Captures the bound post directly, unlike the other handlers, which look it up by
        // position at tap time.
        recyclerViewHolder.flConclusion.setOnClickListener(view -> showConclusion(academic, view));

        if (academic.getLikeData() != null) {

            // Likes are stored as text. Empty or "0" hides the counter, and "5" shows 5. A
            // non-numeric value makes parseInt throw here.
            if (!TextUtils.isEmpty(academic.getLikeData().getLikes()) && Integer.parseInt(academic.getLikeData().getLikes()) > 0) {
                recyclerViewHolder.tvLike.setText(academic.getLikeData().getLikes());
                recyclerViewHolder.tvLike.setVisibility(View.VISIBLE);
            } else
                recyclerViewHolder.tvLike.setVisibility(View.GONE);
            recyclerViewHolder.ivLike.setImageDrawable(academic.getLikeData().isLiked() ? recyclerViewHolder.thumbs_up_active : recyclerViewHolder.thumbs_up);

        } else {
            recyclerViewHolder.tvLike.setVisibility(View.GONE);
            // With no like data, the counter is hidden and the inactive icon is shown.
            recyclerViewHolder.ivLike.setImageDrawable(recyclerViewHolder.thumbs_up);
        }
        // Only farmers get a like listener. For everyone else the bookmark control is hidden, and
        // this bind sets no like handler.
        if (app.getDatabase().isFarmer()) {
            recyclerViewHolder.flLike.setOnClickListener(view -> onLikeClicked(recyclerViewHolder, view));
        } else {
            recyclerViewHolder.flBookmark.setVisibility(View.GONE);
        }
        recyclerViewHolder.flShare.setOnClickListener(view -> shareAcademic(recyclerViewHolder, view));
        // A post is the user's own when its poster id equals the owner id read at construction.
        if (academic.getCaseData().getPostBy().equals(ownerId)) {
            recyclerViewHolder.tvContact.setVisibility(View.GONE);
            // Swiping reveals the edit and delete panel, and only on the user's own posts.
            recyclerViewHolder.swipeLayout.setSwipeEnabled(true);
            if (app.getDatabase().isFarmer()) {
                // For a farmer's own post, tapping the body and tapping edit both open
                // AddAcademicActivity with the post.
                recyclerViewHolder.llPost.setOnClickListener(view -> openEditPost(recyclerViewHolder, view));
                recyclerViewHolder.tvEdit.setOnClickListener(view -> editPost(recyclerViewHolder, view));
            }
            // Delete is offered on every own post, whether or not the user is a farmer.
            recyclerViewHolder.tvDelete.setOnClickListener(view -> confirmDelete(recyclerViewHolder, view));
        } else {
            // Only farmers can contact the poster. For everyone else the contact view stays
            // hidden.
            if (app.getDatabase().isFarmer()) {
                recyclerViewHolder.tvContact.setVisibility(View.VISIBLE);
                recyclerViewHolder.tvContact.setOnClickListener(view -> contactPoster(recyclerViewHolder, view));
            } else
                recyclerViewHolder.tvContact.setVisibility(View.GONE);

            // Swipe is turned off so edit and delete cannot be revealed on other users' posts.
            recyclerViewHolder.swipeLayout.setSwipeEnabled(false);
            if (app.getDatabase().isFarmer()) {
                recyclerViewHolder.llPost.setOnClickListener(view -> openAddPost(recyclerViewHolder, view));
            }
        }

        // A null or empty media list hides the whole pager block.
        if (academic.getMediaList() != null && academic.getMediaList().size() != 0) {
            recyclerViewHolder.rrViewPager.setVisibility(View.VISIBLE);
            PhotoPagerAdapter pagerAdapter = new PhotoPagerAdapter(academic.getMediaList(), context);
            recyclerViewHolder.vpMedia.setAdapter(pagerAdapter);
            // Page dots appear only with two or more items. A single image shows no indicator and
            // no backing view.
            if (academic.getMediaList().size() > 1) {
                recyclerViewHolder.circlePageIndicator.setViewPager(recyclerViewHolder.vpMedia);
                recyclerViewHolder.circlePageIndicator.setVisibility(View.VISIBLE);
                recyclerViewHolder.vwIndicatorBg.setVisibility(View.VISIBLE);
            } else {
                recyclerViewHolder.circlePageIndicator.setVisibility(View.GONE);
                recyclerViewHolder.vwIndicatorBg.setVisibility(View.GONE);
            }
            // Keep the parent list from stealing horizontal swipes on the media pager
            recyclerViewHolder.vpMedia.setOnTouchListener((view, motionEvent) -> {
                // Returns false so the pager itself still receives and handles the touch.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });

        } else {
            recyclerViewHolder.rrViewPager.setVisibility(View.GONE);
        }
        // The avatar address is built from the poster id plus ".jpg". The user icon shows while
        // loading and also when the load fails, such as when no picture exists for that id.
        GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.getRequestManager(context).load("http://media.example/ahimsa/farmerprofilepics/" + academic.getCaseData().getPostBy() + ".jpg");
        requestBuilder.placeholder(R.drawable.user_icon);
        requestBuilder.error(R.drawable.user_icon);

        requestBuilder.into(recyclerViewHolder.ivUser);

    }

    private void shareAcademic(RecyclerViewHolder recyclerViewHolder, View view) {
        // Reads the post at the holder's current position, so it is correct after a filter has
        // changed positions.
        CaseData caseData = displayedList.get(recyclerViewHolder.getAdapterPosition()).getCaseData();
        // The shared text carries the app name, the poster id rather than the name, the title,
        // abstract and conclusion, and then a fixed store link.
        String shareBody = context.getResources().getString(R.string.app_name) + ""
                + "\n\nPost By: " + caseData.getPostBy()
                + "\nTitle: " + caseData.getTitle()
                + "\n\nAbstract: " + caseData.getDescription()
                + "\n\nConclusion: " + caseData.getConslusion() + "\nhttps://play.google.com/store/apps/details?com.example.app";
        Intent iShare = new Intent(android.content.Intent.ACTION_SEND);
        iShare.setType("text/plain");
        iShare.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // The chooser asks the user to pick a target app each time.
        context.startActivity(Intent.createChooser(iShare, "Share with"));
    }

    private void openEditPost(RecyclerViewHolder recyclerViewHolder, View view) {
        // The post travels as an Intent extra, so Academic must be Parcelable or Serializable.
        context.startActivity(new Intent(context, AddAcademicActivity.class).putExtra("academic", displayedList.get(recyclerViewHolder.getAdapterPosition())));
    }

    private void editPost(RecyclerViewHolder recyclerViewHolder, View view) {
        // Closes the swipe panel first, so the row is back to normal when the user returns.
        recyclerViewHolder.swipeLayout.close(true);
        context.startActivity(new Intent(context, AddAcademicActivity.class).putExtra("academic", displayedList.get(recyclerViewHolder.getAdapterPosition())));

    }

    private void confirmDelete(RecyclerViewHolder recyclerViewHolder, View view) {
        // onDeleteConfirmed runs only from the dialog's confirm callback.
        AppUtils.showConfirmDialog(context, "Are you sure want to delete?", true, (dialog, which) -> onDeleteConfirmed(recyclerViewHolder, dialog, which));
    }

    /**
     * Finds the post's index in the activity's full response data with indexOf, because the
     * adapter position refers to the filtered list. For example, if the only match sits fourth in
     * the response data, index 3 is passed. A post not found there gives -1.
     */
    private void contactPoster(RecyclerViewHolder recyclerViewHolder, View view) {
        ((AcademicPostListActivity) context).contactPoster(((AcademicPostListActivity) context).response.getData().indexOf(displayedList.get(recyclerViewHolder.getAdapterPosition())));
    }

    private void onDeleteConfirmed(RecyclerViewHolder recyclerViewHolder, MaterialDialog dialog, DialogAction which) {
        // The dialog and the swipe panel are closed before the activity is asked to delete the
        // post.
        dialog.dismiss();
        recyclerViewHolder.swipeLayout.close(true);
        ((AcademicPostListActivity) context).deletePost(((AcademicPostListActivity) context).response.getData().indexOf(displayedList.get(recyclerViewHolder.getAdapterPosition())));
    }

    /**
     * Unlike like, contact and delete, bookmark hands the activity the post object itself, not an
     * index.
     */
    private void onBookmarkClicked(RecyclerViewHolder recyclerViewHolder, View view) {
        ((AcademicPostListActivity) context).toggleBookmark(displayedList.get(recyclerViewHolder.getAdapterPosition()));
    }

    private void openComments(RecyclerViewHolder recyclerViewHolder, View view) {
        // Passes both the whole post and its post id as separate extras.
        context.startActivity(new Intent(context, CommentListActivity.class)
                .putExtra("academic", displayedList.get(recyclerViewHolder.getAdapterPosition()))
                .putExtra("postid", displayedList.get(recyclerViewHolder.getAdapterPosition()).getCaseData().getPostId()));
    }

    private void openAddPost(RecyclerViewHolder recyclerViewHolder, View view) {
        context.startActivity(new Intent(context, AddAcademicActivity.class).putExtra("academic", displayedList.get(recyclerViewHolder.getAdapterPosition())));
    }

    private void showConclusion(Academic academic, View view) {
        // A dialog appears only when the conclusion has text; otherwise the tap does nothing.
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
     * Like is toggled by the post's index in the response data, as contact and delete are.
     */
    private void onLikeClicked(RecyclerViewHolder recyclerViewHolder, View view) {
        ((AcademicPostListActivity) context).toggleLike(((AcademicPostListActivity) context).response.getData().indexOf(displayedList.get(recyclerViewHolder.getAdapterPosition())));
    }

    // ___________________________________________________ Filter ___________________________________________________________

    public Filter getFilter() {
        // Each call returns a new Filter. Android runs performFiltering off the main thread and
        // publishResults on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // A new list is built on every run, so allAcademics itself is never changed by
                // filtering.
                List<Academic> searchResults = new ArrayList<>();
                if (charSequence != null) {
                    if (allAcademics != null && allAcademics.size() > 0) {
                        for (Academic academic : allAcademics) {
                            // Every field is lower-cased, but the query is used as given, so
                            // callers lower-case it. An empty query matches every
                            // post. A post matches when any of title, type, poster id, post id or
                            // poster name contains the query.
                            if (academic.getCaseData().getTitle().toLowerCase().contains(charSequence.toString()) ||
                                    academic.getCaseData().getPostType().toLowerCase().contains(charSequence.toString()) ||
                                    academic.getCaseData().getPostBy().toLowerCase().contains(charSequence.toString()) ||
                                    academic.getCaseData().getPostId().toLowerCase().contains(charSequence.toString()) ||
                                    academic.getPostByName().toLowerCase().contains(charSequence.toString()))
                                searchResults.add(academic);
                        }
                    }
                    // Only values is set. publishResults reads nothing else, so count stays at its
                    // default.
                    results.values = searchResults;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swaps in the result list. allAcademics remains the source for the next query.
                displayedList = (List<Academic>) filterResults.values;
                // A full refresh, since any row may have been added or removed by the filter.
                notifyDataSetChanged();
            }
        };
    }

    // _____________________________________________________ ViewHolder __________________________________________________________

    class RecyclerViewHolder extends RecyclerView.ViewHolder {


        /**
         * Edit Button
         */
        @BindView(R.id.tv_edit)
        TextView tvEdit;

        /**
         * Delete Button
         */
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.swipeLayout)
        SwipeLayout swipeLayout;
        @BindView(R.id.bottom_wrapper)
        LinearLayout bottomWrapper;
        @BindView(R.id.ivUser)
        CircleImageView ivUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvCity)
        TextView tvCity;
        @BindView(R.id.tvContact)
        TextView tvContact;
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
        @BindView(R.id.vpMedia)
        ViewPager vpMedia;
        @BindView(R.id.circlePageIndicator)
        CirclePageIndicator circlePageIndicator;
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
        @BindView(R.id.llPost)
        LinearLayout llPost;
        @BindView(R.id.rrViewPager)
        RelativeLayout rrViewPager;
        @BindView(R.id.vwIndicatorBg)
        View vwIndicatorBg;
        /**
         * onBindViewHolder swaps these icons into ivLike and ivBookmark to show the liked or
         * bookmarked state.
         */
        @BindDrawable(R.drawable.thumbs_up)
        android.graphics.drawable.Drawable thumbs_up;
        @BindDrawable(R.drawable.thumbs_up_active)
        android.graphics.drawable.Drawable thumbs_up_active;
        @BindDrawable(R.drawable.bookmark)
        android.graphics.drawable.Drawable bookmark;
        @BindDrawable(R.drawable.bookmark_active)
        android.graphics.drawable.Drawable bookmark_active;

        RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills every bound view and drawable field from itemView before onBindViewHolder uses
            // them. The returned Unbinder is not kept, so the fields stay set for the holder's
            // whole life.
            ButterKnife.bind(this, itemView);
        }
    }
}

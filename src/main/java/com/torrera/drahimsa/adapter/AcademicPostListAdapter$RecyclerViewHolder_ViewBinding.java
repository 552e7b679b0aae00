/*
 * Connects an AcademicPostListAdapter.RecyclerViewHolder to its row layout. The constructor looks
 * up each view by id in the given source view and stores it in the matching holder field. It then
 * loads four drawables from the source view's context. unbind nulls the view fields and refuses a
 * second call. The holder calls ButterKnife.bind, which creates this binding, so each holder is
 * filled in once, when it is created.
 */
package com.torrera.drahimsa.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;
import com.torrera.drahimsa.widget.CirclePageIndicator;
import com.torrera.drahimsa.widget.swipelayout.SwipeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.core.content.ContextCompat;

/**
 * As an Unbinder, it keeps the holder it filled so unbind can clear that same holder later.
 */
public class AcademicPostListAdapter$RecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private AcademicPostListAdapter.RecyclerViewHolder target;

  /**
   * Must run on the UI thread, and source must contain every listed id with the expected view
   * type.
   */
  @UiThread
  public AcademicPostListAdapter$RecyclerViewHolder_ViewBinding(
      AcademicPostListAdapter.RecyclerViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type; the quoted field description is used in that error message.
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.bottomWrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottomWrapper'", LinearLayout.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.ivUser, "field 'ivUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.ivBookmark = Utils.findRequiredViewAsType(source, R.id.ivBookmark, "field 'ivBookmark'", ImageView.class);
    target.flBookmark = Utils.findRequiredViewAsType(source, R.id.flBookmark, "field 'flBookmark'", FrameLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails, "field 'tvDetails'", TextView.class);
    target.vpMedia = Utils.findRequiredViewAsType(source, R.id.vpMedia, "field 'vpMedia'", ViewPager.class);
    target.circlePageIndicator = Utils.findRequiredViewAsType(source, R.id.circlePageIndicator, "field 'circlePageIndicator'", CirclePageIndicator.class);
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.ivComment, "field 'ivComment'", ImageView.class);
    target.flComment = Utils.findRequiredViewAsType(source, R.id.flComment, "field 'flComment'", FrameLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.ivLike, "field 'ivLike'", ImageView.class);
    target.flLike = Utils.findRequiredViewAsType(source, R.id.flLike, "field 'flLike'", FrameLayout.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.flShare = Utils.findRequiredViewAsType(source, R.id.flShare, "field 'flShare'", FrameLayout.class);
    target.flConclusion = Utils.findRequiredViewAsType(source, R.id.flConclusion, "field 'flConclusion'", FrameLayout.class);
    target.llPost = Utils.findRequiredViewAsType(source, R.id.llPost, "field 'llPost'", LinearLayout.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.rrViewPager = Utils.findRequiredViewAsType(source, R.id.rrViewPager, "field 'rrViewPager'", RelativeLayout.class);
    // Looked up with findRequiredView because the holder stores this view as a plain View, so no
    // type cast is needed.
    target.vwIndicatorBg = Utils.findRequiredView(source, R.id.vwIndicatorBg, "field 'vwIndicatorBg'");

    // The drawables are resolved from the row view's own context rather than from the adapter's
    // context.
    Context context = source.getContext();
    target.thumbs_up = ContextCompat.getDrawable(context, R.drawable.thumbs_up);
    target.thumbs_up_active = ContextCompat.getDrawable(context, R.drawable.thumbs_up_active);
    target.bookmark = ContextCompat.getDrawable(context, R.drawable.bookmark);
    // These four drawables are loaded once per holder, so every rebind reuses the same instances
    // when swapping like and bookmark icons.
    target.bookmark_active = ContextCompat.getDrawable(context, R.drawable.bookmark_active);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcademicPostListAdapter.RecyclerViewHolder target = this.target;
    // A second unbind call fails here rather than nulling fields of a holder that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above sees null on any later call.
    this.target = null;

    // Only view fields are nulled; the four drawable fields keep their values.
    target.tvEdit = null;
    target.tvDelete = null;
    target.bottomWrapper = null;
    target.ivUser = null;
    target.tvName = null;
    target.tvCity = null;
    target.tvDate = null;
    target.ivBookmark = null;
    target.flBookmark = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvDetails = null;
    target.vpMedia = null;
    target.circlePageIndicator = null;
    target.ivComment = null;
    target.flComment = null;
    target.tvComment = null;
    target.ivLike = null;
    target.flLike = null;
    target.tvLike = null;
    target.flShare = null;
    target.flConclusion = null;
    target.llPost = null;
    target.swipeLayout = null;
    target.rrViewPager = null;
    target.vwIndicatorBg = null;
  }
}

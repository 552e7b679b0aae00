/*
 * Wires MainActivity's view fields to views found by id inside a given root view, and later clears
 * them. The constructor looks up seventeen views and casts each to its field's declared type.
 * unbind nulls the same seventeen fields and drops the activity reference, so it can succeed only
 * once per binding object.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.torrera.drahimsa.widget.LoopViewPager;
import com.torrera.drahimsa.widget.ScrollViewText;
import com.torrera.drahimsa.widget.ScrollViewTextFast;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. Null afterwards, which is how a second unbind call is
   * detected.
   */
  private MainActivity target;

  /**
   * Every lookup is required: ButterKnife's Utils throws when an id is absent from source or the
   * view is not of the requested class, and the quoted field name goes into that error message. So
   * source must already contain every one of these ids when this constructor runs.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", LoopViewPager.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rrBanner = Utils.findRequiredViewAsType(source, R.id.rrBanner, "field 'rrBanner'", RelativeLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'rvMenu'", RecyclerView.class);
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navigationView'", NavigationView.class);
    target.drawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawer'", DrawerLayout.class);
    target.vpFirst = Utils.findRequiredViewAsType(source, R.id.vpFirst, "field 'vpFirst'", LoopViewPager.class);
    target.vpSecond = Utils.findRequiredViewAsType(source, R.id.vpSecond, "field 'vpSecond'", LoopViewPager.class);
    target.cvBottom = Utils.findRequiredViewAsType(source, R.id.cvBottom, "field 'cvBottom'", CardView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tvFirst, "field 'tvFirst'", ScrollViewText.class);
    // vwDivider uses the untyped lookup, so any View found under that id is accepted without a
    // cast.
    target.vwDivider = Utils.findRequiredView(source, R.id.vwDivider, "field 'vwDivider'");
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tvSecond, "field 'tvSecond'", ScrollViewTextFast.class);
    target.llContribution = Utils.findRequiredViewAsType(source, R.id.llContribution, "field 'llContribution'", LinearLayout.class);
    target.tvLastDownloaded = Utils.findRequiredViewAsType(source, R.id.tvLastDownloaded, "field 'tvLastDownloaded'", TextView.class);
    target.btnRefresh = Utils.findRequiredViewAsType(source, R.id.btnRefresh, "field 'btnRefresh'", Button.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the member be cleared before the fields are reset. A second call
    // then finds null and throws rather than silently doing nothing.
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound view field of the activity is null, so activity code that touches
    // them after unbind gets a NullPointerException.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.viewpager = null;
    target.tv = null;
    target.rrBanner = null;
    target.rvMenu = null;
    target.navigationView = null;
    target.drawer = null;
    target.vpFirst = null;
    target.vpSecond = null;
    target.cvBottom = null;
    target.tvFirst = null;
    target.vwDivider = null;
    target.tvSecond = null;
    target.llContribution = null;
    target.tvLastDownloaded = null;
    target.btnRefresh = null;
  }
}

/*
 * Binds the activity's view fields to views looked up by id in a given root view, failing at once
 * if any required view is missing or has the wrong type. unbind sets those fields back to null and
 * refuses a second call.
 */
package com.torrera.drahimsa.farmer.community;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.torrera.drahimsa.R;

public class AcademicPostListActivity_ViewBinding implements Unbinder {
    private AcademicPostListActivity target;

    @UiThread
    public AcademicPostListActivity_ViewBinding(AcademicPostListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted field name is used in that error message.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabs'", TabLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchView'", MaterialSearchView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcademicPostListActivity target = this.target;
        // The first unbind sets target to null, so a second call finds nothing and throws instead
        // of clearing the fields again.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, the activity's progress bar and refresh layout checks in its
        // load callbacks skip the cleared views.
        target.tabs = null;
        target.toolbarTitle = null;
        target.toolbar = null;
        target.recyclerView = null;
        target.tvError = null;
        target.searchView = null;
        target.swipeRefreshLayout = null;
        target.progressBar = null;
    }
}

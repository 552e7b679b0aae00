/*
 * Connects AcademicPostListActivity's view fields to the views in its layout and sets them back to
 * null on unbind. The constructor runs each lookup against the given root view, and unbind clears
 * the same fields in the same order.
 */
package com.torrera.drahimsa;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

public class AcademicPostListActivity_ViewBinding implements Unbinder {
    private AcademicPostListActivity target;

    /**
     * Each lookup searches source by resource id and casts the result to the given type; the
     * quoted text names the field in the error raised when a required view is missing.
     */
    public AcademicPostListActivity_ViewBinding(AcademicPostListActivity target, View source) {
        this.target = target;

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
    public void unbind() {
        AcademicPostListActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Leaves the activity's view fields null; its network callbacks check progressBar and
        // swipeRefreshLayout for null before using them.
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

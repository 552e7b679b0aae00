/*
 * Shows the details of one scheme passed in by the starting intent. onCreate reads the Parcelable
 * extra "scheme" and copies its seven text fields into labelled views under a fixed toolbar title,
 * and the up arrow hides the keyboard and closes the screen.
 */
package com.torrera.drahimsa.farmer;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Scheme;
import com.torrera.drahimsa.util2.AppUtils;

public class GovSchemeDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSchemeName)
    TextView tvSchemeName;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvCost)
    TextView tvCost;
    @BindView(R.id.tvSchemeGrant)
    TextView tvSchemeGrant;
    @BindView(R.id.tvOfficer)
    TextView tvOfficer;
    @BindView(R.id.tvSelection)
    TextView tvSelection;
    @BindView(R.id.tvSelectionCriteria)
    TextView tvSelectionCriteria;

    /**
     * Read once in onCreate and never refreshed. The starting intent must carry it under the key
     * "scheme", because every setText below dereferences it.
     */
    Scheme scheme;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scheme_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scheme= getIntent().getParcelableExtra("scheme");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The built-in title is hidden so that toolbarTitle's fixed text appears instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle.setText("तपशील");
        tvSchemeName.setText(scheme.getName());
        tvDetails.setText(scheme.getDetails());
        tvCost.setText(scheme.getCost());
        tvSchemeGrant.setText(scheme.getSchemeGrant());
        tvOfficer.setText(scheme.getOfficer());
        tvSelection.setText(scheme.getSelection());
        tvSelectionCriteria.setText(scheme.getSelectionCriteria());
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow arrives as android.R.id.home and closes the screen. Returning true stops
        // further handling, and other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

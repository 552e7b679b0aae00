package com.torrera.drahimsa;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.storage.FirebaseStorage;

/**
 * Zoomable view of one image. "urlPhotoClick" is an http URL, or a Firebase Storage path when
 * "isFirebase" is true; "nameUser" is shown as the title.
 */
public class FullScreenImageActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.imageView)
    PhotoView mImageView;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fullscreen_image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        Intent intent = getIntent();
        toolbarTitle.setText(intent.getStringExtra("nameUser"));
        String url = intent.getStringExtra("urlPhotoClick");
        // Storage paths are loaded through the StorageReference loader that FirebaseGlideModule
        // registers.
        if (intent.getBooleanExtra("isFirebase", false)) {
            GlideProvider.getRequestManager(context).load(FirebaseStorage.getInstance().getReference().child(url)).into(mImageView);
        } else {
            GlideProvider.getRequestManager(context).load(url).into(mImageView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

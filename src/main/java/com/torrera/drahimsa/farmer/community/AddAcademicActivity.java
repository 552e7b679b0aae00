/*
 * Screen for creating a new academic post or viewing and editing an existing one, with a grid of
 * the post's images. onCreate reads an optional "academic" extra and calls bindCaseData, which
 * fills the form, allows editing only when the post's author equals the logged-in ownerId, and
 * loads the image grid. The done action checks the form and calls either submitNewPost or
 * updatePost; a successful reply replaces academic with the returned case data and binds again.
 * The add button picks an image, compresses it and uploads it to Firebase Storage, then records
 * its path under farmer_academicmediapaths/postId/images, which the grid adapter listens to.
 */
package com.torrera.drahimsa.farmer.community;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.FullScreenImageActivity;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Academic;
import com.torrera.drahimsa.model.AddAcademicData;
import com.torrera.drahimsa.model.ImagePath;
import com.torrera.drahimsa.model.UploadInfo;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAcademicActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.etTitle)
    MaterialEditText etTitle;
    @BindView(R.id.etModality)
    MaterialEditText etModality;
    @BindView(R.id.etDetails)
    MaterialEditText etDetails;
    @BindView(R.id.tabLayout)
    TabLayout tabs;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.etConclusion)
    MaterialEditText etConclusion;
    @BindView(R.id.ivModality)
    ImageView ivModality;

    /**
     * Created anew by each pickImage call and read by onActivityResult to deliver the picked
     * result.
     */
    private ImagePicker imagePicker;
    private CameraImagePicker cameraPicker;
    /**
     * Null means a new post that has not been saved yet; the done action then creates it instead
     * of updating it.
     */
    Academic academic;
    private MenuItem doneMenuItem;
    /**
     * Logged-in user's ID, read in onCreate and compared with the post's author to decide who may
     * edit, upload and delete.
     */
    private String ownerId;
    private DatabaseReference databaseReference;
    private StorageReference storageReference;
    /**
     * Child node under the post's media record that loadMedia and deleteFile read; showTab sets it
     * to "images".
     */
    private String mediaChild = "images";
    /**
     * Original path of the last picked image, set by the picker callback and compressed by
     * uploadImage.
     */
    String imagePath;
    String imageName;

    /**
     * Tab position, updated by the tab listener and read by the add button and by grid clicks to
     * choose between image and video handling.
     */
    private int selectedTab = 0;

    /**
     * Only the first chosen image is used; its path is stored before uploadImage runs, because
     * uploadImage reads the imagePath field.
     */
    @SuppressLint("CheckResult")
    private void pickImage() {
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                imagePath = list.get(0).getOriginalPath();
                imageName = list.get(0).getDisplayName();
                uploadImage();

            }

            @Override
            public void onError(String s) {
                AppUtils.showToast(context, s);
            }
        });
        imagePicker.pickImage();
    }


    /**
     * Sends a create request; with no connection it shows a message and sends nothing.
     */
    private void submitNewPost(Map<String, String> params) {

        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            // The progress dialog is dismissed on both the error and the success path before any
            // toast is shown.
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerAddAcademic(params), new ApiCallback() {
                @Override
                public void onError(String msg) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + msg);
                    if (!TextUtils.isEmpty(msg)) {
                        AppUtils.showToast(context, msg);
                    }
                }

                @Override
                public void onSuccess(Object data) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    AddAcademicData addAcademicData = (AddAcademicData) data;
                    Log.e("in", "success");
                    if (addAcademicData != null) {


                        long responseCode = addAcademicData.getResponsecode();
                        String responseMessage = addAcademicData.getMessage();


                        // Only code 200 counts as success; any other code only shows the server's
                        // message, if there is one.
                        if (responseCode == 200L) {


                            if (responseMessage != null && !TextUtils.isEmpty(addAcademicData.getMessage())) {
                                AppUtils.showToast(context, addAcademicData.getMessage());
                            }
                            // Refreshes the post list screen through its static instance, but only
                            // while that screen exists and is not finishing.
                            if (AcademicPostListActivity.instance != null && !AcademicPostListActivity.instance.isFinishing()) {
                                AcademicPostListActivity.instance.loadPosts();
                            }

                            // After a create, the returned case data turns this screen into edit
                            // mode: academic becomes non-null, so the tabs and grid appear and the
                            // next done press calls updatePost.
                            if (addAcademicData.getCaseData() != null) {
                                academic = new Academic();
                                academic.setCaseData(addAcademicData.getCaseData());
                                bindCaseData();
                            }


                        } else {

                            if (responseMessage != null && !TextUtils.isEmpty(addAcademicData.getMessage())) {
                                AppUtils.showToast(context, addAcademicData.getMessage());
                            }

                        }
                    } else {
                        // A null or absent reply body gets the generic error message.
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }

                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }


    /**
     * The chosen label text itself is written into the field, so the posttype value sent is one of
     * the three labels.
     */
    private void onCategorySelected(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        etModality.setText(text.toString());

    }

    /**
     * Offers a fixed list of three categories; choosing one fills etModality through
     * onCategorySelected.
     */
    private void showCategoryDialog(View view) {


        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.title("Select Category");
        builder.items("Success story", "Experience", "Others");

        builder.itemsCallback((dialog, itemView, which, text) -> onCategorySelected(dialog, itemView, which, text));

        builder.show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_academic;
    }


    // Hands the picked result back to the picker that started it
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are dropped; each request code is forwarded only to a picker
        // that has been created.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == Picker.PICK_IMAGE_DEVICE && imagePicker != null) {
                imagePicker.submit(data);

            }
            if (requestCode == Picker.PICK_IMAGE_CAMERA && cameraPicker != null) {
                cameraPicker.submit(data);


            }
        }
    }


    /**
     * The imageName parameter is the timestamp name from uploadImage, not the picker's display
     * name, and the local imagePath map hides the field of the same name.
     */
    private void onImageUploaded(ProgressDialog pd, String imageName, UploadTask.TaskSnapshot success) {
        try {
            if (pd != null && pd.isShowing())
                pd.dismiss();


            Map<String, Object> update;
            // The key is taken from a push on the root reference at
            // farmer_academicmediapaths/postId/images, the same location the update below writes
            // to, so the new entry gets a unique, time-ordered key.
            String key = databaseReference.child("farmer_academicmediapaths")
                    .child(academic.getCaseData().getPostId()).child("images").push().getKey();
            Map<String, String> imagePath = new HashMap<>();
            // Matches the storage path built in uploadImage, so the grid can later load the file
            // with storageReference.child(path).
            imagePath.put("path", ownerId + "/academics/" + academic.getCaseData().getPostId() + "/images/" + imageName);
            update = new HashMap<>();
            update.put(key, imagePath);
            // Writes a single entry, key to {path: ...}, leaving the other image entries of the
            // post as they are.
            FirebaseDatabase.getInstance().getReference("farmer_academicmediapaths")
                    .child(academic.getCaseData().getPostId())
                    .child("images")
                    .updateChildren(update);
            // Rebuilds the grid adapter for the images node after the upload.
            showTab(0);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared by compression failures and storage upload failures; it closes the progress dialog
     * and shows the exception message.
     */
    private void onUploadFailed(ProgressDialog pd, Exception e) {
        if (pd != null && pd.isShowing())
            pd.dismiss();
        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * Builds a live adapter on farmer_academicmediapaths/postId/mediaChild; every child becomes
     * one grid cell whose path points into Firebase Storage.
     */
    private void loadMedia() {
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("farmer_academicmediapaths")
                .child(academic.getCaseData().getPostId()).child(mediaChild);

        FirebaseRecyclerOptions.Builder<UploadInfo> builder = new FirebaseRecyclerOptions.Builder<UploadInfo>()
                .setQuery(ref, UploadInfo.class);
        // Setting the lifecycle owner makes the adapter start and stop listening with this
        // activity.
        builder.setLifecycleOwner(this);
        FirebaseRecyclerOptions<UploadInfo> options = builder.build();
        // Cells load the file straight from its storage reference; a tap opens a preview, and a
        // long press offers deletion to the author.
        FirebaseRecyclerAdapter<UploadInfo, ImgViewHolder> adapter = new FirebaseRecyclerAdapter<UploadInfo, ImgViewHolder>(options) {

            @Override
            protected void onBindViewHolder(ImgViewHolder holder, int position, UploadInfo data) {

                // Glide loads from the StorageReference of the stored path, not from a download
                // URL.
                Glide.with(AddAcademicActivity.this.context).load(storageReference.child(data.path)).into(holder.ivProduct);
                holder.ivProduct.setOnClickListener((View v) -> onItemClick(data, v));
                holder.ivProduct.setOnLongClickListener((View v) -> onItemLongClick(data, v));
            }

            @Override
            public ImgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ImgViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.row_media_grid, parent, false));
            }

            private void onItemClick(UploadInfo data, View v) {

                // On the images tab the stored storage path is passed to the full-screen viewer
                // with isFirebase set; on other tabs a download URL is fetched and opened as an
                // mp4 video.
                if (selectedTab == 0) {//images
                    Intent intent = new Intent(AddAcademicActivity.this.context, FullScreenImageActivity.class);
                    intent.putExtra("nameUser", "Preview");
                    intent.putExtra("urlPhotoUser", "");
                    intent.putExtra("isFirebase", true);
                    intent.putExtra("urlPhotoClick", data.path);
                    AddAcademicActivity.this.context.startActivity(intent);
                } else {
                    storageReference.child(data.path).getDownloadUrl().addOnSuccessListener(uri -> openVideo(uri));
                }
            }

            // Long presses on a cell open a one-item menu whose only entry leads to a delete
            // confirmation.
            private boolean onItemLongClick(UploadInfo data, View v) {

                // The delete menu is offered only to the post's author. Otherwise returning false
                // leaves the long press unconsumed.
                if (academic.getCaseData().getPostBy().equals(ownerId)) {

                    MaterialDialog.Builder builder = new MaterialDialog.Builder(AddAcademicActivity.this.context);
                    builder.items("Delete");
                    builder.itemsCallback((dialog, itemView, which, text) -> showDeleteDialog(data, dialog, itemView, which, text));
                    builder.show();
                    return true;
                }
                return false;
            }

            // Hands the URL to any app that can view mp4 video.
            private void openVideo(Uri uri) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, "video/mp4");
                context.startActivity(intent);
            }

            // Opens a confirmation before deleting; deleteFile runs only when that dialog's
            // callback fires.
            private void showDeleteDialog(UploadInfo data, MaterialDialog listDialog, View itemView, int which, CharSequence text) {

                AppUtils.showConfirmDialog(AddAcademicActivity.this.context, "Are you sure want to delete?", true, (confirmDialog, action) -> deleteFile(data, confirmDialog, action));

            }

            // Deletes the file from storage, then removes its path record
            private void deleteFile(UploadInfo data, MaterialDialog dialog, DialogAction action) {
                // The confirmation dialog is closed first, whatever the result of the delete.
                dialog.dismiss();

                // The database record is touched only after the storage delete succeeds; if that
                // delete fails, the record stays and a toast shows the error.
                storageReference.child(data.path).delete()
                        .addOnSuccessListener(aVoid -> {
                            FirebaseDatabase.getInstance().getReference("farmer_academicmediapaths")
                                    .child(academic.getCaseData().getPostId())
                                    .child(mediaChild)
                                    .addListenerForSingleValueEvent(new ValueEventListener() {
                                        @Override
                                        public void onCancelled(DatabaseError error) {

                                        }

                                        @Override
                                        public void onDataChange(DataSnapshot snapshot) {
                                            // Reads the node once and scans all children for one
                                            // whose path equals the deleted file's path; if
                                            // several match, the last key found is removed, and if
                                            // none match nothing is removed.
                                            String childkey = null;
                                            for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                                                ImagePath object = dataSnapshot.getValue(ImagePath.class);
                                                if (object != null) {
                                                    if (object.getPath().equals(data.path)) {

                                                        childkey = dataSnapshot.getKey();

                                                    }

                                                }
                                            }
                                            if (childkey != null) {

                                                FirebaseDatabase.getInstance().getReference("farmer_academicmediapaths")
                                                        .child(academic.getCaseData().getPostId())
                                                        .child(mediaChild)
                                                        .child(childkey)
                                                        .removeValue();

                                            }
                                        }
                                    });


                        }).addOnFailureListener(failure -> {
                            // Storage failures are reported through a long toast of the exception
                            // message.
                            Toast.makeText(getApplicationContext(), failure.getMessage(), Toast.LENGTH_LONG).show();
                        }


                );

            }
        };


        // The previous adapter is detached from the lifecycle and stopped, so only the new adapter
        // keeps listening to the database after a reload.
        RecyclerView.Adapter<?> oldAdapter = recyclerView.getAdapter();
        if (oldAdapter instanceof FirebaseRecyclerAdapter) {
            FirebaseRecyclerAdapter<?, ?> oldFirebaseAdapter = (FirebaseRecyclerAdapter<?, ?>) oldAdapter;
            getLifecycle().removeObserver(oldFirebaseAdapter);
            oldFirebaseAdapter.stopListening();
        }
        // Cells are shown in three columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
    }


    /**
     * Position 0 reloads the images; 2 clears the list and shows the error text instead; any other
     * position changes nothing.
     */
    private void showTab(int selected) {
        switch (selected) {
            case 0: {//medias(images)
                mediaChild = "images";
                loadMedia();

            }

            break;

            case 2: {//documents
                recyclerView.setAdapter(null);
                recyclerView.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    /**
     * With false, the fields can no longer take focus or clicks, which makes them read-only for
     * users who are not the author.
     */
    private void setViewsInteractive(boolean interactive, View... views) {
        for (View view : views) {
            view.setClickable(interactive);
            view.setFocusable(interactive);
            view.setLongClickable(interactive);
        }
    }

    /**
     * With a post, the tabs are shown and editing, the add button and the category picker are
     * offered only to its author; without a post, the form stays editable and the tabs and add
     * button are hidden.
     */
    @SuppressLint("RestrictedApi")
    private void bindCaseData() {

        if (academic != null) {
            tabs.setVisibility(View.VISIBLE);

            if (academic.getCaseData() != null) {
                academic.getCaseData().getPostId();
                etTitle.setText(AppUtils.nullToEmpty(academic.getCaseData().getTitle()));
                etModality.setText(AppUtils.nullToEmpty(academic.getCaseData().getPostType()));
                etDetails.setText(AppUtils.nullToEmpty(academic.getCaseData().getDescription()));
                etConclusion.setText(AppUtils.nullToEmpty(academic.getCaseData().getConslusion()));

                // Compares the post's author with the logged-in user; this same check decides the
                // done menu and the long-press delete.
                if (academic.getCaseData().getPostBy().equals(ownerId)) {
                    etModality.setClickable(true);
                    ivModality.setVisibility(View.VISIBLE);
                    fabAdd.setVisibility(View.VISIBLE);
                    setViewsInteractive(true, etTitle, etModality, etDetails, etConclusion);

                } else {
                    etModality.setClickable(false);
                    ivModality.setVisibility(View.GONE);
                    fabAdd.setVisibility(View.GONE);
                    setViewsInteractive(false, etTitle, etModality, etDetails, etConclusion);
                }


            }

            // The grid is loaded for any non-null academic, and loadMedia reads the post ID from
            // its case data.
            loadMedia();
        } else {
            // A new post has no ID yet, so images cannot be attached until it has been saved.
            tabs.setVisibility(View.GONE);
            fabAdd.setVisibility(View.GONE);
            setViewsInteractive(true, etTitle, etModality, etDetails);

        }


    }

    /**
     * ownerId and storageReference are set before bindCaseData, because that call compares the
     * author with ownerId and the grid uses storageReference.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Absent for a new post, present when an existing post is opened for viewing or editing.
        academic = getIntent().getParcelableExtra("academic");
        databaseReference = FirebaseDatabase.getInstance().getReference();

        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Details");

        ownerId = app.getDatabase().getLoggedInUser().getData().getOwnerId();
        storageReference = FirebaseStorage.getInstance().getReference();

        tabs.setVisibility(View.VISIBLE);
        // The single tab is added and selected before the listener is attached, so that selection
        // does not reach showTab; bindCaseData loads the grid instead.
        tabs.addTab(tabs.newTab().setText("Images"), true);

        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        // Selecting or reselecting a tab stores its position and reloads that tab's content.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                showTab(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                selectedTab = tab.getPosition();
                showTab(tab.getPosition());
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        etModality.setOnClickListener(view -> showCategoryDialog(view));


        // Fills the form from academic, or leaves it blank and editable when there is none.
        bindCaseData();

    }

    /**
     * The done item is hidden only for an existing post whose author differs from ownerId; it
     * stays visible for new posts and for the author.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        this.doneMenuItem = menu.findItem(R.id.action_done);

        // Only the author of the post may save changes
        if (academic != null && academic.getCaseData() != null) {
            if (!academic.getCaseData().getPostBy().equals(ownerId)) {

                if (doneMenuItem != null) {

                    doneMenuItem.setVisible(false);
                }
            } else {
                if (doneMenuItem != null) {
                    doneMenuItem.setVisible(true);
                }
            }
        } else {
            if (doneMenuItem != null) {
                doneMenuItem.setVisible(true);
            }
        }


        return true;
    }

    /**
     * Same request and reply handling as submitNewPost, but it calls the update endpoint with the
     * post ID.
     */
    private void updatePost(Map<String, String> params) {

        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().farmerUpdateAcademic(params), new ApiCallback() {
                @Override
                public void onError(String msg) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + msg);
                    if (!TextUtils.isEmpty(msg)) {
                        AppUtils.showToast(context, msg);
                    }
                }

                @Override
                public void onSuccess(Object data) {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    AddAcademicData addAcademicData = (AddAcademicData) data;
                    Log.e("in", "success");
                    if (addAcademicData != null) {


                        long responseCode = addAcademicData.getResponsecode();
                        String responseMessage = addAcademicData.getMessage();


                        // A 200 reply rebinds the screen with the case data returned by the
                        // server, so the form shows the saved values.
                        if (responseCode == 200L) {


                            if (responseMessage != null && !TextUtils.isEmpty(addAcademicData.getMessage())) {
                                AppUtils.showToast(context, addAcademicData.getMessage());
                            }
                            if (AcademicPostListActivity.instance != null && !AcademicPostListActivity.instance.isFinishing()) {
                                AcademicPostListActivity.instance.loadPosts();
                            }

                            if (addAcademicData.getCaseData() != null) {
                                academic = new Academic();
                                academic.setCaseData(addAcademicData.getCaseData());
                                bindCaseData();
                            }


                        } else {

                            if (responseMessage != null && !TextUtils.isEmpty(addAcademicData.getMessage())) {
                                AppUtils.showToast(context, addAcademicData.getMessage());
                            }

                        }
                    } else {
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }

                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Home closes the keyboard before finishing the activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;

            case R.id.action_done:
                String title = etTitle.getText().toString().trim();
                String modality = etModality.getText().toString().trim();
                String details = etDetails.getText().toString().trim();

                String conclusion = etConclusion.getText().toString().trim();
                // Fields are checked in the order category, title, details; only the first empty
                // one gets an error and focus, and the conclusion may be left empty.
                if (TextUtils.isEmpty(modality)) {
                    etModality.setError("Select Category");
                    etModality.requestFocus();
                } else if (TextUtils.isEmpty(title)) {
                    etTitle.setError("Enter Title");
                    etTitle.requestFocus();
                } else if (TextUtils.isEmpty(details)) {
                    etDetails.setError("Enter Details");
                    etDetails.requestFocus();
                } else {
                    // All four fields are sent as trimmed strings, so a blank conclusion is sent
                    // as "".
                    Map<String, String> params = new HashMap<>();
                    params.put("title", title);

                    params.put("description", details);
                    params.put("posttype", modality);
                    params.put("conclusion", conclusion);

                    // An existing post is updated by its postid; a new post is created with the
                    // logged-in user's ID as userid.
                    if (academic != null) {
                        params.put("postid", academic.getCaseData().getPostId());
                        updatePost(params);
                    } else {
                        params.put("userid", ownerId);
                        submitNewPost(params);


                    }
                }

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The add button starts an image pick only on tab 0.
     */
    @OnClick(R.id.fab_add)
    public void onViewClicked() {

        switch (selectedTab) {
            case 0: {//medias
                pickImage();

            }
            break;
        }

    }



    /**
     * Compresses the picked image, uploads it to ownerId/academics/postId/images/name in Firebase
     * Storage, and reports progress in a dialog until onImageUploaded or onUploadFailed closes it.
     */
    private void uploadImage() {
        final ProgressDialog pd = new ProgressDialog(AddAcademicActivity.this.context);
        pd.setTitle("Uploading Image");
        pd.show();
        // The name is the current time in milliseconds plus ".png", so two uploads in the same
        // millisecond get the same name.
        String imageName = System.currentTimeMillis() + ".png";

        Log.e("imageName", imageName);
        StorageReference child = storageReference.child(ownerId).child("academics").child(academic.getCaseData().getPostId()).child("images").child(imageName);
        File actualImage = null;
        try {
            // If compression throws, the dialog is closed, the error is shown, and no upload
            // starts.
            actualImage = new Compressor(context).compressToFile(new File(imagePath));

        } catch (IOException e) {
            e.printStackTrace();
            onUploadFailed(pd, e);
            return;
        }

        // The compressed copy is uploaded, not the original file at imagePath.
        UploadTask mUploadTask = child.putFile(Uri.fromFile(actualImage));


        mUploadTask.addOnSuccessListener(success -> onImageUploaded(pd, imageName, success))
                .addOnFailureListener(fail -> onUploadFailed(pd, fail)).addOnProgressListener(taskSnapshot -> {
                    // Percentage of bytes sent; for example 512000 of 1024000 bytes gives 50.0,
                    // shown as "Uploaded 50%".
                    double progress = (100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount();
                    pd.setMessage("Uploaded " + (int) progress + "%");


                });

    }

    /**
     * Holds one grid cell; the adapter uses ivProduct for the image and its click and long-press
     * listeners.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivProduct)
        ImageView ivProduct;
        @BindView(R.id.tvProductTitle)
        TextView tvProductTitle;

        public ImgViewHolder(View view) {
            super(view);
            // Fills both view fields from the inflated row before the adapter binds any data.
            ButterKnife.bind(this, view);
        }
    }


}

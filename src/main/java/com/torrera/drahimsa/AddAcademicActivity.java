/*
 * Lets a doctor create or edit an academic post and attach images and videos to it. Without an
 * "academic" intent extra, only the text fields show and done sends a create request; the reply
 * fills academic and turns the screen into the edit view. Uploads go to Firebase Storage under
 * doctorId/academics/postId/images or videos, and each also pushes a path entry under
 * academicmediapaths/postId, which loadMedia shows in a three-column grid. selectedTab and
 * mediaType choose the picker and the list; imageCount and videoCount, set when adapter data
 * changes, hide the add button at three images or one video.
 */
package com.torrera.drahimsa;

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
import com.kbeanie.multipicker.api.entity.ChosenVideo;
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
import com.kbeanie.multipicker.api.VideoPicker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;
import com.kbeanie.multipicker.api.callbacks.VideoPickerCallback;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddAcademicActivity extends BaseActivity {

    /**
     * Child name under academicmediapaths/postId that loadMedia queries, either "images" or
     * "videos". showMediaTab switches it, and the adapter's onDataChanged and deleteMediaEntry
     * read it to know which count and which list they act on.
     */
    private String mediaType = "images";
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.etTitle)
    MaterialEditText etTitle;
    @BindView(R.id.etDetails)
    MaterialEditText etDetails;
    @BindView(R.id.etConclusion)
    MaterialEditText etConclusion;
    @BindView(R.id.tabLayout)
    TabLayout tabs;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.ivModality)
    ImageView ivModality;
    /**
     * Original path of the last chosen image, set by the picker callback and read by uploadImage
     * as the file to compress.
     */
    String imagePath;
    String imageFileName;
    /**
     * Index of the current tab: 0 for images, 1 for videos. onViewClicked uses it to choose a
     * picker, and onItemClick uses it to choose between image preview and video playback.
     */
    private int selectedTab = 0;
    /**
     * The pickers are kept in fields so onActivityResult can hand each result back to the picker
     * that launched it; pickImage and pickVideo create a new one for every pick.
     */
    private ImagePicker imagePicker;
    private VideoPicker videoPicker;
    private CameraImagePicker cameraPicker;
    private MenuItem doneMenuItem;
    private DatabaseReference databaseRoot;
    private StorageReference storageRoot;
    /**
     * Logged-in doctor's id. Comparing it with the post's postBy decides author rights, and it is
     * the top folder of every storage path written here.
     */
    private String doctorId;
    /**
     * Item counts from the adapter's most recent onDataChanged for each media type. Both start at
     * 0 and drive whether the add button is shown.
     */
    private int imageCount, videoCount;
    /**
     * Null while a new post is being written. Once set, its caseData postId keys every storage and
     * database media path; the tabs and add button stay hidden while it is null.
     */
    Academic academic;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_academic;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach a picker. Each request code goes to the picker of that
        // kind, and a picker that was never created in this instance is skipped.
        if (resultCode == RESULT_OK) {
            if (requestCode == Picker.PICK_VIDEO_DEVICE && videoPicker != null) {
                videoPicker.submit(data);
            }
            if (requestCode == Picker.PICK_IMAGE_DEVICE && imagePicker != null) {
                imagePicker.submit(data);
            }
            if (requestCode == Picker.PICK_IMAGE_CAMERA && cameraPicker != null) {
                cameraPicker.submit(data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent in = getIntent();
        // A missing extra leaves academic null, which puts the screen in create mode.
        academic = in.getParcelableExtra("academic");
        databaseRoot = FirebaseDatabase.getInstance().getReference();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Details");
        // doctorId is read before showDetails, because showDetails compares it with the post's
        // author.
        doctorId = app.getDatabase().getLoggedInUser().getData().getDoctorId();
        storageRoot = FirebaseStorage.getInstance().getReference();
        tabs.setVisibility(View.VISIBLE);
        // The tab listener is added after this line, so selecting Images here does not call
        // showMediaTab; showDetails loads the first list through the default mediaType "images".
        tabs.addTab(tabs.newTab().setText("Images"), true);
        tabs.addTab(tabs.newTab().setText("Videos"));
        tabs.setTabGravity(TabLayout.GRAVITY_FILL);
        tabs.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        selectedTab = tab.getPosition();
                        showMediaTab(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        selectedTab = tab.getPosition();
                        showMediaTab(tab.getPosition());
                    }
                });
        recyclerView.setNestedScrollingEnabled(false);
        showDetails();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_done, menu);
        doneMenuItem = menu.findItem(R.id.action_done);
        // Done is hidden only when an existing post belongs to someone else. In create mode, and
        // for the author, it stays visible.
        if (academic != null && academic.getCaseData() != null) {
            if (!academic.getCaseData().getPostBy().equals(doctorId)) {
                if (doneMenuItem != null)
                    doneMenuItem.setVisible(false);
                return true;
            }
        }
        if (doneMenuItem != null)
            doneMenuItem.setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) this.context);
                finish();
                break;

            case R.id.action_done:
                // Values are trimmed, so input made only of spaces counts as empty. Title and
                // details are required; conclusion may be empty and is still sent.
                String strTitle = etTitle.getText().toString().trim();
                String strDetails = etDetails.getText().toString().trim();
                String strConclusion = etConclusion.getText().toString().trim();
                if (TextUtils.isEmpty(strTitle)) {
                    etTitle.setError("Enter Title");
                    etTitle.requestFocus();
                } else if (TextUtils.isEmpty(strDetails)) {
                    etDetails.setError("Enter Details");
                    etDetails.requestFocus();
                } else {
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("title", strTitle);
                    hashMap.put("description", strDetails);
                    hashMap.put("posttype", "success story");
                    hashMap.put("conclusion", strConclusion);
                    // With an existing post, postid tells the server which post to update.
                    // Otherwise userid names the author of the new post.
                    if (academic != null) {
                        hashMap.put("postid", academic.getCaseData().getPostId());
                        updateAcademic(hashMap);
                    } else {
                        hashMap.put("userid", doctorId);
                        createAcademic(hashMap);
                    }
                }
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Sends the fields to the create endpoint behind a progress dialog; when offline it shows a
     * message and sends nothing. On responsecode 200 it shows the server message and reloads the
     * post list if that screen is still alive. If the reply carries caseData, it stores that as
     * academic and reruns showDetails, which turns the screen into the edit view with media tabs.
     * Any other code only shows the message.
     */
    private void createAcademic(Map<String, String> hashMap) {
        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userAddAcademic(hashMap), new ApiCallback() {
                @Override
                public void onError(String message) {
                    // The dialog is closed first on every path, so it never stays on screen after
                    // the call ends.
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + message);
                    if (!TextUtils.isEmpty(message)) {
                        AppUtils.showToast(context, message);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The result is cast to AddAcademicData; a null result falls through to the
                    // default error toast.
                    AddAcademicData addAcademicData = (AddAcademicData) result;
                    Log.e("in", "success");
                    if (addAcademicData != null) {
                        long responsecode = addAcademicData.getResponsecode();
                        String message = addAcademicData.getMessage();
                        if (responsecode == 200) {
                            if (message != null && !TextUtils.isEmpty(addAcademicData.getMessage())) {
                                AppUtils.showToast(context, addAcademicData.getMessage());
                            }
                            // The list screen is reached through its static instance and refreshed
                            // only while it exists and is not finishing.
                            if (AcademicPostListActivity.instance != null && !AcademicPostListActivity.instance.isFinishing()) {
                                AcademicPostListActivity.instance.loadPosts();
                            }
                            if (addAcademicData.getCaseData() != null) {
                                // A new Academic wraps the returned caseData, so showDetails and
                                // the media methods can read its postId.
                                academic = new Academic();
                                academic.setCaseData(addAcademicData.getCaseData());
                                showDetails();
                            }
                        } else {
                            if (message != null && !TextUtils.isEmpty(addAcademicData.getMessage())) {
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
     * Same flow as createAcademic against the update endpoint. On success academic is replaced
     * with the returned caseData and showDetails redraws the fields and rights.
     */
    private void updateAcademic(Map<String, String> hashMap) {
        if (connectivity.isConnected()) {
            MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.show();
            app.getApiManager().enqueue(app.getApiManager().getApiService().userUpdateAcademic(hashMap), new ApiCallback() {
                @Override
                public void onError(String message) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.e("in", "error " + message);
                    if (!TextUtils.isEmpty(message)) {
                        AppUtils.showToast(context, message);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    AddAcademicData addAcademicData = (AddAcademicData) result;
                    Log.e("in", "success");
                    if (addAcademicData != null) {
                        long responsecode = addAcademicData.getResponsecode();
                        String message = addAcademicData.getMessage();
                        if (responsecode == 200) {
                            if (message != null && !TextUtils.isEmpty(addAcademicData.getMessage())) {
                                AppUtils.showToast(context, addAcademicData.getMessage());
                            }
                            if (AcademicPostListActivity.instance != null && !AcademicPostListActivity.instance.isFinishing()) {
                                AcademicPostListActivity.instance.loadPosts();
                            }
                            if (addAcademicData.getCaseData() != null) {
                                academic = new Academic();
                                academic.setCaseData(addAcademicData.getCaseData());
                                showDetails();
                            }
                        } else {
                            if (message != null && !TextUtils.isEmpty(addAcademicData.getMessage())) {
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
     * Turns clicking, focus and long-click on or off for each view given; it is used to make the
     * text fields read-only for non-authors. An empty view list does nothing.
     */
    private void setViewsEnabled(boolean enabled, View... viewArray) {
        for (View view : viewArray) {
            view.setClickable(enabled);
            view.setFocusable(enabled);
            view.setLongClickable(enabled);
        }
    }

    @SuppressLint("RestrictedApi")
    private void showDetails() {
        // With a post, the fields are filled (null becomes "") and author rights are applied
        // before the media list loads. Without one, the tabs and add button are hidden and only
        // title and details are set editable.
        if (academic != null) {
            tabs.setVisibility(View.VISIBLE);
            if (academic.getCaseData() != null) {
                String postId = academic.getCaseData().getPostId();
                etTitle.setText(AppUtils.nullToEmpty(academic.getCaseData().getTitle()));
                etDetails.setText(AppUtils.nullToEmpty(academic.getCaseData().getDescription()));
                etConclusion.setText(AppUtils.nullToEmpty(academic.getCaseData().getConslusion()));
                // The author gets the ivModality view, the add button and editable fields. Anyone
                // else sees the post read-only.
                if (academic.getCaseData().getPostBy().equals(doctorId)) {
                    ivModality.setVisibility(View.VISIBLE);
                    fabAdd.setVisibility(View.VISIBLE);
                    setViewsEnabled(true, etTitle, etDetails, etConclusion);
                } else {
                    ivModality.setVisibility(View.GONE);
                    fabAdd.setVisibility(View.GONE);
                    setViewsEnabled(false, etTitle, etDetails, etConclusion);
                }
            }
            // Loads the list for the current mediaType, which is "images" on first display.
            loadMedia();
        } else {
            tabs.setVisibility(View.GONE);
            fabAdd.setVisibility(View.GONE);
            setViewsEnabled(true, etTitle, etDetails);
        }
    }

    @OnClick({R.id.fab_add})
    public void onViewClicked() {
        // Tab 0 opens the image picker and tab 1 the video picker; any other value does nothing.
        switch (selectedTab) {
            case 0:
                pickImage();
                break;
            case 1:
                pickVideo();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void pickImage() {
        // The callback uploads only the first chosen image, and uploadImage reads imagePath from
        // the field set here.
        imagePicker = new ImagePicker(this);
        imagePicker.setImagePickerCallback(new ImagePickerCallback() {
            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                imagePath = list.get(0).getOriginalPath();
                imageFileName = list.get(0).getDisplayName();
                uploadImage();
            }

            @Override
            public void onError(String s) {
                AppUtils.showToast(context, s);
            }
        });
        imagePicker.pickImage();
    }

    private void pickVideo() {
        videoPicker = new VideoPicker(this);
        videoPicker.setVideoPickerCallback(new VideoPickerCallback() {
            @Override
            public void onVideosChosen(List<ChosenVideo> list) {
                // An empty result or an empty original path ends the callback without uploading
                // anything.
                if (list != null && list.size() > 0) {
                    final String originalPath = list.get(0).getOriginalPath();
                    if (originalPath == null || TextUtils.isEmpty(originalPath)) {
                        return;
                    }
                    final ProgressDialog progressDialog = new ProgressDialog(context);
                    progressDialog.setTitle("Uploading Video");
                    progressDialog.show();
                    Log.e("originalPath", originalPath);
                    // The video is uploaded as picked; only images go through Compressor.
                    final File compressFilePath = new File(originalPath);
                    // The name comes from the current time in milliseconds, e.g.
                    // 1234567890123.mp4. The same name is used for both the storage file and the
                    // database path, so the two match.
                    String videoName = System.currentTimeMillis() + ".mp4";
                    // The storage path is doctorId/academics/postId/videos/name, the same string
                    // that is saved as "path" below.
                    final UploadTask mUploadTask = storageRoot.child(doctorId).child("academics").child(academic.getCaseData().getPostId())
                            .child("videos").child(videoName).putFile(Uri.fromFile(compressFilePath));
                    mUploadTask.addOnSuccessListener(taskSnapshot -> {
                        try {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            // Get a new write key for the media
                            String key = databaseRoot.child("academicmediapaths").child(academic.getCaseData().getPostId()).child("videos").push().getKey();
                            // The entry {key: {path: ...}} is written with updateChildren, so only
                            // the new child is added and the existing ones are left alone.
                            // deleteMediaEntry later finds entries by comparing this path string.
                            Map<String, Object> mediaValues = new HashMap<>();
                            Map<String, String> mediaPathMap = new HashMap<>();
                            mediaPathMap.put("path", doctorId + "/academics/" + academic.getCaseData().getPostId() + "/videos/" + videoName);
                            mediaValues.put(key, mediaPathMap);
                            FirebaseDatabase.getInstance().getReference("academicmediapaths").child(academic.getCaseData().getPostId()).child("videos").updateChildren(mediaValues);
                            // Reloads the video list so the new entry appears and the add button
                            // is rechecked.
                            showMediaTab(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }).addOnFailureListener(e -> {
                        // On failure the dialog closes and the storage error message is shown; no
                        // database entry is written.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                    }).addOnProgressListener(taskSnapshot -> {
                        // For example, 2,500,000 of 10,000,000 bytes gives 25.0, shown as
                        // "Uploaded 25%"; the int cast drops any fraction.
                        double progress = ((100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount());
                        progressDialog.setMessage("Uploaded " + ((int) progress) + "%");
                    });
                }
            }

            @Override
            public void onError(String s) {
                // Picker errors are only logged, and only when the message is non-empty.
                if (!TextUtils.isEmpty(s)) {
                    Log.e("s", s);
                }
            }

        });
        videoPicker.pickVideo();
    }

    private void showMediaTab(int position) {
        // Positions 0 and 1 set mediaType and reload the list. Before the reload the add button is
        // shown to the author, and afterwards it is hidden if the limit is reached. The count
        // checked here still holds the value from the last onDataChanged; the new adapter's
        // onDataChanged resets the button once its data arrives.
        switch (position) {
            case 0:
                mediaType = "images";
                if (academic.getCaseData().getPostBy().equals(doctorId)) {
                    fabAdd.setVisibility(View.VISIBLE);
                }
                loadMedia();
                // For example, imageCount 3 hides the button, while 2 leaves it visible for the
                // author.
                if (imageCount > 2) {
                    fabAdd.setVisibility(View.GONE);
                } else {
                    // Non-authors return here, so the button is not made visible for them.
                    if (!academic.getCaseData().getPostBy().equals(doctorId)) {
                        return;
                    }
                    fabAdd.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                mediaType = "videos";
                if (academic.getCaseData().getPostBy().equals(doctorId)) {
                    fabAdd.setVisibility(View.VISIBLE);
                }
                loadMedia();
                // Videos are limited to one, so any existing video hides the add button.
                if (videoCount > 0) {
                    fabAdd.setVisibility(View.GONE);
                } else {
                    if (!academic.getCaseData().getPostBy().equals(doctorId)) {
                        return;
                    }
                    fabAdd.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                recyclerView.setAdapter(null);
                recyclerView.setVisibility(View.GONE);
                tvError.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void loadMedia() {
        // QUERY
        DatabaseReference query = FirebaseDatabase.getInstance().getReference("academicmediapaths").child(academic.getCaseData().getPostId()).child(mediaType);

        // RecyclerOptions
        FirebaseRecyclerOptions.Builder<UploadInfo> builder = new FirebaseRecyclerOptions.Builder<>();
        // Reads academicmediapaths/postId/mediaType, turning each child into an UploadInfo whose
        // path is relative to storageRoot.
        builder.setQuery(query, UploadInfo.class);
        // With a lifecycle owner, the adapter starts and stops listening along with this activity,
        // so no explicit startListening call is needed.
        builder.setLifecycleOwner(this);
        FirebaseRecyclerOptions<UploadInfo> options = builder.build();

        FirebaseRecyclerAdapter<UploadInfo, ImgViewHolder> adapter = new FirebaseRecyclerAdapter<UploadInfo, ImgViewHolder>(options) {
            @Override
            protected void onBindViewHolder(ImgViewHolder viewHolder,
                              int position, UploadInfo info) {
                // info.path is the same storage path string written at upload, resolved against
                // storageRoot.
                Glide.with(context)
                        .load(storageRoot.child(info.path))
                        .into(viewHolder.ivProduct);
                // A tap opens a preview or playback, and a long press offers deletion.
                viewHolder.ivProduct.setOnClickListener(view -> onItemClick(info, view));
                viewHolder.ivProduct.setOnLongClickListener(view -> showDeleteMenu(info, view));
            }

            @Override
            public ImgViewHolder onCreateViewHolder(ViewGroup group, int i) {
                LayoutInflater inflater = LayoutInflater.from(group.getContext());
                return new ImgViewHolder(inflater.inflate(R.layout.row_media_grid, group, false));
            }

            @Override
            public void onDataChanged() {
                // super runs first so the adapter's own handling is kept. Images: 0 to 2 items
                // show the add button to the author, and 3 or more hide it. Videos: 0 shows it to
                // the author, and 1 or more hide it.
                super.onDataChanged();
                if (mediaType.equals("images")) {
                    imageCount = getItemCount();
                    if (imageCount <= 2) {
                        if (academic.getCaseData().getPostBy().equals(doctorId)) {
                            fabAdd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        fabAdd.setVisibility(View.GONE);
                    }
                } else if (mediaType.equals("videos")) {
                    videoCount = getItemCount();
                    if (videoCount <= 0) {
                        if (academic.getCaseData().getPostBy().equals(doctorId)) {
                            fabAdd.setVisibility(View.VISIBLE);
                        }
                    } else {
                        fabAdd.setVisibility(View.GONE);
                    }
                }
                Log.e("itemCount", getItemCount() + "");
            }

            private void onItemClick(UploadInfo info, View view) {
                // Images open the full-screen activity with the storage path and isFirebase set.
                // Videos first fetch a download URL and play it once that succeeds.
                if (selectedTab == 0) {
                    Intent intent = new Intent(context, FullScreenImageActivity.class);
                    intent.putExtra("nameUser", "Preview");
                    intent.putExtra("urlPhotoUser", "");
                    intent.putExtra("isFirebase", true);
                    intent.putExtra("urlPhotoClick", info.path);
                    context.startActivity(intent);
                } else {
                    storageRoot.child(info.path).getDownloadUrl().addOnSuccessListener(this::playVideo);
                }
            }

            // ACTION_VIEW with type video/mp4 hands playback to whichever installed app handles
            // that type.
            private void playVideo(Uri url) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(url, "video/mp4");
                context.startActivity(intent);
            }

            private boolean showDeleteMenu(final UploadInfo info, View view) {
                // Only the author gets the delete menu. Returning true consumes the long press;
                // false lets it continue as a normal long press.
                if (academic.getCaseData().getPostBy().equals(doctorId)) {
                    MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
                    builder.items("Delete");
                    builder.itemsCallback((dialog, itemView, i, sequence) -> confirmDelete(info, dialog, itemView, i, sequence));
                    builder.show();
                    return true;
                }
                return false;
            }

            private void confirmDelete(UploadInfo info, MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                // deleteFile runs from the confirm dialog's callback with that dialog, which it
                // dismisses.
                AppUtils.showConfirmDialog(context, "Are you sure want to delete?", true,
                        (confirmDialog, dialogAction) -> deleteFile(info, confirmDialog, dialogAction));
            }

            private void deleteFile(UploadInfo info, MaterialDialog materialDialog, DialogAction materialDialogAction) {
                materialDialog.dismiss();
                // The storage file is deleted first, and the database entry is removed only after
                // that succeeds; on failure the list is unchanged and the error is shown.
                storageRoot.child(info.path).delete().addOnSuccessListener(aVoid -> deleteMediaEntry(info, aVoid)).addOnFailureListener(e -> { // Uh-oh, an error occurred!
                    Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
                });
            }

            private void deleteMediaEntry(UploadInfo info, Void aVoid) {
                // Reads the current list once to find the child whose path equals info.path. If
                // several match, the last key found is removed; with no match nothing is removed.
                // A cancelled read is ignored.
                FirebaseDatabase.getInstance().getReference("academicmediapaths").child(academic.getCaseData().getPostId()).child(mediaType).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        String mediaUptakeKey = null;
                        for (DataSnapshot productSnapshot : snapshot.getChildren()) {
                            ImagePath uploadInfo = productSnapshot.getValue(ImagePath.class);
                            if (uploadInfo != null && uploadInfo.getPath().equals(info.path)) {
                                mediaUptakeKey = productSnapshot.getKey();
                            }
                        }
                        if (mediaUptakeKey != null)
                            FirebaseDatabase.getInstance().getReference("academicmediapaths").child(academic.getCaseData().getPostId()).child(mediaType).child(mediaUptakeKey).removeValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
        };

        // The previous adapter stops observing the lifecycle and stops listening before it is
        // replaced. Otherwise its onDataChanged would keep firing and write its own item count
        // into the count chosen by the shared mediaType.
        RecyclerView.Adapter<?> oldAdapter = recyclerView.getAdapter();
        if (oldAdapter instanceof FirebaseRecyclerAdapter) {
            FirebaseRecyclerAdapter<?, ?> oldFirebaseAdapter = (FirebaseRecyclerAdapter<?, ?>) oldAdapter;
            getLifecycle().removeObserver(oldFirebaseAdapter);
            oldFirebaseAdapter.stopListening();
        }
        // Each loadMedia call installs a fresh three-column grid and shows the list in place of
        // the error text.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
    }

    private void uploadImage() {
        // Compresses the chosen image, uploads it as currentTimeMillis.png under
        // doctorId/academics/postId/images, then records the path under
        // academicmediapaths/postId/images. If compression fails, the dialog closes, the error is
        // shown, and nothing is uploaded.
        final ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Uploading Image");
        progressDialog.show();
        String imageName = System.currentTimeMillis() + ".png";
        Log.e("imageName", imageName);
        StorageReference pathReference = storageRoot.child(doctorId).child("academics").child(academic.getCaseData().getPostId())
                .child("images").child(imageName);
        File compressFilePath = null;
        try {
            // Compressor writes a compressed copy of the file at imagePath, and that copy is the
            // one uploaded.
            compressFilePath = new Compressor(context).compressToFile(new File(imagePath));
        } catch (IOException e) {
            e.printStackTrace();
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }
        UploadTask mUploadTask = pathReference.putFile(Uri.fromFile(compressFilePath));
        mUploadTask.addOnSuccessListener(taskSnapshot -> {
            try {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A pushed key gives each image entry a unique child name. The saved path repeats
                // the storage path so deleteMediaEntry can match it.
                String key = databaseRoot.child("academicmediapaths").child(academic.getCaseData().getPostId()).child("images").push().getKey();
                Map<String, Object> mediaValues = new HashMap<>();
                Map<String, String> mediaPathMap = new HashMap<>();
                mediaPathMap.put("path", doctorId + "/academics/" + academic.getCaseData().getPostId() + "/images/" + imageName);
                mediaValues.put(key, mediaPathMap);
                FirebaseDatabase.getInstance().getReference("academicmediapaths").child(academic.getCaseData().getPostId()).child("images").updateChildren(mediaValues);
                // Reloads the image list so the new image appears and the three-image limit is
                // rechecked.
                showMediaTab(0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }).addOnFailureListener(e -> {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }).addOnProgressListener(taskSnapshot -> {
            // Same percentage as for videos: transferred bytes over total bytes times 100,
            // truncated to an int.
            double progress = ((100.0 * taskSnapshot.getBytesTransferred()) / taskSnapshot.getTotalByteCount());
            progressDialog.setMessage("Uploaded " + ((int) progress) + "%");
        });
    }

    /**
     * Grid row holder; ButterKnife.bind in the constructor fills the image and title fields from
     * the inflated row_media_grid view.
     */
    public class ImgViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivProduct)
        ImageView ivProduct;
        @BindView(R.id.tvProductTitle)
        TextView tvProductTitle;

        public ImgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}

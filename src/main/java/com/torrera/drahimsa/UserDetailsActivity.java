/*
 * Shows one user's contact details and profile picture, picking the user whose id matches the
 * "userid" intent extra from the list returned by app.getDatabase().getFireUsers(). The isFarmer()
 * flag decides two things: which id is compared (owner id when true, doctor id otherwise) and
 * which image folder the picture comes from. Email and mobile are drawn underlined and react to
 * taps. A tap on email opens a mail chooser. A tap on mobile asks for confirmation and then places
 * a call, but only if the call permission is already granted. A tap on the picture opens
 * FullScreenImageActivity with the same image URL.
 */
package com.torrera.drahimsa;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.firebase.storage.FirebaseStorage;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

public class UserDetailsActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.ivUser)
    ImageView ivUser;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvMobile)
    TextView tvMobile;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.llData)
    LinearLayout llData;
    @BindView(R.id.tv_error)
    TextView tvError;

    String userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // May be null when the extra is missing; the check below then skips all rendering, so
        // neither the details nor the error text become visible.
        userId = getIntent().getStringExtra("userid");

        FirebaseStorage.getInstance().getReference();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        List<Data> list = app.getDatabase().getFireUsers();

        // With an empty user list nothing is shown at all, not even tvError.
        if (list.size() > 0) {
            if (!TextUtils.isEmpty(userId)) {
                Data data = null;
                // The loop never breaks, so when several entries share the id the last one wins;
                // with ids ["a","b","a"] and userId "a", index 2 is chosen.
                for (int i = 0; i < list.size(); i++) {
                    String id;
                    if (app.getDatabase().isFarmer()) {
                        id = list.get(i).getOwnerId();
                    } else {
                        id = list.get(i).getDoctorId();
                    }
                    if (id != null && userId.equals(id)) {
                        data = list.get(i);
                    }
                }

                if (data != null) {
                    // Lambdas can only capture effectively final locals, and data is reassigned in
                    // the loop, so the match is copied here for the click handlers.
                    Data userData = data;
                    llData.setVisibility(View.VISIBLE);
                    toolbarTitle.setText(data.getFullName());
                    tvEmail.setText(AppUtils.textOrDash(data.getEmail()));
                    // OR-ing the flag adds the underline while keeping the view's existing paint
                    // flags.
                    tvEmail.setPaintFlags(tvEmail.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    tvEmail.setOnClickListener(view -> onEmailClicked(userData, view));

                    tvMobile.setText(AppUtils.textOrDash(data.getMobile()));
                    tvMobile.setPaintFlags(tvMobile.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    tvMobile.setOnClickListener(view -> onMobileClicked(userData, view));

                    tvCity.setText(AppUtils.textOrDash(data.getDistrict()));

                    tvAddress.setText(AppUtils.textOrDash(data.getAddress()));

                    // Uses the same rule as the lookup loop, so this id equals userId and becomes
                    // the image file name.
                    String id;
                    if (app.getDatabase().isFarmer()) {
                        id = data.getOwnerId();
                    } else {
                        id = data.getDoctorId();
                    }

                    String path;
                    if (app.getDatabase().isFarmer()) {
                        path = "farmerprofilepics/";
                    } else {
                        path = "profilepics/";
                    }

                    // The URL is the fixed base, then the folder, then the id, then ".jpg"; a
                    // farmer whose owner id is 42 gives a path ending in farmerprofilepics/42.jpg.
                    GlideRequestBuilder<Drawable> glide = GlideProvider.getRequestManager(context)
                            .load("http://server.example/ahimsa/" + path + id + ".jpg");
                    // Placeholder and error share one drawable, so the default icon stays when the
                    // picture cannot be loaded.
                    glide.placeholder(R.drawable.user_icon);
                    glide.error(R.drawable.user_icon);
                    glide.into(ivUser);

                    // The chosen folder is passed along so the full-screen view builds the same
                    // URL as the thumbnail.
                    ivUser.setOnClickListener((view) -> openFullScreenImage(userData, path, view));
                } else {
                    tvError.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Rebuilds the thumbnail URL from the same id rule and sends it as urlPhotoClick, with
     * isFirebase false and an empty urlPhotoUser.
     */
    private void openFullScreenImage(Data owner, String path, View view) {
        String farmerId;
        if (app.getDatabase().isFarmer()) {
            farmerId = owner.getOwnerId();
        } else {
            farmerId = owner.getDoctorId();
        }
        Intent i = new Intent(context, FullScreenImageActivity.class);
        i.putExtra("nameUser", owner.getFullName());
        i.putExtra("urlPhotoUser", "");
        i.putExtra("isFirebase", false);
        i.putExtra("urlPhotoClick", "http://server.example/ahimsa/" + path + farmerId + ".jpg");
        context.startActivity(i);
    }

    /**
     * The view shows AppUtils.textOrDash, so the raw field is checked; an empty email makes the
     * tap do nothing.
     */
    private void onEmailClicked(Data data, View view) {
        if (!TextUtils.isEmpty(data.getEmail())) {
            sendEmail(data.getEmail());
        }
    }

    /**
     * Mirrors onEmailClicked: the raw mobile value is checked, so an empty number makes the tap do
     * nothing.
     */
    private void onMobileClicked(Data data, View view) {
        if (!TextUtils.isEmpty(data.getMobile())) {
            callPhone(data.getMobile());
        }
    }

    /**
     * ACTION_CALL dials at once without a dialer screen; callPhone has already checked the
     * CALL_PHONE permission before this can run.
     */
    private void makeCall(MaterialDialog dialog, String mobile, View view) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
        context.startActivity(intent);
    }

    private void sendEmail(String to) {
        String subject = "";
        String message = "";

        // ACTION_SENDTO with a mailto Uri limits the chooser to mail apps; subject and body are
        // left empty.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", to, null));
        email.putExtra(Intent.EXTRA_SUBJECT, subject);
        email.putExtra(Intent.EXTRA_TEXT, message);

        startActivity(Intent.createChooser(email, "Send email..."));
    }

    public void callPhone(String mobile) {
        // Only offers the call when the CALL_PHONE permission is already granted
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.content("Do you want to call this phone number?");
            builder.positiveText("Yes");
            builder.negativeText("No");
            final MaterialDialog dialog = builder.show();
            // Replacing the button listeners overrides the dialog's own button handling, so both
            // handlers dismiss the dialog themselves.
            dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(view -> makeCall(dialog, mobile, view));
            dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(view -> dialog.dismiss());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // hideKeyboard runs before finish(); returning true consumes the Up action.
                AppUtils.hideKeyboard(this);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}

/*
 * Collects four star ratings and a written comment for one medication record and posts them to the
 * server. A submit click validates the text, builds a string map keyed by the server's field names
 * and passes it to sendFeedback. sendFeedback checks connectivity, shows a progress dialog and
 * enqueues the request. The callback closes the dialog and shows any server message. It closes the
 * screen only when the response code is 200; any other outcome leaves the form filled so the user
 * can retry.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

	@BindView(R.id.toolbarTitle)
	TextView toolbarTitle;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.ll_toolbar)
	LinearLayout llToolbar;
	@BindView(R.id.btnSubmit)
	Button btnSubmit;
	@BindView(R.id.etFeedback)
	MaterialEditText etFeedback;
	@BindView(R.id.crbHospital)
	ScaleRatingBar crbHospital;
	@BindView(R.id.crbReception)
	ScaleRatingBar crbReception;
	@BindView(R.id.crbService)
	ScaleRatingBar crbService;
	@BindView(R.id.crbRate)
	ScaleRatingBar crbRate;
	/**
	 * Holds the id sent as "medicationid"; onCreate replaces the empty default.
	 */
	private String medicationId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		// getStringExtra returns null when the extra is absent, so the field can end up null
		// rather than "".
		medicationId = getIntent().getStringExtra("medicationid");
	
		
		// The toolbar views are used right after super.onCreate, so they must already be bound by
		// then. The text goes into toolbarTitle because the built-in title is switched off.
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbarTitle.setText("Feedback");
	
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The Up arrow closes the screen without sending anything, hiding the keyboard
				// first.
				AppUtils.hideKeyboard((Activity) context);
				finish();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}


	private void sendFeedback(Map<String, String> params) {

		// With no connection nothing is sent and no dialog is shown, only the no-internet message.
		if (connectivity.isConnected()) {
			
			MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
			progressDialog.show();

			app.getApiManager().enqueue(app.getApiManager().getApiService().saveFeedback(params),
					new ApiCallback() {
						@Override
						public void onError(String error) {
							
							// Both callbacks dismiss the dialog only while it is still showing, so
							// an already closed dialog is not dismissed again.
							if(progressDialog.isShowing())
							{
								progressDialog.dismiss();
							}
							
							Log.e("in","error "+error);
							AppUtils.showToast(context, error);
						}

						@Override
						public void onSuccess(Object object) {
							
							if(progressDialog.isShowing())
							{
								progressDialog.dismiss();
							}
							
							UserData userData = (UserData) object;
							Log.e("in","success");
							if (userData != null) {

								long responseCode = userData.getResponsecode();
								String msg = userData.getMessage();

								// Only 200 counts as success. Any other code, for example 400,
								// shows the message if one is present and keeps the screen open.
								if (responseCode == 200) {
									if (msg!=null && !TextUtils.isEmpty(userData.getMessage()))
										AppUtils.showToast(context, userData.getMessage());
									
									finish();
								} else {

									if (msg!=null && !TextUtils.isEmpty(userData.getMessage()))
										AppUtils.showToast(context, userData.getMessage());

								}

							} else {
								// A null body gets the generic error message instead.
								AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
							}
						}
					});

		}

		else {
			AppUtils.showNoInternetMessage(context);
		}
	}



	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@OnClick({R.id.btnSubmit})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btnSubmit:

				String feedback=etFeedback.getText().toString().trim();

				// The text is trimmed first, so input of only spaces counts as empty and no
				// request is made.
				if(TextUtils.isEmpty(feedback))
				{
					etFeedback.setError("Please Write your feedback");
					etFeedback.requestFocus();
				}
				else
				{
					Map<String, String> params = new HashMap<>();
					params.put("ownerid",app.getDatabase().getLoggedInUser().getData().getOwnerId() );
					params.put("medicationid",medicationId);
					// Ratings are floats turned into text, so four stars is sent as "4.0" and
					// three and a half as "3.5".
					params.put("rate1",""+crbHospital.getRating());
					params.put("rate2",""+crbReception.getRating());
					params.put("rate3",""+crbService.getRating());
					params.put("rate4",""+crbRate.getRating());
					params.put("feedback",feedback);

					sendFeedback(params);
				}

				
				
				break;
		}
	}
}

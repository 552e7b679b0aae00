/*
 * Lists records kept on the device while offline, in four tabs (OPD cases, IPD cases,
 * vaccinations, deworming), and uploads them to the server when the sync menu item is pressed. The
 * view model's four observed lists are stored in the cached fields, and each update redraws the
 * screen only when its tab is the one selected. The upload runs one record at a time. Each sync
 * method posts a record, and on a 200 response deletes it locally and calls itself with the next
 * index. When a category's list ends, the method starts the next non-empty category, and
 * finishSyncIfDone stores the upload time once all four are done.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.torrera.drahimsa.adapter.CasePaperIPDOfflineAdapter;
import com.torrera.drahimsa.adapter.CasePaperOfflineAdapter;
import com.torrera.drahimsa.adapter.DewormingListAdapter;
import com.torrera.drahimsa.adapter.VaccinationListAdapter;
import com.torrera.drahimsa.db.casepaper.ipd.CasePaperIPDEntity;
import com.torrera.drahimsa.db.casepaper.opd.CasePaperOPDEntity;
import com.torrera.drahimsa.model.CasePaperSaveResponse;
import com.torrera.drahimsa.model.Deworming;
import com.torrera.drahimsa.model.DewormingResponse;
import com.torrera.drahimsa.model.VaccinationModel;
import com.torrera.drahimsa.model.VaccinationResponse;
import com.torrera.drahimsa.network.ApiClient;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.viewmodel.RecordsViewModel;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class OfflineDataActivity extends BaseActivity {
	@BindView(R.id.ll_toolbar)
	LinearLayout llToolbar;
	@BindView(R.id.toolbarTitle)
	TextView toolbarTitle;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.tabLayout)
	TabLayout tabs;
	@BindView(R.id.progressBar)
	ProgressBar progressBar;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tvError)
	TextView tvError;
	@BindView(R.id.tvLastUploaded)
	TextView tvLastUploaded;

	/**
	 * Cached lists that the observers in onCreate replace. They start empty, so refreshList shows
	 * tvError until the view model delivers data.
	 */
	List<CasePaperOPDEntity> opdCases = new ArrayList<>();
	List<CasePaperIPDEntity> ipdCases = new ArrayList<>();
	List<VaccinationModel> vaccinationCases = new ArrayList<>();
	List<Deworming> dewormingCases = new ArrayList<>();
	/**
	 * Created in onCreate before any observer is registered; the mark*Synced methods and the
	 * vaccination and deworming callbacks depend on it.
	 */
	private RecordsViewModel viewModel;
	/**
	 * Tab position 0 to 3, in the order the tabs are added in onCreate. It starts at 0 to match
	 * the OPD tab, which is added already selected.
	 */
	private int selectedTab;
	/**
	 * Holds the list reference that was current when this category's upload began, and the sync
	 * walks it by index. An observer that assigns a new list to opdCases leaves this reference
	 * unchanged.
	 */
	private List<CasePaperOPDEntity> opdToSync;
	private List<CasePaperIPDEntity> ipdToSync;
	private List<VaccinationModel> vaccinationToSync;
	private List<Deworming> dewormingToSync;
	/**
	 * finishSyncIfDone records the upload time only once all four flags are true; each startSync
	 * sets them back to false.
	 */
	private boolean opdDone = false;
	private boolean ipdDone = false;
	private boolean vaccinationDone = false;
	private boolean dewormingDone = false;
	/**
	 * A value of -1 means this category is not uploading. Any other value is the position in the
	 * matching ToSync list of the record being sent. startSync or the previous category sets it to
	 * 0, each success adds 1, and it returns to -1 at the end.
	 */
	int opdIndex = -1;
	int ipdIndex = -1;
	int vaccinationIndex = -1;
	int dewormingIndex = -1;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_offline_data;
	}

	/**
	 * Called from the IPD success callback once the server answers 200, so only a confirmed record
	 * is handed to the view model's delete call.
	 */
	public void markIpdSynced(CasePaperIPDEntity entity) {
		viewModel.deleteIpdCasePaper(entity);
	}

	/**
	 * Called from the OPD success callback once the server answers 200.
	 */
	public void markOpdSynced(CasePaperOPDEntity entity) {
		viewModel.deleteOpdCasePaper(entity);
	}

	/**
	 * Called from the vaccination success callback, just before the server's returned record is
	 * inserted through the view model.
	 */
	public void markVaccinationSynced(VaccinationModel entity) {
		viewModel.deleteVaccination(entity);
	}

	/**
	 * Called from the deworming success callback, just before the server's returned record is
	 * inserted through the view model.
	 */
	public void markDewormingSynced(Deworming entity) {
		viewModel.deleteDeworming(entity);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model must exist before the observers below are registered and before any sync
		// callback uses it.
		viewModel = ViewModelProviders.of(this).get(RecordsViewModel.class);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		toolbarTitle.setText("Offline Data");
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		// Passing true selects OPD as the tab is added. The listener is attached later, so this
		// selection fires no callback, and the explicit refreshList(0) at the end of onCreate
		// draws the first list.
		tabs.addTab(tabs.newTab().setText("OPD Case"), true);
		tabs.addTab(tabs.newTab().setText("IPD Case"));
		tabs.addTab(tabs.newTab().setText("Vaccination"));
		tabs.addTab(tabs.newTab().setText("Deworming"));
		tabs.setTabGravity(TabLayout.GRAVITY_FILL);
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				selectedTab = tab.getPosition();
				refreshList(tab.getPosition());
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {}

			// Tapping the tab that is already showing redraws its list from the cached field.
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				selectedTab = tab.getPosition();
				refreshList(tab.getPosition());
			}
		});
		// Each observer stores its list and redraws only if its own tab is the one showing, so an
		// update for a hidden tab does not replace the visible adapter.
		viewModel.dewormings.observe(this, list -> setDewormingCases(list));
		viewModel.vaccinations.observe(this, list -> setVaccinationCases(list));
		viewModel.opdPapers.observe(this, list -> setOpdCases(list));
		viewModel.ipdPapers.observe(this, list -> setIpdCases(list));
		tabs.setVisibility(View.VISIBLE);
		refreshList(0);
		showLastUploaded();
	}

	/**
	 * A stored time of 0 or less is treated as never uploaded, and the label is left as the layout
	 * defines it. Otherwise the label shows the short weekday, two-digit day, short month,
	 * two-digit year and a 12-hour time with AM/PM.
	 */
	private void showLastUploaded() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE dd MMM yy hh:mm a");
		if (app.getDatabase().getLastUploaded() > 0) {
			tvLastUploaded.setText("(last data uploaded " + simpleDateFormat.format(new Date(app.getDatabase().getLastUploaded())) + ")");
			tvLastUploaded.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_sync_text, menu);
		return true;
	}

	/**
	 * Home hides the keyboard and closes the screen. The sync item starts the upload and then
	 * falls through to the superclass handler.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
			case android.R.id.home:
				AppUtils.hideKeyboard((Activity) context);
				finish();
				return true;
			case R.id.action_sync:
				// Starts a full pass over all four categories using the cached lists as they stand
				// at this moment.
				startSync();
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows either the list or the error text, never both; refreshList uses it for the empty and
	 * non-empty cases.
	 */
	private void setContentVisibility(int recyclerViewVisibility, int errorVisibility) {
		recyclerView.setVisibility(recyclerViewVisibility);
		tvError.setVisibility(errorVisibility);
	}

	/**
	 * 3 is the Deworming tab's position, matching the order in which the tabs were added.
	 */
	private void setDewormingCases(List<Deworming> cases) {
		dewormingCases = cases;
		if (selectedTab == 3) {
			refreshList(selectedTab);
		}
	}

	/**
	 * 2 is the Vaccination tab's position.
	 */
	private void setVaccinationCases(List<VaccinationModel> cases) {
		vaccinationCases = cases;
		if (selectedTab == 2) {
			refreshList(selectedTab);
		}
	}

	/**
	 * 0 is the OPD tab's position.
	 */
	private void setOpdCases(List<CasePaperOPDEntity> cases) {
		opdCases = cases;
		if (selectedTab == 0) {
			refreshList(selectedTab);
		}
	}

	/**
	 * 1 is the IPD tab's position.
	 */
	private void setIpdCases(List<CasePaperIPDEntity> cases) {
		ipdCases = cases;
		if (selectedTab == 1) {
			refreshList(selectedTab);
		}
	}

	/**
	 * Builds a new adapter over the current cached list each time it runs. A null or empty list
	 * hides the RecyclerView and shows tvError instead, and a position outside 0 to 3 changes
	 * nothing.
	 */
	private void refreshList(int tabPosition) {
		switch (tabPosition) {
			case 0:
				if (opdCases != null && opdCases.size() > 0) {
					recyclerView.setAdapter(new CasePaperOfflineAdapter(context, opdCases));
					setContentVisibility(View.VISIBLE, View.GONE);
					break;
				} else {
					setContentVisibility(View.GONE, View.VISIBLE);
					break;
				}
			case 1:
				if (ipdCases != null && ipdCases.size() > 0) {
					recyclerView.setAdapter(new CasePaperIPDOfflineAdapter(context, ipdCases));
					setContentVisibility(View.VISIBLE, View.GONE);
					break;
				} else {
					setContentVisibility(View.GONE, View.VISIBLE);
					break;
				}
			case 2:
				if (vaccinationCases != null && vaccinationCases.size() > 0) {
					recyclerView.setAdapter(new VaccinationListAdapter(context, vaccinationCases));
					setContentVisibility(View.VISIBLE, View.GONE);
					break;
				} else {
					setContentVisibility(View.GONE, View.VISIBLE);
					break;
				}
			case 3:
				if (dewormingCases != null && dewormingCases.size() > 0) {
					recyclerView.setAdapter(new DewormingListAdapter(context, dewormingCases));
					setContentVisibility(View.VISIBLE, View.GONE);
					break;
				} else {
					setContentVisibility(View.GONE, View.VISIBLE);
					break;
				}
		}
	}

	/**
	 * Called after each category finishes or is skipped. Only when all four flags are true does it
	 * store the current time in milliseconds and refresh the label, so a pass that stops on an
	 * error records no upload time.
	 */
	private void finishSyncIfDone() {
		if (opdDone && ipdDone && vaccinationDone && dewormingDone) {
			app.getDatabase().setLastUploaded(System.currentTimeMillis());
			showLastUploaded();
		}
	}

	// Uploads the offline records one at a time: OPD cases, then IPD cases, vaccinations and deworming
	private void startSync() {
		// Clears the flags left by any earlier pass, so a category finished before cannot count
		// toward this pass.
		opdDone = ipdDone = vaccinationDone = dewormingDone = false;
		// Starts the first non-empty category in the order OPD, IPD, vaccination, deworming. Each
		// empty category before it is marked done and passed over.
		if (opdCases != null && opdCases.size() > 0) {
			opdToSync = opdCases;
			opdIndex = 0;
			syncOpdCase(opdCases.get(0));
		} else {
			opdDone = true;
			finishSyncIfDone();
			if (ipdCases != null && ipdCases.size() > 0) {
				ipdToSync = ipdCases;
				ipdIndex = 0;
				syncIpdCase(ipdCases.get(0));
			} else {
				ipdDone = true;
				finishSyncIfDone();
				if (vaccinationCases != null && vaccinationCases.size() > 0) {
					vaccinationToSync = vaccinationCases;
					vaccinationIndex = 0;
					syncVaccination(vaccinationCases.get(0));
				} else {
					vaccinationDone = true;
					finishSyncIfDone();
					if (dewormingCases != null && dewormingCases.size() > 0) {
						dewormingToSync = dewormingCases;
						dewormingIndex = 0;
						syncDeworming(dewormingCases.get(0));
					} else {
						// All four lists are empty. dewormingDone stays false, so no upload time
						// is stored for a pass that sent nothing.
						AppUtils.showToast(context, "No data to sync");
					}
				}
			}
		}
	}

	/**
	 * Sends the IPD record at ipdIndex, provided the index lies inside ipdToSync. Success advances
	 * the chain, while an error, a non-200 answer or no connection stops it. The unsent records
	 * stay in local storage for a later sync.
	 */
	private void syncIpdCase(CasePaperIPDEntity data) {
		if (ipdIndex != -1 && (ipdToSync != null && ipdToSync.size() > 0 && ipdIndex < ipdToSync.size())) {
			Map<String, String> putParams = new HashMap<>();
			putParams.put("visittype", AppUtils.nullToEmpty(data.getVisitType()));
			putParams.put("symptoms", AppUtils.nullToEmpty(data.getSymptoms()));
			putParams.put("diagnosis", AppUtils.nullToEmpty(data.getDiagnosis()));
			putParams.put("treatment", AppUtils.nullToEmpty(data.getTreatment()));
			putParams.put("inoculation", AppUtils.nullToEmpty(data.getTypeOfInoculation()));
			putParams.put("totalsamples", AppUtils.nullToEmpty(data.getNoOfSample()));
			putParams.put("samplenames", AppUtils.nullToEmpty(data.getSamples()));
			putParams.put("nextvisitdate", AppUtils.nullToEmpty(data.getNextVisitDate()));
			putParams.put("fees", AppUtils.nullToEmpty(data.getFeesAmount()));
			putParams.put("feestype", AppUtils.nullToEmpty(data.getTypeOfPayment()));
			putParams.put("presentcondition", AppUtils.nullToEmpty(data.getPresentCondition()));
			putParams.put("visitdate", AppUtils.nullToEmpty(data.getVisitDate()));
			putParams.put("animalid", AppUtils.nullToEmpty(data.getAnimalId()));
			// The doctor id comes from the logged-in user at upload time, not from the stored
			// record.
			putParams.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
			putParams.put("medicineids", AppUtils.nullToEmpty(data.getMedicineIds()));
			putParams.put("dosages", AppUtils.nullToEmpty(data.getDosages()));
			putParams.put("instructions", AppUtils.nullToEmpty(data.getInstructions()));
			putParams.put("days", AppUtils.nullToEmpty(data.getDays()));
			putParams.put("tagno", ""); // the offline entity keeps no tag number

			// With no connection, the chain stops at this record and ipdIndex keeps its value. The
			// next press of sync restarts from startSync at index 0 of the lists cached then.
			if (connectivity.isConnected()) {
				MaterialProgressDialog dialog = new MaterialProgressDialog(context);
				dialog.setMessage("Syncing...");
				dialog.show();
				Call<CasePaperSaveResponse> apicall = app.getApiManager().getApiService().createCasePaperIpd(putParams);
				app.getApiManager().enqueue(apicall, new ApiClient.ApiCallback() {
					@Override
					public void onError(String errorMessage) {
						// An error leaves the record in place and sets no done flag. The pass ends
						// here and no upload time is recorded.
						dialog.dismiss();
						AppUtils.showToast(context, "Failed to sync data. Please, try again.");

					}

					@Override
					public void onSuccess(Object response) {
						dialog.dismiss();
						CasePaperSaveResponse casePaperSaveResponse = (CasePaperSaveResponse) response;
						// Only a 200 response code counts as uploaded, and only then is the record
						// deleted and the index moved on. For example, with three IPD records,
						// indexes 0, 1 and 2 are sent. After the third, the index becomes 3, which
						// is not below 3, so it resets to -1 and vaccinations start.
						if (casePaperSaveResponse != null && casePaperSaveResponse.getResponsecode() == 200L) {
							markIpdSynced(data);
							if (ipdToSync != null && ipdToSync.size() > 0) {
								ipdIndex = ipdIndex + 1;
								if (ipdIndex < ipdToSync.size()) {
									syncIpdCase(ipdToSync.get(ipdIndex));
								} else {
									ipdIndex = -1;
									ipdDone = true;
									finishSyncIfDone();
									// Vaccinations come next, then deworming. Each empty category
									// is marked done and finishSyncIfDone is tried, so the last
									// flag set can complete the pass.
									if (vaccinationCases != null && vaccinationCases.size() > 0) {
										vaccinationToSync = vaccinationCases;
										vaccinationIndex = 0;
										syncVaccination(vaccinationToSync.get(0));
									} else {
										vaccinationDone = true;
										finishSyncIfDone();
										if (dewormingCases != null && dewormingCases.size() > 0) {
											dewormingToSync = dewormingCases;
											dewormingIndex = 0;
											syncDeworming(dewormingToSync.get(0));
										} else {
											dewormingDone = true;
											finishSyncIfDone();
										}
									}
								}
							} else {
								if (casePaperSaveResponse.getMessage() != null && !TextUtils.isEmpty(casePaperSaveResponse.getMessage()))
									AppUtils.showToast(context, casePaperSaveResponse.getMessage());
							}

						} else {
							if (casePaperSaveResponse != null && casePaperSaveResponse.getMessage() != null && !TextUtils.isEmpty(casePaperSaveResponse.getMessage()))
								AppUtils.showToast(context, casePaperSaveResponse.getMessage());
						}
					}
				});
			} else {
				AppUtils.showNoInternetMessage(context);
			}

		} else {
			opdIndex = -1;
		}
	}

	/**
	 * Uses the same form fields as the IPD upload and adds latitude and longitude, then posts
	 * through createCasePaper. On success it moves to the next OPD record or, at the end of the
	 * list, on to IPD.
	 */
	private void syncOpdCase(CasePaperOPDEntity data) {
		if (opdIndex != -1 && (opdToSync != null && opdToSync.size() > 0 && opdIndex < opdToSync.size())) {
			Map<String, String> putParams = new HashMap<>();
			putParams.put("visittype", AppUtils.nullToEmpty(data.getVisitType()));
			putParams.put("symptoms", AppUtils.nullToEmpty(data.getSymptoms()));
			putParams.put("diagnosis", AppUtils.nullToEmpty(data.getDiagnosis()));
			putParams.put("treatment", AppUtils.nullToEmpty(data.getTreatment()));
			putParams.put("inoculation", AppUtils.nullToEmpty(data.getTypeOfInoculation()));
			putParams.put("totalsamples", AppUtils.nullToEmpty(data.getNoOfSample()));
			putParams.put("samplenames", AppUtils.nullToEmpty(data.getSamples()));
			putParams.put("nextvisitdate", AppUtils.nullToEmpty(data.getNextVisitDate()));
			putParams.put("fees", AppUtils.nullToEmpty(data.getFeesAmount()));
			putParams.put("feestype", AppUtils.nullToEmpty(data.getTypeOfPayment()));
			putParams.put("presentcondition", AppUtils.nullToEmpty(data.getPresentCondition()));
			putParams.put("visitdate", AppUtils.nullToEmpty(data.getVisitDate()));
			putParams.put("animalid", AppUtils.nullToEmpty(data.getAnimalId()));
			putParams.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());
			putParams.put("medicineids", AppUtils.nullToEmpty(data.getMedicineIds()));
			putParams.put("dosages", AppUtils.nullToEmpty(data.getDosages()));
			putParams.put("instructions", AppUtils.nullToEmpty(data.getInstructions()));
			putParams.put("days", AppUtils.nullToEmpty(data.getDays()));
			putParams.put("tagno", ""); // the offline entity keeps no tag number
			// The coordinates are read from the app database when the upload runs; they are not
			// taken from the record.
			putParams.put("latitude", app.getDatabase().getLat());
			putParams.put("longitude", app.getDatabase().getLng());

			// Without a connection, the chain stops at this record and opdIndex keeps its value
			// until startSync resets it.
			if (connectivity.isConnected()) {
				MaterialProgressDialog dialog = new MaterialProgressDialog(context);
				dialog.setMessage("Syncing...");
				dialog.show();
				Call<CasePaperSaveResponse> apicall = app.getApiManager().getApiService().createCasePaper(putParams);
				app.getApiManager().enqueue(apicall, new ApiClient.ApiCallback() {

					@Override
					public void onError(String errorMessage) {
						// An error leaves this and every later record stored locally, and no
						// upload time is recorded.
						dialog.dismiss();
						AppUtils.showToast(context, "Failed to sync data. Please, try again.");
					}

					@Override
					public void onSuccess(Object response) {
						dialog.dismiss();
						CasePaperSaveResponse casePaperSaveResponse = (CasePaperSaveResponse) response;
						// A 200 code marks success. The record is deleted locally before the next
						// one is sent, so a record is deleted only after the server has accepted
						// it.
						if (casePaperSaveResponse != null && casePaperSaveResponse.getResponsecode() == 200L) {
							markOpdSynced(data);
							if (opdToSync != null && opdToSync.size() > 0) {
								opdIndex = opdIndex + 1;
								if (opdIndex < opdToSync.size()) {
									syncOpdCase(opdToSync.get(opdIndex));
								} else {
									// End of the OPD list: the index resets and the upload moves
									// on to IPD. An empty category is marked done and the next one
									// is tried, as in startSync.
									opdIndex = -1;
									opdDone = true;
									finishSyncIfDone();
									if (ipdCases != null && ipdCases.size() > 0) {
										ipdToSync = ipdCases;
										ipdIndex = 0;
										syncIpdCase(ipdToSync.get(0));
									} else {
										ipdDone = true;
										finishSyncIfDone();
										if (vaccinationCases != null && vaccinationCases.size() > 0) {
											vaccinationToSync = vaccinationCases;
											vaccinationIndex = 0;
											syncVaccination(vaccinationToSync.get(0));
										} else {
											vaccinationDone = true;
											finishSyncIfDone();
											if (dewormingCases != null && dewormingCases.size() > 0) {
												dewormingToSync = dewormingCases;
												dewormingIndex = 0;
												syncDeworming(dewormingToSync.get(0));
											} else {
												dewormingDone = true;
												finishSyncIfDone();
											}
										}
									}
								}
							} else {
								if (casePaperSaveResponse.getMessage() != null && !TextUtils.isEmpty(casePaperSaveResponse.getMessage()))
									AppUtils.showToast(context, casePaperSaveResponse.getMessage());
							}

						} else {
							// A null or non-200 response ends the pass, showing the server's
							// message when it is not empty.
							if (casePaperSaveResponse != null && casePaperSaveResponse.getMessage() != null && !TextUtils.isEmpty(casePaperSaveResponse.getMessage()))
								AppUtils.showToast(context, casePaperSaveResponse.getMessage());
						}
					}
				});
			} else {
				AppUtils.showNoInternetMessage(context);
			}

		} else {
			opdIndex = -1;
		}
	}

	/**
	 * Sends the deworming record at dewormingIndex, provided the index lies inside
	 * dewormingToSync. Unlike the case paper uploads, values go into the map as the getters return
	 * them, and branchid is added from the logged-in user.
	 */
	private void syncDeworming(Deworming data) {
		if (dewormingIndex != -1 && (dewormingToSync != null && dewormingToSync.size() > 0 && dewormingIndex < dewormingToSync.size())) {
			Map putParams = new HashMap<>();
			putParams.put("medicineids", data.getMedicineIds());
			putParams.put("visitdate", data.getVisitDate());
			putParams.put("dewormingtype", data.getType());
			// Concatenating with an empty string sends the total as its text form, whatever type
			// the getter returns.
			putParams.put("totalanimals", "" + data.getTotalanimals());
			putParams.put("fees", data.getFees());
			putParams.put("goat", data.getGoat());
			putParams.put("cow", data.getCow());
			putParams.put("bull", data.getBull());
			putParams.put("calf", data.getCalf());
			putParams.put("buffalo", data.getBuffalo());
			putParams.put("redka", data.getRedka());
			putParams.put("sheep", data.getSheep());
			putParams.put("poultry", data.getPoultry());
			putParams.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
			putParams.put("ownerid", data.getOwnerId());
			putParams.put("animalid", data.getAnimalid());
			putParams.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());

			// Without a connection, the chain stops and the remaining deworming records stay
			// stored for the next sync.
			if (connectivity.isConnected()) {
				MaterialProgressDialog dialog = new MaterialProgressDialog(context);
				dialog.setMessage("Syncing...");
				dialog.show();
				Call<DewormingResponse> apicall = app.getApiManager().getApiService().userDewormingEntry(putParams);
				app.getApiManager().enqueue(apicall, new ApiClient.ApiCallback() {
					@Override
					public void onError(String errorMessage) {
						dialog.dismiss();
						AppUtils.showToast(context, "Failed to sync data. Please, try again.");

					}

					@Override
					public void onSuccess(Object response) {
						dialog.dismiss();
						DewormingResponse dewormingResponse = (DewormingResponse) response;
						// Success needs both a 200 code and a non-empty data list. With 200 and an
						// empty list, nothing is deleted, nothing is inserted and the chain stops
						// without a message.
						if (dewormingResponse != null && dewormingResponse.getResponsecode() == 200L) {
							if (dewormingResponse.getData() != null && dewormingResponse.getData().size() > 0) {
								markDewormingSynced(data);
								// The server's record that is stored locally is the last item in
								// data. For example, with four items, index 3 is taken.
								Deworming deworming = dewormingResponse.getData().get(dewormingResponse.getData().size() - 1);
								viewModel.insertDeworming(deworming);
								if (dewormingToSync != null && dewormingToSync.size() > 0) {
									dewormingIndex = dewormingIndex + 1;
									if (dewormingIndex < dewormingToSync.size()) {
										syncDeworming(dewormingToSync.get(dewormingIndex));
									} else {
										// Deworming is the last category, so finishing it sets the
										// final flag and tries finishSyncIfDone; no further
										// category is started.
										dewormingDone = true;
										finishSyncIfDone();
										dewormingIndex = -1;
									}
								}
							}
						} else {
							// A null or non-200 response stops the chain, showing the server's
							// message if it has one.
							if (dewormingResponse != null && dewormingResponse.getMessage() != null && !TextUtils.isEmpty(dewormingResponse.getMessage()))
								AppUtils.showToast(context, dewormingResponse.getMessage());
						}
					}
				});
			} else {
				AppUtils.showNoInternetMessage(context);
			}

		} else {
			dewormingIndex = -1;
		}
	}

	/**
	 * Sends the vaccination record at vaccinationIndex, provided the index lies inside
	 * vaccinationToSync. The field values are passed as the getters return them, and branchid and
	 * doctorid come from the logged-in user.
	 */
	private void syncVaccination(VaccinationModel data) {
		if (vaccinationIndex != -1 && (vaccinationToSync != null && vaccinationToSync.size() > 0 && vaccinationIndex < vaccinationToSync.size())) {
			Map<String, String> putParams = new HashMap<>();
			putParams.put("medicineids", data.getMedicineIds());
			putParams.put("visitdate", data.getVisitDate());
			putParams.put("vaccineexpirydate", data.getVaccineExpiryDate());
			putParams.put("batchnumber", data.getBatch());
			putParams.put("totalanimals", data.getTotalAnimals());
			putParams.put("wastagequantity", data.getWastageQuantity());
			putParams.put("fees", data.getFees());
			putParams.put("goat", data.getGoat());
			putParams.put("cow", data.getCow());
			putParams.put("bull", data.getBull());
			putParams.put("calf", data.getCalf());
			putParams.put("buffalo", data.getBuffalo());
			putParams.put("redka", data.getRedka());
			putParams.put("sheep", data.getSheep());
			putParams.put("poultry", data.getPoultry());
			putParams.put("branchid", app.getDatabase().getLoggedInUser().getData().getBranchId());
			putParams.put("ownerid", data.getOwnerId());
			putParams.put("animalid", data.getAnimalid());
			putParams.put("doctorid", app.getDatabase().getLoggedInUser().getData().getDoctorId());

			// Without a connection, the chain stops here and the remaining vaccination and
			// deworming records wait for the next sync.
			if (connectivity.isConnected()) {
				MaterialProgressDialog dialog = new MaterialProgressDialog(context);
				dialog.setMessage("Syncing...");
				dialog.show();
				Call<VaccinationResponse> apicall = app.getApiManager().getApiService().vaccineEntry(putParams);
				app.getApiManager().enqueue(apicall, new ApiClient.ApiCallback() {

					@Override
					public void onError(String errorMessage) {
						// An error leaves the record stored locally and sets no flag, so no upload
						// time is recorded for this pass.
						dialog.dismiss();
						AppUtils.showToast(context, "Failed to sync data. Please, try again.");

					}

					@Override
					public void onSuccess(Object response) {
						dialog.dismiss();
						VaccinationResponse vaccinationResponse = (VaccinationResponse) response;
						if (vaccinationResponse != null && vaccinationResponse.getResponsecode() == 200L) {
							// As with deworming, a 200 code with an empty data list deletes
							// nothing and stops the chain silently. With a non-empty list, the
							// offline record is deleted and the server's last returned record is
							// inserted in its place.
							if (vaccinationResponse.getData() != null && vaccinationResponse.getData().size() > 0) {
								markVaccinationSynced(data);
								VaccinationModel vaccinationModel = vaccinationResponse.getData().get(vaccinationResponse.getData().size() - 1);
								viewModel.insertVaccination(vaccinationModel);
								if (vaccinationToSync != null && vaccinationToSync.size() > 0) {
									vaccinationIndex = vaccinationIndex + 1;
									if (vaccinationIndex < vaccinationToSync.size()) {
										syncVaccination(vaccinationToSync.get(vaccinationIndex));
									} else {
										// At the end of the vaccination list, deworming starts if
										// it has records; otherwise it is marked done and the pass
										// can complete.
										vaccinationIndex = -1;
										vaccinationDone = true;
										finishSyncIfDone();
										if (dewormingCases != null && dewormingCases.size() > 0) {
											dewormingToSync = dewormingCases;
											dewormingIndex = 0;
											syncDeworming(dewormingToSync.get(0));
										} else {
											dewormingDone = true;
											finishSyncIfDone();
										}
									}
								} else {
									if (vaccinationResponse.getMessage() != null && !TextUtils.isEmpty(vaccinationResponse.getMessage()))
										AppUtils.showToast(context, vaccinationResponse.getMessage());
								}
							}
						} else {
							// A null or non-200 response stops the chain, showing the server's
							// message when it is not empty.
							if (vaccinationResponse != null && vaccinationResponse.getMessage() != null && !TextUtils.isEmpty(vaccinationResponse.getMessage()))
								AppUtils.showToast(context, vaccinationResponse.getMessage());
						}
					}
				});
			} else {
				AppUtils.showNoInternetMessage(context);
			}

		} else {
			vaccinationIndex = -1;
		}
	}
}

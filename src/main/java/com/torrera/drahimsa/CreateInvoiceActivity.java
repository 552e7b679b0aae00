/*
 * Shows the invoice details for a patient visit, all passed in as intent extras, and offers to
 * text them to the patient. The send button opens a yes/no dialog. Yes builds the message and
 * sends it through the default SmsManager when the patient has a mobile number. Yes then closes
 * the case paper screen if it is open, reloads appointments on the appointments screen if that is
 * open, and finishes this screen.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.util2.AppUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

public class CreateInvoiceActivity extends BaseActivity {

    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.tvCaseDetails)
    TextView tvCaseDetails;
    @BindView(R.id.tvCasePaperID)
    TextView tvCasePaperID;
    @BindView(R.id.tvCasePaperDate)
    TextView tvCasePaperDate;
    @BindView(R.id.tvOwnerDetails)
    TextView tvOwnerDetails;
    @BindView(R.id.tvTreatment)
    TextView tvTreatment;
    @BindView(R.id.tvFees)
    TextView tvFees;
    @BindView(R.id.tvPaymentMethod)
    TextView tvPaymentMethod;
    @BindView(R.id.tvReceiptNo)
    TextView tvReceiptNo;
    @BindView(R.id.btnSendSMS)
    Button btnSendSMS;
    Patient patient;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_invoice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Every value shown comes from intent extras. The patient must be present, because its
        // name is read right away. The string extras may be null, and a null one shows as empty
        // text in its view.
        patient = getIntent().getParcelableExtra("patient");
        String casePaperId = getIntent().getStringExtra("newCasePaperId");
        String newPaymentReceiptId = getIntent().getStringExtra("newPaymentReceiptId");
        String treatment = getIntent().getStringExtra("treatment");
        String visitDate = getIntent().getStringExtra("visitDate");
        String feesType = getIntent().getStringExtra("feestype");
        String fees = getIntent().getStringExtra("fees");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Create Invoice");

        tvCasePaperID.setText(casePaperId);
        tvCasePaperDate.setText(visitDate);
        // The owner line is the first and last name joined by one space.
        tvOwnerDetails.setText(patient.getFirstName()+" "+patient.getLastName());
        tvTreatment.setText(treatment);
        tvFees.setText(fees);
        tvPaymentMethod.setText(feesType);
        tvReceiptNo.setText(newPaymentReceiptId);

        // The lambda captures the extras read above, so the dialog and SMS use the same values the
        // screen shows.
        btnSendSMS.setOnClickListener(view -> confirmSendInvoice(casePaperId,visitDate,treatment, feesType,fees,newPaymentReceiptId,view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            AppUtils.hideKeyboard((Activity) context);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only asks for confirmation; nothing is sent until the positive button runs sendInvoiceSms,
     * and No just closes the dialog.
     */
    private void confirmSendInvoice(String casePaperId, String visitDate, String treatment, String feesType, String fees, String newPaymentReceiptId, View v) {
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.content("Send Notification?");
        dialogBuilder.positiveText("Yes");
        dialogBuilder.negativeText("No");

        dialogBuilder.onPositive((dialog, which) -> { //yes
            sendInvoiceSms(casePaperId,visitDate,treatment, feesType,fees,newPaymentReceiptId,dialog,which);
        });

        dialogBuilder.onNegative((dialog, which) -> { //No
            dialog.dismiss();
        });
        dialogBuilder.show();
    }

    private void sendInvoiceSms(String casePaperId, String visitDate, String treatment, String feesType, String fees, String newPaymentReceiptId, MaterialDialog dialog, DialogAction which) {

        // A patient with no mobile number gets no SMS and no toast, but the screen still closes
        // and the other screens are updated below.
        if(!TextUtils.isEmpty(patient.getMobile())) {
            // The visit date goes through AppUtils.formatDate, unlike the date shown on screen,
            // and the message ends with the logged-in user's full name.
            String msg = "AnimalCare Invoice \n" +
                    "Case Paper ID: " + casePaperId + " \n" +
                    "Case Paper Date: " + AppUtils.formatDate(visitDate)+ "\n" +
                    "Treatment: " + treatment + "\n" +
                    "Payment Type: " + feesType + "\n" +
                    "Fees: Rs." + fees + "\n" +
                    "Receipt No: " + newPaymentReceiptId + "\n" +
                    "- " + app.getDatabase().getLoggedInUser().getData().getFullName();
            try {
                SmsManager smsManager = SmsManager.getDefault();
                // divideMessage splits text longer than one SMS into parts that are sent as one
                // multipart message; with null sent and delivery intents there is no report back,
                // so the success toast means only that sending was started.
                smsManager.sendMultipartTextMessage(patient.getMobile(), null, smsManager.divideMessage(msg), null, null);
                Toast.makeText(context,"SMS Sent Successfully",Toast.LENGTH_SHORT).show();

            }
            catch (Exception e)
            {
                Toast.makeText(context,"SMS Failed to Send, Please try again",Toast.LENGTH_SHORT).show();
            }
        }

          // Both checks use static references to other screens and skip them when null or already
          // finishing.
          if(CasePaperActivity.instance!=null && !CasePaperActivity.instance.isFinishing())
          {
            CasePaperActivity.instance.finish();
          }
          if(AppointmentsActivity.current!=null && !AppointmentsActivity.current.isFinishing())
          {
            AppointmentsActivity.current.loadAppointments();
          }
        // Finishing before dismissing means the dialog is closed while its activity is already
        // finishing.
        finish();

        dialog.dismiss();
    }
}

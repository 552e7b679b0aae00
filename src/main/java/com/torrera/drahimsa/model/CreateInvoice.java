/*
 * Collects the details of an invoice for a case paper as plain strings set through setters. It
 * carries them between Android components as a Parcelable through writeToParcel, the protected
 * Parcel constructor and CREATOR. It has no Gson annotations, so any JSON mapping would go by
 * field name.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateInvoice implements Parcelable {
    /**
     * Fields are package-private; code outside this package reaches them only through the getters
     * and setters.
     */
    String casePaperID;
    String casePaperDate;
    String treatment;
    /**
     * The charge and its words form are separate strings; setting serviceCharge to "250" does not
     * change serviceChargeInWords, and nothing here checks that the two agree.
     */
    String serviceCharge;
    String serviceChargeInWords;
    String paymentMethod;
    String receiptNo;

    /**
     * Leaves every field null until the setters run.
     */
    public CreateInvoice() {
    }

    public String getCasePaperDate() {
        return casePaperDate;
    }

    public String getCasePaperID() {
        return casePaperID;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getReceiptNo() {
        return receiptNo;
    }

    public String getServiceCharge() {
        return serviceCharge;
    }

    public String getServiceChargeInWords() {
        return serviceChargeInWords;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setCasePaperDate(String casePaperDate) {
        this.casePaperDate = casePaperDate;
    }

    public void setCasePaperID(String casePaperID) {
        this.casePaperID = casePaperID;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setReceiptNo(String receiptNo) {
        this.receiptNo = receiptNo;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    public void setServiceChargeInWords(String serviceChargeInWords) {
        this.serviceChargeInWords = serviceChargeInWords;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.casePaperID);
        dest.writeString(this.casePaperDate);
        dest.writeString(this.treatment);
        dest.writeString(this.serviceCharge);
        dest.writeString(this.serviceChargeInWords);
        dest.writeString(this.paymentMethod);
        dest.writeString(this.receiptNo);
    }

    protected CreateInvoice(Parcel in) {
        this.casePaperID = in.readString();
        this.casePaperDate = in.readString();
        this.treatment = in.readString();
        this.serviceCharge = in.readString();
        this.serviceChargeInWords = in.readString();
        this.paymentMethod = in.readString();
        this.receiptNo = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild invoices and arrays of them
     * from a Parcel.
     */
    public static final Parcelable.Creator<CreateInvoice> CREATOR = new Parcelable.Creator<CreateInvoice>() {
        @Override
        public CreateInvoice createFromParcel(Parcel source) {
            return new CreateInvoice(source);
        }

        @Override
        public CreateInvoice[] newArray(int size) {
            return new CreateInvoice[size];
        }
    };
}

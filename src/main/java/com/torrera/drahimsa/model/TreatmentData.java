/*
 * Groups eight optional sections of a treatment record, each a separate model object that Gson
 * maps from its capitalized JSON key. The sections travel as nested Parcelables: writeToParcel
 * stores each one with writeParcelable in a fixed order, and the Parcel constructor reads them
 * back in that order using each type's class loader. A null section stays null after the round
 * trip. The flags passed in are forwarded to every nested write.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TreatmentData implements Parcelable {
    @SerializedName("Castration")
    Castration              castration;
    @SerializedName("ArtificialInsemination")
    ArtificialInsemination  artificialInsemination;
    @SerializedName("Surgery")
    Surgery                 surgery;
    @SerializedName("Delivery")
    Delivery                delivery;
    @SerializedName("Infertility")
    Infertility             infertility;
    @SerializedName("Pregnancy")
    Pregnancy               pregnancy;
    @SerializedName("Treatment")
    Treatment               treatment;
    @SerializedName("Other")
    Other                   other;

    /**
     * Takes every section at once. Any of them may be null, and the Parcel round trip keeps those
     * nulls.
     */
    public TreatmentData(Castration castration, ArtificialInsemination artificialInsemination, Surgery surgery, Delivery delivery, Infertility infertility, Pregnancy pregnancy, Treatment treatment, Other other) {
        this.castration = castration;
        this.artificialInsemination = artificialInsemination;
        this.surgery = surgery;
        this.delivery = delivery;
        this.infertility = infertility;
        this.pregnancy = pregnancy;
        this.treatment = treatment;
        this.other = other;
    }

    /**
     * writeParcelable stores each object's class name before its contents, and readParcelable
     * needs a class loader that can find that class; each call passes the loader of the expected
     * type. The read order must match writeToParcel exactly, because nested entries are not
     * labelled and a mismatch would hand one section's data to another.
     */
    protected TreatmentData(Parcel in) {
        castration = in.readParcelable(Castration.class.getClassLoader());
        artificialInsemination = in.readParcelable(ArtificialInsemination.class.getClassLoader());
        surgery = in.readParcelable(Surgery.class.getClassLoader());
        delivery = in.readParcelable(Delivery.class.getClassLoader());
        infertility = in.readParcelable(Infertility.class.getClassLoader());
        pregnancy = in.readParcelable(Pregnancy.class.getClassLoader());
        treatment = in.readParcelable(Treatment.class.getClassLoader());
        other = in.readParcelable(Other.class.getClassLoader());
    }

    /**
     * Android finds this static field by name to rebuild TreatmentData from a Parcel.
     */
    public static final Creator<TreatmentData> CREATOR = new Creator<TreatmentData>() {
        @Override
        public TreatmentData createFromParcel(Parcel in) {
            return new TreatmentData(in);
        }

        @Override
        public TreatmentData[] newArray(int size) {
            return new TreatmentData[size];
        }
    };

    public ArtificialInsemination getArtificialInsemination() {
        return artificialInsemination;
    }

    public Castration getCastration() {
        return castration;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public Infertility getInfertility() {
        return infertility;
    }

    public Other getOther() {
        return other;
    }

    public Pregnancy getPregnancy() {
        return pregnancy;
    }

    public Surgery getSurgery() {
        return surgery;
    }

    public Treatment getTreatment() {
        return treatment;
    }

    public void setArtificialInsemination(ArtificialInsemination artificialInsemination) {
        this.artificialInsemination = artificialInsemination;
    }

    public void setCastration(Castration castration) {
        this.castration = castration;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public void setInfertility(Infertility infertility) {
        this.infertility = infertility;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    public void setPregnancy(Pregnancy pregnancy) {
        this.pregnancy = pregnancy;
    }

    public void setSurgery(Surgery surgery) {
        this.surgery = surgery;
    }

    public void setTreatment(Treatment treatment) {
        this.treatment = treatment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each nested object receives the same flags. Adding a section means appending its write here
     * and its read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(castration, flags);
        dest.writeParcelable(artificialInsemination, flags);
        dest.writeParcelable(surgery, flags);
        dest.writeParcelable(delivery, flags);
        dest.writeParcelable(infertility, flags);
        dest.writeParcelable(pregnancy, flags);
        dest.writeParcelable(treatment, flags);
        dest.writeParcelable(other, flags);
    }
}

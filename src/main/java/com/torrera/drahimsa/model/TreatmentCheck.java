/*
 * Pairs a title with a showClear flag and passes both through a Parcel, the flag as a single byte
 * after the title.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TreatmentCheck implements Parcelable {
    String title;
    boolean showClear;

    /**
     * Leaves title null and showClear false until the setters fill them.
     */
    public TreatmentCheck() {
    }

    public TreatmentCheck(String title, boolean showClear) {
        this.title = title;
        this.showClear = showClear;
    }

    /**
     * Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
     */
    protected TreatmentCheck(Parcel in) {
        title = in.readString();
        showClear = in.readByte() != 0;
    }

    public static final Creator<TreatmentCheck> CREATOR = new Creator<TreatmentCheck>() {
        @Override
        public TreatmentCheck createFromParcel(Parcel in) {
            return new TreatmentCheck(in);
        }

        @Override
        public TreatmentCheck[] newArray(int size) {
            return new TreatmentCheck[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setShowClear(boolean showClear) {
        this.showClear = showClear;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Getter for the flag, named without an is or get prefix.
     */
    public boolean showClear() {
        return showClear;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (showClear ? 1 : 0));
    }
}

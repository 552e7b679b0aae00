/*
 * Holds the reply to adding an academic post: a response code, a message and the created case
 * record. It can be passed in a Parcel, with fields written and read in the same order.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAcademicData implements Parcelable {
    @SerializedName("Responsecode")
    @Expose
    public long responsecode;

    @SerializedName("Message")
    @Expose
    public String message;

    /**
     * The new record arrives under the JSON key "NewRecord" but is held as caseData.
     */
    @SerializedName("NewRecord")
    @Expose
    public CaseData caseData;

    /**
     * Reads long, string, then parcelable, the same order writeToParcel writes them; changing one
     * side alone would misread every later field.
     */
    protected AddAcademicData(Parcel in) {
        responsecode = in.readLong();
        message = in.readString();
        caseData = in.readParcelable(CaseData.class.getClassLoader());
    }

    public AddAcademicData() {
    }

    public static final Creator<AddAcademicData> CREATOR = new Creator<AddAcademicData>() {
        @Override
        public AddAcademicData createFromParcel(Parcel in) {
            return new AddAcademicData(in);
        }

        @Override
        public AddAcademicData[] newArray(int size) {
            return new AddAcademicData[size];
        }
    };

    public long getResponsecode() {
        return responsecode;
    }

    public void setResponsecode(long responsecode) {
        this.responsecode = responsecode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public CaseData getCaseData() {
        return caseData;
    }

    public void setCaseData(CaseData caseData) {
        this.caseData = caseData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order here must match the Parcel constructor.
        dest.writeLong(responsecode);
        dest.writeString(message);
        dest.writeParcelable(caseData, flags);
    }
}

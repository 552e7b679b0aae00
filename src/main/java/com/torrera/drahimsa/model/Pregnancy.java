/*
 * Carries one pregnancy record as nine strings, both for Gson and for moving between components
 * inside a Parcel. The constructor, the Parcel constructor and writeToParcel all list the fields
 * in declaration order. Any new field has to be added in the same place in all three. No value is
 * checked, so dates and month counts stay in whatever text form the caller supplied.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Pregnancy entry. isPregnant holds "Yes" or "No". The constructor and the parcel take the nine
 * values in the order the fields are declared.
 */
public class Pregnancy implements Parcelable {
    /**
     * Dates such as this one and expDeliveryDate are plain text, and their format is whatever the
     * caller supplied.
     */
    @SerializedName("AIDate")
    String aIDate;
    @SerializedName("TestReport")
    String testReport;
    @SerializedName("PregnancyType")
    String pregnancyType;
    @SerializedName("IsPregnant")
    String isPregnant;
    @SerializedName("ApproxMonths")
    String approxMonths;
    @SerializedName("ExpDeliveryDate")
    String expDeliveryDate;
    /**
     * The hyphenated AI-TYPE key needs SerializedName because it cannot be a Java identifier.
     */
    @SerializedName("AI-TYPE")
    String aiType;
    @SerializedName("Scheme")
    String scheme;
    @SerializedName("StrawNo")
    String strawNo;

    /**
     * All nine parameters are Strings, so swapping two of them, such as aIDate and
     * expDeliveryDate, compiles without warning. Arguments must follow the declared field order.
     */
    public Pregnancy(String aIDate, String testReport, String pregnancyType, String isPregnant, String approxMonths, String expDeliveryDate, String aiType, String scheme, String strawNo) {
        this.aIDate = aIDate;
        this.testReport = testReport;
        this.pregnancyType = pregnancyType;
        this.isPregnant = isPregnant;
        this.approxMonths = approxMonths;
        this.expDeliveryDate = expDeliveryDate;
        this.aiType = aiType;
        this.scheme = scheme;
        this.strawNo = strawNo;
    }

    /**
     * This reads in exactly the order writeToParcel writes, so a mismatch would shift every later
     * value into the wrong field.
     */
    protected Pregnancy(Parcel in) {
        aIDate = in.readString();
        testReport = in.readString();
        pregnancyType = in.readString();
        isPregnant = in.readString();
        approxMonths = in.readString();
        expDeliveryDate = in.readString();
        aiType = in.readString();
        scheme = in.readString();
        strawNo = in.readString();
    }

    public static final Creator<Pregnancy> CREATOR = new Creator<Pregnancy>() {
        @Override
        public Pregnancy createFromParcel(Parcel in) {
            return new Pregnancy(in);
        }

        @Override
        public Pregnancy[] newArray(int size) {
            return new Pregnancy[size];
        }
    };

    /**
     * The odd capitalization getaIDate comes from the field name aIDate and is what callers must
     * use.
     */
    public String getaIDate() {
        return aIDate;
    }

    public String getTestReport() {
        return testReport;
    }

    public String getPregnancyType() {
        return pregnancyType;
    }

    public String getIsPregnant() {
        return isPregnant;
    }

    public String getApproxMonths() {
        return approxMonths;
    }

    public String getExpDeliveryDate() {
        return expDeliveryDate;
    }

    public String getAiType() {
        return aiType;
    }

    public String getScheme() {
        return scheme;
    }

    public String getStrawNo() {
        return strawNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags goes unused. This order is shared with the Parcel constructor.
        dest.writeString(aIDate);
        dest.writeString(testReport);
        dest.writeString(pregnancyType);
        dest.writeString(isPregnant);
        dest.writeString(approxMonths);
        dest.writeString(expDeliveryDate);
        dest.writeString(aiType);
        dest.writeString(scheme);
        dest.writeString(strawNo);
    }
}

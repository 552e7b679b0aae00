/*
 * Carries a single path string, exposed both as a public field and through a getter and setter,
 * and passes it through a Parcel as one string.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadInfo implements Parcelable {
    public String path;

    public UploadInfo() {
    }

    /**
     * Reads the one string that writeToParcel writes; a null path comes back as null.
     */
    protected UploadInfo(Parcel in) {
        path = in.readString();
    }

    public static final Creator<UploadInfo> CREATOR = new Creator<UploadInfo>() {
        @Override
        public UploadInfo createFromParcel(Parcel in) {
            return new UploadInfo(in);
        }

        @Override
        public UploadInfo[] newArray(int size) {
            return new UploadInfo[size];
        }
    };

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }
}

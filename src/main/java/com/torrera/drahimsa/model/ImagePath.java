/*
 * Wraps a single path string so it can travel in a Parcel: writeToParcel writes the one field and
 * the protected constructor, used by CREATOR, reads it back. The field has no @SerializedName, so
 * under Gson's default naming its JSON key is the field name itself.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImagePath implements Parcelable {
    String path;

    protected ImagePath(Parcel in) {
        path = in.readString();
    }

    public ImagePath() {
    }

    public static final Creator<ImagePath> CREATOR = new Creator<ImagePath>() {
        @Override
        public ImagePath createFromParcel(Parcel in) {
            return new ImagePath(in);
        }

        @Override
        public ImagePath[] newArray(int size) {
            return new ImagePath[size];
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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(path);
    }
}

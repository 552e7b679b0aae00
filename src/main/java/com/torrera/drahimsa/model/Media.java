/*
 * Holds one post media item, a path and a type, and lets it travel inside a Parcel. writeToParcel
 * writes the path as a string and the type as an int, and the Parcel constructor reads them back
 * in that order.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One media item of a post: a storage path and its type, 0 for an image and 1 for a video.
 */
public class Media implements Parcelable {
    String path;
    /**
     * Only 1 is treated as a video by the list adapter, and any other value is drawn as a still
     * image.
     */
    int type;

    public Media(String path, int type) {
        this.path = path;
        this.type = type;
    }

    /**
     * The read order must match writeToParcel: the string first, then the int.
     */
    protected Media(Parcel in) {
        path = in.readString();
        type = in.readInt();
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    public String getPath() {
        return path;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // i holds the write flags and goes unused.
        parcel.writeString(path);
        parcel.writeInt(type);
    }
}

/*
 * Holds one shop product that Gson reads from JSON, together with cart-side values that callers
 * set afterwards through the setters. writeToParcel and the Parcel constructor carry all seven
 * values, six strings and then the int quantity, in the same fixed order, so a cart item keeps its
 * vendor, price and quantity when passed between screens.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shop product. vendorId, vendorName and price are copied in from the chosen vendor when the
 * product goes into the cart, and quantity starts at 1 there.
 */
public class Product implements Parcelable {

    /**
     * Android finds this field by the name CREATOR, and ProductData uses it to rebuild its product
     * list.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    @SerializedName("productId")
    @Expose
    public String productId;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("category")
    @Expose
    public String category;

    /**
     * These four fields have no SerializedName or Expose annotation. They are filled through the
     * setters below rather than from a named JSON key.
     */
    String vendorId;
    String vendorName;
    /**
     * The price is kept as text, so any arithmetic on it needs parsing first.
     */
    String price;
    /**
     * A Product made with new, or by Gson through the no-argument constructor, starts at 1. The
     * Parcel constructor overwrites this with the written value.
     */
    int quantity = 1;

    public Product() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected Product(Parcel in) {
        // The read order matches writeToParcel: six strings, then the int.
        productId = in.readString();
        title = in.readString();
        category = in.readString();
        vendorId = in.readString();
        vendorName = in.readString();
        price = in.readString();
        quantity = in.readInt();
    }

    public String getCategory() {
        return category;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getTitle() {
        return title;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorName() {
        return vendorName;
    }

    /**
     * The price is stored as given, with no check of its format.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Any int is accepted here, including zero or a negative number. No bound is enforced.
     */
    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags goes unused. The int must remain last to match the Parcel constructor.
        dest.writeString(productId);
        dest.writeString(title);
        dest.writeString(category);
        dest.writeString(vendorId);
        dest.writeString(vendorName);
        dest.writeString(price);
        dest.writeInt(quantity);
    }
}

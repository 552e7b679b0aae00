/*
 * Persists app settings and cached data as key-value pairs in the default SharedPreferences file,
 * each under a constant key string. Plain strings, booleans and longs go through the private read
 * and save helpers, while the cart, the user list and the logged-in user are stored as Gson JSON
 * strings and decoded again on each read. Cart changes follow a read-modify-write pattern:
 * getCartData decodes the whole list, one entry is matched by vendor id and product id, and
 * saveCartData writes the whole list back. Writes use apply, so a saved value is visible to the
 * next read at once.
 */
package com.torrera.drahimsa.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrera.drahimsa.model.Data;
import com.torrera.drahimsa.model.Product;
import com.torrera.drahimsa.model.UserData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppPreferences {

    private static final String AI_TYPE = "AI_TYPE";
    private static final String BREEDS = "BREEDS";
    private static final String CART_DATA = "CART_DATA";
    private static final String FIRE_USERS = "FIRE_USERS";
    private static final String INOCULATIONTYPE = "INOCULATIONTYPE";
    private static final String IS_FARMER = "IS_FARMER";
    private static final String LAST_DOWNLOADED = "LAST_DOWNLOADED";
    private static final String LAST_UPLOADED = "LAST_UPLOADED";
    private static final String LAT = "LAT";
    private static final String LNG = "LNG";
    private static final String LOGGED_IN_USER = "LOGGED_IN_USER";
    private static final String OWNER_CATEGORY = "OWNER_CATEGORY";
    private static final String PAYMENT_MODES = "PAYMENT_MODES";
    private static final String SPECIEBREED = "SPECIEBREED";
    private static final String SPECIES = "SPECIES";
    private static final String SURGERY_TYPES = "SURGERY_TYPES";
    private static final String SYMPTOMS = "SYMPTOMS";
    private static final String TOKEN = "TOKEN";

    /**
     * Used only to reach the default preferences file, and held for this object's lifetime.
     */
    private Context context;

    public AppPreferences(Context context) {
        this.context = context;
    }

    /**
     * Each read helper passes the key both to getPreferences, which ignores it, and as the lookup
     * key; defValue is returned when the key is absent.
     */
    private boolean readBoolean(String key, boolean defValue) {
        return getPreferences(key).getBoolean(key, defValue);
    }

    private long readLong(String key, long defValue) {
        return getPreferences(key).getLong(key, defValue);
    }

    private String readString(String key, String defValue) {
        return getPreferences(key).getString(key, defValue);
    }

    /**
     * Returns an empty string, not null, when no AI type has been saved.
     */
    public String getAiType() {
        return readString(AI_TYPE, "");
    }

    public void setAiType(String aiType) {
        saveString(AI_TYPE, aiType);
    }

    public void setBreeds(String breeds) {
        saveString(BREEDS, breeds);
    }

    /**
     * Returns a mutable list; when nothing is stored or the stored string is empty it is a new
     * empty ArrayList, so callers can add to it directly.
     */
    public List<Product> getCartData() {

        List<Product> products = new ArrayList<>();

        String productService = readString(CART_DATA, null);

        if (!TextUtils.isEmpty(productService)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Product objects rather than generic maps.
            Type productType = new TypeToken<List<Product>>() {
            }.getType();
            products = new Gson().fromJson(productService, productType);
        }
        return products;
    }

    /**
     * Overwrites the entire stored cart with the JSON of the given list.
     */
    public void saveCartData(List<Product> products) {

        Type productType = new TypeToken<List<Product>>() {
        }.getType();
        saveString(CART_DATA, new Gson().toJson(products, productType));
    }

    /**
     * Only the quantity of the first entry with the same vendor id and product id changes; if none
     * matches, the list is written back unchanged.
     */
    public void updateCartItem(Product product) {

        List<Product> products = getCartData();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getVendorId().equals(product.getVendorId()) && products.get(i).getProductId().equals(product.getProductId())) {
                products.get(i).setQuantity(product.getQuantity());
                break;
            }
        }
        saveCartData(products);
    }

    /**
     * Returns false and stores nothing when an item with the same vendor id and product id is
     * already present, so each pair appears once; adding vendor 3, product 7 twice returns true,
     * then false.
     */
    public boolean addCartItem(Product product) {

        List<Product> products = getCartData();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getVendorId().equals(product.getVendorId()) && products.get(i).getProductId().equals(product.getProductId())) {
                return false;
            }
        }

        products.add(product);
        saveCartData(products);

        return true;
    }

    /**
     * Removes at most one matching entry, and rewrites the list even when nothing matched.
     */
    public void removeCartItem(Product product) {

        List<Product> products = getCartData();
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getVendorId().equals(product.getVendorId()) && products.get(i).getProductId().equals(product.getProductId())) {
                products.remove(i);
                break;
            }
        }
        saveCartData(products);
    }

    /**
     * Same decoding as getCartData with Data elements; an empty list when nothing is stored.
     */
    public List<Data> getFireUsers() {

        List<Data> users = new ArrayList<>();

        String usersJson = readString(FIRE_USERS, null);

        if (!TextUtils.isEmpty(usersJson)) {
            Type usersType = new TypeToken<List<Data>>() {
            }.getType();
            users = new Gson().fromJson(usersJson, usersType);
        }
        return users;
    }

    public void saveFireUsers(List<Data> users) {

        Type usersType = new TypeToken<List<Data>>() {
        }.getType();
        saveString(FIRE_USERS, new Gson().toJson(users, usersType));
    }

    public String getInoculationType() {
        return readString(INOCULATIONTYPE, "");
    }

    public void setInoculationType(String inoculationType) {
        saveString(INOCULATIONTYPE, inoculationType);
    }

    public boolean isFarmer() {
        return readBoolean(IS_FARMER, false);
    }

    public void setFarmer(boolean farmer) {
        saveBoolean(IS_FARMER, farmer);
    }

    /**
     * 0 means no download time has been saved yet; the upload time uses the same default.
     */
    public long getLastDownloaded() {
        return readLong(LAST_DOWNLOADED, 0);
    }

    public void setLastDownloaded(long lastDownloaded) {
        saveLong(LAST_DOWNLOADED, lastDownloaded);
    }

    public long getLastUploaded() {
        return readLong(LAST_UPLOADED, 0);
    }

    public void setLastUploaded(long lastUploaded) {
        saveLong(LAST_UPLOADED, lastUploaded);
    }

    /**
     * Coordinates are kept as strings and default to "0.0", which still parses as a number before
     * any location is saved.
     */
    public String getLat() {
        return readString(LAT, "0.0");
    }

    public void setLat(String lat) {
        saveString(LAT, lat);
    }

    public String getLng() {
        return readString(LNG, "0.0");
    }

    public void setLng(String lng) {
        saveString(LNG, lng);
    }

    /**
     * Returns null when no user is stored, so callers must handle null or check isLoggedIn first.
     */
    public UserData getLoggedInUser() {

        String loginService = readString(LOGGED_IN_USER, null);
        if (!TextUtils.isEmpty(loginService)) {
            return new Gson().fromJson(loginService, UserData.class);
        }
        return null;
    }

    /**
     * Stores the user as one JSON object string under LOGGED_IN_USER.
     */
    public void saveLoggedInUser(UserData userData) {
        saveString(LOGGED_IN_USER, new Gson().toJson(userData));
    }

    public String getOwnerCategory() {
        return readString(OWNER_CATEGORY, "");
    }

    public void setOwnerCategory(String ownerCategory) {
        saveString(OWNER_CATEGORY, ownerCategory);
    }

    public String getPaymentModes() {
        return readString(PAYMENT_MODES, "");
    }

    public void setPaymentModes(String paymentModes) {
        saveString(PAYMENT_MODES, paymentModes);
    }

    // All keys share the default preferences file; the name is not used.
    protected SharedPreferences getPreferences(String name) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getSpecieBreed() {
        return readString(SPECIEBREED, "");
    }

    public void setSpecieBreed(String specieBreed) {
        saveString(SPECIEBREED, specieBreed);
    }

    public String getSurgeryTypes() {
        return readString(SURGERY_TYPES, "");
    }

    public void setSurgeryTypes(String surgeryTypes) {
        saveString(SURGERY_TYPES, surgeryTypes);
    }

    public String getSymptoms() {
        return readString(SYMPTOMS, "");
    }

    public void setSymptoms(String symptoms) {
        saveString(SYMPTOMS, symptoms);
    }

    /**
     * Unlike the other string getters, this returns null rather than an empty string when no token
     * is saved.
     */
    public String getToken() {
        return readString(TOKEN, null);
    }

    public void setToken(String token) {
        saveString(TOKEN, token);
    }

    private void saveBoolean(String name, boolean value) {
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putBoolean(name, value);
        editor.apply();
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background.
     */
    public void saveLong(String name, long value) {
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putLong(name, value);
        editor.apply();
    }

    public void saveString(String name, String value) {
        SharedPreferences.Editor editor = getPreferences(name).edit();
        editor.putString(name, value);
        editor.apply();
    }

    /**
     * True only when a non-empty JSON string is stored for the user; it does not decode it.
     */
    public boolean isLoggedIn() {
        String loginService = readString(LOGGED_IN_USER, null);
        return loginService != null && !TextUtils.isEmpty(loginService);
    }

    /**
     * clear() empties the whole default preferences file, so the cart, token, sync times and every
     * other key here are removed together with the user, not only LOGGED_IN_USER.
     */
    public void clearLoggedInUser() {
        SharedPreferences.Editor editor = getPreferences(LOGGED_IN_USER).edit();
        editor.clear();
        editor.apply();
    }

    public void setSpecies(String species) {
        saveString(SPECIES, species);
    }
}

/*
 * Holds a profile record that Gson reads from JSON and passes between Android components as a
 * Parcelable. It has person, location and branch fields, plus several lookup values kept as plain
 * strings. writeToParcel and the Parcel constructor copy every field in one fixed sequence, so the
 * two lists must stay in the same order. getFullName is the only accessor with logic: when no full
 * name was supplied, it joins the first and last name.
 */
package com.torrera.drahimsa.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data implements Parcelable {

    /**
     * Android looks up this field by its exact name through reflection when it rebuilds a Data
     * from a Parcel. createFromParcel hands the work to the protected constructor, and newArray
     * only allocates an array of nulls.
     */
    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
    @SerializedName("category")
    String category;
    @SerializedName("specieBreed")
    String specieBreed;
    @SerializedName("breeds")
    String breeds;
    @SerializedName("species")
    String species;
    @SerializedName("inoculationType")
    String inoculationType;
    @SerializedName("aiType")
    String aiType;
    @SerializedName("ownerCategory")
    String ownerCategory;
    @SerializedName("surgeryTypes")
    String surgeryTypes;
    @SerializedName("symptoms")
    String symptoms;
    /**
     * The JSON key starts with a capital letter and the field name does not, so only this
     * annotation links them.
     */
    @SerializedName("PaymentModes")
    String paymentModes;

    @Expose
    @SerializedName("doctorId")
    public String doctorId;
    @Expose
    @SerializedName("designation")
    public String designation;
    @Expose
    @SerializedName("fullName")
    public String fullName;
    @Expose
    @SerializedName("firstName")
    public String firstName;
    @Expose
    @SerializedName("lastName")
    public String lastName;
    @Expose
    @SerializedName("email")
    public String email;
    @Expose
    @SerializedName("mobile")
    public String mobile;
    @Expose
    @SerializedName("birthDate")
    public String birthDate;
    @Expose
    @SerializedName("district")
    public String district;
    @Expose
    @SerializedName("blockName")
    public String blockName;
    @Expose
    @SerializedName("centerName")
    public String centerName;
    @Expose
    @SerializedName("branchId")
    public String branchId;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("gender")
    public String gender;
    @Expose
    @SerializedName("signupDate")
    public String signupDate;
    @Expose
    @SerializedName("password")
    public String password;
    @Expose
    @SerializedName("isActive")
    public String isActive;
    /**
     * This is the only primitive field, so it is false rather than null when the JSON omits it. In
     * a Parcel it travels as a single byte rather than a string.
     */
    @Expose
    @SerializedName("onlineStatus")
    public boolean onlineStatus;
    @Expose
    @SerializedName("ownerId")
    public String ownerId;
    @Expose
    @SerializedName("profession")
    public String profession;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("country")
    public String country;
    @Expose
    @SerializedName("landmark")
    public String landmark;
    @Expose
    @SerializedName("adharId")
    public String adharId;
    @Expose
    @SerializedName("districtName")
    public String districtName;
    @Expose
    @SerializedName("branchName")
    public String branchName;
    /**
     * The JSON key uses an underscore, and the field and its accessors keep that spelling.
     */
    @Expose
    @SerializedName("centre_type")
    public String centre_type;
    @Expose
    @SerializedName("sex")
    public String sex;

    /**
     * Used when a record is built field by field. Every field starts null except onlineStatus,
     * which starts false.
     */
    public Data() {
    }

    /**
     * Reads values back in exactly the order writeToParcel wrote them. A Parcel has no field
     * names, so adding, removing or moving a line here without the same change in writeToParcel
     * shifts every later value into the wrong field. A null string written with writeString comes
     * back as null.
     */
    protected Data(Parcel in) {
        doctorId = in.readString();
        designation = in.readString();
        fullName = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        email = in.readString();
        mobile = in.readString();
        birthDate = in.readString();
        district = in.readString();
        blockName = in.readString();
        centerName = in.readString();
        branchId = in.readString();
        address = in.readString();
        gender = in.readString();
        signupDate = in.readString();
        password = in.readString();
        isActive = in.readString();
        // Any nonzero byte reads as true, which matches the 1-or-0 byte written for this flag.
        onlineStatus = in.readByte() != 0;
        specieBreed = in.readString();
        breeds = in.readString();
        species = in.readString();
        inoculationType = in.readString();
        aiType = in.readString();
        ownerCategory = in.readString();
        surgeryTypes = in.readString();
        symptoms = in.readString();
        paymentModes = in.readString();
        ownerId = in.readString();
        profession = in.readString();
        city = in.readString();
        state = in.readString();
        country = in.readString();
        landmark = in.readString();
        adharId = in.readString();
        districtName = in.readString();
        branchName = in.readString();
        centre_type = in.readString();
        // category is declared first but read near the end. What matters is that it sits between
        // centre_type and sex in both this constructor and writeToParcel.
        category = in.readString();
        sex = in.readString();
    }

    /**
     * The accessors below read or assign fields directly, with no validation or copying, so null
     * and empty strings pass through unchanged; getFullName is the one exception.
     */
    public String getAddress() {
        return address;
    }

    public String getAdharId() {
        return adharId;
    }

    public String getAiType() {
        return aiType;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getBreeds() {
        return breeds;
    }

    public String getCategory() {
        return category;
    }

    public String getCenterName() {
        return centerName;
    }

    public String getCentre_type() {
        return centre_type;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getDesignation() {
        return designation;
    }

    public String getDistrict() {
        return district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns fullName when it is neither null nor empty; otherwise it builds a name from the
     * parts, since TextUtils.isEmpty treats null and "" alike. Traces: fullName null, firstName
     * "Ana", lastName "Lee" gives "Ana Lee". Only firstName "Ana" gives "Ana". Only lastName "Lee"
     * gives " Lee", with a leading space, because the separator is added whenever lastName is
     * present. With nothing set the result is an empty string, never null.
     */
    public String getFullName() {
        if (!TextUtils.isEmpty(fullName))
            return fullName;
        String name = "";
        if (!TextUtils.isEmpty(firstName))
            name = firstName;
        if (!TextUtils.isEmpty(lastName))
            name += " " + lastName;
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getInoculationType() {
        return inoculationType;
    }

    public String getIsActive() {
        return isActive;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOwnerCategory() {
        return ownerCategory;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getPassword() {
        return password;
    }

    public String getPaymentModes() {
        return paymentModes;
    }

    public String getProfession() {
        return profession;
    }

    public String getSex() {
        return sex;
    }

    public String getSignupDate() {
        return signupDate;
    }

    public String getSpecieBreed() {
        return specieBreed;
    }

    public String getSpecies() {
        return species;
    }

    public String getState() {
        return state;
    }

    public String getSurgeryTypes() {
        return surgeryTypes;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public boolean isOnlineStatus() {
        return onlineStatus;
    }

    /**
     * None of the setters updates fullName. So after setFirstName or setLastName, getFullName
     * still returns any existing non-empty fullName.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAdharId(String adharId) {
        this.adharId = adharId;
    }

    public void setAiType(String aiType) {
        this.aiType = aiType;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setBreeds(String breeds) {
        this.breeds = breeds;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    public void setCentre_type(String centre_type) {
        this.centre_type = centre_type;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * A non-empty value here makes getFullName ignore firstName and lastName; setting null or ""
     * brings back the name built from the parts.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setInoculationType(String inoculationType) {
        this.inoculationType = inoculationType;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOnlineStatus(boolean onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setOwnerCategory(String ownerCategory) {
        this.ownerCategory = ownerCategory;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPaymentModes(String paymentModes) {
        this.paymentModes = paymentModes;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignupDate(String signupDate) {
        this.signupDate = signupDate;
    }

    public void setSpecieBreed(String specieBreed) {
        this.specieBreed = specieBreed;
    }

    public void setSpecies(String species) {
        this.species = species;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setSurgeryTypes(String surgeryTypes) {
        this.surgeryTypes = surgeryTypes;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only content this flag
     * reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(doctorId);
        dest.writeString(designation);
        dest.writeString(fullName);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(mobile);
        dest.writeString(birthDate);
        dest.writeString(district);
        dest.writeString(blockName);
        dest.writeString(centerName);
        dest.writeString(branchId);
        dest.writeString(address);
        dest.writeString(gender);
        dest.writeString(signupDate);
        dest.writeString(password);
        dest.writeString(isActive);
        dest.writeByte((byte) (onlineStatus ? 1 : 0));
        dest.writeString(specieBreed);
        dest.writeString(breeds);
        dest.writeString(species);
        dest.writeString(inoculationType);
        dest.writeString(aiType);
        dest.writeString(ownerCategory);
        dest.writeString(surgeryTypes);
        dest.writeString(symptoms);
        dest.writeString(paymentModes);
        dest.writeString(ownerId);
        dest.writeString(profession);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(landmark);
        dest.writeString(adharId);
        dest.writeString(districtName);
        dest.writeString(branchName);
        dest.writeString(centre_type);
        // category follows centre_type here, in the same position as in the read order.
        dest.writeString(category);
        dest.writeString(sex);
    }
}

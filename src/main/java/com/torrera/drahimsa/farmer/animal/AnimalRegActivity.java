/*
 * Registers a new farm animal or edits an existing one, then sends the form to the server and
 * optionally uploads a photo. onCreate fills the form from the Intent's animal, if there is one,
 * and builds the species-to-breed map from a cached string or a built-in list. The click handlers
 * open pickers and dialogs that write into the form fields and into the shared birthDate,
 * imagePath and cameraPickerPath fields. On save, onViewClicked validates the fields and builds a
 * multipart form, and submitAnimal posts it. On success, uploadPhoto sends the chosen image under
 * the animal's id.
 */
package com.torrera.drahimsa.farmer.animal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.torrera.drahimsa.BaseActivity;
import com.torrera.drahimsa.GlideProvider;
import com.torrera.drahimsa.R;
import com.torrera.drahimsa.model.Animal;
import com.torrera.drahimsa.model.AnimalDataRes;
import com.torrera.drahimsa.model.UserData;
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.torrera.drahimsa.util2.AppUtils;
import com.torrera.drahimsa.widget.materialprogress.MaterialProgressDialog;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.kbeanie.multipicker.api.CameraImagePicker;
import com.kbeanie.multipicker.api.ImagePicker;
import com.kbeanie.multipicker.api.Picker;
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * The screen behind the animal registration form, used for both adding and editing; editMode and
 * selectedAnimal decide which. Its state is shared between the dialog callbacks and the save path.
 */
public class AnimalRegActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.etFirstName)
    MaterialEditText etFirstName;
    @BindView(R.id.etSpecie)
    MaterialAutoCompleteTextView etSpecie;
    @BindView(R.id.etBreed)
    MaterialAutoCompleteTextView etBreed;
    @BindView(R.id.etBirthVal)
    MaterialEditText etBirthVal;
    @BindView(R.id.etBirthDayType)
    MaterialEditText etBirthDayType;
    @BindView(R.id.etWeight)
    MaterialEditText etWeight;
    @BindView(R.id.etRemarks)
    MaterialEditText etRemarks;
    @BindView(R.id.etGender)
    MaterialEditText etGender;
    @BindView(R.id.rrSpecie)
    RelativeLayout rrSpecie;

    @BindView(R.id.rrGender)
    RelativeLayout rrGender;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.ivPicture)
    CircleImageView ivPicture;
    @BindView(R.id.rrPicture)
    RelativeLayout rrPicture;
    @BindView(R.id.rrBreed)
    RelativeLayout rrBreed;
    @BindView(R.id.cbMarkAsBreedable)
    AppCompatCheckBox cbMarkAsBreedable;
    @BindView(R.id.etMilkCapacity)
    MaterialEditText etMilkCapacity;
    @BindView(R.id.rrMilkCapacity)
    RelativeLayout rrMilkCapacity;


    /**
     * Holds the birth date as yyyy-MM-dd. It is sent as-is in the form, so it stays empty when no
     * age was entered. It is set from the edited animal or recomputed by updateBirthDate.
     */
    String birthDate = "";
    /**
     * Local path of the image most recently chosen from the camera or gallery. When non-empty, a
     * successful save triggers uploadPhoto with it.
     */
    String imagePath;
    String imageName;

    private CameraImagePicker cameraImagePicker;
    private ImagePicker galleryImagePicker;
    /**
     * Output path returned by the camera picker. It is saved in onSaveInstanceState and restored
     * in onCreate so that a recreated activity can reinitialize the camera picker before the
     * result arrives.
     */
    private String cameraPickerPath;
    /**
     * Maps each species name to its breeds. The keys feed the species dialog and the values feed
     * the breed dialog. Each TreeSet keeps its breeds sorted and collapses duplicates.
     */
    private HashMap<String, TreeSet<String>> speciesBreeds;

    /**
     * The animal passed in the Intent under "animal", or null for a new registration. When set,
     * its id is sent as "animalid" and used for the photo upload.
     */
    Animal selectedAnimal;
    /**
     * True only when an animal was passed in. It makes submitAnimal call the update endpoint
     * instead of the add endpoint.
     */
    boolean editMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_animal_register;
    }

    /**
     * Hands a camera or gallery result to the matching picker, which then calls back into
     * createImagePickerCallback. Results that are not RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // PICK_IMAGE_DEVICE: gallery picker result, PICK_IMAGE_CAMERA: camera picker result
            if (requestCode == Picker.PICK_IMAGE_DEVICE) {
                // The picker field is null if the activity was recreated while the gallery was
                // open, so a fresh picker with the same callback is built before submitting the
                // data.
                if (galleryImagePicker == null) {
                    galleryImagePicker = new ImagePicker(this);
                    galleryImagePicker.setImagePickerCallback(createImagePickerCallback());
                }
                galleryImagePicker.submit(data);
            }
            if (requestCode == Picker.PICK_IMAGE_CAMERA) {
                if (cameraImagePicker == null) {
                    cameraImagePicker = new CameraImagePicker(this);
                    cameraImagePicker.setImagePickerCallback(createImagePickerCallback());
                    // A recreated camera picker has no output path of its own. reinitialize gives
                    // it the path restored from the saved state, so it can find the photo it took.
                    cameraImagePicker.reinitialize(cameraPickerPath);
                }
                cameraImagePicker.submit(data);
            }
        }
    }

    /**
     * Restores the camera path, fills the form when editing, builds the species/breed map, and
     * only then attaches the breedable listener.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraPickerPath = savedInstanceState.getString("camera_picker_path");
        }
        // A null extra means add mode, and every field starts empty.
        this.selectedAnimal = getIntent().getParcelableExtra("animal");

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarTitle.setText("Animal Registration");
        if (selectedAnimal != null) {
            editMode = true;
            etGender.setText(selectedAnimal.getGender());
            etSpecie.setText(selectedAnimal.getSpecie());
            // An empty date and the all-zero date are treated as unknown, which leaves birthDate
            // empty and the age fields blank.
            if (!TextUtils.isEmpty(selectedAnimal.getDateOfBirth()) && !selectedAnimal.getDateOfBirth().equals("0000-00-00")) {
                birthDate = selectedAnimal.getDateOfBirth();
                String ageText = AppUtils.calculateAge(selectedAnimal.getDateOfBirth());
                if (!TextUtils.isEmpty(ageText)) {
                    // The age text is split on spaces: the first token becomes the number and the
                    // unit is picked from the substring. For example, "3 mth" gives the value "3"
                    // and the unit "Months". "day" is tested before "mth" and "yr".
                    String[] ageParts = ageText.split(" ");
                    this.etBirthVal.setText(ageParts[0]);
                    if (ageText.contains("day")) {
                        etBirthDayType.setText("Days");
                    } else if (ageText.contains("mth")) {
                        etBirthDayType.setText("Months");
                    } else if (ageText.contains("yr")) {
                        etBirthDayType.setText("Years");
                    }
                }
            }
            etFirstName.setText(selectedAnimal.getAnimalName());
            etBreed.setText(selectedAnimal.getBreed());
            etWeight.setText(selectedAnimal.getWeight());
            etRemarks.setText(selectedAnimal.getRemarks());
            // Loads the animal's existing photo from the server by its animal id. It is the same
            // "animalphotos/<id>.jpg" name that uploadPhoto writes to.
            GlideProvider.getRequestManager(this.context).load("http://vetportal.example//ahimsa/animalphotos/" + selectedAnimal.getAnimalId() + ".jpg").into(ivPicture);
            // The breedable checkbox is only offered for females, compared case-insensitively. Any
            // other or empty gender hides it.
            if (!TextUtils.isEmpty(selectedAnimal.getGender()) && selectedAnimal.getGender().equalsIgnoreCase("Female")) {
                cbMarkAsBreedable.setVisibility(View.VISIBLE);
            } else {
                cbMarkAsBreedable.setVisibility(View.GONE);
            }
            // Only the exact value "1" counts as breedable. In that case the milk capacity row is
            // shown as well.
            if ((selectedAnimal.getIsbreedable() != null) && (!TextUtils.isEmpty(selectedAnimal.getIsbreedable()))) {
                cbMarkAsBreedable.setChecked(selectedAnimal.getIsbreedable().equals("1"));
                if (selectedAnimal.getIsbreedable().equals("1")) {
                    rrMilkCapacity.setVisibility(View.VISIBLE);
                }
            }
            // This runs before the checkbox listener is attached at the end of onCreate. The
            // setChecked call above therefore does not trigger onBreedableToggled, which would
            // clear this milk value.
            etMilkCapacity.setText(selectedAnimal.getMilk());
        }
        speciesBreeds = new HashMap<>();
        String speciesBreedCache = app.getDatabase().getSpecieBreed();
        // With no cached species/breed string, a built-in map is used. Otherwise the cached string
        // replaces it entirely.
        if (TextUtils.isEmpty(speciesBreedCache)) {
            // Each breed list is wrapped in a TreeSet, so the breed dialog shows it sorted
            // alphabetically, and a name listed twice appears once.
            TreeSet<String> bovineBreeds = new TreeSet<>(Arrays.asList("Alambadi", "Amritmahal", "Ayrshire", "Bargur", "Brown Swiss", "Deoni", "Desi", "Gir", "Guernsey", "Hallikar", "Hariana", "HF", "HF Cross", "Holstein Friesian", "Jersey", "Jersey Cross", "Kandhari", "Kangayam", "Kankrej", "Khillari", "Krishna Valley", "Non Descript", "Ongole", "Pulikulam", "Red Dane", "Red Sindhi", "Sahiwal", "Tharparkar", "Umblachery", "Non-Descript"));
            TreeSet<String> buffaloBreeds = new TreeSet<>(Arrays.asList("Bhadawari", "Jaffrabadi", "Murrah", "Nagpuri", "Nili Ravi", "Pandharpuri", "Surti", "Toda", "Non-Descript"));
            TreeSet<String> cattleBreeds = new TreeSet<>(Arrays.asList("Deoni", "Dangi", "Gavlau", "Khillari", "Lal Kandhari"));
            TreeSet<String> ovineBreeds = new TreeSet<>(Arrays.asList("Deccani", "Merino", "Madgyal", "Mecheri", "Chennai red", "Ramanadhapuram white", "Keezhakaraisal", "Vembur", "Neelagiri", "Trichy black", "Coimbatore", "Nellore", "Mandya", "Gaddi", "Marwari", "Dorset", "Suffolk", "Rambouillet", "Cheviot", "Southdown", "Non-Descript"));
            TreeSet<String> caprineBreeds = new TreeSet<>(Arrays.asList("Barbari", "Beetal", "Black Bengal", "Changthangi", "Chegu", "Jamunapuri", "Kanni aadu", "Kodi aadu", "Osmanabadi", "Sangamneri", "Sirohi", "Tellicherry", "Non-Descript"));
            TreeSet<String> porcineBreeds = new TreeSet<>(Arrays.asList("Agonda Goan", "Doom", "Ghoongroo", "Hampshire cross", "Landrace", "Large White Yorkshire", "Middle White Yorkshire", "Niang Megha", "Nicobari", "Tamworth cross", "Tenyi Vo", "Triple Cross Duroc", "Zovawk", "Non-Descript"));
            TreeSet<String> avianBreeds = new TreeSet<>(Arrays.asList("Andaman & Nicobar: Nicobari", "Andhra Pradesh and Karnataka: Ghagus", "Andhra Pradesh: Danki", "Andhra Pradesh: Kalasthi", "Aseel Cross", "Assam: Daothigir", "Assam: Kamrupa", "Assam: Miri", "Chhattisgarh, Orissa and Andhra", "Pradesh: Aseel", "Frizzle", "Frizzle Cross", "Gujarat and Maharashtra: Busra", "Gujarat: Ankaleshwar", "Jammu and Kashmir: Kashmir Faverolla", "Jharkhand: Jharsim", "Kadaknath", "Kadaknath Cross", "Kerala: Tellichery", "Meghalaya and Tripura: Chittagong", "Naked Neck", "Naked Neck Cross", "Punjab and Haryana: Punjab Brown", "Rajasthan: Mewari", "Rajasthan: Pratapdhan", "West Bengal: Harringhata Black", "Turkey - CARI-Virat", "Quail - CARI Uttam", "Quail - CARI Ujjawal", "Quail - CARI Sweta", "Quail - CARI Pearl", "Guinea fowl - Kadmbari", "Guinea fowl - Chitambari", "Guinea fowl - Swetambari", "Non-Descript"));
            TreeSet<String> canineBreeds = new TreeSet<>(Arrays.asList("Afghan Hound", "Airedale Terrier", "Akita", "Alaskan Malamute", "American Cocker Spaniel", "American Staffordshire Terrier", "Anatolian Shepherd Dog", "Australian Cattle Dog", "Australian Shepherd", "Basenji", "Basset Hound", "Beagle", "Belgian Malinois", "Bernese Mountain Dog", "Bichon Frise", "Bloodhound", "Border Collie", "Border Terrier", "Boston Terrier", "Bouvier des Flandres", "Boxer", "Boykin Spaniel", "Brittany", "Brussels Griffon", "Bull Terrier", "Bulldog", "Bullmastiff", "Cairn Terrier", "Cane Corso", "Cardigan Welsh Corgi", "Cavalier King Charles Spaniel", "Chesapeake Bay Retriever", "Chihuahua", "Chinese Crested", "Chow Chow", "Collie", "Coton De Tulear", "Dachshund", "Dalmatian", "Doberman Pinscher", "Dogue de Bordeaux", "English Cocker Spaniel", "English Setter", "English Springer Spaniel", "Flat-Coated Retriever", "French Bulldog", "German Shepherd", "German Shorthaired Pointer", "German Wirehaired Pointer", "Giant Schnauzer", "Golden Retriever", "Great Dane", "Great Pyrenees", "Greater Swiss Mountain Dog", "Havanese", "Irish Setter", "Irish Wolfhound", "Italian Greyhound", "Jack Russell Terrier", "Keeshond", "Labrador Retriever", "Leonberger", "Lhasa Apso", "Maltese", "Mastiff", "Miniature American Shepherd", "Miniature Pinscher", "Miniature Schnauzer", "Newfoundland", "Norwegian Elkhound", "Nova Scotia Duck Tolling Retriever", "Old English Sheepdog", "Papillon", "Pekingese", "Pembroke Welsh Corgi", "Pomeranian", "Poodle", "Portuguese Water Dog", "Pug", "Rat Terrier", "Rhodesian Ridgeback", "Rottweiler", "Samoyed", "Scottish Terrier", "Shar-Pei", "Shetland Sheepdog", "Shiba Inu", "Shih Tzu", "Siberian Husky", "Soft Coated Wheaten Terrier", "St. Bernard", "Staffordshire Bull Terrier", "Standard Schnauzer", "Tibetan Mastiff", "Tibetan Spaniel", "Vizsla", "Weimaraner", "West Highland White Terrier", "West Highland White Terrier", "Whippet", "Wire Fox Terrier", "Wirehaired Pointing Griffon", "Yorkshire Terrier", "Non-Descript"));
            TreeSet<String> felineBreeds = new TreeSet<>(Arrays.asList("Abyssinian", "American Bobtail", "American Shorthair", "Birman", "Bombay Cat", "Exotic", "Himalayan", "Leopard", "Maine Coon", "Oiental", "Persian", "Ragdoll", "Siamese", "Sphynx", "Spotted", "Non-Descript"));
            TreeSet<String> equineBreeds = new TreeSet<>(Arrays.asList("Arabian", "Bhutia", "Breton", "Gypsy", "Haflinger", "Indian Half-bred", "Kathiawari", "Malopolski", "Manipuri Pony", "Marwari", "Spiti", "Thoroughbred", "Waler", "Zanskari", "Non-Descript"));
            TreeSet<String> foxBreeds = new TreeSet<>(Arrays.asList("Vulpine", "Non-Descript"));
            TreeSet<String> wolfBreeds = new TreeSet<>(Arrays.asList("Lupine", "Non-Descript"));
            TreeSet<String> monkeyBreeds = new TreeSet<>(Arrays.asList("Simian", "Non-Descript"));
            TreeSet<String> reptileBreeds = new TreeSet<>(Arrays.asList("Snakes", "Non-Descript"));
            this.speciesBreeds.put("Bovine", bovineBreeds);
            this.speciesBreeds.put("Buffaloe", buffaloBreeds);
            this.speciesBreeds.put("Cattle", cattleBreeds);
            this.speciesBreeds.put("Ovine", ovineBreeds);
            this.speciesBreeds.put("Caprine", caprineBreeds);
            this.speciesBreeds.put("Porcine", porcineBreeds);
            this.speciesBreeds.put("Avian", avianBreeds);
            this.speciesBreeds.put("Canine", canineBreeds);
            this.speciesBreeds.put("Feline", felineBreeds);
            this.speciesBreeds.put("Equine", equineBreeds);
            this.speciesBreeds.put("Foxes", foxBreeds);
            this.speciesBreeds.put("Wolves", wolfBreeds);
            this.speciesBreeds.put("Monkeys", monkeyBreeds);
            this.speciesBreeds.put("Reptiles", reptileBreeds);
            // This species has an empty breed set, so tapping the breed field after choosing it
            // opens no dialog.
            this.speciesBreeds.put("Non-Descript", new TreeSet<>());
        } else {
            // cache format: "species=breed1,breed2;species2=..."
            for (String entry : speciesBreedCache.split(";")) {
                // Each entry is split on "=" into a species and a comma-separated breed list. For
                // example, "Bovine=Gir,Sahiwal;Canine=" gives Bovine {Gir, Sahiwal}. "Canine="
                // splits to a single element because split drops trailing empty strings, so Canine
                // maps to an empty set.
                String[] entryParts = entry.split("=");
                List<String> breeds = entryParts.length > 1 ? Arrays.asList(entryParts[1].split(",")) : new ArrayList<>();
                speciesBreeds.put(entryParts[0], new TreeSet<>(breeds));
            }
        }
        // The listener is attached last, so the prefilled checked state from edit mode does not
        // reset the milk field.
        cbMarkAsBreedable.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onBreedableToggled(buttonView, isChecked);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing context lets the upload callbacks, which may finish after this screen is
        // closed, detect that it is gone and skip their toasts.
        this.context = null;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path across recreation. onCreate reads it back under the same
        // key.
        outState.putString("camera_picker_path", cameraPickerPath);
    }

    /**
     * Builds the shared callback for both pickers. Errors become a toast, and a chosen image is
     * remembered and previewed.
     */
    private ImagePickerCallback createImagePickerCallback() {
        return new ImagePickerCallback() {
            @Override
            public void onError(String error) {
                AppUtils.showToast(context, error);
            }

            @Override
            public void onImagesChosen(List<ChosenImage> list) {
                // Only the first chosen image is used. Its path is what a later successful save
                // uploads.
                imagePath = list.get(0).getOriginalPath();
                imageName = list.get(0).getDisplayName();
                Glide.with(context).load(imagePath).into(ivPicture);
            }
        };
    }

    /**
     * Only the toolbar's up arrow is handled here: it hides the keyboard and closes the screen.
     * Other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        AppUtils.hideKeyboard((Activity) this.context);
        finish();
        return true;
    }

    /**
     * One click handler for the form. Each case either returns after its own work or breaks to the
     * shared toast at the end, with messageContext and message set just before the break.
     */
    @OnClick({R.id.rrPicture, R.id.etSpecie, R.id.etBreed, R.id.etBirthVal, R.id.btnSave, R.id.etGender, R.id.etBirthDayType})
    public void onViewClicked(View view) {
        Context messageContext;
        String message;
        MaterialDialog.Builder builder;
        switch (view.getId()) {
            case R.id.btnSave:
                String animalName = etFirstName.getText().toString().trim();
                String breed = etBreed.getText().toString().trim();
                String weight = etWeight.getText().toString().trim();
                String gender = etGender.getText().toString().trim();
                String specie = etSpecie.getText().toString().trim();
                String remarks = etRemarks.getText().toString().trim();
                String milkCapacity = etMilkCapacity.getText().toString().trim();
                // Fields are checked in form order, and only the first empty one gets an error and
                // focus. For example, with name and species filled but breed empty, only the breed
                // field is flagged and nothing is sent.
                if (TextUtils.isEmpty(animalName)) {
                    etFirstName.setError("Enter Animal Name");
                    etFirstName.requestFocus();
                } else if (specie.isEmpty()) {
                    etSpecie.setError("Enter Species");
                    etSpecie.requestFocus();
                } else if (breed.isEmpty()) {
                    etBreed.setError("Enter Breed");
                    etBreed.requestFocus();
                } else if (weight.isEmpty()) {
                    etWeight.setError("Enter Weight");
                    etWeight.requestFocus();
                } else if (gender.isEmpty()) {
                    etGender.setError("Select Gender");
                    etGender.requestFocus();
                } else if ((cbMarkAsBreedable.isChecked()) && (milkCapacity.isEmpty())) {
                    etMilkCapacity.setError("Enter Production Capacity");
                    etMilkCapacity.requestFocus();
                } else {
                    MultipartBody.Builder formBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                    formBuilder.addFormDataPart("animalname", animalName);
                    formBuilder.addFormDataPart("specie", specie);
                    formBuilder.addFormDataPart("breed", breed);
                    formBuilder.addFormDataPart("weight", weight);
                    // The owner id comes from the logged-in user record in the local database.
                    formBuilder.addFormDataPart("ownerid", app.getDatabase().getLoggedInUser().getData().getOwnerId());
                    formBuilder.addFormDataPart("remarks", remarks);
                    formBuilder.addFormDataPart("gender", gender);
                    // birthDate is sent even when empty, which happens when no age was ever
                    // entered.
                    formBuilder.addFormDataPart("birthdate", birthDate);
                    // Booleans are sent as "1" or "0", the same encoding onCreate reads back from
                    // getIsbreedable.
                    formBuilder.addFormDataPart("isbreedable", (cbMarkAsBreedable.isChecked() ? "1" : "0"));
                    // An empty milk field is sent as "0", which covers non-breedable animals whose
                    // milk row is hidden.
                    formBuilder.addFormDataPart("milk", (TextUtils.isEmpty(milkCapacity) ? "0" : milkCapacity));
                    // The "animalid" part is added only in edit mode, so the server can tell which
                    // record to update.
                    Animal animal = selectedAnimal;
                    if (animal != null) {
                        formBuilder.addFormDataPart("animalid", animal.getAnimalId());
                    }
                    MultipartBody body = formBuilder.build();
                    // When online, the form is sent and the method returns. When offline, it falls
                    // through to the shared toast with the no-network message.
                    if (this.connectivity.isConnected()) {
                        submitAnimal(body);
                        return;
                    } else {
                        messageContext = this.context;
                        message = AppUtils.NO_NETWORK_MESSAGE;
                    }
                    break;
                }
                return;
            // Lets the user pick the age unit. The chosen unit recomputes birthDate together with
            // the number already entered.
            case R.id.etBirthDayType:
                builder = new MaterialDialog.Builder(this.context);
                builder.items("Days", "Months", "Years");
                builder.itemsCallback((dialog, itemView, position, text) -> onBirthDayTypeSelected(dialog, itemView, position, text));
                builder.show();
                return;
            // Asks for the age number in a numeric input dialog.
            case R.id.etBirthVal:
                builder = new MaterialDialog.Builder(this.context);
                builder.inputType(InputType.TYPE_CLASS_NUMBER);
                // autoDismiss is off so that an empty submit keeps the dialog open.
                // onBirthValueSubmitted dismisses it only after a value is accepted.
                builder.autoDismiss(false);
                builder.positiveText("Submit");
                builder.input("", "", (dialog, input) -> onBirthValueSubmitted(
                        dialog, input));
                builder.show();
                return;
            // The breed list depends on the chosen species. Without a species, the user gets the
            // "Select Species" toast instead.
            case R.id.etBreed:
                String selectedSpecie = etSpecie.getText().toString().trim();
                if (!TextUtils.isEmpty(selectedSpecie)) {
                    TreeSet<String> breeds = speciesBreeds.get(selectedSpecie);
                    // A species missing from the map, or one with no breeds, opens no dialog and
                    // shows no message.
                    if (breeds != null && breeds.size() > 0) {
                        SpinnerDialog breedDialog = new SpinnerDialog(
                                this,
                                new ArrayList(breeds),
                                "Select or Search Breed",
                                R.style.DialogAnimations_SmileWindow,
                                "Close");
                        breedDialog.bindOnSpinerListener((selected, position) -> onBreedSelected(selected, position));
                        breedDialog.showSpinerDialog();
                    }
                    return;
                } else {
                    messageContext = this.context;
                    message = "Select Species";
                }
                break;
            case R.id.etGender:
                builder = new MaterialDialog.Builder(this.context);
                builder.items("Male", "Female");
                builder.itemsCallback((dialog, itemView, position, text) -> onGenderSelected(
                        dialog, itemView, position, text));
                builder.show();
                return;
            case R.id.etSpecie:
                // The species come from the HashMap's key set, so their order in the dialog is not
                // alphabetical, unlike the breed lists.
                Set<String> species = speciesBreeds.keySet();
                SpinnerDialog specieDialog = new SpinnerDialog(
                        this,
                        new ArrayList(species),
                        "Select or Search Specie",
                        R.style.DialogAnimations_SmileWindow,
                        "Close");
                specieDialog.bindOnSpinerListener((selected, position) -> onSpecieSelected(selected, position));
                specieDialog.showSpinerDialog();
                return;
            case R.id.rrPicture:
                showPictureSourceDialog();
                return;
            default:
                return;
        }

        // Reached only from the two break paths: saving while offline, or opening breeds with no
        // species chosen.
        AppUtils.showToast(messageContext, message);
    }

    private void onBreedSelected(String breed, int position) {
        etBreed.setText(breed);
    }

    /**
     * Position 0 starts the camera and position 1 the gallery. A new picker is built on each
     * choice, and the result comes back through onActivityResult.
     */
    private void onPictureSourceSelected(MaterialDialog dialog, View view, int position, CharSequence text) {
        if (position != 0) {
            if (position == 1) {
                galleryImagePicker = new ImagePicker(this);
                galleryImagePicker.setImagePickerCallback(createImagePickerCallback());
                galleryImagePicker.pickImage();
            }
        } else {
            cameraImagePicker = new CameraImagePicker(this);
            cameraImagePicker.setImagePickerCallback(createImagePickerCallback());
            // pickImage returns the camera's output path. It is kept so it can be saved and used
            // by onActivityResult if the activity is recreated.
            cameraPickerPath = cameraImagePicker.pickImage();
        }

    }

    private void showPictureSourceDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
        builder.items("Take new photo", "Select from gallery");
        builder.itemsCallback((dialog, view, position, text) -> onPictureSourceSelected(dialog,
                view, position, text));
        builder.show();
    }

    /**
     * Writes the chosen gender and adjusts the breedable controls to match.
     */
    private void onGenderSelected(MaterialDialog dialog, View view, int position, CharSequence text) {
        etGender.setText(text.toString());
        // Choosing Male unchecks breedable, which also runs onBreedableToggled and hides the milk
        // row. The row is hidden and the milk field cleared here as well, so no milk value is
        // sent.
        if (text.toString().equalsIgnoreCase("Male")) {
            cbMarkAsBreedable.setVisibility(View.GONE);
            cbMarkAsBreedable.setChecked(false);
            rrMilkCapacity.setVisibility(View.GONE);
            etMilkCapacity.setText("");
            return;
        }
        // For any other choice, the checkbox is shown with its current checked state left as it
        // was.
        cbMarkAsBreedable.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the milk capacity row while breedable is checked. Each check clears the field, so
     * unchecking and rechecking loses a typed or prefilled value.
     */
    private void onBreedableToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            rrMilkCapacity.setVisibility(View.VISIBLE);
            etMilkCapacity.setText("");
        } else {
            rrMilkCapacity.setVisibility(View.GONE);
        }
    }

    /**
     * Recomputes birthDate from the newly chosen unit and the existing number, so the two can be
     * entered in either order.
     */
    private void onBirthDayTypeSelected(MaterialDialog dialog, View view, int position, CharSequence text) {
        etBirthDayType.setText(text.toString());
        updateBirthDate(etBirthVal.getText().toString().trim(), etBirthDayType.getText().toString().trim());
    }


    /**
     * Turns an age such as value "2" with unit "Years" into a birth date by subtracting two years
     * from the current date, and stores it in birthDate as yyyy-MM-dd. The number is always
     * written back to etBirthVal.
     */
    private void updateBirthDate(String value, String unit) {
        SimpleDateFormat dateFormat;
        Calendar calendar;
        // An empty value, or a unit that matches none of Days, Months and Years (for example, not
        // yet chosen), leaves birthDate unchanged. Only the number field is updated.
        if (!TextUtils.isEmpty(value)) {
            // Units are compared case-insensitively against the same labels the unit dialog
            // offers.
            if (unit.equalsIgnoreCase("Days")) {
                calendar = Calendar.getInstance();
                // For example, value "3" with "Months" moves today back three months, and birthDate
                // stores it as yyyy-MM-dd.
                calendar.add(Calendar.DATE, -Integer.parseInt(value));
                new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                birthDate = dateFormat.format(calendar.getTime());
            } else if (unit.equalsIgnoreCase("Months")) {
                calendar = Calendar.getInstance();
                calendar.add(Calendar.MONTH, -Integer.parseInt(value));
                new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                birthDate = dateFormat.format(calendar.getTime());
            } else if (unit.equalsIgnoreCase("Years")) {
                calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -Integer.parseInt(value));
                new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                birthDate = dateFormat.format(calendar.getTime());
            }
        }
        etBirthVal.setText(value);
    }


    /**
     * An empty entry shows a toast and keeps the dialog open, because auto-dismiss is off.
     * Otherwise birthDate is recomputed with the current unit, and the dialog is closed.
     */
    private void onBirthValueSubmitted(MaterialDialog dialog, CharSequence text) {
        String value = text.toString();
        if (TextUtils.isEmpty(value)) {
            AppUtils.showToast(context, "Enter Value");
        } else {
            updateBirthDate(value, etBirthDayType.getText().toString().trim());
            dialog.dismiss();
        }
    }

    /**
     * Clears the breed because the breed list depends on the species, and an old breed may not
     * belong to the new one.
     */
    private void onSpecieSelected(String specie, int position) {
        etSpecie.setText(specie);
        etBreed.setText("");
    }


    /**
     * Posts the form to the add or update endpoint while a progress dialog is shown, and the
     * callback dismisses it on both success and error. Offline, nothing is sent and a no-internet
     * message appears.
     */
    private void submitAnimal(MultipartBody multipartBody) {
        if (connectivity.isConnected()) {
            MaterialProgressDialog materialProgressDialog = new MaterialProgressDialog(context);
            materialProgressDialog.setMessage("Loading...");
            materialProgressDialog.show();
            Call<AnimalDataRes> call = this.editMode ? app.getApiManager().getApiService().farmerUpdateAnimal(multipartBody) : app.getApiManager().getApiService().farmerAddAnimal(multipartBody);
            app.getApiManager().enqueue(call, new ApiCallback() {
                @Override
                public void onError(String message) {
                    materialProgressDialog.dismiss();
                    if (!TextUtils.isEmpty(message)) {
                        AppUtils.showToast(context, message);
                    }
                }
                @Override
                public void onSuccess(Object response) {
                    materialProgressDialog.dismiss();
                    AnimalDataRes animalDataRes = (AnimalDataRes) response;
                    if (animalDataRes != null) {
                        long responsecode = animalDataRes.getResponsecode();
                        String message = animalDataRes.getMessage();
                        // Only response code 200 counts as success. It shows the server message,
                        // refreshes the animal list if it is still open, uploads any chosen photo,
                        // and closes this screen.
                        if (responsecode == 200) {
                            if (message != null && !TextUtils.isEmpty(animalDataRes.getMessage())) {
                                AppUtils.showToast(context, animalDataRes.getMessage());
                            }
                            // The list screen is refreshed only when the response carries data,
                            // and only if its static instance is still alive and not finishing.
                            if (animalDataRes.getData() != null && animalDataRes.getData().size() > 0) {
                                Activity activity = AnimalListActivity.instance;
                                if (!(activity == null || activity.isFinishing())) {
                                    AnimalListActivity.instance.loadAnimals();
                                }
                            }
                            // A new record's id comes from getNewAnimal. If none is returned but
                            // an existing animal is being edited, that animal's id is used for the
                            // photo.
                            if ((!TextUtils.isEmpty(imagePath)) && ((animalDataRes.getNewAnimal() != null) && (!TextUtils.isEmpty(animalDataRes.getNewAnimal().getAnimalId())))) {
                                uploadPhoto(imagePath, animalDataRes.getNewAnimal().getAnimalId());
                            } else if (!TextUtils.isEmpty(imagePath) && selectedAnimal != null) {
                                uploadPhoto(imagePath, selectedAnimal.getAnimalId());
                            }
                            // The screen closes while the photo upload may still be running. The
                            // upload callbacks guard against the cleared context.
                            finish();
                        } else {
                            if (message != null && !TextUtils.isEmpty(animalDataRes.getMessage())) {
                                AppUtils.showToast(context,  animalDataRes.getMessage());
                            }
                            // On a non-200 code, the screen stays open. A chosen photo is still
                            // uploaded for an animal being edited.
                            if (!TextUtils.isEmpty(imagePath) && selectedAnimal != null) {
                                uploadPhoto(imagePath, selectedAnimal.getAnimalId());
                            }
                        }
                    } else {
                        // A null response body shows the default error message.
                        AppUtils.showToast(context,AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Wraps a string as a form-data part for the photo upload map.
     */
    private RequestBody createTextPart(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }

    /**
     * Compresses the image file and sends it Base64-encoded as a text part, named
     * "animalphotos/<animalId>.jpg".
     */
    private void uploadPhoto(String path, String animalId) {
        String emptyData = "";
        String imageData;
        try {
            // Compressor first shrinks the file into a bitmap. The JPEG step below then re-encodes
            // that bitmap.
            Bitmap bitmap = new Compressor(context).compressToBitmap(new File(path));
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (bitmap != null) {
                // The photo is sent as a JPEG at quality 40, then Base64.DEFAULT, which wraps
                // lines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 40, byteArrayOutputStream);
                imageData = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
            } else {
                // If no bitmap is produced, or reading the file fails, the request is still sent,
                // with an empty imageData part.
                imageData = "";
            }
        } catch (IOException exception) {
            exception.printStackTrace();
            imageData = "";
        }
        // The parts are sent as a map from part name to body: the target name, a fixed "0" angle,
        // and the encoded image.
        HashMap photoParts = new HashMap();
        photoParts.put("imageName", createTextPart("animalphotos/" + animalId + ".jpg"));
        photoParts.put("angle", createTextPart("0"));
        photoParts.put("imageData", createTextPart(!TextUtils.isEmpty(imageData) ? imageData : emptyData));
        if (connectivity.isConnected()) {
            app.getApiManager().enqueue(app.getApiManager().getApiService().uploadImage(photoParts), new ApiCallback() {
                @Override
                public void onError(String message) {
                    // context is null once onDestroy has run, which is common here because
                    // submitAnimal finishes the screen before this upload completes.
                    if (context != null) {
                        AppUtils.showToast(context, message);
                    }
                }

                @Override
                public void onSuccess(Object response) {
                    // A non-null response shows its message if it has one. A null response, or one
                    // that arrives after the screen is gone, falls through to the default error,
                    // which is shown only while a context remains.
                    UserData userData = (UserData) response;
                    if (userData != null && context != null) {
                        if (userData.getMessage() == null || TextUtils.isEmpty(userData.getMessage())) {
                            return;
                        }
                        AppUtils.showToast(context,  userData.getMessage());
                        return;
                    }
                    Context currentContext = AnimalRegActivity.this.context;
                    if (currentContext != null) {
                        AppUtils.showToast(currentContext, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }
                }
            });
        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }


}

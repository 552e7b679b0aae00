/*
 * Registers a new animal for an owner, or edits an existing one, and sends the form to the server
 * as multipart data. onCreate reads the owner and an optional animal from the launching intent. It
 * fills the form when an animal is given and builds the species-to-breeds map that the species and
 * breed pickers read. Clicks open dialogs whose callbacks write back into the bound fields and
 * into the shared birthDate, imagePath and isEditing state. Saving checks the fields, builds the
 * form and hands it to saveAnimal, which calls either the update or the add endpoint. On success
 * it may upload the picked photo, refresh an open animal list and open a case paper for a new
 * animal.
 */
package com.torrera.drahimsa;

import android.app.Activity;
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
import com.torrera.drahimsa.network.ApiClient.ApiCallback;
import com.torrera.drahimsa.model.Animal;
import com.torrera.drahimsa.model.AnimalDataRes;
import com.torrera.drahimsa.model.AnimalOwnerData;
import com.torrera.drahimsa.model.Patient;
import com.torrera.drahimsa.model.UserData;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import id.zelory.compressor.Compressor;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

/**
 * Form state lives partly in the ButterKnife-bound views and partly in plain fields. The save path
 * reads both: view text for most values, and birthDate and imagePath from fields.
 */
public class AnimalRegActivity extends BaseActivity {


    /**
     * Owner the animal belongs to, taken from the intent in onCreate. Saving reads its owner id
     * into the form, and for a new animal its first name, last name and mobile go into the Patient
     * that opens the case paper.
     */
    AnimalOwnerData animalOwnerData;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;

    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Maps a species name to its sorted breed names and is filled once in onCreate. Its key set
     * feeds the species dialog, and the entry for the typed species feeds the breed dialog.
     */
    private HashMap<String, TreeSet<String>> breedsBySpecie;
    /**
     * Null until the user picks the gallery source; each pick replaces the instance, so
     * onActivityResult always submits to the latest one.
     */
    private ImagePicker galleryPicker;
    /**
     * Null until the user picks the camera source; it is replaced on each pick, the same as
     * galleryPicker.
     */
    private CameraImagePicker cameraPicker;
    @BindView(R.id.etFirstName)
    MaterialEditText etFirstName;
    @BindView(R.id.etSpecie)
    MaterialAutoCompleteTextView etSpecie;
    @BindView(R.id.etBreed)
    MaterialAutoCompleteTextView etBreed;
    @BindView(R.id.etWeight)
    MaterialEditText etWeight;
    @BindView(R.id.etRemarks)
    MaterialEditText etRemarks;
    @BindView(R.id.etGender)
    MaterialEditText etGender;

    @BindView(R.id.rrSpecie)
    RelativeLayout rrSpecie;

    @BindView(R.id.rrBreed)
    RelativeLayout rrBreed;
    @BindView(R.id.rrGender)
    RelativeLayout rrGender;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.cbMarkAsBreedable)
    AppCompatCheckBox cbMarkAsBreedable;

    @BindView(R.id.etMilkCapacity)
    MaterialEditText etMilkCapacity;

    @BindView(R.id.rrMilkCapacity)
    RelativeLayout rrMilkCapacity;
    @BindView(R.id.rrPicture)
    RelativeLayout rrPicture;
    @BindView(R.id.ivPicture)
    CircleImageView ivPicture;

    @BindView(R.id.etBirthVal)
    MaterialEditText etBirthVal;

    @BindView(R.id.etBirthDayType)
    MaterialEditText etBirthDayType;
    /**
     * Birth date in yyyy-MM-dd form, sent as the birthdate form field. It stays empty, and is sent
     * empty, until a stored date or an age with a unit sets it.
     */
    String birthDate = "";
    /**
     * Local path of the photo picked in this session. When it is non-empty, a photo upload follows
     * a save.
     */
    String imagePath;
    String imageName;
    /**
     * True only when an animal came in the intent. It selects the update endpoint over add and
     * stops the case paper from opening after a save.
     */
    boolean isEditing;
    Animal animal;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_animal_register;
    }

    /**
     * The picker fields are set in onPhotoSourceSelected before their intent starts. Results are
     * handed back to the same picker object: PICK_IMAGE_DEVICE for gallery, PICK_IMAGE_CAMERA for camera.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick is ignored, so no picker callback runs and imagePath keeps any earlier
        // value.
        if (resultCode == Activity.RESULT_OK) {
            // gallery picker result
            if (requestCode == Picker.PICK_IMAGE_DEVICE && galleryPicker != null) {
                galleryPicker.submit(data);
            }
            // camera picker result
            if (requestCode == Picker.PICK_IMAGE_CAMERA && cameraPicker != null) {
                cameraPicker.submit(data);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For a new registration no animal extra is present, so animal stays null and isEditing
        // stays false.
        animalOwnerData = getIntent().getParcelableExtra("animalOwnerData");
        animal = getIntent().getParcelableExtra("animal");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbarTitle.setText("Animal Registration");

        if (animal != null) {
            isEditing = true;
            etGender.setText(animal.getGender());
            etSpecie.setText(animal.getSpecie());

            // The stored date is used only when present and not the all-zero placeholder.
            // Otherwise birthDate stays empty and both age fields stay blank.
            if (!TextUtils.isEmpty(animal.getDateOfBirth()) && !animal.getDateOfBirth().equals("0000-00-00")) {
                // The stored date is kept as is, so saving without touching the age fields resends
                // the same birth date.
                birthDate = animal.getDateOfBirth();
                // The first space-separated token of the age text becomes the number. The unit
                // comes from whichever of day, mth or yr the text contains, tested in that order.
                // For example, a result of "3 mth" gives 3 and Months.
                String ageInDay = AppUtils.calculateAge(animal.getDateOfBirth());

                if (!TextUtils.isEmpty(ageInDay)) {
                    String[] sa = ageInDay.split(" ");
                    etBirthVal.setText(sa[0]);
                    if (ageInDay.contains("day")) {
                        etBirthDayType.setText("Days");
                    } else if (ageInDay.contains("mth")) {
                        etBirthDayType.setText("Months");
                    } else if (ageInDay.contains("yr")) {
                        etBirthDayType.setText("Years");
                    }
                }
            }
            etFirstName.setText(animal.getAnimalName());
            etBreed.setText(animal.getBreed());
            etWeight.setText(animal.getWeight());
            etRemarks.setText(animal.getRemarks());
            // The photo is requested by animal id, the same id-based name that uploadAnimalPhoto
            // sends as imageName.
            GlideProvider.getRequestManager(context).load("http://vetserver.example//ahimsa/animalphotos/" + animal.getAnimalId() + ".jpg").into(ivPicture);

            // Only a Female gender shows the breedable checkbox, the same rule onGenderSelected
            // applies later.
            if (!TextUtils.isEmpty(animal.getGender()) && animal.getGender().equalsIgnoreCase("Female")) {
                cbMarkAsBreedable.setVisibility(View.VISIBLE);
            } else {
                cbMarkAsBreedable.setVisibility(View.GONE);
            }
            // Only "1" checks the box. The milk row is shown here directly because the change
            // listener is attached only at the end of onCreate, so this setChecked does not run
            // toggleMilkCapacity.
            if (animal.getIsbreedable() != null && !TextUtils.isEmpty(animal.getIsbreedable())) {
                cbMarkAsBreedable.setChecked(animal.getIsbreedable().equals("1"));
                if (animal.getIsbreedable().equals("1")) {
                    rrMilkCapacity.setVisibility(View.VISIBLE);
                }
            }
            // Set after the checkbox for the same reason: toggleMilkCapacity would clear this text
            // if it ran.
            etMilkCapacity.setText(animal.getMilk());
        }

        breedsBySpecie = new HashMap<>();

        // stored format: "specie=breed,breed;specie=breed,..."
        String breedSpecie = app.getDatabase().getSpecieBreed();

        // Each built-in set below is a TreeSet, so its breeds come out sorted and any name listed
        // twice appears once.
        if (TextUtils.isEmpty(breedSpecie)) {
            // built-in species and breeds, used when none are stored
            TreeSet<String> cattle = new TreeSet<>(Arrays.asList("Alambadi", "Amritmahal", "Ayrshire",
                    "Bargur", "Brown Swiss", "Deoni", "Desi", "Gir", "Guernsey", "Hallikar", "Hariana",
                    "HF", "HF Cross", "Holstein Friesian", "Jersey", "Jersey Cross", "Kandhari", "Kangayam",
                    "Kankrej", "Khillari", "Krishna Valley", "Non Descript", "Ongole", "Pulikulam",
                    "Red Dane", "Red Sindhi", "Sahiwal", "Tharparkar", "Umblachery", "Non-Descript"));
            TreeSet<String> buffaloes = new TreeSet<>(Arrays.asList("Bhadawari", "Jaffrabadi", "Murrah", "Nagpuri",
                    "Nili Ravi", "Pandharpuri", "Surti", "Toda", "Non-Descript"));
            TreeSet<String> oxen = new TreeSet<>(Arrays.asList("Deoni", "Dangi", "Gavlau", "Khillari",
                    "Lal Kandhari"));
            TreeSet<String> ewes = new TreeSet<>(Arrays.asList("Deccani", "Merino", "Madgyal", "Mecheri",
                    "Chennai red", "Ramanadhapuram white", "Keezhakaraisal", "Vembur", "Neelagiri",
                    "Trichy black", "Coimbatore", "Nellore", "Mandya",
                    "Gaddi", "Marwari", "Dorset", "Suffolk", "Rambouillet", "Cheviot", "Southdown",
                    "Non-Descript"));
            TreeSet<String> goats = new TreeSet<>(Arrays.asList("Barbari", "Beetal", "Black Bengal", "Changthangi",
                    "Chegu", "Jamunapuri", "Kanni aadu", "Kodi aadu", "Osmanabadi", "Sangamneri",
                    "Sirohi", "Tellicherry", "Non-Descript"));
            TreeSet<String> pig = new TreeSet<>(Arrays.asList("Agonda Goan", "Doom", "Ghoongroo",
                    "Hampshire cross", "Landrace", "Large White Yorkshire", "Middle White Yorkshire",
                    "Niang Megha", "Nicobari", "Tamworth cross", "Tenyi Vo", "Triple Cross Duroc",
                    "Zovawk", "Non-Descript"));
            TreeSet<String> bird = new TreeSet<>(Arrays.asList("Andaman & Nicobar: Nicobari",
                    "Andhra Pradesh and Karnataka: Ghagus", "Andhra Pradesh: Danki",
                    "Andhra Pradesh: Kalasthi", "Aseel Cross", "Assam: Daothigir",
                    "Assam: Kamrupa", "Assam: Miri", "Chhattisgarh, Orissa and Andhra",
                    "Pradesh: Aseel", "Frizzle", "Frizzle Cross", "Gujarat and Maharashtra: Busra",
                    "Gujarat: Ankaleshwar", "Jammu and Kashmir: Kashmir Faverolla", "Jharkhand: Jharsim",
                    "Kadaknath", "Kadaknath Cross", "Kerala: Tellichery",
                    "Meghalaya and Tripura: Chittagong", "Naked Neck", "Naked Neck Cross",
                    "Punjab and Haryana: Punjab Brown", "Rajasthan: Mewari", "Rajasthan: Pratapdhan",
                    "West Bengal: Harringhata Black", "Turkey - CARI-Virat", "Quail - CARI Uttam",
                    "Quail - CARI Ujjawal", "Quail - CARI Sweta", "Quail - CARI Pearl", "Guinea fowl - Kadmbari",
                    "Guinea fowl - Chitambari", "Guinea fowl - Swetambari", "Non-Descript"));
            TreeSet<String> dog = new TreeSet<>(Arrays.asList("Afghan Hound", "Airedale Terrier", "Akita",
                    "Alaskan Malamute", "American Cocker Spaniel", "American Staffordshire Terrier",
                    "Anatolian Shepherd Dog", "Australian Cattle Dog", "Australian Shepherd", "Basenji",
                    "Basset Hound", "Beagle", "Belgian Malinois", "Bernese Mountain Dog",
                    "Bichon Frise", "Bloodhound", "Border Collie", "Border Terrier",
                    "Boston Terrier", "Bouvier des Flandres", "Boxer", "Boykin Spaniel",
                    "Brittany", "Brussels Griffon", "Bull Terrier", "Bulldog", "Bullmastiff",
                    "Cairn Terrier", "Cane Corso", "Cardigan Welsh Corgi", "Cavalier King Charles Spaniel",
                    "Chesapeake Bay Retriever", "Chihuahua", "Chinese Crested", "Chow Chow", "Collie", "Coton De Tulear",
                    "Dachshund", "Dalmatian", "Doberman Pinscher", "Dogue de Bordeaux", "English Cocker Spaniel",
                    "English Setter", "English Springer Spaniel", "Flat-Coated Retriever", "French Bulldog",
                    "German Shepherd", "German Shorthaired Pointer", "German Wirehaired Pointer", "Giant Schnauzer",
                    "Golden Retriever", "Great Dane", "Great Pyrenees", "Greater Swiss Mountain Dog", "Havanese",
                    "Irish Setter", "Irish Wolfhound", "Italian Greyhound", "Jack Russell Terrier", "Keeshond",
                    "Labrador Retriever", "Leonberger", "Lhasa Apso", "Maltese", "Mastiff", "Miniature American Shepherd",
                    "Miniature Pinscher", "Miniature Schnauzer", "Newfoundland", "Norwegian Elkhound",
                    "Nova Scotia Duck Tolling Retriever", "Old English Sheepdog", "Papillon", "Pekingese",
                    "Pembroke Welsh Corgi", "Pomeranian", "Poodle", "Portuguese Water Dog", "Pug",
                    "Rat Terrier", "Rhodesian Ridgeback", "Rottweiler", "Samoyed", "Scottish Terrier",
                    "Shar-Pei", "Shetland Sheepdog", "Shiba Inu", "Shih Tzu", "Siberian Husky", "Soft Coated Wheaten Terrier",
                    "St. Bernard", "Staffordshire Bull Terrier", "Standard Schnauzer",
                    "Tibetan Mastiff", "Tibetan Spaniel", "Vizsla", "Weimaraner", "West Highland White Terrier",
                    "West Highland White Terrier", "Whippet", "Wire Fox Terrier", "Wirehaired Pointing Griffon",
                    "Yorkshire Terrier", "Non-Descript"));
            TreeSet<String> cat = new TreeSet<>(Arrays.asList("Abyssinian", "American Bobtail",
                    "American Shorthair", "Birman", "Bombay Cat", "Exotic", "Himalayan", "Leopard",
                    "Maine Coon", "Oiental", "Persian", "Ragdoll", "Siamese", "Sphynx", "Spotted",
                    "Non-Descript"));
            TreeSet<String> horse = new TreeSet<>(Arrays.asList("Arabian", "Bhutia", "Breton", "Gypsy", "Haflinger",
                    "Indian Half-bred", "Kathiawari", "Malopolski", "Manipuri Pony", "Marwari", "Spiti", "Thoroughbred",
                    "Waler", "Zanskari", "Non-Descript"));
            TreeSet<String> vulpine = new TreeSet<>(Arrays.asList("Vulpine", "Non-Descript"));
            TreeSet<String> lupine = new TreeSet<>(Arrays.asList("Lupine", "Non-Descript"));
            TreeSet<String> simian = new TreeSet<>(Arrays.asList("Simian", "Non-Descript"));
            TreeSet<String> reptiles = new TreeSet<>(Arrays.asList("Snakes", "Non-Descript"));
            // These keys are the exact species names shown in the picker. The breed dialog looks
            // up the species text by exact match against them.
            breedsBySpecie.put("Bovine", cattle);
            breedsBySpecie.put("Buffaloe", buffaloes);
            breedsBySpecie.put("Cattle", oxen);
            breedsBySpecie.put("Ovine", ewes);
            breedsBySpecie.put("Caprine", goats);
            breedsBySpecie.put("Porcine", pig);
            breedsBySpecie.put("Avian", bird);
            breedsBySpecie.put("Canine", dog);
            breedsBySpecie.put("Feline", cat);
            breedsBySpecie.put("Equine", horse);
            breedsBySpecie.put("Foxes", vulpine);
            breedsBySpecie.put("Wolves", lupine);
            breedsBySpecie.put("Monkeys", simian);
            breedsBySpecie.put("Reptiles", reptiles);
            // This species has an empty breed set, so choosing it opens no breed dialog.
            breedsBySpecie.put("Non-Descript", new TreeSet<>());

        } else {
            // Each entry split on ";" is split on "=". An entry with nothing after "=", or with no
            // "=", gives an empty breed set, and a repeated species keeps the last entry. For
            // example "Canine=Pug,Beagle;Avian" maps Canine to {Beagle, Pug} and Avian to {}.
            String[] species = breedSpecie.split(";");
            List<String> breeds;
            String specie;
            for (String spe : species) {
                String[] sp = spe.split("=");
                specie = sp[0];
                if (sp.length > 1) {
                    breeds = Arrays.asList(sp[1].split(","));
                } else {
                    breeds = new ArrayList<>();
                }
                TreeSet<String> b = new TreeSet<>(breeds);
                breedsBySpecie.put(specie, b);
            }
        }

        // Attached last so that filling the form above does not run it.
        cbMarkAsBreedable.setOnCheckedChangeListener((v, b) -> {
            toggleMilkCapacity(v, b);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The error and upload callbacks check context for null before showing a toast, so
        // responses that arrive after destroy skip those toasts.
        context = null;
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Hides the keyboard before closing so it does not stay up over the previous
                // screen.
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * One click handler for the picture row, the save button and the picker fields. Each picker
     * field opens a dialog instead of taking typed input, and the dialog callback writes the
     * chosen value back.
     */
    @OnClick({R.id.rrPicture, R.id.btnSave, R.id.etSpecie, R.id.etBreed, R.id.etGender, R.id.etBirthVal, R.id.etBirthDayType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rrPicture:
                showPhotoPicker();
                break;
            case R.id.btnSave:
                // All values are trimmed, so text made only of spaces counts as empty.
                String aninalName = etFirstName.getText().toString().trim();
                String breed = etBreed.getText().toString().trim();
                String weight = etWeight.getText().toString().trim();
                String gender = etGender.getText().toString().trim();
                String specie = etSpecie.getText().toString().trim();
                String remarks = etRemarks.getText().toString().trim();
                String milkCapacity = etMilkCapacity.getText().toString().trim();

                // Checks run in a fixed order: name, species, breed, gender, then milk only when
                // breedable is checked. The first failure marks its field, focuses it and stops
                // the save.
                if (TextUtils.isEmpty(aninalName)) {
                    etFirstName.setError("Enter Animal Name");
                    etFirstName.requestFocus();
                    return;
                } else if (specie.isEmpty()) {
                    etSpecie.setError("Enter Species");
                    etSpecie.requestFocus();
                    return;
                } else if (breed.isEmpty()) {
                    etBreed.setError("Enter Breed");
                    etBreed.requestFocus();
                    return;
                } else if (gender.isEmpty()) {
                    etGender.setError("Select Gender");
                    etGender.requestFocus();
                    return;
                } else if ((cbMarkAsBreedable.isChecked()) && milkCapacity.isEmpty()) {
                    etMilkCapacity.setError("Enter Production Capacity");
                    etMilkCapacity.requestFocus();
                    return;
                }

                // Field names here are the form keys the add and update endpoints receive.
                MultipartBody.Builder body = new MultipartBody.Builder();
                body.setType(MultipartBody.FORM);
                body.addFormDataPart("animalname", aninalName);
                body.addFormDataPart("specie", specie);
                body.addFormDataPart("breed", breed);
                // Blank weight and milk are sent as "0", while birthdate is sent as is and may be
                // empty.
                body.addFormDataPart("weight", TextUtils.isEmpty(weight) ? "0" : weight);
                body.addFormDataPart("ownerid", animalOwnerData.getAnimalOwner().getOwnerId());
                body.addFormDataPart("remarks", remarks);
                body.addFormDataPart("gender", gender);
                body.addFormDataPart("birthdate", birthDate);
                body.addFormDataPart("isbreedable", cbMarkAsBreedable.isChecked() ? "1" : "0");
                body.addFormDataPart("milk", TextUtils.isEmpty(milkCapacity) ? "0" : milkCapacity);

                // animalid is added only when editing, and isEditing picks the matching update
                // endpoint in saveAnimal.
                if (animal != null) {
                    body.addFormDataPart("animalid", animal.getAnimalId());
                }

                MultipartBody requestData = body.build();

                // When offline, the generic error toast shows here and nothing is sent.
                if (connectivity.isConnected()) {
                    saveAnimal(requestData);
                } else {
                    AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                }

                break;
            case R.id.etSpecie:
                // Species follow HashMap key order, not alphabetical order, unlike the sorted
                // breed lists.
                ArrayList<String> speciesNames = new ArrayList<>(breedsBySpecie.keySet());
                SpinnerDialog searchableSpinner1 = new SpinnerDialog(this, speciesNames, "Select or Search Specie", R.style.DialogAnimations_SmileWindow, "Close");
                searchableSpinner1.bindOnSpinerListener((selectedString, index) -> {
                    onSpecieSelected(selectedString, index);
                });
                searchableSpinner1.showSpinerDialog();
                break;
            case R.id.etBreed:
                // Breed choices depend on the species text. A species missing from the map, or
                // with no breeds, opens nothing and shows no message; only an empty species gives
                // a toast.
                String specie1 = etSpecie.getText().toString().trim();
                if (!TextUtils.isEmpty(specie1)) {
                    TreeSet<String> breedSet = breedsBySpecie.get(specie1);
                    if (breedSet != null && breedSet.size() > 0) {
                        ArrayList<String> breeds = new ArrayList<>(breedSet);
                        SpinnerDialog searchableSpinner = new SpinnerDialog(this, breeds, "Select or Search Breed", R.style.DialogAnimations_SmileWindow, "Close");
                        searchableSpinner.bindOnSpinerListener(((selectedString, index) -> onBreedSelected(selectedString, index)));
                        searchableSpinner.showSpinerDialog();
                    }
                } else {
                    AppUtils.showToast(context, "Select Species");
                }
                break;
            case R.id.etGender:
                // The picked text goes to onGenderSelected, which also sets the breedable and milk
                // visibility.
                MaterialDialog.Builder builder = new MaterialDialog.Builder(this.context);
                builder.items("Male", "Female");
                builder.itemsCallback((dialog, itemView, position, text) -> {
                    onGenderSelected(dialog, itemView, position, text);
                });
                builder.show();
                break;
            case R.id.etBirthVal:
                // Number-only input. With autoDismiss off, Submit does not close the dialog by
                // itself, and onAgeEntered closes it only after a non-empty value.
                MaterialDialog.Builder builder1 = new MaterialDialog.Builder(this.context);
                builder1.inputType(InputType.TYPE_CLASS_NUMBER);
                builder1.title("Age");
                builder1.autoDismiss(false);
                builder1.positiveText("Submit");
                builder1.input("", "", (dialog, input) -> {
                    onAgeEntered(dialog, input);
                });
                builder1.show();
                break;
            case R.id.etBirthDayType:
                // Picking a unit recomputes birthDate from the number already entered.
                MaterialDialog.Builder builder2 = new MaterialDialog.Builder(this.context);
                builder2.items("Days", "Months", "Years");
                builder2.itemsCallback((dialog, itemView, position, text) -> {
                    onBirthDayTypeSelected(dialog, itemView, position, text);
                });
                builder2.show();
                break;
        }

    }

    /**
     * Sends the form. On responsecode 200 it shows the message, pushes the returned list to an
     * open list screen, uploads any picked photo, opens a case paper for a new animal and closes.
     * On any other code it shows the message and still uploads the photo for an edited animal,
     * without closing.
     */
    private void saveAnimal(MultipartBody requestBody) {
        // Checked again here, though the caller has already tested it; when offline, the
        // no-internet message shows instead of a request.
        if (connectivity.isConnected()) {
            final MaterialProgressDialog progressDialog = new MaterialProgressDialog(context);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            Call<AnimalDataRes> call;

            // Edits go to the update endpoint and new animals to the add endpoint. Both return
            // AnimalDataRes.
            if (isEditing) {
                call = app.getApiManager().getApiService().userUpdateAnimal(requestBody);
            } else {
                call = app.getApiManager().getApiService().addAnimal(requestBody);
            }

            // The request is asynchronous; the progress dialog stays up until one of these
            // callbacks runs.
            app.getApiManager().enqueue(call, new ApiCallback() {
                @Override
                public void onError(String error) {

                    // Dismissed first in both callbacks, so the dialog closes even when no toast
                    // follows.
                    progressDialog.dismiss();
                    if (context != null && !TextUtils.isEmpty(error)) {
                        AppUtils.showToast(context, error);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    progressDialog.dismiss();
                    AnimalDataRes response = (AnimalDataRes) result;
                    String message;
                    if (response != null) {
                        // Only responsecode 200 counts as success; a null response falls through
                        // to the generic error toast.
                        long responsecode = response.getResponsecode();
                        message = response.getMessage();
                        if (responsecode == 200) {
                            if (message != null && !TextUtils.isEmpty(response.getMessage())) {
                                AppUtils.showToast(context, response.getMessage());
                            }
                            if (response.getData() != null && response.getData().size() > 0) {
                                // AnimalListActivity.instance is a static reference. The list is
                                // refreshed only while that screen exists and is not finishing.
                                if (AnimalListActivity.instance != null && !AnimalListActivity.instance.isFinishing()) {
                                    AnimalListActivity.instance.showAnimalsForOwner(response.getData());
                                }
                            }
                            // The upload uses the id of the returned new animal when there is one,
                            // or else the edited animal's id. With no imagePath nothing is
                            // uploaded.
                            if (!TextUtils.isEmpty(imagePath) && response.getNewAnimal() != null && !TextUtils.isEmpty(response.getNewAnimal().getAnimalId())) {
                                uploadAnimalPhoto(imagePath, response.getNewAnimal().getAnimalId());
                            } else if (!TextUtils.isEmpty(imagePath) && animal != null) {
                                uploadAnimalPhoto(imagePath, animal.getAnimalId());
                            }

                            // Only a new registration opens the case paper. The Patient takes its
                            // animal fields from the response and the owner's name and mobile from
                            // animalOwnerData.
                            if (!isEditing && response.getNewAnimal() != null) {
                                // This local shadows the field animal for the rest of the block.
                                Animal animal = response.getNewAnimal();
                                if (animal != null) {
                                    Patient patient = new Patient();
                                    patient.setAnimalName(animal.getAnimalName());
                                    patient.setAnimalId(animal.getAnimalId());
                                    patient.setBreed(animal.getBreed());
                                    patient.setDateOfBirth(animal.getDateOfBirth());
                                    patient.setGender(animal.getGender());
                                    patient.setOwnerId(animal.getOwnerId());
                                    patient.setFirstName(animalOwnerData.getAnimalOwner().getFirstName());
                                    patient.setLastName(animalOwnerData.getAnimalOwner().getLastName());
                                    patient.setMobile(animalOwnerData.getAnimalOwner().getMobile());
                                    patient.setLastVisitDate(animal.getLastVisitDate());
                                    patient.setNextVisitDate(animal.getNextVisitDate());
                                    patient.setRemarks(animal.getRemarks());
                                    patient.setSpecie(animal.getSpecie());
                                    patient.setWeight(animal.getWeight());

                                    // The case paper opens editable, and finish below closes this
                                    // form underneath it.
                                    startActivity(new Intent(context, CasePaperActivity.class)
                                            .putExtra("patient", patient)
                                            .putExtra("isEditable", true));
                                }
                            }

                            // Runs on every 200 response, whether or not a case paper was opened
                            // or a photo upload started.
                            finish();
                        } else {
                            if (message != null && !TextUtils.isEmpty(response.getMessage())) {
                                AppUtils.showToast(context, response.getMessage());
                            }
                            // On a non-200 response the screen stays open, but the photo of an
                            // edited animal is still uploaded under its existing id.
                            if (!TextUtils.isEmpty(imagePath) && animal != null) {
                                uploadAnimalPhoto(imagePath, animal.getAnimalId());
                            }
                        }


                    } else {
                        // A null response gives only the generic error toast.
                        AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                    }


                }
            });


        } else {
            // When offline the request is skipped and the progress dialog is never created.
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Checking shows the milk row and empties it, so each re-check starts blank. Unchecking only
     * hides the row and leaves its text, which save still sends.
     */
    private void toggleMilkCapacity(CompoundButton v, boolean b) {
        if (b) {
            rrMilkCapacity.setVisibility(View.VISIBLE);
            etMilkCapacity.setText("");
        } else {
            rrMilkCapacity.setVisibility(View.GONE);
        }
    }

    /**
     * Choosing Male hides and unchecks breedable, and hides and clears milk, so a male saves with
     * isbreedable 0 and milk 0. Any other choice only shows the checkbox.
     */
    private void onGenderSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etGender.setText(text.toString());
        // setChecked(false) here also fires toggleMilkCapacity through the listener, which hides
        // the milk row as well.
        if (text.toString().equalsIgnoreCase("Male")) {
            cbMarkAsBreedable.setVisibility(View.GONE);
            cbMarkAsBreedable.setChecked(false);
            rrMilkCapacity.setVisibility(View.GONE);
            etMilkCapacity.setText("");
        } else {
            cbMarkAsBreedable.setVisibility(View.VISIBLE);
        }
    }

    private void onSpecieSelected(String selectedString, int index) {
        // Changing species clears the breed, because breed choices belong to a single species.
        etSpecie.setText(selectedString);
        etBreed.setText("");
    }

    private void onBreedSelected(String selectedString, int index) {
        etBreed.setText(selectedString);

    }

    /**
     * Runs on Submit. Empty input shows a toast and keeps the dialog open.
     */
    private void onAgeEntered(MaterialDialog dialog, CharSequence input) {
        String birthValue = input.toString();
        if (TextUtils.isEmpty(birthValue)) {
            AppUtils.showToast(context, "Enter Value");
            return;
        }

        // Uses the unit already shown. If no unit has been picked yet, birthDate is left unchanged
        // until one is chosen, though the number is still written to its field.
        setBirthDate(birthValue, etBirthDayType.getText().toString().trim());

        dialog.dismiss();
    }

    /**
     * If no number has been entered yet, setBirthDate leaves birthDate unchanged and only the unit
     * text changes.
     */
    private void onBirthDayTypeSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        etBirthDayType.setText(text.toString());
        setBirthDate(etBirthVal.getText().toString().trim(), etBirthDayType.getText().toString().trim());
    }

    /**
     * Position 0 is the camera and position 1 is the gallery, matching the item order in
     * showPhotoPicker. Each choice builds a fresh picker stored in a field, so onActivityResult
     * can hand the result back to it.
     */
    private void onPhotoSourceSelected(MaterialDialog dialog, View view, int which, CharSequence text) {
        switch (which) {
            case 0:
                cameraPicker = new CameraImagePicker(AnimalRegActivity.this);
                cameraPicker.setImagePickerCallback(new ImagePickerCallback() {
                    @Override
                    public void onImagesChosen(List<ChosenImage> list) {
                        // Only the first chosen image is used. Its path drives the preview now and
                        // the upload after a save, and a later pick replaces it.
                        imagePath = list.get(0).getOriginalPath();
                        imageName = list.get(0).getDisplayName();
                        Glide.with(context)
                                .load(imagePath)
                                .into(ivPicture);
                    }

                    @Override
                    public void onError(String s) {
                        AppUtils.showToast(context, s);
                    }
                });
                cameraPicker.pickImage();
                break;
            case 1:
                galleryPicker = new ImagePicker(AnimalRegActivity.this);
                galleryPicker.setImagePickerCallback(new ImagePickerCallback() {
                    @Override
                    public void onImagesChosen(List<ChosenImage> list) {
                        // Same handling as the camera callback: the first image replaces imagePath
                        // and the preview.
                        imagePath = list.get(0).getOriginalPath();
                        imageName = list.get(0).getDisplayName();
                        Glide.with(context)
                                .load(imagePath)
                                .into(ivPicture);
                    }

                    @Override
                    public void onError(String s) {
                        AppUtils.showToast(context, s);
                    }
                });
                galleryPicker.pickImage();
                break;
        }
    }

    /**
     * The item order here fixes the positions that onPhotoSourceSelected switches on.
     */
    private void showPhotoPicker() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this.context);
        builder.items("Take new photo", "Select from gallery");
        builder.itemsCallback((dialog, itemView, position, text) -> {
            onPhotoSourceSelected(dialog, itemView, position, text);
        });
        builder.show();
    }

    /**
     * Steps today's date back by the number in the given unit, compared without regard to case,
     * and formats the result as yyyy-MM-dd. An empty number or an unknown unit leaves birthDate as
     * it was.
     */
    private void setBirthDate(String birthValue, String birthDayType) {
        if (!TextUtils.isEmpty(birthValue)) {
            if (birthDayType.equalsIgnoreCase("Days")) {
                Calendar cal = Calendar.getInstance();
                // Calendar.add carries across larger fields. For example, 45 with Days moves back
                // across a month boundary, and 3 with Years moves back three years keeping the
                // month and day where they exist.
                cal.add(Calendar.DATE, -Integer.parseInt(birthValue));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                birthDate = format.format(cal.getTime());
            } else if (birthDayType.equalsIgnoreCase("Months")) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, -Integer.parseInt(birthValue));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                birthDate = format.format(cal.getTime());
            } else if (birthDayType.equalsIgnoreCase("Years")) {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.YEAR, -Integer.parseInt(birthValue));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                birthDate = format.format(cal.getTime());
            }
        }
        // The number is always written back to its field, even when birthDate was not recomputed.
        etBirthVal.setText(birthValue);
    }

    /**
     * Compresses the picked file and re-encodes it as JPEG at quality 40. It sends the result
     * Base64-encoded in a text form field, not as a file part, with an id-based imageName.
     */
    private void uploadAnimalPhoto(String imagePath, String animalId) {
        String imageData = "";
        // If compression throws or returns null, imageData stays empty and the request is still
        // sent with an empty imageData.
        try {
            Bitmap compressedImage = new Compressor(context).compressToBitmap(new File(imagePath));
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (compressedImage != null) {
                compressedImage.compress(Bitmap.CompressFormat.JPEG, 40, baos);
                byte[] imageBytes = baos.toByteArray();
                imageData = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Map<String, RequestBody> map = new HashMap<>();

        // The name embeds the animal id, so each animal has one photo name and a new upload uses
        // the same name again.
        map.put("imageName", toRequestBody("animalphotos/" + animalId + ".jpg"));
        map.put("angle", toRequestBody("0"));
        map.put("imageData", toRequestBody(TextUtils.isEmpty(imageData) ? "" : imageData));

        if (connectivity.isConnected()) {

            // The outcome only shows toasts, and this screen may already be finished by then, so
            // both callbacks check context first.
            app.getApiManager().enqueue(app.getApiManager().getApiService().uploadImage(map), new ApiCallback() {
                @Override
                public void onError(String error) {
                    if (context != null) {
                        AppUtils.showToast(context, error);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    UserData data = (UserData) result;
                    if (data != null && context != null) {
                        if (data.getMessage() != null && !TextUtils.isEmpty(data.getMessage())) {
                            AppUtils.showToast(context, data.getMessage());
                        }
                    } else {
                        if (context != null) {
                            AppUtils.showToast(context, AppUtils.DEFAULT_ERROR_MESSAGE);
                        }
                    }
                }
            });

        } else {
            AppUtils.showNoInternetMessage(context);
        }
    }

    /**
     * Wraps a plain string as a form part using the multipart/form-data media type from
     * MultipartBody.FORM.
     */
    private RequestBody toRequestBody(String value) {
        return RequestBody.create(MultipartBody.FORM, value);
    }
}

/*
 * Shows one owner's animals in a searchable list on the shared patients layout, taken from the
 * AnimalOwnerData passed in the intent. onCreate fills the list from that data and wires the
 * search field and clear button to the adapter's filter. showAnimalsForOwner can later replace the
 * list with only the animals whose owner id matches, rebinding search the same way. The add menu
 * item opens animal registration with the current animalOwnerData, including any list that
 * showAnimalsForOwner set.
 */
package com.torrera.drahimsa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torrera.drahimsa.adapter.AnimalListAdapter;
import com.torrera.drahimsa.model.Animal;
import com.torrera.drahimsa.model.AnimalOwnerData;
import com.torrera.drahimsa.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimalListActivity extends BaseActivity {
    
    /**
     * Set in onCreate and cleared in onDestroy only while it still points here, letting other code
     * reach showAnimalsForOwner on the live screen.
     */
    public static AnimalListActivity instance;
    /**
     * The watcher currently on etSearch; showAnimalsForOwner removes it before adding one for its
     * new adapter.
     */
    private TextWatcher searchWatcher;
    @BindView(R.id.toolbarTitle)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivClear)
    ImageView ivClear;
    @BindView(R.id.rrTop)
    RelativeLayout rrTop;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvError)
    TextView tvError;
    /**
     * Read from the "animalOwnerData" extra. onCreate dereferences it at once, so the starting
     * intent must carry it.
     */
    public AnimalOwnerData animalOwnerData;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_patients;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        animalOwnerData = getIntent().getParcelableExtra("animalOwnerData");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        
        toolbarTitle.setText("All Animals");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        
        // With a null or empty animal list, the error text is shown and the search bar and list
        // are hidden.
        if (animalOwnerData.getAnimals() != null && animalOwnerData.getAnimals().size() > 0) {
            List<Animal> animals = animalOwnerData.getAnimals();
            AnimalListAdapter adapter = new AnimalListAdapter(context, animals);
            recyclerView.setAdapter(adapter);
            // The watcher and clear button both capture this filter, so they act on this adapter
            // until showAnimalsForOwner replaces them.
            Filter filter = adapter.createFilter();
            etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                
                }
                
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    filter.filter(charSequence.toString().toLowerCase());
                }
                
                @Override
                public void afterTextChanged(Editable editable) {
                
                }
            });
            ivClear.setOnClickListener(v -> clearAllAnimalsSearch(filter, v));
            recyclerView.setVisibility(View.VISIBLE);
            rrTop.setVisibility(View.VISIBLE);
            etSearch.setHint("Search Animal");
            tvError.setVisibility(View.GONE);
        } else {
            tvError.setVisibility(View.VISIBLE);
            rrTop.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * Emptying etSearch triggers the watcher as well; the explicit empty filter then restores the
     * full list before the keyboard is hidden.
     */
    private void clearAllAnimalsSearch(Filter filter, View v) {
        etSearch.setText("");
        filter.filter("");
        AppUtils.hideKeyboard(AnimalListActivity.this);
    }
    
    /**
     * Keeps only the animals whose owner id equals this screen's owner id. The owner's id is on
     * the left of equals, so it must be non-null, while an animal with a null id simply fails the
     * match. For owner id "7" and animals with owner ids "7", "3" and "7", two are kept.
     */
    public void showAnimalsForOwner(List<Animal> animals) {
        List<Animal> ownerAnimals = new ArrayList<>();
        for (int i = 0; i < animals.size(); i++) {
            String ownerId = animalOwnerData.getAnimalOwner().getOwnerId();
            String animalOwnerId = animals.get(i).getOwnerId();
            if (ownerId.equals(animalOwnerId)) {
                ownerAnimals.add(animals.get(i));
            }
        }
        // A match overwrites animalOwnerData's animal list, which the add menu item later passes
        // on. With no match the stored list is left as it was, and the error text replaces the
        // list.
        if (ownerAnimals.size() > 0) {
            animalOwnerData.setAnimals(ownerAnimals);
            AnimalListAdapter adapter = new AnimalListAdapter(context, animalOwnerData.getAnimals());
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);
            rrTop.setVisibility(View.VISIBLE);
            etSearch.setHint("Search Animal");
            tvError.setVisibility(View.GONE);
            Filter filter = adapter.createFilter();
            // Removes the watcher set in onCreate or by an earlier call, so only the new filter
            // reacts to typing.
            etSearch.removeTextChangedListener(searchWatcher);
            etSearch.addTextChangedListener(searchWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                
                }
                
                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    filter.filter(charSequence.toString().toLowerCase());
                }
                
                @Override
                public void afterTextChanged(Editable editable) {
                
                }
            });
            ivClear.setOnClickListener(v -> clearFilteredAnimalsSearch(filter, v));
        } else {
            tvError.setVisibility(View.VISIBLE);
            rrTop.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }
    
    private void clearFilteredAnimalsSearch(Filter filter, View v) {
        etSearch.setText("");
        filter.filter("");
        AppUtils.hideKeyboard(AnimalListActivity.this);
    }
    
    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        
        switch (id) {
            case android.R.id.home:
                AppUtils.hideKeyboard((Activity) context);
                finish();
                return true;
            // Passes the owner data on to AnimalRegActivity, then falls through to the superclass
            // handler.
            case R.id.action_add:
                startActivity(new Intent(context, AnimalRegActivity.class)
                    .putExtra("animalOwnerData", animalOwnerData));
                break;
        }
        
        return super.onOptionsItemSelected(item);
    }
    
}

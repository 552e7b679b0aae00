/*
 * Binds the form views of AnimalRegActivity and routes clicks on seven of them to its
 * onViewClicked method. The constructor looks up each id as required and casts it to its field
 * type. For each clickable view, it attaches a DebouncingOnClickListener and keeps the raw View in
 * a private field. unbind nulls the activity's view fields, then uses those kept views to detach
 * the listeners; it can run only once, and a second call throws.
 */
package com.torrera.drahimsa.farmer.animal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrera.drahimsa.R;
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnimalRegActivity_ViewBinding implements Unbinder {
  private AnimalRegActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners after the
   * activity's own fields are nulled.
   */
  private View rrPictureView;

  private View etSpecieView;

  private View etBreedView;

  private View etGenderView;

  private View btnSaveView;

  private View etBirthValView;

  private View etBirthDayTypeView;

  /**
   * target is final because the anonymous listeners capture this parameter, not the field, so
   * nulling this.target in unbind does not stop them; only removing the listeners does.
   */
  public AnimalRegActivity_ViewBinding(final AnimalRegActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", CircleImageView.class);
    // Lookup and cast are split into findRequiredView and castView so the same View can be kept
    // for listener removal; the description string names both the field and the method in the
    // exception raised when the id is missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.rrPicture, "field 'rrPicture' and method 'onViewClicked'");
    target.rrPicture = Utils.castView(view, R.id.rrPicture, "field 'rrPicture'", RelativeLayout.class);
    rrPictureView = view;
    // The debouncing listener drops a click that arrives before its reset has been posted back on
    // the main thread, so a quick double tap calls onViewClicked once; the clicked view is passed
    // through unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Fields without a click handler need only a single findRequiredViewAsType call.
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.etSpecie, "field 'etSpecie' and method 'onViewClicked'");
    target.etSpecie = Utils.castView(view, R.id.etSpecie, "field 'etSpecie'", MaterialAutoCompleteTextView.class);
    etSpecieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rrSpecie = Utils.findRequiredViewAsType(source, R.id.rrSpecie, "field 'rrSpecie'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etBreed, "field 'etBreed' and method 'onViewClicked'");
    target.etBreed = Utils.castView(view, R.id.etBreed, "field 'etBreed'", MaterialAutoCompleteTextView.class);
    etBreedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rrBreed = Utils.findRequiredViewAsType(source, R.id.rrBreed, "field 'rrBreed'", RelativeLayout.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.etGender, "field 'etGender' and method 'onViewClicked'");
    target.etGender = Utils.castView(view, R.id.etGender, "field 'etGender'", MaterialEditText.class);
    etGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rrGender = Utils.findRequiredViewAsType(source, R.id.rrGender, "field 'rrGender'", RelativeLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", MaterialEditText.class);
    // The save button goes through the same onViewClicked entry point as the picker fields.
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cbMarkAsBreedable = Utils.findRequiredViewAsType(source, R.id.cbMarkAsBreedable, "field 'cbMarkAsBreedable'", AppCompatCheckBox.class);
    target.etMilkCapacity = Utils.findRequiredViewAsType(source, R.id.etMilkCapacity, "field 'etMilkCapacity'", MaterialEditText.class);
    target.rrMilkCapacity = Utils.findRequiredViewAsType(source, R.id.rrMilkCapacity, "field 'rrMilkCapacity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etBirthVal, "field 'etBirthVal' and method 'onViewClicked'");
    target.etBirthVal = Utils.castView(view, R.id.etBirthVal, "field 'etBirthVal'", MaterialEditText.class);
    etBirthValView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.etBirthDayType, "field 'etBirthDayType' and method 'onViewClicked'");
    target.etBirthDayType = Utils.castView(view, R.id.etBirthDayType, "field 'etBirthDayType'", MaterialEditText.class);
    etBirthDayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Same single-use guard as the list screen's binding: target is cleared before any field, so a
    // repeated call fails at once.
    AnimalRegActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field that the constructor set, including the clickable ones, is nulled, so the
    // activity must not touch them after unbinding.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.ivPicture = null;
    target.rrPicture = null;
    target.etFirstName = null;
    target.etSpecie = null;
    target.rrSpecie = null;
    target.etBreed = null;
    target.rrBreed = null;
    target.etWeight = null;
    target.etGender = null;
    target.ivArrow = null;
    target.rrGender = null;
    target.etRemarks = null;
    target.btnSave = null;
    target.cbMarkAsBreedable = null;
    target.etMilkCapacity = null;
    target.rrMilkCapacity = null;
    target.etBirthVal = null;
    target.etBirthDayType = null;

    // Listeners are detached through the stored views because the target fields above are already
    // null; without this, the captured target could still receive clicks.
    rrPictureView.setOnClickListener(null);
    rrPictureView = null;
    etSpecieView.setOnClickListener(null);
    etSpecieView = null;
    etBreedView.setOnClickListener(null);
    etBreedView = null;
    etGenderView.setOnClickListener(null);
    etGenderView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    etBirthValView.setOnClickListener(null);
    etBirthValView = null;
    etBirthDayTypeView.setOnClickListener(null);
    etBirthDayTypeView = null;
  }
}

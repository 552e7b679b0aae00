/*
 * Binds the views of the animal registration screen into AnimalRegActivity's fields and routes
 * clicks on seven of them to the activity's single onViewClicked handler. The constructor looks up
 * each view by id in the source hierarchy, casts it to the field's declared type and stores it on
 * the target. Views that also take clicks are kept in this object's own fields as well. unbind
 * reverses that work: it nulls every target field, then detaches the click listeners through the
 * kept references, and it may be called only once per binding.
 */
package com.torrera.drahimsa;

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

import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

public class AnimalRegActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private AnimalRegActivity target;

  /**
   * The clickable views are held here as well as on the target because unbind clears the target's
   * fields before it removes the listeners and still needs these references.
   */
  private View rrPictureView;

  private View specieView;

  private View breedView;

  private View genderView;

  private View saveView;

  private View birthValView;

  private View birthDayTypeView;

  /**
   * source must be the inflated layout containing every id used here. findRequiredView and
   * findRequiredViewAsType throw IllegalStateException naming the quoted field when an id is
   * absent, and castView throws when the view has another type, so a layout change that drops or
   * retypes a view fails here at bind time rather than later.
   */
  public AnimalRegActivity_ViewBinding(final AnimalRegActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.ivPicture, "field 'ivPicture'", CircleImageView.class);
    // Clickable views are first found as a plain View so the same object can be kept in
    // rrPictureView and given a listener once it has been cast for the field.
    view = Utils.findRequiredView(source, R.id.rrPicture, "field 'rrPicture' and method 'onViewClicked'");
    target.rrPicture = Utils.castView(view, R.id.rrPicture, "field 'rrPicture'", RelativeLayout.class);
    rrPictureView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one doClick call; every
    // listener here passes the tapped view to onViewClicked, which has to tell the views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.etSpecie, "field 'etSpecie' and method 'onViewClicked'");
    target.etSpecie = Utils.castView(view, R.id.etSpecie, "field 'etSpecie'", MaterialAutoCompleteTextView.class);
    specieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rrSpecie = Utils.findRequiredViewAsType(source, R.id.rrSpecie, "field 'rrSpecie'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etBreed, "field 'etBreed' and method 'onViewClicked'");
    target.etBreed = Utils.castView(view, R.id.etBreed, "field 'etBreed'", MaterialAutoCompleteTextView.class);
    breedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rrBreed = Utils.findRequiredViewAsType(source, R.id.rrBreed, "field 'rrBreed'", RelativeLayout.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.etGender, "field 'etGender' and method 'onViewClicked'");
    target.etGender = Utils.castView(view, R.id.etGender, "field 'etGender'", MaterialEditText.class);
    genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.rrGender = Utils.findRequiredViewAsType(source, R.id.rrGender, "field 'rrGender'", RelativeLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.etRemarks, "field 'etRemarks'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbMarkAsBreedable = Utils.findRequiredViewAsType(source, R.id.cbMarkAsBreedable, "field 'cbMarkAsBreedable'", AppCompatCheckBox.class);
    target.etMilkCapacity = Utils.findRequiredViewAsType(source, R.id.etMilkCapacity, "field 'etMilkCapacity'", MaterialEditText.class);
    target.rrMilkCapacity = Utils.findRequiredViewAsType(source, R.id.rrMilkCapacity, "field 'rrMilkCapacity'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.etBirthVal, "field 'etBirthVal' and method 'onViewClicked'");
    target.etBirthVal = Utils.castView(view, R.id.etBirthVal, "field 'etBirthVal'", MaterialEditText.class);
    birthValView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.etBirthDayType, "field 'etBirthDayType' and method 'onViewClicked'");
    target.etBirthDayType = Utils.castView(view, R.id.etBirthDayType, "field 'etBirthDayType'", MaterialEditText.class);
    birthDayTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AnimalRegActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any activity code that reads these fields sees null, so callbacks that arrive
    // after unbind must check them before use.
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

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // holding a path back to the activity.
    rrPictureView.setOnClickListener(null);
    rrPictureView = null;
    specieView.setOnClickListener(null);
    specieView = null;
    breedView.setOnClickListener(null);
    breedView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    birthValView.setOnClickListener(null);
    birthValView = null;
    birthDayTypeView.setOnClickListener(null);
    birthDayTypeView = null;
  }
}

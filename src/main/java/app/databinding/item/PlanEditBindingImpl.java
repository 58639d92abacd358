/*
 * Keeps the plan input views in step with an InputDialogViewModel and its three observable fields.
 * setEditModel and invalidateAll set dirty bits. executeBindings registers observers on hasInput,
 * name and ocrLoading, so a later change to any of them sets its own bit through onFieldChange and
 * starts another pass. Each pass updates only the views whose bits are set: the name goes to the
 * edit box, hasInput to the clear icon and show text, and ocrLoading to the eye icon and progress
 * bar. Edits to the box flow back into name.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adding.InputDialogViewModel;
import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.style.OptionViewBindings;

public class PlanEditBindingImpl extends PlanEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  // views with ids that are not bound to a variable
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Maps the ids of views that no variable binds to slots 6 to 10, so mapBindings can place them
    // in the eleven-slot array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line, 7);
    sViewsWithIds.put(R.id.ll_input, 6);
	sViewsWithIds.put(R.id.rlShow, 10);
	sViewsWithIds.put(R.id.rlTab, 8);
	sViewsWithIds.put(R.id.tabLayout, 9);
  }

  // when the editText input changes, write the text back into the model's name
  private InverseBindingListener editCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      String editable = TextViewBindingAdapter.getTextString(editText);

      InputDialogViewModel model = mEditModel;
      boolean notnull = model != null;
      if(notnull) {
        boolean modelNameNotNull = model.name != null;
        if (modelNameNotNull) {
          // Setting name fires its observer, which marks 0x2 and sets the box's text again;
          // TextViewBindingAdapter.setText returns early when the text is unchanged, so this does
          // not loop.
          model.name.set(editable);
        }
      }
    }
  };

  /**
   * Bits: 0x1 is hasInput, 0x2 is name, 0x4 is ocrLoading, 0x8 is the model itself and 0x10 is a
   * full rebind.
   */
  private long dirtyFlags = -1L;

  public PlanEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private PlanEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 matches the three observed fields, which executeBindings registers
    // in slots 0, 1 and 2.
    super(bindingComponent, root, 3, (EditText) bindings[1], (FrameLayout) bindings[0],
      (ImageView) bindings[3], (ImageView) bindings[4],
      (android.view.View) bindings[7], (android.widget.LinearLayout) bindings[6],
      (androidx.core.widget.ContentLoadingProgressBar) bindings[5],
      (android.widget.RelativeLayout) bindings[10], (android.widget.RelativeLayout) bindings[8],
      (com.google.android.material.tabs.TabLayout) bindings[9],
      (TextView) bindings[2]);

    this.editText.setTag(null);      // edit
    this.frameLayout.setTag(null);   // container
    this.clearIcon.setTag(null);     // clear
    this.eyeIcon.setTag(null);       // eye
    this.progressBar.setTag(null);   // progressBar
    this.showText.setTag(null);      // showText

    // bind root element View
    setRootTag(root);

    invalidateAll();
  }

  public void setEditModel(@Nullable InputDialogViewModel editModel) {
    this.mEditModel = editModel;
    synchronized (this) {
      // A new model marks 0x8, which falls in every mask in executeBindings, so all three fields
      // are read again and registered on the new model.
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (14 == variableId) {
      setEditModel((InputDialogViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot numbers match the updateRegistration calls in executeBindings, so each cast fits.
        return onChangeHasInput((ObservableField<Boolean>) object, fieldId);

      case 1 :
        return onChangeName((ObservableField<String>) object, fieldId);

      case 2 :
        return onChangeLoading((ObservableField<Boolean>) object, fieldId);
    }
    return false;
  }


  private boolean onChangeHasInput(ObservableField<Boolean> objectOfKType, int fieldId) {
    // Field id 0 is what an ObservableField reports when its value is set, so a set marks this
    // field dirty; returning true makes ViewDataBinding request a rebind.
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeName(ObservableField<String> objectOfKType, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLoading(ObservableField<Boolean> objectOfKType, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }


  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the bits with 0x10, which every mask includes, so the first pass reads all
      // fields, sets all views and attaches the watcher.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final InputDialogViewModel editModel = this.mEditModel;

    boolean editModelEnableGet;
    String editModelNameGet;
    boolean editModelLoadingGet;
    boolean editModelLoadingGetReverse;

    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        ObservableField<Boolean> editModelEnable;
        if (editModel != null) {
          editModelEnable = editModel.hasInput;
        } else {
          editModelEnable = null;
        }
        // Registering null drops the observer from the previous model's field, so an old model no
        // longer marks this binding dirty.
        updateRegistration(0, editModelEnable);
        // safeUnbox turns a null Boolean into false, so a null model or an unset field passes
        // false to the clear icon's visibility binding and disables the show text.
        editModelEnableGet = ViewDataBinding.safeUnbox(editModelEnable != null ? editModelEnable.get() : null);
      } else {
        editModelEnableGet = false;
      }

      if ((dirtyFlags & 0x1aL) != 0) {
        ObservableField<String> editModelName;
        if (editModel != null) {
          editModelName = editModel.name;
        } else {
          editModelName = null;
        }
        updateRegistration(1, editModelName);
        if (editModelName != null) {
          editModelNameGet = editModelName.get();
        } else {
          editModelNameGet = null;
        }
      } else {
        editModelNameGet = null;
      }

      if ((dirtyFlags & 0x1cL) != 0) {
        ObservableField<Boolean> editModelLoading;
        if (editModel != null) {
          editModelLoading = editModel.ocrLoading;
        } else {
          editModelLoading = null;
        }
        updateRegistration(2, editModelLoading);
        editModelLoadingGet = ViewDataBinding.safeUnbox(editModelLoading != null ? editModelLoading.get() : null);
        // Example: with ocrLoading true, loading is true and its reverse is false, so the progress
        // bar gets true and the eye icon false; a null model gives the opposite pair.
        editModelLoadingGetReverse = ViewDataBinding.safeUnbox(Boolean.valueOf(!editModelLoadingGet));
      } else {
        editModelLoadingGetReverse = false;
        editModelLoadingGet = false;
      }
    } else {
      editModelNameGet = null;
      editModelLoadingGetReverse = false;
      editModelEnableGet = false;
      editModelLoadingGet = false;
    }

    if ((dirtyFlags & 0x1aL) != 0) {
      // Only a name or model change reaches this line, so a hasInput or loading change on its own
      // leaves the typed text as it is.
      TextViewBindingAdapter.setText(this.editText, editModelNameGet);
    }

    // 0x10 is only set by invalidateAll, so the text watcher is attached once
    if ((dirtyFlags & 0x10L) != 0) {
      TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editCallback);
    }

    if ((dirtyFlags & 0x19L) != 0) {
      OptionViewBindings.setVisibleOrGone(this.clearIcon, editModelEnableGet);
      this.showText.setEnabled(editModelEnableGet);
    }

    if ((dirtyFlags & 0x1cL) != 0) {
      OptionViewBindings.setVisibleOrGone(this.eyeIcon, editModelLoadingGetReverse);
      OptionViewBindings.setVisibleOrGone(this.progressBar, editModelLoadingGet);
    }
  }
}

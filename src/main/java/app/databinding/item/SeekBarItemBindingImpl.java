/*
 * Binds a plan's progress to a seek bar and a percent label, and routes seek bar events to a
 * DetailProgressDelegate callback. Setters mark dirty bits, 0x1 for the model and 0x2 for the
 * handler, and invalidateAll marks a full rebind with 0x4. For a model or full change,
 * executeBindings reads the progress from the model's plan and sets the bar, the label text and
 * its color. Only a full rebind attaches the listeners; after that each progress change writes
 * back into the plan and reaches the callback through notifyProgressChanged and
 * notifyStopTracking.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.view.ProgressListener;
import app.listener.view.StopTrackingListener;
import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.style.OptionViewBindings;
import com.eltetia.android.plan.planlist.ui.detail.DetailProgressDelegate;
import com.eltetia.android.plan.planlist.ui.detail.DetailProgress;

import skin.support.widget.SkinCompatSeekBar;

public class SeekBarItemBindingImpl extends SeekBarItemBinding
    implements app.listener.view.ProgressListener.Callback, app.listener.view.StopTrackingListener.Callback {


  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final android.widget.FrameLayout frameLayout;

  @NonNull
  private final SeekBarBindingAdapter.OnProgressChanged progressListener;

  @NonNull
  private final SeekBarBindingAdapter.OnStopTrackingTouch touchListener;

  // writes the seek bar progress back into the plan entity
  private InverseBindingListener progressCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      int progress = seekBar.getProgress();
      DetailProgress model = mSeekBarModel;
      // Both the model and its plan must be present, or the new progress is not stored.
      if (model != null) {
        PlanEntity planEntity = model.getPlan();
        // we need planEntity object not null
        if (planEntity != null) {
          planEntity.setProgress(progress);
        }
      }
    }
  };

  private long dirtyFlags = -1L;

  public SeekBarItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
    // Three slots: the frame at 0, the seek bar at 1 and the progress text at 2.
    this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 3, sIncludes, sViewsWithIds));
  }

  private SeekBarItemBindingImpl(DataBindingComponent _bindingComponent, View rootView, Object[] _bindings) {
    super(_bindingComponent, rootView, 0, (SkinCompatSeekBar) _bindings[1], (TextView) _bindings[2]);

    this.frameLayout = (FrameLayout) _bindings[0];
    this.frameLayout.setTag(null);
    this.seekBar.setTag(null);

    this.progressText.setTag(null);
    setRootTag(rootView);
    // Source ids 1 and 2 tell the two listeners apart, though each notify method ignores its
    // sourceId.
    this.progressListener = new ProgressListener(this, 1);
    this.touchListener = new StopTrackingListener(this, 2);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Model id 2 and handler id 15 match the ids these setters pass to notifyPropertyChanged.
    if (2 == variableId) {
      setSeekBarModel((DetailProgress) variable);
    } else if (15 == variableId) {
      setSeekBarHandler((DetailProgressDelegate.Callback) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Model fields are not observed, so a change to the plan's progress made elsewhere shows only
    // after setSeekBarModel or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    final DetailProgress seekBarModel = this.mSeekBarModel;

    // seekBar
    int seekBarProgress;
    // This local shadows the progressText field, which is why the view is reached below as
    // this.progressText.
    String progressText;
    int progressTextColor = 0;

    boolean notifyTextColor;
    // model changed
    if ((dirtyFlags & 0x5L) != 0) {
      PlanEntity planEntity = null;
      if (seekBarModel != null) {
        planEntity = seekBarModel.getPlan();
      }
      // A missing model or plan shows as 0 progress.
      seekBarProgress = 0;
      if (planEntity != null) {
        seekBarProgress = planEntity.getProgress();
      }
      // above 50 the text is white, otherwise color_212121
      notifyTextColor = seekBarProgress > 50;
      progressText = OptionViewBindings.PercentFormatter.formatPercent(seekBarProgress);

      if ((dirtyFlags & 0x5L) != 0) {
        if (notifyTextColor) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
      // getColorFromResource reads the color from the view's resources. Example: progress 75 picks
      // white, while 50 is not above 50 and so picks color_212121.
      progressTextColor = getColorFromResource(this.progressText,
          notifyTextColor ? R.color.white : com.eltetia.android.plan.R.color.color_212121);
    } else {
      seekBarProgress = 0;
      progressText = null;
      notifyTextColor = false;
    }

    if ((dirtyFlags & 0x5L) != 0) {
      // progress to UI
      SeekBarBindingAdapter.setProgress(seekBar, seekBarProgress);
      this.progressText.setTextColor(progressTextColor);
      TextViewBindingAdapter.setText(this.progressText, progressText);
    }

    // The adapter's listener forwards each progress change to both progressListener and
    // progressCallback and the end of tracking to touchListener; the start of tracking gets no
    // listener.
    if ((dirtyFlags & 0x4L) != 0) {
      // set listeners and callbacks
      SeekBarBindingAdapter.setOnSeekBarChangeListener(seekBar, null, touchListener, progressListener, progressCallback);
    }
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
      // Replaces the bits; 0x4 lies inside the 0x5 mask, so the first pass reads the model as well
      // as attaching the listeners.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void setSeekBarModel(@Nullable DetailProgress seekBarModel) {
    this.mSeekBarModel = seekBarModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setSeekBarHandler(@Nullable DetailProgressDelegate.Callback seekBarHandler) {
    this.mSeekBarHandler = seekBarHandler;
    synchronized (this) {
      // The handler bit starts no view work, because the notify methods read the handler at event
      // time; it only marks a pass as pending.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public final void notifyProgressChanged(int sourceId, android.widget.SeekBar callbackArg_0, int callbackArg_1, boolean callbackArg_2) {
    DetailProgress seekBarModel = this.mSeekBarModel;
    DetailProgressDelegate.Callback seekBarHandler = this.mSeekBarHandler;

    boolean seekBarHandlerNotNull = seekBarHandler != null;
    if (seekBarHandlerNotNull) {
      // Passes the bar's arguments through together with the current model, which may be null.
      seekBarHandler.onProgressChanged(callbackArg_0, callbackArg_1, callbackArg_2, seekBarModel);
    }
  }

  @Override
  public final void notifyStopTracking(int sourceId, android.widget.SeekBar callbackArg_0) {

    DetailProgress seekBarModel = this.mSeekBarModel;
    DetailProgressDelegate.Callback seekBarHandler = this.mSeekBarHandler;

    boolean seekBarHandlerNotNull = seekBarHandler != null;
    if (seekBarHandlerNotNull) {
      seekBarHandler.onStopTrackingTouch(callbackArg_0, seekBarModel);
    }
  }


}

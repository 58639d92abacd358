package app.databinding.item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.ui.detail.SeekBarBinder.SeekBarHandler;
import com.eltetia.android.plan.planlist.ui.detail.SeekBarModel;

import skin.support.widget.SkinCompatSeekBar;

/**
 * Holds the seek bar and its percent label. The model supplies the PlanEntity whose progress is
 * shown, and the handler receives drag events. Both setters accept null.
 */
public abstract class SeekBarItemBinding extends ViewDataBinding {
  protected SeekBarModel mSeekBarModel;

  protected SeekBarHandler mSeekBarHandler;

  public final SkinCompatSeekBar seekBar;

  public final TextView progressText;

  protected SeekBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkinCompatSeekBar seekBar, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.progressText = progressText;
  }

  public abstract void setSeekBarModel(@Nullable SeekBarModel seekBarModel);

  public abstract void setSeekBarHandler(@Nullable SeekBarHandler seekBarHandler);
}

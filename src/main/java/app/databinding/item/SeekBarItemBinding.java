/*
 * Abstract data-binding base for a progress row: it exposes the seek bar and its progress text,
 * and holds the DetailProgress model and callback that SeekBarItemBindingImpl sets through the two
 * abstract setters.
 */
package app.databinding.item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.ui.detail.DetailProgressDelegate;
import com.eltetia.android.plan.planlist.ui.detail.DetailProgress;

import skin.support.widget.SkinCompatSeekBar;

public abstract class SeekBarItemBinding extends ViewDataBinding {
  protected DetailProgress mSeekBarModel;

  protected DetailProgressDelegate.Callback mSeekBarHandler;

  public final SkinCompatSeekBar seekBar;

  public final TextView progressText;

  /**
   * Hands the root and local field count to ViewDataBinding and keeps both views, which the
   * subclass has already cast.
   */
  protected SeekBarItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkinCompatSeekBar seekBar, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
    this.progressText = progressText;
  }

  public abstract void setSeekBarModel(@Nullable DetailProgress seekBarModel);

  public abstract void setSeekBarHandler(@Nullable DetailProgressDelegate.Callback seekBarHandler);
}

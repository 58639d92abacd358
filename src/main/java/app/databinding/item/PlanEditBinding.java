/*
 * Abstract data-binding base for the plan input layout: it keeps an InputDialogViewModel for a
 * subclass to bind and exposes the edit box, container, clear and eye icons, progress bar and show
 * text as public final fields.
 */
package app.databinding.item;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import app.adding.InputDialogViewModel;
import com.google.android.material.tabs.TabLayout;

public abstract class PlanEditBinding extends ViewDataBinding {
  protected InputDialogViewModel mEditModel;

  public final EditText editText;

  public final FrameLayout frameLayout;

  public final ImageView clearIcon;

  public final ImageView eyeIcon;

  public final ContentLoadingProgressBar progressBar;

  public final TextView showText;

  /**
   * Hands the root and local field count to ViewDataBinding; PlanEditBindingImpl passes 3 as the
   * count, one slot for each observed field of the model.
   */
  protected PlanEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText editText,
        FrameLayout frameLayout,
        ImageView clearIcon, ImageView eyeIcon,
        View line,
        LinearLayout llInput,
        ContentLoadingProgressBar progressBar,
        RelativeLayout rlShow, RelativeLayout rlTab, TabLayout tabLayout,
      TextView showText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.frameLayout = frameLayout;
    this.clearIcon = clearIcon;
    this.eyeIcon = eyeIcon;
    this.progressBar = progressBar;
    this.showText = showText;
  }
}

/*
 * Abstract data-binding base for a remark editor that exposes a MaterialEditText, an image view
 * and a progress bar as public final fields.
 */
package app.databinding.item;

import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.ui.detail.DetailRemarkAdapterDelegate;
import com.eltetia.android.plan.planlist.ui.detail.DetailRemark;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Binding holding a DetailRemark, a root view, a handler and an ActivityResultRegistry. Each
 * arrives through a nullable setter that a subclass implements.
 */
public abstract class RemarkEditBinding extends ViewDataBinding {
  protected DetailRemark mViewModel;

  protected View mRootView;

  protected DetailRemarkAdapterDelegate.Callback mHandler;

  protected ActivityResultRegistry mActivityRegistry;

  /**
   * Public and final, so callers reach the edit box directly; it is fixed at construction.
   */
  public final MaterialEditText editText;

  public final ImageView imageView;

  public final ContentLoadingProgressBar progressBar;

  /**
   * Hands the root and local field count to ViewDataBinding and keeps the three views, which the
   * subclass supplies already cast from its layout slots.
   */
  protected RemarkEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            MaterialEditText editText,
                            ImageView imageView,
      ContentLoadingProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    // MaterialEditText
    this.editText = editText;
    this.imageView = imageView;
    this.progressBar = progressBar;
  }

  /**
   * Every setter takes a nullable value, so a subclass that binds from these fields must allow
   * each of them to be missing.
   */
  public abstract void setViewModel(@Nullable DetailRemark viewModel);

  public abstract void setRootView(@Nullable View rootView);

  public abstract void setHandler(@Nullable DetailRemarkAdapterDelegate.Callback handler);

  public abstract void setActivityRegistry(
      @Nullable ActivityResultRegistry activityRegistry);
}

package app.databinding.item;

import android.view.View;

import androidx.activity.result.ActivityResultRegistry;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.ui.detail.OptionBinder.OptionHandler;
import com.eltetia.android.plan.planlist.ui.detail.OptionViewModel;
import com.luojilab.component.basicres.widget.OptionView;

/**
 * Binding for three OptionView rows. The model, handler and registry arrive through nullable
 * setters that a subclass implements.
 */
public abstract class OptionViewsBinding extends ViewDataBinding {
  protected OptionViewModel mViewModel;

  protected OptionHandler mHandler;

  protected ActivityResultRegistry mActivityRegistry;

  public final OptionView optionFirst;

  public final OptionView optionSecond;

  public final OptionView optionThird;

  /**
   * The three option views are final and assigned only here.
   */
  protected OptionViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OptionView optionFirst, OptionView optionSecond, OptionView optionThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.optionThird = optionThird;
  }

  public abstract void setViewModel(@Nullable OptionViewModel viewModel);

  public abstract void setHandler(@Nullable OptionHandler handler);

  public abstract void setActivityRegistry(
      @Nullable ActivityResultRegistry activityRegistry);
}

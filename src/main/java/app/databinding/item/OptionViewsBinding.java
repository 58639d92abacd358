/*
 * Abstract data-binding base for a layout with three OptionView rows. It exposes the rows as
 * public final fields and keeps a DetailSetting, a ReminderSetting handler and an
 * ActivityResultRegistry, which a subclass fills through the three abstract setters.
 */
package app.databinding.item;

import android.view.View;

import androidx.activity.result.ActivityResultRegistry;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.ui.detail.DetailSetting;
import com.eltetia.android.plan.planlist.ui.detail.ReminderSetting;
import com.luojilab.component.basicres.widget.OptionView;

public abstract class OptionViewsBinding extends ViewDataBinding {
  /**
   * Protected so that a subclass's setters and bindings can read the current values; each may be
   * null, as the setter parameters are nullable.
   */
  protected DetailSetting mViewModel;

  protected ReminderSetting.Handler mHandler;

  protected ActivityResultRegistry mActivityRegistry;

  public final OptionView optionFirst;

  public final OptionView optionSecond;

  public final OptionView optionThird;

  protected OptionViewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OptionView optionFirst, OptionView optionSecond, OptionView optionThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionFirst = optionFirst;
    this.optionSecond = optionSecond;
    this.optionThird = optionThird;
  }

  public abstract void setViewModel(@Nullable DetailSetting viewModel);

  public abstract void setHandler(@Nullable ReminderSetting.Handler handler);

  public abstract void setActivityRegistry(
      @Nullable ActivityResultRegistry activityRegistry);
}

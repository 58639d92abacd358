/*
 * Abstract data-binding base for a text card; it declares no views and holds the HasText model and
 * PlanCallback that its subclass reads when binding and on clicks.
 */
package app.databinding.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.db.model.HasText;
import com.eltetia.android.plan.planlist.grouping.PlanCallback;

public abstract class PlanTextItemBinding extends ViewDataBinding {
  protected HasText mTextModel;

  protected PlanCallback mItemListener;

  protected PlanTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}

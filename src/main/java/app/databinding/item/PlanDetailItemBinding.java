/*
 * Abstract data-binding base for a plan detail row: it exposes the clear icon, picture and title
 * views, and holds the detail model and handler that PlanDetailItemBindingImpl sets, binds and
 * reads on clicks.
 */
package app.databinding.item;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailHandler;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailModel;

public abstract class PlanDetailItemBinding extends ViewDataBinding {
  protected PlanDetailModel mDetailModel;

  protected PlanDetailHandler mDetailHandler;

  public final AppCompatImageView clearIcon;

  public final SimpleDraweeView pictureView;

  public final TextView titleView;

  /**
   * Hands the root and local field count to ViewDataBinding and keeps the three views the subclass
   * pulled from the layout.
   */
  protected PlanDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView clearIcon, SimpleDraweeView pictureView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearIcon = clearIcon;
    this.pictureView = pictureView;
    this.titleView = titleView;
  }

  public abstract void setDetailModel(@Nullable PlanDetailModel detailModel);

  public abstract void setDetailHandler(@Nullable PlanDetailHandler detailHandler);
}

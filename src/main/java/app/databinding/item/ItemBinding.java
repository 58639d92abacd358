/*
 * Declares the binding for a layout that holds one title TextView and has three bound variables: a
 * selected flag, a selector item and a presenter listener. Subclasses keep each value in these
 * protected fields and schedule a rebind.
 */
package app.databinding.item;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.presenter.Presenter;

public abstract class ItemBinding extends ViewDataBinding {
  public final TextView titleView;

  protected boolean mSelected;

  protected com.luojilab.component.basicres.widget.base.model.SelectorItem mItem;

  protected Presenter mListener;

  protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setItem(com.luojilab.component.basicres.widget.base.model.SelectorItem item);

  public abstract void setListener(Presenter listener);
}

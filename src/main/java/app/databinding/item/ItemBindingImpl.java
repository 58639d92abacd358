/*
 * Binds one title TextView to a selected flag, a selector item and a presenter. Each setter stores
 * its value, sets a bit in mDirtyFlags under the instance lock and requests a rebind.
 * executeBindings then takes and clears those bits and applies only the view updates they select.
 * A click reaches notifyClick through a ClickListener with source id 1, and notifyClick hands the
 * view and the current item to the presenter.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.view.ClickListener;
import app.presenter.Presenter;

import com.eltetia.android.plan.R;

public class ItemBindingImpl extends ItemBinding implements ClickListener.Callback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with every bit set. The constructor's invalidateAll then replaces this with 0x8, which
   * alone satisfies every mask in executeBindings, so the first pass sets the drawable, the click
   * listener and the text.
   */
  private long mDirtyFlags = -1;

  private final View.OnClickListener mCallback1;

  public ItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public void setSelected(boolean selected) {
    this.mSelected = selected;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing in one locked step means that a setter running during this pass marks a
    // fresh pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean selected = mSelected;
    java.lang.String itemTitle = null;
    com.luojilab.component.basicres.widget.base.model.SelectorItem item = mItem;
    android.graphics.drawable.Drawable selectedTitleViewAndroidDrawableIcSelectedTitleViewInt0 = null;

    // Mask 0x9 is the selected bit or the full-invalidate bit. For example, after
    // setSelected(true) the flags are 0x1, so only the end drawable changes, to ic_selected.
    if ((dirtyFlags & 0x9L) != 0) {

        if ((dirtyFlags & 0x9L) != 0) {
            if(selected) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if(selected) {
            selectedTitleViewAndroidDrawableIcSelectedTitleViewInt0 = ViewDataBinding.getDrawableFromResource(titleView, R.drawable.ic_selected);
        }
        else {
            selectedTitleViewAndroidDrawableIcSelectedTitleViewInt0 = null;
        }

    }
    // Mask 0xc covers item changes and full invalidation. A null item leaves the title null, so
    // the text is cleared.
    if (((dirtyFlags & 0xcL) != 0)) {

        if (item != null) {
            itemTitle = item.getText();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {

        TextViewBindingAdapter.setDrawableEnd(titleView, selectedTitleViewAndroidDrawableIcSelectedTitleViewInt0);
    }
    // The listener is attached only on a full pass. notifyClick reads mListener and mItem at click
    // time, so later setListener or setItem calls need no reattachment.
    if ((dirtyFlags & 0x8L) != 0) {

        this.titleView.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        TextViewBindingAdapter.setText(this.titleView, itemTitle);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, replacing earlier bits with the one bit that every update mask
      // includes.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

    private ItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            ,(android.widget.TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListener(this, 1);
        // mCallback1 is already set at this point, so the first pass can attach it to the title
        // view.
        invalidateAll();
    }
  @Override
  public void setListener(Presenter Listener) {
    this.mListener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  @Override
  public void setItem(com.luojilab.component.basicres.widget.base.model.SelectorItem Item) {
    this.mItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  // callback impls
  @Override
  public final void notifyClick(int sourceId , android.view.View callbackArg_0) {
    // listener != null
    boolean listenerJavaLangObjectNull = false;
    // listener
    Presenter listener = mListener;
    // item
    com.luojilab.component.basicres.widget.base.model.SelectorItem item = mItem;



    // A click with no presenter set does nothing.
    listenerJavaLangObjectNull = (listener) != (null);
    if (listenerJavaLangObjectNull) {

        listener.onClick(callbackArg_0, item);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so no observable field changes arrive here.
    return false;
  }
  /* flag mapping
   flag 0 (0x1L): selected
   flag 1 (0x2L): listener
   flag 2 (0x4L): item
   flag 3 (0x8L): null
   flag 4 (0x10L): selected ? R.drawable.ic_selected : null, selected false
   flag 5 (0x20L): selected ? R.drawable.ic_selected : null, selected true
  flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a variable id to its setter: 7 is selected, 15 is the listener and 4 is the item.
        // Returning false tells the caller that this layout has no such variable, and a value of
        // the wrong type throws at the cast.
        if (7 == variableId) {
            setSelected((boolean) variable);
        } else if (15 == variableId) {
            setListener((Presenter) variable);
        } else if (4 == variableId) {
            setItem((com.luojilab.component.basicres.widget.base.model.SelectorItem) variable);
        } else {
            return false;
        }
        return true;
    }
}

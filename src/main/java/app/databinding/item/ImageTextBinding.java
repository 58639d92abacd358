/*
 * Binds one sort-option row. The title text comes from the PlanSortEnum's getTitle, the icon is
 * visible only while the selected flag is true, and a click on the root goes to the SortListener
 * with the current sort value. Setters store their value, set a dirty bit and request a rebind;
 * executeBindings clears the bits under the lock and updates only the views those bits cover. The
 * listener and value are read again at click time instead of being bound into a view.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.view.ClickListener;

import com.eltetia.android.plan.planlist.style.OptionViewBindings;
import com.eltetia.android.plan.planlist.ui.activity.SortAdapter;
import com.eltetia.android.plan.planlist.ui.activity.PlanSortEnum;

public class ImageTextBinding extends ImageBaseBinding implements ClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final RelativeLayout mRoot;
    private final View.OnClickListener mClickListener;
    private final TextView mTitleView;
    // Dirty bits: 0x1 viewModel, 0x2 selected, 0x4 listener, 0x8 everything
    private long mDirtyFlags = -1L;

    public ImageTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots come from the view tree: 0 is the root layout, 1 the title and 2 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
        );
        this.mIcon.setTag(null);
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[1];
        this.mTitleView.setTag(null);
        setRootTag(root);
        // A single click listener with source id 1 routes clicks to notifyClick. It is created
        // once and attached to the root only on a full binding pass.
        this.mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PlanSortEnum ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setListener(SortAdapter.SortListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 0x4 is never tested in executeBindings; it only marks a pending rebind, because
            // notifyClick reads mListener directly.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelTitle = null;
        boolean isSelected = false;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        PlanSortEnum viewModel = mViewModel;
        isSelected = mIsSelected;


        // 0x9 means viewModel or everything. A null viewModel leaves the title null, which clears
        // the text.
        if ((dirtyFlags & 0x9L) != 0) {


            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
            }
        }
        // 0xa means selected or everything. Example: setSelected(false) sets 0x2, so only the icon
        // is touched and becomes gone while the title stays.
        if ((dirtyFlags & 0xaL) != 0) {

            OptionViewBindings.setVisibleOrGone(this.mIcon, isSelected);
        }
        // Only the everything bit reattaches the click listener, so this runs on the first pass
        // and after invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mRoot.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mTitleView, viewModelTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void notifyClick(int sourceId, View callbackArg_0) {
        PlanSortEnum viewModel = mViewModel;
        SortAdapter.SortListener listener = mListener;

        // With no listener the click is dropped. The sort value is passed on as it is and may be
        // null if it was never set.
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(callbackArg_0, viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A wrong type throws ClassCastException, and a null for the selected id throws on
        // unboxing.
        if (7 == variableId) {
            setSelected((boolean) variable);
        } else if (2 == variableId) {
            setViewModel((PlanSortEnum) variable);
        } else if (15 == variableId) {
            setListener((SortAdapter.SortListener) variable);
        } else {
            return false;
        }
        return true;
    }
}

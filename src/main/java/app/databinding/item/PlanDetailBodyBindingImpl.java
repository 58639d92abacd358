/*
 * Binds a PlanItem to the detail body layout with two-way title editing. executeBindings writes
 * the item's title into the edit text, and a text watcher installed on the first pass writes each
 * edit back through setTitle. A focus listener forwards focus changes on the edit text to the item
 * itself. The button and recycler are only located by id for the base class and get no bindings
 * here.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.plan.binding.PlanDetailBodyBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.view.FocusChangeListener;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.model.PlanItem;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PlanDetailBodyBindingImpl extends PlanDetailBodyBinding implements FocusChangeListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // These two views have no bound expressions, so they are found by id into slots 2 and 3;
        // slot 0 is the root and slot 1 the edit text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zhihu, 2);
        sViewsWithIds.put(R.id.recyclerview, 3);
    }

    private final LinearLayout mRoot;
    private final View.OnFocusChangeListener mFocusListener;
    // Writes the edited text back into the item's title
    private InverseBindingListener titleCallback =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Reads the whole current text on each change. With no item, the edit is
                    // dropped and not stored anywhere.
                    String title_a = TextViewBindingAdapter.getTextString(editText);
                    PlanItem planItem = PlanDetailBodyBindingImpl.this.planItem;
                    boolean planItemJavaLangObjectNull = (planItem) != (null);
                    if (planItemJavaLangObjectNull) {

                        planItem.setTitle(title_a);
                    }
                }
            };
    // Dirty bits: 0x1 item, 0x2 everything
    private long mDirtyFlags = -1L;

    public PlanDetailBodyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PlanDetailBodyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (MaterialEditText) bindings[1]
                , (RecyclerView) bindings[3]
                , (android.widget.Button) bindings[2]
        );
        this.editText.setTag(null);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        // Source id 1 routes focus changes to notifyFocusChange.
        this.mFocusListener = new FocusChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(PlanItem Item) {
        // titleCallback and notifyFocusChange read this field when they fire, so they always act
        // on the item that is current at that moment.
        this.planItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String planItemTitle = null;

        PlanItem planItem = this.planItem;

        // 0x3 means item or everything. A null item gives a null title, which clears the field.
        if ((dirtyFlags & 0x3L) != 0) {

            if (planItem != null) {
                // read planItem.title
                planItemTitle = planItem.getTitle();
            }
        }
        // Only the everything bit runs this, so the focus listener and watcher are attached once
        // and not added again on each item change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.editText.setOnFocusChangeListener(mFocusListener);
            // The last argument is the change listener, so every text change calls
            // titleCallback.onChange; the before-change and on-change callbacks are left empty.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, titleCallback);

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // This runs after the watcher is in place. The adapter leaves the view alone when the
            // text is unchanged, so a title that came back from typing is not set again.
            TextViewBindingAdapter.setText(this.editText, planItemTitle);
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void notifyFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
        PlanItem planItem = this.planItem;

        boolean planItemJavaLangObjectNull = (planItem) != (null);
        if (planItemJavaLangObjectNull) {


            // The item is passed both as the receiver and as the third argument.
            planItem.onFocusChange(callbackArg_0, callbackArg_1, planItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 21 is the only accepted id, the same one that setItem notifies under.
        if (21 == variableId) {
            setItem((PlanItem) variable);
        } else {
            return false;
        }
        return true;
    }
}

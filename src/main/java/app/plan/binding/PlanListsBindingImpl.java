/*
 * Binds a FrameLayout holding an add button and four lists, and drives only the button's
 * visibility from addVisible. The lists are found by resource id through VIEW_IDS and the root and
 * button by their tags. No field is observed. setAddVisible marks a bit and requests a rebind, and
 * executeBindings applies the value.
 */
package app.plan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.style.OptionViewBindings;

public class PlanListsBindingImpl extends PlanListsBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps each list's resource id to its index in the bindings array.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    // Bits: 1 add button visibility, 2 editing, 4 all.
    private long dirtyFlags = -1L;
    private final FrameLayout rootLayout;

    static {
        VIEW_IDS.put(R.id.plan_list_one, 2);
        VIEW_IDS.put(R.id.plan_list_two, 3);
        VIEW_IDS.put(R.id.plan_list_three, 4);
        VIEW_IDS.put(R.id.plan_list_four, 5);
    }

    public PlanListsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Six views are mapped: root at 0, button at 1 and the lists at 2 to 5.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setAddVisible(boolean addVisible) {
        this.addVisible = addVisible;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    private PlanListsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The super parameters run four, one, three, two, so indices 5, 2, 4 and 3 give each field
        // the list whose id maps to it in VIEW_IDS.
        super(bindingComponent, view, 0, (FloatingActionButton) bindings[1], (RecyclerView) bindings[5], (RecyclerView) bindings[2],
                (RecyclerView) bindings[4], (RecyclerView) bindings[3]);
        addButton.setTag(null);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean addVisible = this.addVisible;
        // Mask 5 is the visibility bit 1 plus the full-pass bit 4. Example: setAddVisible(false)
        // sets bit 1, so the button is passed false on the next pass.
        if ((dirtyFlags & 5L) != 0L) {
            OptionViewBindings.setVisibleOrGone(addButton, addVisible);
        }
    }

    // Not bound in this layout.
    @Override
    public void setEditing(boolean editing) {}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 10 matches the id setAddVisible passes to notifyPropertyChanged; no other id is
        // accepted.
        if (10 == variableId) {
            setAddVisible((boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Keeps a RecyclerView's visibility tied to a boolean: setHidden stores the flag and schedules a
 * rebind, and executeBindings passes its negation to setVisibleOrGone whenever the flag changed or
 * the binding was invalidated.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.planlist.style.OptionViewBindings;

/**
 * Binds one RecyclerView whose visibility follows the hidden flag. Bit 0x1 marks a changed flag
 * and 0x2 a full invalidation.
 */
public class RecyclePlanListBinding extends RecyclerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public RecyclePlanListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the single tagged view, the RecyclerView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * The constructor's invalidateAll overwrites this all-ones start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setHidden(boolean hidden) {
        this.mHidden = hidden;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 9 is also the id setVariable routes to setHidden.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean recyclerVisible = false;
        // Read after the flags are cleared; a setHidden arriving later sets its bit again and gets
        // its own pass.
        final boolean value = mHidden;

        // the list is shown only while not hidden
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: hidden true gives false for the list; hidden false gives true.
            recyclerVisible = !value;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            OptionViewBindings.setVisibleOrGone(mRecycler, recyclerVisible);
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
            // 0x2 lies inside the 0x3 mask, so a full invalidation reapplies visibility from the
            // current flag.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }


    private RecyclePlanListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // No observed fields; the RecyclerView goes to the base class as mRecycler.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]

        );
        this.mRecycler.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (9 == variableId) {
            // The cast unboxes the value, so it must be a non-null Boolean.
            setHidden((boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}

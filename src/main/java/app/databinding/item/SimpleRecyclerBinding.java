/*
 * Binds a layout whose only tagged view is a RecyclerView and which has no variables: the view is
 * handed to the base class, and the dirty flags serve only to report pending work until the next
 * executeBindings clears them.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleRecyclerBinding extends SimpleRecyclerBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public SimpleRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the single tagged view, the RecyclerView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Becomes 0x1 once the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        // nothing is bound, only the flags are cleared
        synchronized (this) {
            mDirtyFlags = 0;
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
            // Any nonzero value makes hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }


    private SimpleRecyclerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // No observed fields.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[0]

        );
        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so setVariable never changes state.
        return false;
    }
}

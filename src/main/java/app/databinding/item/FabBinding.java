/*
 * Binds two booleans to a layout that holds a floating action button and a recycler. The fab is
 * shown while fabVisible is true, and the recycler while hidden is false; each is set to gone
 * otherwise. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * later reads and clears the bits under the lock and touches only the views whose bits are set.
 * invalidateAll sets the everything bit, so both views are bound on the first pass.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.eltetia.android.plan.planlist.style.OptionViewBindings;

public class FabBinding extends FabRecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final FrameLayout mRoot;
    // Dirty bits: 0x1 fabVisible, 0x2 hidden, 0x4 everything
    private long mDirtyFlags = -1L;

    public FabBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a three-slot array from the view tree: slot 0 is the root frame, 1 the
        // recycler and 2 the fab, which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FloatingActionButton) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.mFab.setTag(null);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mRecycler.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setHidden(boolean Hidden) {
        this.mHidden = Hidden;
        // The bit is set under the lock, so a bit set while executeBindings is swapping the flags
        // out is kept for the next pass and not lost.
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 9 is the id that setVariable maps to hidden, so observers of this binding hear of the
        // change under the same id.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setFabVisible(boolean FabVisible) {
        this.mFabVisible = FabVisible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean fabVisible = false;
        boolean hidden = false;
        boolean recyclerVisible = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        fabVisible = mFabVisible;
        hidden = mHidden;

        // 0x6 means hidden or everything. Example: setHidden(true) leaves only 0x2, so
        // recyclerVisible is false, the recycler becomes gone and the fab is not touched.
        if ((dirtyFlags & 0x6L) != 0) {
            // read !(hidden)
            recyclerVisible = !hidden;
        }
        // 0x5 means fabVisible or everything, so a hidden change alone never touches the fab.
        if ((dirtyFlags & 0x5L) != 0) {

            OptionViewBindings.setVisibleOrGone(this.mFab, fabVisible);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            OptionViewBindings.setVisibleOrGone(this.mRecycler, recyclerVisible);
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
            // This replaces the bits rather than adding to them; the -1 start value is overwritten
            // here when the constructor calls this method.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can arrive
        // that needs handling.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unboxing a null or a non-Boolean variable throws; an unknown id returns false without
        // changing anything.
        if (9 == variableId) {
            setHidden((boolean) variable);
        } else if (10 == variableId) {
            setFabVisible((boolean) variable);
        } else {
            return false;
        }
        return true;
    }
}

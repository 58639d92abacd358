/*
 * Shows either a TextView or a RecyclerView inside a frame, chosen by the inherited selected flag:
 * executeBindings passes the flag to the text's setVisibleOrGone and its negation to the list's.
 * The layout has no bindable variables, so views are refreshed only when dirty bits call for it,
 * which invalidateAll does with 0x2.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.style.OptionViewBindings;

public class TextRecyclerFrameBinding extends TextRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // view fields
    private final FrameLayout frameLayout;

    public TextRecyclerFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three tagged views: 0 frame, 1 text, 2 list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Overwritten with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean recyclerVisible = false;
        // Example: selected true passes true for the text and false for the list; false swaps
        // them.
        final boolean value = this.selected;

        // the text and the list are shown alternately
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerVisible = !value;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            OptionViewBindings.setVisibleOrGone(this.textView, value);
            OptionViewBindings.setVisibleOrGone(this.recyclerView, recyclerVisible);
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
            // 0x2 falls inside the 0x3 mask, so a full invalidation re-evaluates both views from
            // selected.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }


    private TextRecyclerFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // No observed fields; text and list go to the base class.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]

        );
        this.textView.setTag(null);

        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);

        this.recyclerView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted.
        return false;
    }
}

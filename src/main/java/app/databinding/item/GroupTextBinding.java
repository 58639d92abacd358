/*
 * Binds a one-text group entry: the only view work is wiring a click listener onto the text when
 * the binding is fully invalidated, and each click reaches the stored GroupClickListener through
 * notifyClick with just the clicked view. Setting the listener sets dirty bit 0x2 and requests a
 * rebind, but only bit 0x4 from invalidateAll changes a view, since the listener is read when a
 * click arrives.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.view.ClickListener;

import com.eltetia.android.plan.group.AddGroupDelegate;
import com.eltetia.android.plan.group.AddGroupItem;

public class GroupTextBinding extends GroupBaseBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // view fields
    private final TextView textView;
    // listeners
    private final View.OnClickListener clickListener;

    public GroupTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the one tagged view, the TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private long mDirtyFlags = -1L;

    @Override
    public void setGroupItem(@Nullable AddGroupItem groupItem) {
    }

    @Override
    public void setHandler(@Nullable AddGroupDelegate.GroupClickListener handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 15 is the id setVariable routes to this setter.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a setter running meanwhile
        // schedules its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // update view
        {
            // Bits 0x1 and 0x2 alone leave the view untouched; the listener is attached once per
            // full invalidation.
            if ((dirtyFlags & 0x4L) != 0) {
                this.textView.setOnClickListener(this.clickListener);
            }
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Local field 0 is routed to onGroupItemChanged; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onGroupItemChanged((AddGroupItem) object, fieldId);
        }
        return false;
    }

    private boolean onGroupItemChanged(AddGroupItem groupItem, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // A whole-object notice (field id 0) marks bit 0x1 and returns true, which makes the
            // framework request a rebind.
            return true;
        }

        return false;
    }

    private GroupTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the observed-field count handed to ViewDataBinding.
        super(bindingComponent, root, 1
        );
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Replaces the all-ones initial flags with 0x4 so the first pass attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public final void notifyClick(int sourceId, View requestor) {
        // localize variables for thread safety
        AddGroupDelegate.GroupClickListener handler = this.handler;

        // A click with no listener set does nothing.
        if (handler != null) {
            handler.onClick(requestor);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 15 is accepted; any other id returns false.
        if (15 == variableId) {
            setHandler((AddGroupDelegate.GroupClickListener) variable);
        } else {
            return false;
        }
        return true;
    }
}

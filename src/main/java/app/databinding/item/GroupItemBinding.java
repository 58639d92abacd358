/*
 * Binds one group row: a container, a name TextView with a leading icon, and the inherited
 * textView showing the group's count. The setters store the view model or listener, set a dirty
 * bit (0x1 item, 0x2 listener; invalidateAll uses 0x4), announce the property and ask for a
 * rebind. executeBindings later takes and clears the bits under the lock and updates only the
 * views those bits touch. The view model is also observed as local field 0, so a whole-object
 * change notice sets bit 0x1 again. Container clicks go through notifyClick to the listener with
 * the current item.
 */
package app.databinding.item;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.view.ClickListener;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.group.GroupUIViewModel;
import com.eltetia.android.plan.group.NormalGroupDelegate;

public class GroupItemBinding extends GroupItemBaseBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // view fields
    private final TextView nameView;
    private final RelativeLayout container;
    // listeners
    private final View.OnClickListener clickListener;

    public GroupItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the three tagged views into an array indexed as the private
        // constructor reads it: 0 container, 1 name, 2 count text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Starts with every bit set; the private constructor's invalidateAll replaces this with 0x4,
     * because field initializers run before the constructor body.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setGroupItem(@Nullable GroupUIViewModel groupItem) {
        // Registers the view model as observed local field 0, so its change notices reach
        // onFieldChange; passing null drops the previous registration.
        updateRegistration(0, groupItem);

        this.groupItem = groupItem;
        // Setters and executeBindings share this flag word, so each read-modify-write holds the
        // binding's lock to keep concurrent updates from losing bits.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 22 is the variable id setVariable maps to this setter; requestRebind then schedules
        // executeBindings rather than updating views at once.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable NormalGroupDelegate.GroupItemListener handler) {
        // The listener only matters when a click arrives, so bit 0x2 matches no mask in
        // executeBindings and no view is touched.
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the pending bits atomically; a setter that runs after this point sets
        // fresh bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupUIViewModel groupItem = this.groupItem;
        java.lang.String name = null;
        Drawable icon;
        java.lang.String countText;

        // Mask 0x5 means the view model changed or everything was invalidated; only then are icon,
        // name and count computed.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean ungrouped = false;
            int count;
            if (groupItem != null) {
                ungrouped = groupItem.isUngrouped();
                count = groupItem.getCount();
                name = groupItem.getName();
            } else {
                // With no view model the row shows count "0", a null name and the template icon,
                // since ungrouped stays false.
                count = 0;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= ungrouped ? 0x10L : 0x8L;
            }
            // Example: an ungrouped model with count 12 gets ic_default_template and the text
            // "12"; any other model gets template.
            icon = getDrawableFromResource(nameView, ungrouped ? R.drawable.ic_default_template : R.drawable.template);
            countText = java.lang.Integer.toString(count);
        } else {
            icon = null;
            countText = null;
        }

        // update view
        {
            // The click listener is attached only on a full invalidation, which happens once from
            // the constructor or on an explicit invalidateAll call.
            if ((dirtyFlags & 0x4L) != 0) {
                this.container.setOnClickListener(this.clickListener);
            }
            // Icon, name and count are written together under the same 0x5 mask, so the null icon
            // and countText of the other branch are never applied.
            if ((dirtyFlags & 0x5L) != 0) {
                TextViewBindingAdapter.setDrawableStart(this.nameView, icon);
                TextViewBindingAdapter.setDrawableLeft(this.nameView, icon);
                TextViewBindingAdapter.setText(this.nameView, name);
                TextViewBindingAdapter.setText(this.textView, countText);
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
        // Only local field 0, the view model, is registered; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onGroupItemChanged((GroupUIViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onGroupItemChanged(GroupUIViewModel groupItem, int fieldId) {
        // 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // Returning true makes the framework request a rebind; notices for single properties
            // return false and leave the views as they are.
            return true;
        }

        return false;
    }

    private GroupItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Passes 1 as the count of observed local fields, matching the single slot setGroupItem
        // registers, and hands the count TextView at index 2 to the base class.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[2]

        );
        this.nameView = (android.widget.TextView) bindings[1];
        // Clearing the layout tags marks each view as consumed by this binding; setRootTag then
        // ties the binding to the root view.
        this.nameView.setTag(null);

        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);

        this.textView.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // Sets bit 0x4 so the first executeBindings attaches the click listener and fills every
        // view from the still-null item.
        invalidateAll();
    }

    @Override
    public final void notifyClick(int sourceId, View requestor) {
        // localize variables for thread safety
        GroupUIViewModel groupItem = this.groupItem;
        NormalGroupDelegate.GroupItemListener handler = this.handler;

        // With no listener the click is dropped; the item passed on may be null if none was set.
        if (handler != null) {
            handler.onClick(requestor, groupItem);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids not handled here return false so the caller knows this layout has no such variable.
        if (22 == variableId) {
            setGroupItem((GroupUIViewModel) variable);
        } else if (15 == variableId) {
            setHandler((NormalGroupDelegate.GroupItemListener) variable);
        } else {
            return false;
        }
        return true;
    }
}

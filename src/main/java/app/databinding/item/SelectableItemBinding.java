/*
 * Binds a single TextView that shows a group's name with a check mark at its end when selected,
 * and forwards clicks with the bound GroupEntity to the selector callback. Dirty bits are 0x1
 * item, 0x2 selected, 0x4 callback and 0x8 full invalidation. executeBindings applies the text
 * under mask 0x9, the end drawable under 0xa and the click listener under 0x8 alone. The callback
 * bit changes no view, since the callback is read only when a click arrives.
 */
package app.databinding.item;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adding.GroupSelectorAdapter;
import app.listener.view.ClickListener;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.entity.GroupEntity;

public class SelectableItemBinding extends SelectableBaseBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // listeners
    private final View.OnClickListener clickListener;

    public SelectableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One tagged view, the TextView at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    /**
     * Replaced by 0x8 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void setItem(@Nullable GroupEntity item) {

        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 22, 7 and 15 are the ids setVariable maps to the item, selected and callback setters.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable GroupSelectorAdapter.Callback handler) {
        this.handler = handler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the pending bits under the lock so a setter running meanwhile
            // schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupEntity item = this.item;
        boolean selected = this.selected;
        Drawable selectedDrawable = null;
        // The name is read only when the item or full-invalidation bit is set; a null item gives
        // null text, which clears the label.
        java.lang.String content = (dirtyFlags & 0x9L) != 0 && item != null ? item.getName() : null;

        // the check mark is only shown on the selected entry
        if ((dirtyFlags & 0xaL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                dirtyFlags |= selected ? 0x20L : 0x10L;
            }
            if (selected) {
                // Example: selected true loads ic_selected; selected false keeps the drawable
                // null, so the update below removes any earlier check mark.
                selectedDrawable = getDrawableFromResource(this.textView, R.drawable.ic_selected);
            }
        }

        // update view
        {
            if ((dirtyFlags & 0xaL) != 0) {
                // Runs for a selection change or full invalidation, including deselection, where
                // the drawable is null.
                TextViewBindingAdapter.setDrawableEnd(this.textView, selectedDrawable);
            }
            if ((dirtyFlags & 0x8L) != 0) {
                // Attached once per full invalidation; later item or selection changes leave the
                // listener in place.
                this.textView.setOnClickListener(this.clickListener);
            }
            if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.textView, content);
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
            // Sets only the invalidation bit, which alone lies in all three update masks.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observable fields are registered (count 0), so field changes never occur.
        return false;
    }


    private SelectableItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]

        );
        this.textView.setTag(null);

        setRootTag(root);
        // listeners
        clickListener = new ClickListener(this, 1);
        // The first pass fills text and drawable from the unset defaults and attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public final void notifyClick(int sourceId, View requestor) {
        // localize variables for thread safety
        GroupEntity item = this.item;
        GroupSelectorAdapter.Callback handler = this.handler;

        // Clicks with no callback are dropped; the item may be null.
        if (handler != null) {
            handler.onGroupClick(requestor, item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setItem((GroupEntity) variable);
        } else if (7 == variableId) {
            // The cast unboxes, so a null value for id 7 fails.
            setSelected((boolean) variable);
        } else if (15 == variableId) {
            setHandler((GroupSelectorAdapter.Callback) variable);
        } else {
            return false;
        }
        return true;
    }
}

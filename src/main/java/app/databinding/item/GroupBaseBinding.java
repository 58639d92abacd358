/*
 * Abstract data-binding base for a group-adding entry: it keeps the click handler in a protected
 * field and leaves storing the handler and the item to subclass setters, passing component, root
 * view and observed-field count up to ViewDataBinding.
 */
package app.databinding.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.group.AddGroupDelegate;
import com.eltetia.android.plan.group.AddGroupItem;

public abstract class GroupBaseBinding extends ViewDataBinding {

    protected AddGroupDelegate.GroupClickListener handler;

    public abstract void setHandler(AddGroupDelegate.GroupClickListener handler);

    public abstract void setGroupItem(AddGroupItem groupItem);

    protected GroupBaseBinding(Object bindingComp, View root, int localFieldCount
    ) {
        super(bindingComp, root, localFieldCount);
    }
}

/*
 * Abstract data-binding base for a normal group row: it holds the row listener and the
 * GroupUIViewModel in protected fields that subclass setters fill, and exposes a TextView supplied
 * by the subclass constructor.
 */
package app.databinding.item;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.group.GroupUIViewModel;
import com.eltetia.android.plan.group.NormalGroupDelegate;

public abstract class GroupItemBaseBinding extends ViewDataBinding {

    protected NormalGroupDelegate.GroupItemListener handler;
    protected GroupUIViewModel groupItem;
    public final TextView textView;

    public abstract void setHandler(NormalGroupDelegate.GroupItemListener handler);

    public abstract void setGroupItem(GroupUIViewModel groupItem);

    protected GroupItemBaseBinding(Object bindingComp, View root, int localFieldCount, TextView textView) {
        super(bindingComp, root, localFieldCount);this.textView = textView;

    }
}

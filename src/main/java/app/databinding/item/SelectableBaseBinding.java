/*
 * Abstract data-binding base for a selectable group entry: it holds the GroupEntity, the selector
 * callback and a selected flag in protected fields for subclass setters, and exposes the single
 * TextView handed in by the subclass constructor.
 */
package app.databinding.item;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.adding.GroupSelectorAdapter;

import com.eltetia.android.plan.planlist.db.entity.GroupEntity;

public abstract class SelectableBaseBinding extends ViewDataBinding {

    protected GroupEntity item;
    protected GroupSelectorAdapter.Callback handler;
    protected boolean selected;
    public final TextView textView;

    public abstract void setHandler(GroupSelectorAdapter.Callback handler);

    public abstract void setItem(GroupEntity item);

    public abstract void setSelected(boolean selected);

    protected SelectableBaseBinding(Object bindingComp, View root, int localFieldCount, TextView textView) {
        super(bindingComp, root, localFieldCount);this.textView = textView;

    }
}

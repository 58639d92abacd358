package app.plan.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.planlist.db.group.PlanGroup;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Exposes the group name editor, a list and a confirm button, plus a PlanGroup variable.
 */
public abstract class GroupEditBinding extends ViewDataBinding {
    protected PlanGroup group;
    public final MaterialEditText nameEdit;
    public final RecyclerView recyclerView;
    public final Button confirmButton;

    protected GroupEditBinding(Object bindingComponent, View root, int localFieldCount, MaterialEditText nameEdit, RecyclerView recyclerView, Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.nameEdit = nameEdit;
        this.recyclerView = recyclerView;
        this.confirmButton = confirmButton;
    }

    /**
     * Implementations store the group and schedule a rebind.
     */
    public abstract void setGroup(PlanGroup group);
}

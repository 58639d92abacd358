package app.plan.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.eltetia.android.plan.planlist.db.model.PlanItem;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * Exposes the plan title editor, a list and the add-image button, plus a PlanItem variable.
 */
public abstract class PlanDetailBodyBinding extends ViewDataBinding {
    protected PlanItem planItem;
    public final MaterialEditText editText;
    public final RecyclerView recyclerView;
    public final Button addImageButton;

    protected PlanDetailBodyBinding(Object bindingComponent, View root, int localFieldCount, MaterialEditText editText, RecyclerView recyclerView, Button addImageButton) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.addImageButton = addImageButton;
    }

    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setItem(PlanItem item);
}

/*
 * Declares the view fields for a screen with an add FloatingActionButton and four RecyclerViews,
 * plus a protected addVisible flag. Subclasses fill the fields through the constructor and
 * implement the two setters.
 */
package app.plan.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class PlanListsBinding extends ViewDataBinding {
    protected boolean addVisible;
    public final FloatingActionButton addButton;
    public final RecyclerView planListFour;
    public final RecyclerView planListOne;
    public final RecyclerView planListThree;
    public final RecyclerView planListTwo;

    protected PlanListsBinding(Object bindingComponent, View root, int localFieldCount, FloatingActionButton addButton, RecyclerView planListFour, RecyclerView planListOne,
            RecyclerView planListThree, RecyclerView planListTwo) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.planListFour = planListFour;
        this.planListOne = planListOne;
        this.planListThree = planListThree;
        this.planListTwo = planListTwo;
    }

    /**
     * PlanListsBindingImpl leaves this empty, so editing changes no view there.
     */
    public abstract void setEditing(boolean editing);

    public abstract void setAddVisible(boolean addVisible);
}

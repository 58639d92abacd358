/*
 * Abstract base for a detail-screen binding that includes a nested body binding. It keeps that
 * child binding and the detail view model that PlanDetailBinding reads when binding.
 */
package app.databinding.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.plan.binding.PlanDetailBodyBinding;

import com.eltetia.android.plan.planlist.ui.detail.PlanDetailViewModel;

public abstract class PlanDetailBaseBinding extends ViewDataBinding {
    public final PlanDetailBodyBinding mDetailItem;
    protected PlanDetailViewModel mDetail;

    protected PlanDetailBaseBinding(Object bindingComponent, View root, int localFieldCount
            , PlanDetailBodyBinding detailItem
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mDetailItem = detailItem;
        // Makes this binding the child's container, so the child's rebind requests go through this
        // parent.
        setContainedBinding(mDetailItem);
    }

    public abstract void setDetail(PlanDetailViewModel Detail);
}

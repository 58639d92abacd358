/*
 * Binds a PlanDetailViewModel to a layout that includes the item body layout as a nested binding.
 * When the detail or its observable data field changes, executeBindings reads the current
 * PlanEntity from detail.data and hands it to the child through setItem. It then runs the child's
 * own pending bindings in the same pass. It registers on the data field, so a later set on that
 * field marks this binding dirty and starts another pass. Pending checks and invalidation cover
 * both this binding and the child.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.plan.binding.PlanDetailBodyBinding;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailViewModel;

public class PlanDetailBinding extends PlanDetailBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        // The root at index 0 includes item_plandetail_layout, and its binding goes into slot 1;
        // the layout id is what lets mapBindings create that child binding.
        sIncludes.setIncludes(0, new String[]{"item_plandetail_layout"}, new int[]{1}
                , new int[]{R.layout.item_plandetail_layout});
        sViewsWithIds = null;
    }

    private final LinearLayout mRoot;
    // Dirty bits: 0x1 detailItem, 0x2 detail.data, 0x4 detail, 0x10 everything
    private long mDirtyFlags = -1L;

    public PlanDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PlanDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is routed to onChangeDetailItem, and field 1 is the
        // detail.data registration made in executeBindings.
        super(bindingComponent, root, 2
                , (PlanDetailBodyBinding) bindings[1]
        );
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setDetail(PlanDetailViewModel Detail) {
        // Replacing the view model marks 0x4, so the next pass reads data from the new model and
        // moves the registration to its field.
        this.mDetail = Detail;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<PlanEntity> detailData = null;
        PlanEntity detailDataGet = null;
        PlanDetailViewModel detail = mDetail;

        // 0x16 means detail.data, detail or everything. Bit 0x1 alone does not re-read the data,
        // but the child's bindings still run below.
        if ((dirtyFlags & 0x16L) != 0) {


            if (detail != null) {
                // read detail.data
                detailData = detail.getData();
            }
            // This runs even when detailData is null, which drops any earlier registration;
            // otherwise it moves the listener to the current field, so the old model's field stops
            // reporting.
            updateRegistration(1, detailData);


            if (detailData != null) {
                // read detail.data.get()
                detailDataGet = detailData.get();
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // A null detail, null field or empty field all pass null to the child.
            this.mDetailItem.setItem(detailDataGet);
        }
        // This always runs, so the child's changes are applied in the same frame whether or not
        // this binding's own bits were set.
        ViewDataBinding.executeBindingsOn(mDetailItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the child has unapplied changes.
        if (mDetailItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Invalidates the child too, so a full rebind covers both layouts.
        mDetailItem.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDetailItem((PlanDetailBodyBinding) object, fieldId);
            case 1:
                return onChangeDetailData((ObservableField<PlanEntity>) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true tells the library the change matters and a rebind should be scheduled; other
     * field ids are ignored.
     */
    private boolean onChangeDetailItem(PlanDetailBodyBinding detailItem, int fieldId) {
        // field id 0: the whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Example: detail.data.set(entity) arrives as local field 1 with field id 0, which sets 0x2,
     * and the next pass hands the new entity to the child.
     */
    private boolean onChangeDetailData(ObservableField<PlanEntity> detailData, int fieldId) {
        // field id 0: the whole object changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the only variable this binding accepts; any other id returns false.
        if (17 == variableId) {
            setDetail((PlanDetailViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}

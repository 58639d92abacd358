/*
 * Abstract base for an edit-item layout binding. It keeps the icon, check box and edit text that a
 * concrete subclass passes in after scanning its views. It also holds a detail item and a
 * presenter, which subclasses store through the two abstract setters. The view fields are final
 * and fixed once in the constructor.
 */
package app.databinding.item;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.ui.detail.PlanDetailItem;
import com.eltetia.android.plan.planlist.ui.detail.presenter.PlanDetailItemPresenter;
import com.rengwuxian.materialedittext.MaterialEditText;

import skin.support.widget.SkinCompatCheckBox;

public abstract class EditItemBaseBinding extends ViewDataBinding {
    public final AppCompatImageView mIcon;
    public final SkinCompatCheckBox mCheckBox;
    public final MaterialEditText mEditText;
    protected PlanDetailItem mPlanDetail;
    protected PlanDetailItemPresenter mPlanDetailPresenter;

    /**
     * localFieldCount goes straight to the library as the number of observable fields the subclass
     * may register.
     */
    protected EditItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView icon
            , SkinCompatCheckBox checkBox
            , MaterialEditText editText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
        this.mCheckBox = checkBox;
        this.mEditText = editText;
    }

    public abstract void setDetailItem(PlanDetailItem DetailItem);

    public abstract void setPresenter(PlanDetailItemPresenter Presenter);
}

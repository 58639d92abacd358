/*
 * Abstract base for a sort-option row. It keeps the icon view plus the selected flag, sort value
 * and listener that ImageTextBinding stores in its setters and reads when binding and on click.
 */
package app.databinding.item;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.ui.activity.SortAdapter;
import com.eltetia.android.plan.planlist.ui.activity.PlanSortEnum;

public abstract class ImageBaseBinding extends ViewDataBinding {
    /**
     * True shows the icon; false makes it gone.
     */
    protected boolean mIsSelected;
    public final ImageView mIcon;
    protected PlanSortEnum mViewModel;
    protected SortAdapter.SortListener mListener;

    protected ImageBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView icon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
    }

    public abstract void setViewModel(PlanSortEnum ViewModel);

    public abstract void setListener(SortAdapter.SortListener Listener);

    public abstract void setSelected(boolean IsSelected);
}

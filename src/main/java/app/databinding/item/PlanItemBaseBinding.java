/*
 * Abstract base for a plan list row. It holds the two check boxes, the title and subtitle texts
 * and the progress bar. It also holds the item, swipe presenter and view state that
 * PlanItemBinding stores in its setters. The item and view state decide what the row shows, while
 * the presenter receives the row's clicks and check changes. The views are fixed in the
 * constructor; the three variables change only through the abstract setters.
 */
package app.databinding.item;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.db.model.PlanItem;
import com.eltetia.android.plan.planlist.operate.PlanOperateObserver;
import com.eltetia.android.plan.planlist.operate.SwipeListener;

import skin.support.widget.SkinCompatCheckBox;

public abstract class PlanItemBaseBinding extends ViewDataBinding {
    public final SkinCompatCheckBox mStatusCheck;
    public final SkinCompatCheckBox mSelectCheck;
    public final TextView mTitleView;
    public final TextView mSubtitleView;
    public final ProgressBar mProgressBar;
    protected PlanItem mItem;
    protected SwipeListener mPresenter;
    protected PlanOperateObserver mViewState;

    protected PlanItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , SkinCompatCheckBox statusCheck
            , SkinCompatCheckBox selectCheck
            , TextView titleView
            , TextView subtitleView
            , ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mStatusCheck = statusCheck;
        this.mSelectCheck = selectCheck;
        this.mTitleView = titleView;
        this.mSubtitleView = subtitleView;
        this.mProgressBar = progressBar;
    }

    public abstract void setPresenter(SwipeListener Presenter);

    public abstract void setViewState(PlanOperateObserver ViewState);

    public abstract void setItem(PlanItem Item);
}

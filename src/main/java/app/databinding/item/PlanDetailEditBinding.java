/*
 * Binds one editable line of a plan's detail: a check box, an edit field and an icon inside a
 * container. The detail item drives the check state, text, strike-through and text color, while
 * the presenter receives focus, click and check events, each forwarded with the current item.
 * Dirty bits are 0x1 item, 0x2 presenter and 0x4 full invalidation, and listeners are attached
 * only on 0x4. Text typed into the field flows back through mContentListener into the item, so
 * item and field stay in step in both directions.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.style.OptionViewBindings;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailItem;
import com.eltetia.android.plan.planlist.ui.detail.presenter.PlanDetailItemPresenter;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.listener.view.CheckedChangeListener;
import app.listener.view.ClickListener;
import app.listener.view.FocusChangeListener;
import skin.support.widget.SkinCompatCheckBox;

public class PlanDetailEditBinding extends EditItemBaseBinding implements FocusChangeListener.Callback, ClickListener.Callback, CheckedChangeListener.Callback {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    // views
    private final RelativeLayout mContainer;
    // listeners
    private final View.OnFocusChangeListener mFocusListener;
    private final View.OnClickListener mClickListener;
    private final CompoundButton.OnCheckedChangeListener mCheckedListener;

    // writes the edited text back into the item
    private InverseBindingListener mContentListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {
                    // Called by the text watcher installed in executeBindings after each text
                    // change; it reads the field's current text as a String.
                    String content = TextViewBindingAdapter.getTextString(mEditText
                    );
                    PlanDetailItem planDetail = mPlanDetail;

                    // With no item set, the edited text is not stored anywhere.
                    if (planDetail != null) {
                        planDetail.setContent(content);
                    }
                }
            }
                    ;
    /**
     * All bits set until the constructor's invalidateAll, which runs after field initializers,
     * replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public PlanDetailEditBinding(DataBindingComponent bindingComponent, View root) {
        // Four tagged views: 0 container, 1 check box, 2 edit field, 3 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setDetailItem(@Nullable PlanDetailItem planDetail) {
        this.mPlanDetail = planDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 12 is the id setVariable routes to this setter.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public void setPresenter(@Nullable PlanDetailItemPresenter presenter) {
        // Bit 0x2 drives no view update: the presenter is only read inside the notify callbacks
        // when an event arrives.
        this.mPlanDetailPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock so a setter running meanwhile schedules
        // its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanDetailItem planDetail = mPlanDetail;
        boolean checked = false;
        java.lang.String content;
        int textColor;

        if ((dirtyFlags & 0x5L) != 0) {
            if (planDetail != null) {
                content = planDetail.getContent();
                checked = planDetail.isChecked();
            } else {
                // A null item yields null text and an unchecked state.
                content = null;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= (checked) ? 0x10L : 0x8L;
            }
            // Checked lines get color_dddddd, unchecked ones color_212121; for example a checked
            // item with content "milk" shows "milk" struck through in the first color.
            textColor = getColorFromResource(mEditText, checked ? R.color.color_dddddd : R.color.color_212121);
        } else {
            content = null;
            // These defaults are never applied, because the view update below uses the same 0x5
            // mask.
            textColor = 0;
        }

        // update view
        {
            if ((dirtyFlags & 0x4L) != 0) {
                mIcon.setOnClickListener(mClickListener);
                // Installs the check listener with no attribute-change listener; the check box
                // uses source id 1, the edit field's focus listener 2 and the icon's click
                // listener 3.
                CompoundButtonBindingAdapter.setListeners(this.mCheckBox
                        , mCheckedListener, null);
                this.mEditText.setOnFocusChangeListener(mFocusListener);
                // The last argument is the inverse-binding listener fired on text changes, which
                // copies the text back into the item.
                TextViewBindingAdapter.setTextWatcher(this.mEditText
                        , null, null, null, mContentListener);

            }
            if ((dirtyFlags & 0x5L) != 0) {
                // The check listener is already attached by this point, so a state change made
                // here can itself reach the presenter's onCheckedChanged.
                CompoundButtonBindingAdapter.setChecked(this.mCheckBox, checked);

                OptionViewBindings.setStrikeThrough(this.mEditText, checked);

                // When the shown text differs, setting it also fires the watcher, which writes
                // that same content back into the item.
                TextViewBindingAdapter.setText(this.mEditText
                        , content);
                this.mEditText.setTextColor(textColor);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so there is never a
        // field change to handle.
        return false;
    }


    private PlanDetailEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the icon, check box and edit field to the base class, which exposes them as mIcon,
        // mCheckBox and mEditText.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[3]
                , (SkinCompatCheckBox) bindings[1]
                , (MaterialEditText) bindings[2]

        );
        this.mEditText.setTag(null);
        this.mCheckBox.setTag(null);
        this.mIcon.setTag(null);

        mContainer = (RelativeLayout) bindings[0];
        this.mContainer.setTag(null);

        setRootTag(root);
        // listeners
        mFocusListener = new FocusChangeListener(this, 2);
        mClickListener = new ClickListener(this, 3);
        mCheckedListener = new CheckedChangeListener(this, 1);
        // Sets bit 0x4 so the first pass attaches all three listeners and fills the views from the
        // still-null item.
        invalidateAll();
    }

    @Override
    public final void notifyFocusChange(int sourceId, View requestor, boolean hasFocus) {
        // localize variables for thread safety
        PlanDetailItem planDetail = mPlanDetail;
        PlanDetailItemPresenter planDetailPresenter = mPlanDetailPresenter;

        // Without a presenter, focus changes are ignored; the item passed may be null.
        if (planDetailPresenter != null) {
            planDetailPresenter.onFocusChange(requestor, hasFocus, planDetail);
        }
    }

    @Override
    public final void notifyClick(int sourceId, View requestor) {
        // localize variables for thread safety
        PlanDetailItem planDetail = mPlanDetail;
        PlanDetailItemPresenter planDetailPresenter = mPlanDetailPresenter;

        // Icon clicks go to the presenter with the item as it is at this moment.
        if (planDetailPresenter != null) {
            planDetailPresenter.onClick(requestor, planDetail);
        }
    }

    @Override
    public final void notifyCheckedChanged(int sourceId, CompoundButton requestor, boolean checked) {
        // localize variables for thread safety
        PlanDetailItem planDetail = mPlanDetail;
        PlanDetailItemPresenter planDetailPresenter = mPlanDetailPresenter;

        // checked is the check box's new state, passed along with the current item.
        if (planDetailPresenter != null) {
            planDetailPresenter.onCheckedChanged(requestor, checked, planDetail);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 12 selects the detail item and 15 the presenter, the same ids the setters announce;
        // other ids return false.
        if (12 == variableId) {
            setDetailItem((PlanDetailItem) variable);
        } else if (15 == variableId) {
            setPresenter((PlanDetailItemPresenter) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Binds one plan row to a PlanItem, an edit-mode view state and a SwipeListener presenter.
 * executeBindings reads the title, done, selected, reminder and progress values from the item and
 * styles the row from them. A done item is struck through, recoloured, hides its progress bar and
 * checks the status box; an item with a reminder gets an end icon that depends on done and
 * notifiable. The view state swaps the status check for the select check while editing. Check
 * changes and root clicks go to the presenter with the item read at event time.
 */
package app.databinding.item;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.view.CheckedChangeListener;
import app.listener.view.ClickListener;

import com.eltetia.android.plan.R;
import com.eltetia.android.plan.planlist.db.model.PlanItem;
import com.eltetia.android.plan.planlist.style.OptionViewBindings;
import com.eltetia.android.plan.planlist.operate.PlanOperateObserver;
import com.eltetia.android.plan.planlist.operate.SwipeListener;

import skin.support.widget.SkinCompatCheckBox;

public class PlanItemBinding extends PlanItemBaseBinding implements CheckedChangeListener.Callback, ClickListener.Callback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout mRoot;
    private final CompoundButton.OnCheckedChangeListener mFirstCheckListener;
    private final CompoundButton.OnCheckedChangeListener mSecondCheckListener;
    private final View.OnClickListener mClickListener;
    // Dirty bits: 0x1 item, 0x2 presenter, 0x4 viewState, 0x8 everything;
    // higher bits record which branch of a conditional expression is used
    private long mDirtyFlags = -1L;

    public PlanItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are filled from the view tree, in the order the constructor's comment lists.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PlanItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 is the root, 1 the progress bar, 2 the status check, 3 the select check, 4 the
        // title and 5 the subtitle.
        super(bindingComponent, root, 0
                , (SkinCompatCheckBox) bindings[2]
                , (SkinCompatCheckBox) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (ProgressBar) bindings[1]
        );
        this.mStatusCheck.setTag(null);
        this.mSelectCheck.setTag(null);
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mProgressBar.setTag(null);
        setRootTag(root);
        // Source ids tell the callbacks apart: 2 is the status check, 3 the select check and 1 the
        // root click.
        this.mFirstCheckListener = new CheckedChangeListener(this, 2);
        this.mSecondCheckListener = new CheckedChangeListener(this, 3);
        this.mClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setItem(PlanItem Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlanItem item = mItem;
        PlanOperateObserver viewState = mViewState;

        boolean remindEnabled = false;
        boolean itemIsSelected;
        java.lang.String itemTitle;
        boolean itemHasReminder;
        int ItemProgressCount;
        boolean itemIsDone;
        int titleColor;
        int subtitleColor;
        boolean itemNotDone;

        // 0x9 means item or everything. A null item reads as not done, not selected, no reminder,
        // zero progress and no title.
        if ((dirtyFlags & 0x9L) != 0) {


            if (item != null) {
                itemIsSelected = item.isSelected();
                itemTitle = item.getTitle();
                itemHasReminder = item.hasReminder();
                ItemProgressCount = item.getProgressCount();
                itemIsDone = item.isDone();
            } else {
                itemIsSelected = false;
                itemTitle = null;
                itemHasReminder = false;
                ItemProgressCount = 0;
                itemIsDone = false;
            }
            // These branch bits go only into the local copy, so they steer this pass and vanish
            // afterwards. Example: an item with a reminder sets 0x2000, and one without sets
            // 0x1000.
            if ((dirtyFlags & 0x9L) != 0) {
                if (itemHasReminder) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (itemIsDone) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x100L;
                }
            }
            // Bit 0x40 (has a reminder, not done) is the only case that reads isNotifiable below;
            // a done item skips that read.
            if ((dirtyFlags & 0x2000L) != 0) {
                if (itemIsDone) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // Computed whenever the item is dirty. Example: isDone true gives color_dddddd to both
            // texts, while false gives color_212121 to the title and color_c9c9c9 to the subtitle.
            titleColor = itemIsDone
                    ? ViewDataBinding.getColorFromResource(mTitleView, R.color.color_dddddd)
                    : ViewDataBinding.getColorFromResource(mTitleView, R.color.color_212121);
            subtitleColor = ViewDataBinding.getColorFromResource(mSubtitleView, !itemIsDone ? R.color.color_c9c9c9 : R.color.color_dddddd);
            itemNotDone = !itemIsDone;
        } else {
            itemIsDone = false;
            ItemProgressCount = 0;
            itemIsSelected = false;
            itemTitle = null;
            itemNotDone = false;
            itemHasReminder = false;
            titleColor = 0;
            subtitleColor = 0;
        }
        boolean viewStateIsEditable;
        boolean viewStateIsEditable1;
        // 0xc means viewState or everything. A null view state counts as not editing.
        if ((dirtyFlags & 0xcL) != 0) {

            if (viewState != null) {
                viewStateIsEditable = viewState.isEdit();
            } else {
                viewStateIsEditable = false;
            }

            viewStateIsEditable1 = !viewStateIsEditable;
        } else {
            viewStateIsEditable1 = false;
            viewStateIsEditable = false;
        }
        // Example: an item with a reminder that is not done and has isNotifiable true gives
        // remindEnabled true; a null item leaves it false.
        if ((dirtyFlags & 0x40L) != 0 && item != null) {
            remindEnabled = item.isNotifiable();
        }
        Drawable remindDrawable;
        if ((dirtyFlags & 0x2000L) != 0) {
            // a done item always shows the enabled icon
            if (itemIsDone) {
                remindEnabled = true;
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                if (remindEnabled) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // remind_enabled is chosen when the reminder is enabled and remind otherwise; the
            // drawable is loaded through the title view.
            remindDrawable = ViewDataBinding.getDrawableFromResource(mTitleView, remindEnabled ? R.drawable.remind_enabled : R.drawable.remind);
        } else {
            remindDrawable = null;
        }
        // Example: an item without a reminder never sets 0x2000, so the drawable stays null and
        // setDrawableEnd removes any icon left from an earlier item.
        long itemDirtyFlags = dirtyFlags & 0x9L;
        // the icon is shown only for items with a reminder
        if (itemDirtyFlags == 0 || !itemHasReminder) {
            remindDrawable = null;
        }
        // Both checks flip together: editing shows the select check and hides the status check,
        // and a null view state shows only the status check.
        if ((dirtyFlags & 0xcL) != 0) {

            // Invisible keeps the status check's space while editing. Gone removes the select
            // check entirely outside editing.
            OptionViewBindings.setVisibleOrInvisible(this.mStatusCheck, viewStateIsEditable1);
            OptionViewBindings.setVisibleOrGone(this.mSelectCheck, viewStateIsEditable);
        }
        // Everything here follows the item alone. Example: a done item with progress 3 shows
        // struck-through texts in the done colours and a checked status box; its progress bar is
        // gone but still set to 3.
        if (itemDirtyFlags != 0) {

            // The status check mirrors isDone and the select check mirrors isSelected.
            CompoundButtonBindingAdapter.setChecked(this.mStatusCheck, itemIsDone);
            CompoundButtonBindingAdapter.setChecked(this.mSelectCheck, itemIsSelected);
            OptionViewBindings.setStrikeThrough(this.mTitleView, itemIsDone);
            TextViewBindingAdapter.setDrawableEnd(this.mTitleView, remindDrawable);
            TextViewBindingAdapter.setText(this.mTitleView, itemTitle);
            this.mTitleView.setTextColor(titleColor);
            OptionViewBindings.setStrikeThrough(this.mSubtitleView, itemIsDone);
            this.mSubtitleView.setTextColor(subtitleColor);
            OptionViewBindings.setVisibleOrGone(this.mProgressBar, itemNotDone);
            this.mProgressBar.setProgress(ItemProgressCount);
        }
        // Listeners are attached only on the everything pass. Later item or presenter changes need
        // no reattaching, because the callbacks read mItem and mPresenter when they fire.
        if ((dirtyFlags & 0x8L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.mStatusCheck, mFirstCheckListener, null);
            CompoundButtonBindingAdapter.setListeners(this.mSelectCheck, mSecondCheckListener, null);
            this.mRoot.setOnClickListener(mClickListener);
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
            // All bits are replaced by everything, so the constructor's call binds every view and
            // attaches every listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPresenter(SwipeListener Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x2 is never tested in executeBindings; it only marks a pending rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewState(PlanOperateObserver ViewState) {
        this.mViewState = ViewState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void notifyCheckedChanged(int sourceId, CompoundButton callbackArg_0, boolean callbackArg_1) {
        PlanItem item = mItem;
        boolean presenterJavaLangObjectNull = false;
        SwipeListener presenter = mPresenter;


        // Case 2 is the status check reporting completion, and case 3 is the select check
        // reporting selection; other ids are ignored. A null presenter drops the event, and the
        // item passed on may be null.
        switch (sourceId) {
            case 2: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onItemCompletedChanged(callbackArg_0, callbackArg_1, item);
                }
                break;
            }
            case 3: {

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {


                    presenter.onItemCheckedChanged(callbackArg_0, callbackArg_1, item);
                }
                break;
            }
        }
    }

    @Override
    public final void notifyClick(int sourceId, View callbackArg_0) {
        PlanItem item = mItem;
        SwipeListener presenter = mPresenter;

        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // A null presenter drops the click; otherwise the current item, possibly null, goes with
        // the view.
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(callbackArg_0, item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 21, 15 and 11 match the ids the three setters notify under; a wrong type throws
        // ClassCastException.
        if (21 == variableId) {
            setItem((PlanItem) variable);
        } else if (15 == variableId) {
            setPresenter((SwipeListener) variable);
        } else if (11 == variableId) {
            setViewState((PlanOperateObserver) variable);
        } else {
            return false;
        }
        return true;
    }
}

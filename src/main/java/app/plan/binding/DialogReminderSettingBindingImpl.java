/*
 * Keeps a three-row reminder dialog in step with a DetailSetting view model and sends row clicks
 * to a ReminderSetting.Handler. Setters and observed-field callbacks only OR a bit into dirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock, then
 * refreshes only the rows whose inputs changed. The enabled ObservableField and the plan's
 * PlanUiViewModel are watched under local field ids 0 and 1. The first row's text is written back
 * into the plan through reminderValueListener. Click listeners are attached only on the full pass
 * that invalidateAll sets up.
 */
package app.plan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultRegistry;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import soldatra.utils.TimeUtils;

import com.eltetia.android.plan.planlist.db.viewmodel.PlanUiViewModel;
import com.eltetia.android.plan.planlist.style.OptionViewBindings;
import com.eltetia.android.plan.planlist.ui.detail.DetailSetting;
import com.eltetia.android.plan.planlist.ui.detail.PlanRepeat;
import com.eltetia.android.plan.planlist.ui.detail.ReminderSetting;
import com.luojilab.component.basicres.widget.OptionView;

import app.databinding.item.OptionViewsBinding;
import app.listener.view.ClickListener;

/**
 * Binds three OptionViews (reminder, time, repeat) to a DetailSetting. The reminder value is
 * two-way, the reminder's checked state follows the enabled field, and each option has a click and
 * an action click.
 */
public class DialogReminderSettingBindingImpl extends OptionViewsBinding implements ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    // Writes the option's text back into the reminder (two-way binding).
    private InverseBindingListener reminderValueListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Parses the first row's text with DateFormatter.parseDate and stores it through
            // setDisplayTime. Nothing is stored while the view model or its plan is null.
            String text = OptionViewBindings.getOptionText(DialogReminderSettingBindingImpl.this.optionFirst);
            DetailSetting viewModel = DialogReminderSettingBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PlanUiViewModel reminder = viewModel.getPlan();
                if (reminder != null) {
                    reminder.setDisplayTime(OptionViewBindings.DateFormatter.parseDate(text));
                }
            }
        }
    };
    // Bits: 1 enabled, 2 reminder, 4 registry, 8 view model, 0x10 handler, 0x20 reminder value, 0x40 all.
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final View.OnClickListener repeatClickCallback;
    private final View.OnClickListener timeClickCallback;
    private final View.OnClickListener reminderClickCallback;
    private final View.OnClickListener repeatActionClickCallback;
    private final View.OnClickListener timeActionClickCallback;
    private final View.OnClickListener reminderActionClickCallback;

    public DialogReminderSettingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four views are mapped: the root LinearLayout at index 0 and the three OptionViews at 1
        // to 3, which the private constructor casts in that order.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setActivityRegistry(ActivityResultRegistry registry) {
        // Bit 4 is in none of the masks in executeBindings, so this rebind changes no view. The
        // registry is read only when the reminder action row is clicked.
        this.mActivityRegistry = registry;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits inside the lock means a setter that runs during the
            // view updates sets a fresh bit for a later pass instead of being lost.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        DetailSetting viewModel = this.mViewModel;
        boolean enabled = false;
        String repeatLabel;
        String timeText;
        String reminderText;
        // 0x6b is the union of the masks below and leaves out the registry and handler bits.
        // Example: after setViewModel the flags are 8, which hits 0x48, 0x49 and 0x6a, so all
        // three rows are recomputed. After only the enabled field changes the flags are 1, so only
        // the visibility step runs.
        if ((0x6bL & flags) != 0L) {
            if ((flags & 0x48L) != 0L) {
                PlanRepeat repeat;
                long time;
                if (viewModel != null) {
                    repeat = viewModel.getRepeat();
                    time = viewModel.getTime();
                } else {
                    time = 0L;
                    repeat = null;
                }
                repeatLabel = repeat != null ? repeat.getRepeatStr() : null;
                timeText = TimeUtils.format(time);
            } else {
                repeatLabel = null;
                timeText = null;
            }
            if ((flags & 0x49L) != 0L) {
                ObservableField<Boolean> enabledField;
                if (viewModel != null) {
                    enabledField = viewModel.getEnabled();
                } else {
                    enabledField = null;
                }
                // Registering under local id 0 moves the observer to the current view model's
                // field. A later change to it calls onChangeEnabled, which sets bit 1.
                updateRegistration(0, enabledField);
                // safeUnbox turns a missing field or a null value into false.
                enabled = ViewDataBinding.safeUnbox(enabledField != null ? enabledField.get() : null);
            }
            if ((flags & 0x6aL) != 0L) {
                PlanUiViewModel reminder;
                if (viewModel != null) {
                    reminder = viewModel.getPlan();
                } else {
                    reminder = null;
                }
                // Local id 1 watches the plan object itself. Its events set bit 2 for a
                // whole-object change or bit 0x20 for property 20.
                updateRegistration(1, reminder);
                reminderText = OptionViewBindings.DateFormatter.formatDate(reminder != null ? reminder.getDisplayTime() : null);
            } else {
                reminderText = null;
            }
        } else {
            repeatLabel = null;
            timeText = null;
            reminderText = null;
        }
        // Only the full pass (bit 0x40) attaches listeners; ordinary rebinds leave them in place.
        // Only the first row gets a text watcher, so only the reminder value flows back into the
        // model.
        if ((flags & 0x40L) != 0L) {
            OptionViewBindings.bindTextClickListener(optionFirst, reminderClickCallback);
            OptionViewBindings.bindTextWatcher(optionFirst, reminderValueListener);
            OptionViewBindings.bindDeleteClickListener(optionFirst, reminderActionClickCallback);
            OptionViewBindings.bindTextClickListener(optionSecond, timeClickCallback);
            OptionViewBindings.bindDeleteClickListener(optionSecond, timeActionClickCallback);
            OptionViewBindings.bindTextClickListener(optionThird, repeatClickCallback);
            OptionViewBindings.bindDeleteClickListener(optionThird, repeatActionClickCallback);
        }
        // Each step re-checks its own mask, so values left null above because their bits were
        // clear are never written to a row.
        if ((0x6aL & flags) != 0L) {
            OptionViewBindings.setOptionText(optionFirst, reminderText);
        }
        if ((0x49L & flags) != 0L) {
            OptionViewBindings.setOptionTextVisibility(optionFirst, enabled);
        }
        if ((flags & 0x48L) != 0L) {
            OptionViewBindings.setOptionText(optionSecond, timeText);
            OptionViewBindings.setOptionText(optionThird, repeatLabel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the bits rather than ORing them. 0x40 alone matches every mask in
            // executeBindings, so the next pass rebinds every row and attaches the listeners.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    private DialogReminderSettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 in updateRegistration
        // and onFieldChange.
        super(bindingComponent, view, 2, (OptionView) bindings[1], (OptionView) bindings[2], (OptionView) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings read to find these views.
        rootLayout.setTag(null);
        optionFirst.setTag(null);
        optionSecond.setTag(null);
        optionThird.setTag(null);
        setRootTag(view);
        // The source ids must match the cases in notifyClick: 1 and 2 are the reminder, 3 and
        // 4 time, 5 and 6 repeat (click, then action).
        repeatClickCallback = new ClickListener(this, 5);
        timeClickCallback = new ClickListener(this, 3);
        reminderClickCallback = new ClickListener(this, 1);
        repeatActionClickCallback = new ClickListener(this, 6);
        timeActionClickCallback = new ClickListener(this, 4);
        reminderActionClickCallback = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setViewModel(DetailSetting viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 8 is in every data mask, so a new view model refreshes all three rows on the
            // next pass.
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setHandler(ReminderSetting.Handler handler) {
        this.mHandler = handler;
        synchronized (this) {
            // Bit 0x10 is in no mask, so no view changes. The handler is read fresh inside
            // notifyClick.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the enabled field and 1 the plan object, as registered in executeBindings.
        // Any other id reports no change, so no rebind follows.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeReminder((PlanUiViewModel) object, fieldId);
        }
        return onChangeEnabled((ObservableField) object, fieldId);
    }

    private boolean onChangeEnabled(ObservableField<Boolean> enabled, int fieldId) {
        // Field id 0 stands for a change to the whole observable, as ObservableField.set raises.
        // Other ids return false and ask for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeReminder(PlanUiViewModel reminder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        // Property 20 sets 0x20. Only the reminder-text mask 0x6a contains that bit, so just the
        // first row's text is refreshed.
        if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void notifyClick(int sourceId, View view) {
        // Fields are re-read on each click. A click is dropped if the handler or view model is
        // null, though getPlan() may still return null.
        switch (sourceId) {
            case 1:
                {
                    ReminderSetting.Handler handler = this.mHandler;
                    DetailSetting viewModel = this.mViewModel;
                    if (handler != null && viewModel != null) {
                        handler.onReminderClick(view, viewModel, viewModel.getPlan());
                    }
                    break;
                }
            case 2:
                {
                    // The registry is not null-checked, so the handler receives null if no
                    // registry was set.
                    ActivityResultRegistry registry = this.mActivityRegistry;
                    ReminderSetting.Handler handler = this.mHandler;
                    DetailSetting viewModel = this.mViewModel;
                    if (handler != null && viewModel != null) {
                        handler.onReminderActionClick(registry, view, viewModel, viewModel.getPlan());
                    }
                    break;
                }
            case 3:
                {
                    ReminderSetting.Handler handler = this.mHandler;
                    DetailSetting viewModel = this.mViewModel;
                    if (handler != null && viewModel != null) {
                        handler.onTimeClick(view, viewModel.getPlan());
                    }
                    break;
                }
            case 4:
                {
                    ReminderSetting.Handler handler = this.mHandler;
                    DetailSetting viewModel = this.mViewModel;
                    if (handler != null && viewModel != null) {
                        handler.onTimeActionClick(view, viewModel.getPlan());
                    }
                    break;
                }
            case 5:
                {
                    ReminderSetting.Handler handler = this.mHandler;
                    DetailSetting viewModel = this.mViewModel;
                    if (handler != null && viewModel != null) {
                        handler.onRepeatClick(view, viewModel.getPlan());
                    }
                    break;
                }
            case 6:
                {
                    ReminderSetting.Handler handler = this.mHandler;
                    DetailSetting viewModel = this.mViewModel;
                    if (handler != null && viewModel != null) {
                        handler.onRepeatActionClick(view, viewModel.getPlan());
                    }
                    break;
                }
            default:
                break;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 8 and 15 match the ids each setter passes to notifyPropertyChanged. Returning
        // false tells the caller this binding has no such variable.
        if (1 == variableId) {
            setActivityRegistry((ActivityResultRegistry) variable);
        } else if (8 == variableId) {
            setViewModel((DetailSetting) variable);
        } else if (15 == variableId) {
            setHandler((ReminderSetting.Handler) variable);
        } else {
            return false;
        }
        return true;
    }
}

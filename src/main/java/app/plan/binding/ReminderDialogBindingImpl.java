/*
 * Wraps the dialog_reminder_setting layout as a nested OptionViewsBinding and passes the dialog's
 * registry, view model and handler down to it, showing nothing of its own. Each setter ORs a bit
 * and requests a rebind. executeBindings forwards only the changed values, then runs the nested
 * binding's pending work in the same pass. hasPendingBindings and invalidateAll reach into the
 * nested binding as well, so the two stay in step.
 */
package app.plan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultRegistry;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.R;
import app.databinding.item.OptionViewsBinding;
import com.eltetia.android.plan.planlist.ui.detail.ReminderSetting;
import com.eltetia.android.plan.planlist.ui.detail.DetailSetting;

public class ReminderDialogBindingImpl extends ReminderDialogBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray VIEW_IDS;
    // Bits: 1 registry, 2 view model, 4 handler, 8 all.
    private long dirtyFlags = -1L;
    private final OptionViewsBinding reminderSetting;
    private final RelativeLayout rootLayout;

    static {
        // Root view 0 includes the layout at binding index 1, which the private constructor reads
        // as the nested binding.
        INCLUDES.setIncludes(0, new String[]{"dialog_reminder_setting"}, new int[]{1}, new int[]{R.layout.dialog_reminder_setting});
        VIEW_IDS = null;
    }

    public ReminderDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setRegistry(ActivityResultRegistry registry) {
        this.registry = registry;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ActivityResultRegistry registry = this.registry;
        DetailSetting viewModel = this.viewModel;
        ReminderSetting.Handler handler = this.handler;
        // Each mask pairs one variable's bit with the full-pass bit 8, so the first pass forwards
        // all three values. Example: after setHandler the flags are 4, so only 0xc matches and
        // only the handler is passed on.
        long registryDirty = 9L & dirtyFlags;
        long viewModelDirty = 0xaL & dirtyFlags;
        if ((dirtyFlags & 0xcL) != 0L) {
            reminderSetting.setHandler(handler);
        }
        if (registryDirty != 0L) {
            reminderSetting.setActivityRegistry(registry);
        }
        if (viewModelDirty != 0L) {
            reminderSetting.setViewModel(viewModel);
        }
        // Runs the nested binding's pending bindings now, so its rows update in this pass.
        ViewDataBinding.executeBindingsOn(reminderSetting);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (reminderSetting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        // Invalidating the nested binding too makes it rebind every row and attach its listeners
        // on the next pass.
        reminderSetting.invalidateAll();
        requestRebind();
    }

    private ReminderDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        reminderSetting = (OptionViewsBinding) bindings[1];
        // Registers the included binding as a child of this one.
        setContainedBinding(reminderSetting);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(DetailSetting viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Id 19 is this binding's view model id, the same one setVariable maps.
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void setHandler(ReminderSetting.Handler handler) {
        this.handler = handler;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setRegistry((ActivityResultRegistry) variable);
        } else if (19 == variableId) {
            setViewModel((DetailSetting) variable);
        } else if (15 == variableId) {
            setHandler((ReminderSetting.Handler) variable);
        } else {
            return false;
        }
        return true;
    }
}

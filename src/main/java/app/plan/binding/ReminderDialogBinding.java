/*
 * Holds a reminder dialog's DetailSetting view model, ReminderSetting handler and
 * ActivityResultRegistry in protected fields. Each abstract setter stores one of them.
 */
package app.plan.binding;

import android.view.View;

import androidx.activity.result.ActivityResultRegistry;
import androidx.databinding.ViewDataBinding;

import com.eltetia.android.plan.planlist.ui.detail.ReminderSetting;
import com.eltetia.android.plan.planlist.ui.detail.DetailSetting;

public abstract class ReminderDialogBinding extends ViewDataBinding {
    protected DetailSetting viewModel;
    protected ReminderSetting.Handler handler;
    protected ActivityResultRegistry registry;

    protected ReminderDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setRegistry(ActivityResultRegistry registry);

    public abstract void setViewModel(DetailSetting viewModel);

    public abstract void setHandler(ReminderSetting.Handler handler);
}

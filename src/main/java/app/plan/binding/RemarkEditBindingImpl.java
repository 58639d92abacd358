/*
 * Keeps a remark editor row in step with a DetailRemark view model. The plan's content fills the
 * text box and edits flow back into it, while the OCR loading flag switches between the icon and a
 * progress bar. Setters and the loading field's callback OR bits into dirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock and updates only the affected
 * views. Focus changes and icon clicks go straight to the handler, together with the fields read
 * at that moment.
 */
package app.plan.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultRegistry;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.eltetia.android.plan.planlist.style.OptionViewBindings;
import com.eltetia.android.plan.planlist.db.entity.PlanEntity;
import com.eltetia.android.plan.planlist.ui.detail.DetailRemark;
import com.eltetia.android.plan.planlist.ui.detail.DetailRemarkAdapterDelegate;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.databinding.item.RemarkEditBinding;
import app.listener.view.ClickListener;
import app.listener.view.FocusChangeListener;

/**
 * Binds the remark editor, the OCR icon and the progress bar to a DetailRemark. Focus changes
 * and icon clicks go to the handler.
 */
public class RemarkEditBindingImpl extends RemarkEditBinding implements FocusChangeListener.Callback, ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    // Writes the edited text back into the view model's item (two-way binding).
    private InverseBindingListener titleEditTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copies the editor's text into the plan's content. Nothing is stored while the view
            // model or its plan is null.
            String text = TextViewBindingAdapter.getTextString(RemarkEditBindingImpl.this.editText);
            DetailRemark viewModel = RemarkEditBindingImpl.this.mViewModel;
            if (viewModel != null) {
                PlanEntity item = viewModel.getPlan();
                if (item != null) {
                    item.setContent(text);
                }
            }
        }
    };
    // Bits: 1 loading, 2 registry, 4 anchor view, 8 handler, 0x10 view model, 0x20 all.
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final View.OnFocusChangeListener focusChangeCallback;
    private final View.OnClickListener iconClickCallback;

    public RemarkEditBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Four views are mapped: the RelativeLayout root at 0, then the editor, the icon and the
        // progress bar at 1 to 3.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setActivityRegistry(ActivityResultRegistry registry) {
        this.mActivityRegistry = registry;
        synchronized (this) {
            // Bit 2 is in no mask in executeBindings. The registry is read only when the icon is
            // clicked.
            dirtyFlags |= 2L;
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
        DetailRemark viewModel = this.mViewModel;
        boolean loading = false;
        // 0x31 covers the loading, view model and full-pass bits. Example: after only the loading
        // field changes the flags are 1, so the flag is re-read and both indicators are updated.
        // The title stays null and is not written, because bits 0x30 are clear.
        long loadingDirty = 0x31L & dirtyFlags;
        String title;
        boolean iconVisible;
        if (loadingDirty != 0L) {
            if ((dirtyFlags & 0x30L) != 0L) {
                PlanEntity item;
                if (viewModel != null) {
                    item = viewModel.getPlan();
                } else {
                    item = null;
                }
                if (item != null) {
                    title = item.getContent();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            ObservableField<Boolean> loadingField;
            if (viewModel != null) {
                loadingField = viewModel.getOcrLoading();
            } else {
                loadingField = null;
            }
            // Local id 0 follows the current view model's OCR loading field. Its change events set
            // bit 1 through onChangeLoading.
            updateRegistration(0, loadingField);
            loading = ViewDataBinding.safeUnbox(loadingField != null ? loadingField.get() : null);
            // The icon always gets the opposite flag to the progress bar. A missing field counts
            // as not loading, so the icon gets true and the bar false.
            iconVisible = ViewDataBinding.safeUnbox(Boolean.valueOf(!loading));
        } else {
            title = null;
            iconVisible = false;
        }
        // Listeners are attached only on the full pass set by invalidateAll. The text watcher is
        // what carries edits back through titleEditTextListener.
        if ((0x20L & dirtyFlags) != 0L) {
            editText.setOnFocusChangeListener(focusChangeCallback);
            TextViewBindingAdapter.setTextWatcher(editText, null, null, null, titleEditTextListener);
            imageView.setOnClickListener(iconClickCallback);
        }
        if ((dirtyFlags & 0x30L) != 0L) {
            TextViewBindingAdapter.setText(editText, title);
        }
        if (loadingDirty != 0L) {
            OptionViewBindings.setVisibleOrGone(imageView, iconVisible);
            OptionViewBindings.setVisibleOrGone(progressBar, loading);
        }
    }

    @Override
    public void setRootView(View anchorView) {
        // Bit 4 changes no view. The anchor view is only handed to the handler on an icon click.
        this.mRootView = anchorView;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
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
            // 0x20 alone matches all three masks, so the next pass rebinds everything and attaches
            // the listeners.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    private RemarkEditBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the single observed field, the loading flag at local id 0.
        super(bindingComponent, view, 1, (MaterialEditText) bindings[1], (ImageView) bindings[2], (ContentLoadingProgressBar) bindings[3]);
        editText.setTag(null);
        imageView.setTag(null);
        progressBar.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 come back as sourceId, but the notify methods ignore them, since each
        // callback has a single source.
        focusChangeCallback = new FocusChangeListener(this, 1);
        iconClickCallback = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setHandler(DetailRemarkAdapterDelegate.Callback handler) {
        this.mHandler = handler;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DetailRemark viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x10 is in both masks, so a new view model refreshes the title, the loading
            // registration and both indicators.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeLoading((ObservableField) object, fieldId);
    }

    private boolean onChangeLoading(ObservableField<Boolean> loading, int fieldId) {
        // Field id 0 is a change to the whole field. Other ids return false and ask for no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void notifyFocusChange(int sourceId, View view, boolean hasFocus) {
        DetailRemarkAdapterDelegate.Callback handler = this.mHandler;
        DetailRemark viewModel = this.mViewModel;
        // Only the handler is checked, so the view model may be passed as null.
        if (handler != null) {
            handler.onFocusChange(view, hasFocus, viewModel);
        }
    }

    @Override
    public final void notifyClick(int sourceId, View view) {
        ActivityResultRegistry registry = this.mActivityRegistry;
        View anchorView = this.mRootView;
        DetailRemarkAdapterDelegate.Callback handler = this.mHandler;
        DetailRemark viewModel = this.mViewModel;
        if (handler != null) {
            // The anchor view, registry and view model are passed as read, and any of them may be
            // null.
            handler.onOCRClick(anchorView, registry, viewModel);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 1, 5, 15 and 6 match the ids the setters pass to notifyPropertyChanged. Other ids
        // return false.
        if (1 == variableId) {
            setActivityRegistry((ActivityResultRegistry) variable);
        } else if (5 == variableId) {
            setRootView((View) variable);
        } else if (15 == variableId) {
            setHandler((DetailRemarkAdapterDelegate.Callback) variable);
        } else if (6 == variableId) {
            setViewModel((DetailRemark) variable);
        } else {
            return false;
        }
        return true;
    }
}

/*
 * Binds a frame holding a color view whose clicks carry the bound ThemeType to the theme callback.
 * The two setters only store their value, set their dirty bit, announce the property and request a
 * rebind. executeBindings attaches the click listener on a full invalidation and otherwise changes
 * no view, because notifyClick reads both fields at click time.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listener.view.ClickListener;

import com.eltetia.android.plan.theme.ThemeColorDelegate;
import com.luojilab.component.basicres.theme.ThemeType;

/**
 * Frame item whose colorView forwards clicks to the theme callback. Bits: 0x1 ThemeType, 0x2
 * callback, 0x4 full invalidation.
 */
public class ThemedFrameBinding extends ThemedBinding implements ClickListener.Callback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // view fields
    private final FrameLayout mFrameLayout;
    // listeners
    private final View.OnClickListener mClickListener;

    public ThemedFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the two tagged views into the array the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bits 0x1 and 0x2 pass no mask here, so setting the type or callback alone clears the
        // flags without touching the view.
        if ((dirtyFlags & 0x4L) != 0) {
            colorView.setOnClickListener(mClickListener);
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
            // Overwrites any pending bits; since executeBindings acts only on 0x4, nothing is
            // lost.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // No observed fields were registered (count 0), so there are no field changes.
        return false;
    }


    private ThemedFrameBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // bindings[1] becomes colorView and bindings[0] the frame layout, matching the count of 2
        // given to mapBindings.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]

        );
        this.mFrameLayout = (android.widget.FrameLayout) bindings[0];
        this.mFrameLayout.setTag(null);

        // Clearing the layout tags marks both views as bound here before setRootTag ties the
        // binding to the root.
        this.colorView.setTag(null);

        setRootTag(root);
        // listeners
        mClickListener = new ClickListener(this, 1);
        // The first pass attaches the click listener to colorView.
        invalidateAll();
    }

    @Override
    public final void notifyClick(int sourceId, View requestor) {
        // localize variables for thread safety
        ThemeType basicItem = this.basicItem;
        ThemeColorDelegate.Callback themeItem = this.themeItem;

        // Without a callback the click is ignored; basicItem may still be null.
        if (themeItem != null) {
            themeItem.onClick(requestor, basicItem);
        }
    }

    @Override
    public void setBasicItem(@Nullable ThemeType basicItem) {
        this.basicItem = basicItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 16 is the id setVariable routes to setBasicItem.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setThemeItem(@Nullable ThemeColorDelegate.Callback themeItem) {
        this.themeItem = themeItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 15 is the id setVariable routes to setThemeItem.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // ThemeType goes to id 16 and the callback to id 15; other ids return false.
        if (16 == variableId) {
            setBasicItem((ThemeType) variable);
        } else if (15 == variableId) {
            setThemeItem((ThemeColorDelegate.Callback) variable);
        } else {
            return false;
        }
        return true;
    }
}

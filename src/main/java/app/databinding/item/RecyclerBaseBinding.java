package app.databinding.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shared fields for a layout built around a single recycler, with a hidden flag set through
 * setHidden.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {
    protected boolean mHidden;
    public final RecyclerView mRecycler;

    protected RecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mRecycler = recycler;
    }

    public abstract void setHidden(boolean Hidden);
}

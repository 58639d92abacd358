/*
 * Abstract base for a layout with a floating action button and a recycler. It holds both views and
 * the two flags that FabBinding's setters write and its executeBindings reads to show or hide each
 * view.
 */
package app.databinding.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabRecyclerBaseBinding extends ViewDataBinding {
    public final FloatingActionButton mFab;
    public final RecyclerView mRecycler;
    /**
     * Read by executeBindings as the inverse of the recycler's visibility.
     */
    protected boolean mHidden;
    protected boolean mFabVisible;

    protected FabRecyclerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , FloatingActionButton fab
            , RecyclerView recycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mFab = fab;
        this.mRecycler = recycler;
    }

    public abstract void setHidden(boolean Hidden);

    public abstract void setFabVisible(boolean FabVisible);
}

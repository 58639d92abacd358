/*
 * Abstract data-binding base that exposes a RecyclerView handed in by the subclass constructor and
 * declares no bound variables.
 */
package app.databinding.item;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SimpleRecyclerBaseBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected SimpleRecyclerBaseBinding(Object bindingComp, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComp, root, localFieldCount);this.recyclerView = recyclerView;

    }
}

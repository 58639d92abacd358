/*
 * Abstract data-binding base for a layout with a TextView and a RecyclerView, both handed in by
 * the subclass constructor, plus a protected selected flag that subclasses read when binding.
 */
package app.databinding.item;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class TextRecyclerBinding extends ViewDataBinding {

    protected boolean selected;
    public final TextView textView;

    protected TextRecyclerBinding(Object bindingComp, View root, int localFieldCount, TextView textView, RecyclerView recyclerView) {
        super(bindingComp, root, localFieldCount);this.textView = textView;
        this.recyclerView = recyclerView;
    }
    public final RecyclerView recyclerView;

}

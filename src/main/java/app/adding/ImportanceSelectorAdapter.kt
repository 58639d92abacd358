/*
 * Inflates one item_importance_list row per entry of items and fills it through an ItemBinding
 * fetched from the row view on every bind, so ViewHolder carries nothing but its view. Selection
 * state is recomputed from current on each bind.
 */
package app.adding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.item.ItemBinding
import app.presenter.Presenter
import com.eltetia.android.plan.R
import com.luojilab.component.basicres.widget.base.model.SelectorItem

/**
 * Lists the importance levels to pick from; the row equal to current is marked selected, and a
 * click hands the item to selectCallback.
 */
class ImportanceSelectorAdapter(private val current: SelectorItem?,
                                private val items: List<SelectorItem>,
                                private val selectCallback: (SelectorItem) -> Unit) : RecyclerView.Adapter<ImportanceSelectorAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_importance_list, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // bind reuses the binding already attached to a recycled view, so a binding is created
        // once per inflated row; if it returns null, the safe call leaves the row unbound.
        DataBindingUtil.bind<ItemBinding>(holder.itemView)?.run {
            setItem(items[position])
            // Kotlin == compares with equals, not identity; when current is null no row is marked.
            setSelected(items[position] == current)
            // The lambda drops the first argument and passes only the item to selectCallback.
            setListener(Presenter { _, item -> selectCallback(item) })
            // Applies the values now rather than on the next frame, so a recycled row never draws
            // with the previous position's item or selection.
            executePendingBindings()
        }
    }

    override fun getItemCount(): Int = items.size
}

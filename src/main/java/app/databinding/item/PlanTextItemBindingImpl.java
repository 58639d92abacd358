/*
 * Shows the text of a HasText model on a card and reports card clicks to a PlanCallback. The
 * constructor takes the card and title from two layout slots, builds one click listener and forces
 * a full pass. executeBindings then attaches the listener and sets the title from the model, and
 * notifyClick hands the current model to the callback.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.view.ClickListener;
import com.eltetia.android.plan.planlist.db.model.HasText;
import com.eltetia.android.plan.planlist.grouping.PlanCallback;

public class PlanTextItemBindingImpl extends PlanTextItemBinding implements app.listener.view.ClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long dirtyFlags = -1L;

  @NonNull
  private final androidx.cardview.widget.CardView cardView;

  @NonNull
  private final android.widget.TextView titleView;

  @NonNull
  private final android.view.View.OnClickListener clickListener;


  public PlanTextItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private PlanTextItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);

    this.cardView = (CardView) bindings[0];
    // Clears the layout tag that mapBindings used to find the view, since the lookup is done.
    this.cardView.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);

    setRootTag(root);
    // listeners
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  // this binding has no variables that can be set by id
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Every id returns false, so the model and listener are not set through the generic
    // setVariable path; they live in the protected fields of the base class.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a later change to the model's text shows only after invalidateAll
    // requests another pass.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final HasText textModel = this.mTextModel;

    String textModelText = null;
    // 0x5 includes the full-rebind bit 0x4 set by invalidateAll, so the first pass reads the text;
    // with a null model the title is given null.
    if ((dirtyFlags & 0x5L) != 0) {
      if (textModel != null) {
        textModelText = textModel.getText();
      }
    }

    if ((dirtyFlags & 0x4L) != 0) {
      this.cardView.setOnClickListener(clickListener);
    }

    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, textModelText);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void notifyClick(int sourceId, android.view.View callbackArg_0) {
    HasText model = mTextModel;
    PlanCallback callback = mItemListener;

    boolean mItemListenerNotNull = callback != null;
    if (mItemListenerNotNull) {
      // The model is read at click time and may be null.
      callback.onPlanChanged(model);
    }
  }
}

/*
 * Keeps a plan detail row in step with its PlanDetailModel. Setters record a dirty bit and request
 * a rebind, and executeBindings later takes and clears the bits under the lock, then pushes the
 * model's image URL and content into the views. Title edits flow back through textCallback into
 * the model's content, and a clear-icon click reaches the handler through notifyClick.
 */
package app.databinding.item;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listener.view.ClickListener;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailHandler;
import com.eltetia.android.plan.planlist.ui.detail.PlanDetailModel;
import com.luojilab.component.basicres.binding.BindingAdapters;

/**
 * Binds a PlanDetailModel to a picture and an editable title, and sends clear-icon clicks to the
 * handler. Dirty bits: 0x1 is the model, 0x2 is the handler and 0x4 is a full rebind.
 */
public class PlanDetailItemBindingImpl extends PlanDetailItemBinding implements app.listener.view.ClickListener.Callback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final View.OnClickListener clickListener;

  // writes the edited title text back into the model
  private InverseBindingListener textCallback = new InverseBindingListener() {
    @Override
    public void onChange() {
      String editText = TextViewBindingAdapter.getTextString(titleView);
      PlanDetailModel textModel = mDetailModel;
      boolean notNull = textModel != null;
      if (notNull) {
        textModel.setContent(editText);
      }
    }
  };

  private long dirtyFlags = -1L;

  public PlanDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View _root) {
    // Four slots: the root at 0, the picture at 1, the title at 2 and the clear icon at 3.
    this(bindingComponent, _root, ViewDataBinding.mapBindings(bindingComponent, _root, 4, sIncludes, sViewsWithIds));
  }

  private PlanDetailItemBindingImpl(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
    super(_bindingComponent, _root, 0,
        // bindings[3] is clearIcon
        (androidx.appcompat.widget.AppCompatImageView) _bindings[3],
        (com.facebook.drawee.view.SimpleDraweeView) _bindings[1],
        (android.widget.TextView) _bindings[2]
    );

    this.clearIcon.setTag(null);
    this.pictureView.setTag(null);
    this.rootLayout = (RelativeLayout) _bindings[0];
    this.rootLayout.setTag(null);
    this.titleView.setTag(null);

    setRootTag(_root);
    // Built with this binding as its callback and source id 1; it is the only click listener here,
    // so notifyClick takes no branch on the id.
    this.clickListener = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void setDetailModel(@Nullable PlanDetailModel detailModel) {
    this.mDetailModel = detailModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setDetailHandler(@Nullable PlanDetailHandler detailHandler) {
    this.mDetailHandler = detailHandler;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // The handler bit 0x2 starts no view work in executeBindings, because notifyClick reads the
    // handler at click time; it only keeps hasPendingBindings true until the next pass.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (13 == variableId) {
      setDetailModel((PlanDetailModel) variable);
    } else if (15 == variableId) {
      setDetailHandler((PlanDetailHandler) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Model fields are not observed, so a later change to the content or URL inside the same model
    // shows only after setDetailModel or invalidateAll.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Takes the pending bits and resets them in one locked step, so a setter that runs during
      // this pass sets fresh bits for the next pass and is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    final PlanDetailModel textModel = this.mDetailModel;

    String textModelContent = null;
    String textModelImageUrl = null;

    // Example: after only setDetailModel the flags are 0x1, so this mask is nonzero while the 0x4
    // check below is zero; text and image update, and the listeners are not attached again.
    long modelChanged = (dirtyFlags & 0x5L);
    // read the model values only when the model changed and is present
    if (modelChanged != 0) {
      // With a null model both values stay null and are still passed to the picture and title
      // bindings.
      if (textModel != null) {
        textModelContent = textModel.getContent();
        textModelImageUrl = textModel.getUrl();
      }
    }

    long rebindAll = (dirtyFlags & 0x4L);

    if (rebindAll != 0) {
      // 绑定前面已声明的 clickListener
      clearIcon.setOnClickListener(clickListener);
      TextViewBindingAdapter.setTextWatcher(titleView, null, null, null, textCallback);
    }

    if (modelChanged != 0) {
      BindingAdapters.imageUrl(this.pictureView, textModelImageUrl);
      // 给界面赋值
      TextViewBindingAdapter.setText(this.titleView, textModelContent);
    }
  }

  /**
   * @return true if there are pending bindings
   */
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
      // Replaces the bits rather than ORing them in; 0x4 lies inside the 0x5 mask, so the full
      // pass rebinds the model as well as attaching the listeners.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final void notifyClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    final PlanDetailModel detailModel = this.mDetailModel;
    final PlanDetailHandler detailHandler = this.mDetailHandler;

    boolean detailHandlerNotNull = detailHandler != null;
    if (detailHandlerNotNull) {
      // The model is passed as it is and may be null; the sourceId and the clicked view are not
      // used.
      detailHandler.onImageClick(detailModel);
    }
  }


}

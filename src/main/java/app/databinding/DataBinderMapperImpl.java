/*
 * Turns inflated views into generated binding objects for the data binding library, and turns tag
 * strings back into layout resource ids. A static SparseIntArray maps each R.layout id to a local
 * number from 1 to 23. getDataBinder switches on that number, checks the root view's tag, and
 * builds the binding class for that layout. getLayoutId does the reverse lookup through the nested
 * LayoutIdLookup map. collectDependencies adds the base adapters mapper, so lookups this class
 * cannot answer can be handled there.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.item.PlanTextItemBindingImpl;
import app.databinding.item.PlanEditBindingImpl;
import app.databinding.item.PlanDetailItemBindingImpl;
import app.plan.binding.ReminderDialogBindingImpl;
import app.plan.binding.RecyclerListBindingImpl;
import app.plan.binding.PlanListsBindingImpl;
import app.databinding.item.PlanDetailBodyBindingImpl;
import app.databinding.item.PlanDetailBinding;
import app.databinding.item.PlanItemBinding;
import app.databinding.item.RecyclePlanListBinding;
import app.plan.binding.RemarkEditBindingImpl;
import app.plan.binding.DialogReminderSettingBindingImpl;
import app.databinding.item.PlanDetailEditBinding;
import app.databinding.item.FabBinding;
import app.databinding.item.SimpleRecyclerBinding;
import app.databinding.item.GroupItemBinding;
import app.databinding.item.GroupTextBinding;
import app.databinding.item.SelectableItemBinding;
import app.databinding.item.ItemBindingImpl;
import app.databinding.item.SeekBarItemBindingImpl;
import app.databinding.item.ImageTextBinding;
import app.databinding.item.ThemedFrameBinding;
import app.databinding.item.TextRecyclerFrameBinding;

import com.eltetia.android.plan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means "not one of these layouts". That is
   * why the local numbers start at 1 and getDataBinder tests for a value greater than 0.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(23);

  static {
    // Each local number assigned here must match a case label in the getDataBinder switch. A
    // layout mapped here with no matching case makes the switch fall through to return null.
    layoutIdMap.put(R.layout.comment_item, 1);
    layoutIdMap.put(R.layout.dialog_input_fragment_layout, 2);
    layoutIdMap.put(R.layout.dialog_reminder_setting, 3);
    layoutIdMap.put(R.layout.fragment_group, 4);
    layoutIdMap.put(R.layout.fragment_pareto, 5);
    layoutIdMap.put(R.layout.fragment_plan_detail, 6);
    layoutIdMap.put(R.layout.fragment_planlist, 7);
    layoutIdMap.put(R.layout.fragment_recycle, 8);
    layoutIdMap.put(R.layout.fragment_theme_color, 9);
    layoutIdMap.put(R.layout.item_group, 10);
    layoutIdMap.put(R.layout.item_group_adding, 11);
    layoutIdMap.put(R.layout.item_group_list, 12);
    layoutIdMap.put(R.layout.item_importance_list, 13);
    layoutIdMap.put(R.layout.item_plan_detail_file, 14);
    layoutIdMap.put(R.layout.item_plan_detail_progress, 15);
    layoutIdMap.put(R.layout.item_plan_detail_remark, 16);
    layoutIdMap.put(R.layout.item_plan_detail_setting, 17);
    layoutIdMap.put(R.layout.item_plandetail_layout, 18);
    layoutIdMap.put(R.layout.item_planlist, 19);
    layoutIdMap.put(R.layout.item_sort_list, 20);
    layoutIdMap.put(R.layout.item_task, 21);
    layoutIdMap.put(R.layout.item_theme_color, 22);
    layoutIdMap.put(R.layout.list_fragment, 23);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the whole block and reaches the final return null, which
    // reports that this mapper has no binding for the id.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout folder and file it was inflated from. A known layout
      // whose view carries no tag at all is rejected with a RuntimeException rather than returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and otherwise throws IllegalArgumentException
      // that includes the received tag. For example, R.layout.item_group maps to 10, so its view
      // must be tagged "layout/item_group_0". A tag from any other folder variant of that layout
      // is refused.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/comment_item_0".equals(tag)) {
            return new PlanTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comment_item is invalid. Received: " + tag);
        }
        case  2: {
          // This case accepts only the layout-v17 folder's tag, so a view inflated from a plain
          // layout folder copy of this file would fail here.
          if ("layout-v17/dialog_input_fragment_layout_0".equals(tag)) {
            return new PlanEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_input_fragment_layout is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/dialog_reminder_setting_0".equals(tag)) {
            return new DialogReminderSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reminder_setting is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_group_0".equals(tag)) {
            return new RecyclerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_pareto_0".equals(tag)) {
            return new PlanListsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pareto is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fragment_plan_detail_0".equals(tag)) {
            // Several cases construct classes without the Impl suffix directly. Whatever class is
            // named here is what callers receive for fragment_plan_detail.
            return new PlanDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_plan_detail is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_planlist_0".equals(tag)) {
            return new FabBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_planlist is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_recycle_0".equals(tag)) {
            return new RecyclePlanListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recycle is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_theme_color_0".equals(tag)) {
            return new SimpleRecyclerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_theme_color is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_group_0".equals(tag)) {
            return new GroupItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_group_adding_0".equals(tag)) {
            return new GroupTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_adding is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_group_list_0".equals(tag)) {
            return new SelectableItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_group_list is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_importance_list_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_importance_list is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/item_plan_detail_file_0".equals(tag)) {
            return new PlanDetailItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_file is invalid. Received: " + tag);
        }
        case  15: {
          // As with case 2, only the layout-v21 folder's tag is matched for
          // item_plan_detail_progress.
          if ("layout-v21/item_plan_detail_progress_0".equals(tag)) {
            return new SeekBarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_progress is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/item_plan_detail_remark_0".equals(tag)) {
            return new RemarkEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_remark is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/item_plan_detail_setting_0".equals(tag)) {
            return new ReminderDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plan_detail_setting is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/item_plandetail_layout_0".equals(tag)) {
            return new PlanDetailBodyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_plandetail_layout is invalid. Received: " + tag);
        }
        case  19: {
          // item_planlist is likewise matched only by its layout-v21 tag. The same string must
          // appear in LayoutIdLookup for getLayoutId to resolve it.
          if ("layout-v21/item_planlist_0".equals(tag)) {
            return new PlanItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_planlist is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/item_sort_list_0".equals(tag)) {
            return new ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sort_list is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_task_0".equals(tag)) {
            return new PlanDetailEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_task is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_theme_color_0".equals(tag)) {
            return new ThemedFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_theme_color is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/list_fragment_0".equals(tag)) {
            return new TextRecyclerFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdMap, because every local number from 1 to 23
    // has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if (views == null || views.length == 0) {
      return null;
    }
    // For a known layout, only the first view's tag is checked, and a missing tag still throws. No
    // binding is built from an array of views here, so a tagged first view also ends at return
    // null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same result as an unrecognised tag below. A caller therefore
    // cannot tell these two cases apart.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutIdLookup runs its static initializer. The tag map is built only
    // when a tag lookup is first needed, not when DataBinderMapperImpl itself loads.
    Integer tmpVal = LayoutIdLookup.layoutTagMap.get(tag);
    // The Integer is unboxed only after the null check; unboxing a missing entry directly would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No BR names are kept here; the base adapters' mapper answers for id 0.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for its single entry.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new base adapters mapper is created on every call, so each caller gets its own dependency
    // list and instance.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class that keeps the tag-to-layout map in a separate class so it is initialised lazily,
   * apart from layoutIdMap.
   */
  private static class LayoutIdLookup {
    /**
     * The keys must be character-for-character equal to the tag strings tested in getDataBinder,
     * and each value is an R.layout id. For example, "layout-v21/item_planlist_0" maps to
     * R.layout.item_planlist. layoutIdMap sends that id to 19, and case 19 accepts the same tag.
     */
    static final HashMap<String, Integer> layoutTagMap = new HashMap<String, Integer>(23);

    static {
      // Adding a layout takes three matching edits: a layoutIdMap entry, a switch case with its
      // tag, and an entry here. The map capacity of 23 only affects initial sizing, so extra
      // entries still work.
      layoutTagMap.put("layout/comment_item_0", R.layout.comment_item);
      layoutTagMap.put("layout-v17/dialog_input_fragment_layout_0", R.layout.dialog_input_fragment_layout);
      layoutTagMap.put("layout/dialog_reminder_setting_0", R.layout.dialog_reminder_setting);
      layoutTagMap.put("layout/fragment_group_0", R.layout.fragment_group);
      layoutTagMap.put("layout/fragment_pareto_0", R.layout.fragment_pareto);
      layoutTagMap.put("layout/fragment_plan_detail_0", R.layout.fragment_plan_detail);
      layoutTagMap.put("layout/fragment_planlist_0", R.layout.fragment_planlist);
      layoutTagMap.put("layout/fragment_recycle_0", R.layout.fragment_recycle);
      layoutTagMap.put("layout/fragment_theme_color_0", R.layout.fragment_theme_color);
      layoutTagMap.put("layout/item_group_0", R.layout.item_group);
      layoutTagMap.put("layout/item_group_adding_0", R.layout.item_group_adding);
      layoutTagMap.put("layout/item_group_list_0", R.layout.item_group_list);
      layoutTagMap.put("layout/item_importance_list_0", R.layout.item_importance_list);
      layoutTagMap.put("layout/item_plan_detail_file_0", R.layout.item_plan_detail_file);
      layoutTagMap.put("layout-v21/item_plan_detail_progress_0", R.layout.item_plan_detail_progress);
      layoutTagMap.put("layout/item_plan_detail_remark_0", R.layout.item_plan_detail_remark);
      layoutTagMap.put("layout/item_plan_detail_setting_0", R.layout.item_plan_detail_setting);
      layoutTagMap.put("layout/item_plandetail_layout_0", R.layout.item_plandetail_layout);
      layoutTagMap.put("layout-v21/item_planlist_0", R.layout.item_planlist);
      layoutTagMap.put("layout/item_sort_list_0", R.layout.item_sort_list);
      layoutTagMap.put("layout/item_task_0", R.layout.item_task);
      layoutTagMap.put("layout/item_theme_color_0", R.layout.item_theme_color);
      layoutTagMap.put("layout/list_fragment_0", R.layout.list_fragment);
    }
  }
}

/*
 * Registers a data binding mapper that binds no layouts itself. Its layout-name table and
 * tag-required table are both created empty, so getLayoutId answers 0 and both getDataBinder
 * overloads return null. Binding work is left to the base-adapters mapper listed by
 * collectDependencies.
 */
package com.luojilab.component.basicres;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BasicResDataBinderMapper extends DataBinderMapper {


    private static class LayoutIdLookup {

        final static HashMap<String, Integer> nameToId = new HashMap<>(0);

    }

    private static final SparseIntArray tagRequiredViews = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so the tag check runs only for a layout
        // stored with a positive count.
        if (tagRequiredViews.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns before views[0] is read, which avoids an index exception.
        if (views == null || views.length == 0) {
            return null;
        }
        //Check for tag
        if (tagRequiredViews.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;

    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdLookup.nameToId.get(tag);
        // A tag missing from the map yields 0, the same answer as a null tag.
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

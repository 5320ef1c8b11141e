/*
 * Resolves data-binding classes for two ad layouts, a native ad layout and a medium template view.
 * A layout resource id is mapped to an internal index 1 or 2, the root view's tag is checked
 * against the expected "layout/<name>_0" string, and the matching binding is built. Layout ids
 * that are not mapped give null, and tag and BR-id lookups go through the DataBindingTags and
 * LayoutIdMap tables.
 */
package com.da.config;

import app.helper.CommonUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ads.DataBindingTags;
import app.ads.LayoutIdMap;

import app.binding.NativeAdBinding;
import app.binding.MediumTemplateBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps the two layout resource ids to the small indexes used in the switch statements;
     * capacity 2 matches the two entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(launcher.launcher.note.R.layout.gnt_ad_native_layout, 1);
        layoutIds.put(launcher.launcher.note.R.layout.gnt_medium_template_view, 2);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id that is not mapped, so the > 0 test lets unknown
        // layouts fall through to null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A layout with no tag cannot be checked against its expected tag, so it fails with a
            // RuntimeException instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    // Only the exact "_0" tag is accepted; any other tag on a known layout raises
                    // IllegalArgumentException with the received tag in the message.
                    if ("layout/gnt_ad_native_layout_0".equals(tag)) {
                        return new NativeAdBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(CommonUtils.concatObjectText(tag, "The tag for gnt_ad_native_layout is invalid. Received: "));
                }
                case 2: {
                    if ("layout/gnt_medium_template_view_0".equals(tag)) {
                        return new MediumTemplateBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException(CommonUtils.concatObjectText(tag, "The tag for gnt_medium_template_view is invalid. Received: "));
                }
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array gives null before any lookup, so views[0] below is always present.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag decides the binding, and the whole array is passed to the
            // binding constructor.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1: {
                    if ("layout/gnt_ad_native_layout_0".equals(tag)) {
                        return new NativeAdBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatObjectText(tag, "The tag for gnt_ad_native_layout is invalid. Received: "));
                }
                case 2: {
                    if ("layout/gnt_medium_template_view_0".equals(tag)) {
                        return new MediumTemplateBinding(bindingComponent, views);
                    }
                    throw new IllegalArgumentException(CommonUtils.concatObjectText(tag, "The tag for gnt_medium_template_view is invalid. Received: "));
                }
            }
        }
        return null;
    }

    @Override
    public final List collectDependencies() {
        final ArrayList list = new ArrayList(1);

        // Adds the base adapters mapper so that layouts and BR ids it knows are also resolved
        // alongside these two.
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // Returns whatever DataBindingTags.tags holds for the id, cast to String; a missing id
        // gives null.
        return (String) DataBindingTags.tags.get(localId);
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and a tag missing from LayoutIdMap.layouts both give 0, the same "unknown"
        // value used by getDataBinder.
        if (tag == null) {
            return 0;
        }
        final Integer tmpVal = (Integer) LayoutIdMap.layouts.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

}

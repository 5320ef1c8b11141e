/*
 * Turns a layout resource id and its inflated view into the matching generated binding class.
 * layoutIds maps each known layout to a local constant from 1 to 6. getDataBinder switches on that
 * constant and accepts the view only if its tag names the same layout. collectDependencies adds
 * the library's own mapper, and the last two methods look names and ids up in static tables.
 */
package com.example.search;

import app.helper.CommonUtils;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.BrIdMapping;

import databinding.CardManagerBinder;
import databinding.HotWordBinder;
import databinding.RecentAppsBinder;
import databinding.SearchBinder;
import databinding.TaboolaNewsBinder;
import databinding.TopSitesBinder;

import app.core.LayoutIdMapping;

import java.util.ArrayList;
import java.util.List;

import launcher.launcher.note.R;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_CARDMANAGER = 1;

  private static final int LAYOUT_HOTWORD = 2;

  private static final int LAYOUT_RECENTAPPS = 3;

  private static final int LAYOUT_SEARCH = 4;

  private static final int LAYOUT_TABOOLANEWSLAYOUT = 5;

  private static final int LAYOUT_TOPSITES = 6;

  /**
   * Keys are resource ids, values are the local constants above; unmapped ids read as 0.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    layoutIds.put(R.layout.card_manager, LAYOUT_CARDMANAGER);
    layoutIds.put(R.layout.hot_word, LAYOUT_HOTWORD);
    layoutIds.put(R.layout.recent_apps, LAYOUT_RECENTAPPS);
    layoutIds.put(R.layout.search, LAYOUT_SEARCH);
    layoutIds.put(R.layout.taboola_news_layout, LAYOUT_TABOOLANEWSLAYOUT);
    layoutIds.put(R.layout.top_sites, LAYOUT_TOPSITES);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id not in the table, so only the six known layouts pass
    // the test below and any other id gets null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A tag is required for a known layout; an untagged view throws here rather than falling
      // through to null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CARDMANAGER: {
          // The tag must match exactly. A card_manager view tagged "layout/card_manager_0" gets a
          // CardManagerBinder, while any other tag throws IllegalArgumentException with the tag's
          // text in the message.
          if("layout/card_manager_0".equals(tag)) {
            return new CardManagerBinder(view, component);
          }
          throw new IllegalArgumentException(CommonUtils.concatObjectText(tag,"The tag for card_manager is invalid. Received: "));
        }
        case  LAYOUT_HOTWORD: {
          if("layout/hot_word_0".equals(tag)) {
            return new HotWordBinder(view, component);
          }
          throw new IllegalArgumentException(CommonUtils.concatObjectText(tag,"The tag for hot_word is invalid. Received: "));
        }
        case  LAYOUT_RECENTAPPS: {
          if("layout/recent_apps_0".equals(tag)) {
            return new RecentAppsBinder(view, component);
          }
          throw new IllegalArgumentException(CommonUtils.concatObjectText(tag,"The tag for recent_apps is invalid. Received: "));
        }
        case  LAYOUT_SEARCH: {
          if("layout/search_0".equals(tag)) {
            return new SearchBinder(view, component);
          }
          throw new IllegalArgumentException(CommonUtils.concatObjectText(tag,"The tag for search is invalid. Received: "));
        }
        case  LAYOUT_TABOOLANEWSLAYOUT: {
          if("layout/taboola_news_layout_0".equals(tag)) {
            return new TaboolaNewsBinder(view, component);
          }
          throw new IllegalArgumentException(CommonUtils.concatObjectText(tag,"The tag for taboola_news_layout is invalid. Received: "));
        }
        case  LAYOUT_TOPSITES: {
          if("layout/top_sites_0".equals(tag)) {
            return new TopSitesBinder(view, component);
          }
          throw new IllegalArgumentException(CommonUtils.concatObjectText(tag,"The tag for top_sites is invalid. Received: "));
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // A null or empty array, or an unmapped layout, gives null before any tag is read.
    if(view == null || view.length == 0 || layoutIds.get(layoutId) <= 0) {
      return null;
    }
    Object tag = view[0].getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Sized for the one library mapper it holds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final String convertBrIdToString(int id) {
    // Returns whatever the static table holds for this id, cast to String.
    String result = (String) BrIdMapping.keys.get(id);
    return result;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag and a tag missing from the table both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdMapping.keys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }
}

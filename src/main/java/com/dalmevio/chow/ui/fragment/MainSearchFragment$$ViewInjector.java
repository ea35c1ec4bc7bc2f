/*
 * Binds ten view fields of a MainSearchFragment to views found by id under a source object, and
 * clears them again. inject must run before the fragment touches any of these fields, and reset
 * sets each of them back to null. Each lookup goes through findRequiredView with a field
 * description, so a missing id fails during inject rather than at first use.
 */
package com.dalmevio.chow.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;

public class MainSearchFragment$$ViewInjector {
  /**
   * Each step looks a view up by id and casts it to the field's declared widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.dalmevio.chow.ui.fragment.MainSearchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_rootview, "field 'llRootview'");
    target.llRootview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_contentview, "field 'llContentview'");
    target.llContentview = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_search_list, "field 'lvSearchList'");
    target.lvSearchList = (ListView) view;
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'");
    target.ivClose = (ImageView) view;
    // The ivSearch field is bound to the search_icon id, not to an id named after the field.
    view = finder.findRequiredView(source, R.id.search_icon, "field 'ivSearch'");
    target.ivSearch = (ImageView) view;
    view = finder.findRequiredView(source, R.id.current_city, "field 'tvCurrentCity'");
    target.tvCurrentCity = (TextView) view;
  }

  /**
   * Clears the same ten fields that inject sets.
   */
  public static void reset(com.dalmevio.chow.ui.fragment.MainSearchFragment target) {
    target.etSearch = null;
    target.llRootview = null;
    target.llContentview = null;
    target.tvResult = null;
    target.lvSearchList = null;
    target.tvType = null;
    target.llSearch = null;
    target.ivClose = null;
    target.ivSearch = null;
    target.tvCurrentCity = null;
  }
}

/*
 * Connects a MyLookAtHomeAdapter row holder to the views of its inflated row. inject looks up each
 * of nine ids in source through the finder and casts the found view into the matching holder
 * field. reset sets the same nine fields back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.views.MyListView;
import com.dalmevio.chow.widget.CircleImageView;

public class MyLookAtHomeAdapter$ViewHolder$$ViewInjector {
  /**
   * Each findRequiredView call is given a description of the field it fills, so a missing id can
   * be reported by field name. Each cast assumes the layout declares that id with the field's view
   * type; any other type throws a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MyLookAtHomeAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mylookathome_agent_photo, "field 'ivMylookathomeAgentPhoto'");
    target.ivMylookathomeAgentPhoto = (CircleImageView) view;
    view = finder.findRequiredView(source, R.id.ll_mylookathome_photo, "field 'llMylookathomePhoto'");
    target.llMylookathomePhoto = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_mylookatome_agent_name, "field 'tvMylookatomeAgentName'");
    target.tvMylookatomeAgentName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mylookathome_time, "field 'tvMylookathomeTime'");
    target.tvMylookathomeTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_mylookathome_zan, "field 'ivMylookathomeZan'");
    target.ivMylookathomeZan = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_mylookathome_chat, "field 'ivMylookathomeChat'");
    target.ivMylookathomeChat = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_mylookathome_call, "field 'ivMylookathomeCall'");
    target.ivMylookathomeCall = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_mylookathome_menu, "field 'llMylookathomeMenu'");
    target.llMylookathomeMenu = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lv_houses, "field 'lvHouses'");
    target.lvHouses = (MyListView) view;
  }

  /**
   * Clears every field that inject sets, so the holder no longer refers to the row's views; the
   * views themselves are left untouched.
   */
  public static void reset(MyLookAtHomeAdapter.ViewHolder target) {
    target.ivMylookathomeAgentPhoto = null;
    target.llMylookathomePhoto = null;
    target.tvMylookatomeAgentName = null;
    target.tvMylookathomeTime = null;
    target.ivMylookathomeZan = null;
    target.ivMylookathomeChat = null;
    target.ivMylookathomeCall = null;
    target.llMylookathomeMenu = null;
    target.lvHouses = null;
  }
}

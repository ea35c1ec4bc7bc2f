/*
 * Binds the fourteen views of PriceListActivity's layout to its fields. inject finds each required
 * view by id through the ButterKnife finder and casts it to the field's declared type, and reset
 * sets the same fields back to null. No click listeners are attached, only field assignments.
 */
package com.dalmevio.chow.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.CircleImageView;

public class PriceListActivity$$ViewInjector
{
  /**
   * Call only after the layout is set. The description passed with each id names the field the
   * library reports when that view is absent.
   */
  public static void inject(ButterKnife.Finder finder, PriceListActivity target, Object source)
  {
    View view1 = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = ((LinearLayout)view1);
    View view2 = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = ((TextView)view2);
    View view3 = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = ((TextView)view3);
    View view4 = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = ((LinearLayout)view4);
    // iv_agent_photo is cast to CircleImageView, so the layout must declare that view with this
    // class or the cast fails.
    View view5 = finder.findRequiredView(source, R.id.iv_agent_photo, "field 'ivAgentPhoto'");
    target.ivAgentPhoto = ((CircleImageView)view5);
    View view6 = finder.findRequiredView(source, R.id.ll_photo, "field 'llPhoto'");
    target.llPhoto = ((LinearLayout)view6);
    View view7 = finder.findRequiredView(source, R.id.tv_agent_name, "field 'tvAgentName'");
    target.tvAgentName = ((TextView)view7);
    View view8 = finder.findRequiredView(source, R.id.tv_agent_tel, "field 'tvAgentTel'");
    target.tvAgentTel = ((TextView)view8);
    View view9 = finder.findRequiredView(source, R.id.iv_zan, "field 'ivZan'");
    target.ivZan = ((ImageView)view9);
    View view10 = finder.findRequiredView(source, R.id.iv_chat, "field 'ivChat'");
    target.ivChat = ((ImageView)view10);
    View view11 = finder.findRequiredView(source, R.id.iv_call, "field 'ivCall'");
    target.ivCall = ((ImageView)view11);
    View view12 = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = ((LinearLayout)view12);
    View view13 = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = ((LinearLayout)view13);
    View view14 = finder.findRequiredView(source, R.id.lv_mylist, "field 'lvMylist'");
    target.lvMylist = ((ListView)view14);
  }

  /**
   * Clears all fourteen fields so the activity stops holding the views.
   */
  public static void reset(PriceListActivity target)
  {
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llTop = null;
    target.ivAgentPhoto = null;
    target.llPhoto = null;
    target.tvAgentName = null;
    target.tvAgentTel = null;
    target.ivZan = null;
    target.ivChat = null;
    target.ivCall = null;
    target.llMenu = null;
    target.llBottom = null;
    target.lvMylist = null;
  }
}

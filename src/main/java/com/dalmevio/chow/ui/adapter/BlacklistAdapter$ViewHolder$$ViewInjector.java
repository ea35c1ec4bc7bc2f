/*
 * Binds the six views of a BlacklistAdapter row holder: the catalog letter header, the avatar, the
 * name, two detail texts and the action icon. inject finds each view by id in the source and casts
 * it to the type of its holder field. reset sets all six fields back to null.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalmevio.chow.R;
import com.dalmevio.chow.widget.FlagCircleImageView;

public class BlacklistAdapter$ViewHolder$$ViewInjector {
  /**
   * Every lookup is required, so a row layout missing any of these ids stops binding with an error
   * that names the quoted field.
   */
  public static void inject(ButterKnife.Finder finder, final BlacklistAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.message_contact_catalog, "field 'mMessageContactCatalog'");
    target.mMessageContactCatalog = (TextView) view;
    view = finder.findRequiredView(source, R.id.blacklist_avatar, "field 'mBlacklistAvatar'");
    target.mBlacklistAvatar = (FlagCircleImageView) view;
    view = finder.findRequiredView(source, R.id.blacklist_username, "field 'mBlacklistUsername'");
    target.mBlacklistUsername = (TextView) view;
    view = finder.findRequiredView(source, R.id.blacklist_district, "field 'mBlacklistDistrict'");
    target.mBlacklistDistrict = (TextView) view;
    view = finder.findRequiredView(source, R.id.blacklist_region, "field 'mBlacklistRegion'");
    target.mBlacklistRegion = (TextView) view;
    view = finder.findRequiredView(source, R.id.more_action, "field 'mMoreAction'");
    target.mMoreAction = (ImageView) view;
  }

  /**
   * This clears only the holder's references; the views and any listeners on them are left as they
   * are.
   */
  public static void reset(BlacklistAdapter.ViewHolder target) {
    target.mMessageContactCatalog = null;
    target.mBlacklistAvatar = null;
    target.mBlacklistUsername = null;
    target.mBlacklistDistrict = null;
    target.mBlacklistRegion = null;
    target.mMoreAction = null;
  }
}

/*
 * Lists blacklisted agents under letter headers and offers a section lookup from a letter to a
 * list position. getView shows the header only on the first row of each run of equal letters,
 * fills in avatar, name, company and store, and wires two taps: the row opens the agent's detail
 * screen and the action icon calls the activity's call method. setList replaces the list without
 * redrawing.
 */
package com.dalmevio.chow.ui.adapter;

import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.ui.BlacklistActivity;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.widget.FlagCircleImageView;

import java.util.List;

public class BlacklistAdapter extends BaseAdapter
    implements SectionIndexer {
  /**
   * Held by reference; getCount treats null as an empty list.
   */
  private List<AgentBase> list = null;
  private BlacklistActivity mContext;

  public BlacklistAdapter(BlacklistActivity mContext, List<AgentBase> list) {
    this.mContext = mContext;
    this.list = list;
  }

  public void setList(List<AgentBase> list) {
    this.list = list;
  }

  @Override public int getCount() {
    return (list != null ? list.size() : 0);
  }

  @Override public AgentBase getItem(int position) {
    return list.get(position);
  }

  @Override public long getItemId(int position) {
    return position;
  }

  public String getItemTitle(int position) {
    AgentBase mContent = list.get(position);
    return mContent.getUser_name();
  }

  @Override public View getView(final int position, View view, ViewGroup root) {
    ViewHolder holder;
    if (view != null) {
      holder = (ViewHolder) view.getTag();
    } else {
      view = LayoutInflater.from(mContext).inflate(R.layout.blacklist_item, root, false);
      holder = new ViewHolder(view);
      view.setTag(holder);
    }
    final AgentBase mContent = list.get(position);
    // The first row always shows its letter, and later rows show it only when it differs from the
    // previous row's, so letters A, A, B give headers on rows 0 and 2; letters must be non-null.
    if (position == 0) {
      holder.mMessageContactCatalog.setVisibility(View.VISIBLE);
      holder.mMessageContactCatalog.setText(mContent.getLetter());
    } else {
      String lastCatalog = list.get(position - 1).getLetter();
      if (mContent.getLetter().equals(lastCatalog)) {
        holder.mMessageContactCatalog.setVisibility(View.GONE);
      } else {
        holder.mMessageContactCatalog.setVisibility(View.VISIBLE);
        holder.mMessageContactCatalog.setText(mContent.getLetter());
      }
    }

    holder.mBlacklistAvatar.fillCircleHeadView(mContent);
    holder.mBlacklistUsername.setText(mContent.getUser_name());

    // Missing values are set to empty text explicitly so that a recycled row drops the previous
    // agent's text.
    if (!IsNullOrEmpty.isEmpty(mContent.getCompany())) {
      holder.mBlacklistDistrict.setText(mContent.getCompany());
    } else {
      holder.mBlacklistDistrict.setText("");
    }

    if (!IsNullOrEmpty.isEmpty(mContent.getCompany_store())) {
      holder.mBlacklistRegion.setText(mContent.getCompany_store());
    } else {
      holder.mBlacklistRegion.setText("");
    }

    holder.mMoreAction.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // The item is read at click time, so the call uses whatever list the adapter holds then.
        mContext.call(getItem(position).getUser_name(), getItem(position).getUid());
      }
    });
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        NavigateManager.gotoAgentDetail(mContext, list.get(position).getUid(), 1);
      }
    });
    view.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
      @Override
      public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
      }
    });
    return view;
  }

  static class ViewHolder {
    @InjectView(R.id.message_contact_catalog) TextView mMessageContactCatalog;
    @InjectView(R.id.blacklist_avatar) FlagCircleImageView mBlacklistAvatar;
    @InjectView(R.id.blacklist_username) TextView mBlacklistUsername;
    @InjectView(R.id.blacklist_district) TextView mBlacklistDistrict;
    @InjectView(R.id.blacklist_region) TextView mBlacklistRegion;
    @InjectView(R.id.more_action) ImageView mMoreAction;

    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }

  /**
   * No section objects are supplied, and every position maps to section 0.
   */
  @Override public Object[] getSections() {
    return null;
  }

  @Override public int getSectionForPosition(int position) {
    return 0;
  }

  @Override public int getPositionForSection(int section) {
    // The '!' section maps to the top of the list.
    if (section == '!') {
      return 0;
    }
    // Compares the upper-cased first character of each letter with section and returns one more
    // than the first matching row, so a first match at row 3 gives 4; -1 means no match, and each
    // letter must be non-empty.
    for (int i = 0; i < getCount(); i++) {
      AgentBase mContent = list.get(i);
      String l = mContent.getLetter();
      char firstChar = l.toUpperCase().charAt(0);
      if (firstChar == section) {
        return i + 1;
      }
    }
    return -1;
  }
}

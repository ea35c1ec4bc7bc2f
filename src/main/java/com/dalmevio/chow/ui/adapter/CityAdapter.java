/*
 * Lists cities by name in a picker, and marks the first row with a location icon when that city is
 * flagged as the current one. addALL appends and redraws, and update replaces the whole list and
 * redraws once.
 */
package com.dalmevio.chow.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.City;

import java.util.List;

public class CityAdapter extends BaseListAdapter<City> {

  public CityAdapter(Context context) {
    super(context);
  }

  @Override public void addALL(List<City> lists) {
    super.addALL(lists);
    notifyDataSetChanged();
  }

  public void update(List<City> lists) {
    // Clearing first means a reload replaces the cities instead of appending a second copy.
    super.clearAll();
    super.addALL(lists);
    notifyDataSetChanged();
  }

  @Override public View getView(int position, View view, ViewGroup parent) {
    ViewHolder holder;
    if (view == null) {
      view = mInflater.inflate(R.layout.item_select_city, null);
      holder = new ViewHolder(view);
      view.setTag(holder);
    } else {
      holder = (ViewHolder) view.getTag();
    }
    City city = getItem(position);
    holder.mTvCity.setText(city.getName());

    // Only row 0 can show the icon: a current city at position 3 stays INVISIBLE, which still
    // keeps the icon's space in the row.
    holder.mIvCurrentLocation.setVisibility(
        position == 0 && city.isCurrentCity() ? View.VISIBLE : View.INVISIBLE);
    return view;
  }

  static class ViewHolder {
    @InjectView(R.id.tv_city) TextView mTvCity;
    @InjectView(R.id.iv_current_location) ImageView mIvCurrentLocation;

    ViewHolder(View view) {
      ButterKnife.inject(this, view);
    }
  }
}

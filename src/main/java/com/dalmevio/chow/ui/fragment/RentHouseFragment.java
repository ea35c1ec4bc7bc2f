/*
 * Shows a fixed list of rental houses handed in through the fragment arguments under
 * "entity_rent", with no loading of its own. onCreate takes the list out of the arguments.
 * onCreateView either binds that list to a MyHouseAdapter and opens the detail screen on tap, or
 * shows the no-data text when no list was given.
 */
package com.dalmevio.chow.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.ui.adapter.MyHouseAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

import java.util.ArrayList;
import java.util.List;

public class RentHouseFragment extends BaseAsynFragment<PageControl> {

    private MyHouseAdapter adapter;
    private List<SaleHouseListEntity> entityRent;
    private TextView textView;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entityRent = new ArrayList<>();
        // The cast is unchecked. The value stored under "entity_rent" must be a List of
        // SaleHouseListEntity, or a ClassCastException appears later when an element is read.
        entityRent = (List<SaleHouseListEntity>) getArguments().getSerializable(
                "entity_rent");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saleandrentlist, container, false);
        textView = (TextView) view.findViewById(R.id.tv_nodata);
        listView = (ListView) view.findViewById(R.id.lv_saleandrent);

        // Only a missing list shows the no-data text; an empty list hides it and leaves the
        // ListView blank.
        if (entityRent != null) {
            textView.setVisibility(View.GONE);
            adapter = new MyHouseAdapter(getActivity(), entityRent, false);
            listView.setAdapter(adapter);
            //set onitem click listener
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Positions index entityRent directly, which holds because the adapter was
                    // built from that same list.
                    NavigateManager.gotoSecondHouseDetailActivity(
                            getActivity(), entityRent.get(position).getId(), "rent");
                }
            });
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}

/*
 * Shows a fixed list of sale houses passed in through the fragment arguments under "entity_sale",
 * in the same way RentHouseFragment does for rentals. onCreate pulls the list out of the
 * arguments. onCreateView either binds it to a MyHouseAdapter, with a tap opening the detail
 * screen with "sale", or shows the no-data text when no list was supplied.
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

public class SecondHouseFragment extends BaseAsynFragment<PageControl> {

    private MyHouseAdapter adapter;
    private List<SaleHouseListEntity> entitySale;
    private TextView textView;
    private ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        entitySale = new ArrayList<>();
        // The cast is unchecked. The value under "entity_sale" must be a List of
        // SaleHouseListEntity, or reading an element later throws ClassCastException.
        entitySale = (List<SaleHouseListEntity>) getArguments().getSerializable(
                "entity_sale");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_saleandrentlist, container, false);
        textView = (TextView) view.findViewById(R.id.tv_nodata);
        listView = (ListView) view.findViewById(R.id.lv_saleandrent);

        // A null list shows the no-data text; an empty list that is present hides it and leaves
        // the ListView blank.
        if (entitySale != null) {
            textView.setVisibility(View.GONE);
            adapter = new MyHouseAdapter(getActivity(),
                    entitySale, false);
            listView.setAdapter(adapter);
            //set onitem click listener
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // The tapped position indexes entitySale directly, which holds because the
                    // adapter was built from that same list.
                    NavigateManager.gotoSecondHouseDetailActivity(
                            getActivity(), entitySale.get(position).getId(), "sale");
                }
            });
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        return view;
    }
}

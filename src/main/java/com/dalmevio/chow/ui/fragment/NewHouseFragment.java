/*
 * Shows a fixed list of new houses handed in through the "entity_new" argument, and makes no
 * requests of its own. If the argument holds no list, only the no-data text is shown; otherwise
 * the list is displayed and tapping an item opens its detail screen.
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
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.ui.adapter.FavoriteNewHouseAdapter;
import com.dalmevio.chow.ui.control.NavigateManager;
import com.dalmevio.chow.ui.control.PageControl;

import java.util.ArrayList;
import java.util.List;

public class NewHouseFragment extends BaseAsynFragment<PageControl> {
    private ListView listView;
    private FavoriteNewHouseAdapter adapter;
    private TextView textView;
    private List<NewHouseEntity> entityNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The empty list is replaced at once by the argument value, which may be null.
        // getArguments must be non-null here.
        entityNew = new ArrayList<>();
        entityNew = (List<NewHouseEntity>) getArguments().getSerializable("entity_new");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_saleandrentlist, container, false);
        textView = (TextView) root.findViewById(R.id.tv_nodata);
        listView = (ListView) root.findViewById(R.id.lv_saleandrent);
        // Only null shows the no-data text. A non-null but empty list shows an empty list instead.
        if (entityNew != null) {
            textView.setVisibility(View.GONE);
            adapter = new FavoriteNewHouseAdapter(getActivity(), entityNew);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes entityNew, which is also the adapter's list. The id is
                    // passed with the type "new" to the second-house detail screen.
                    NavigateManager.gotoSecondHouseDetailActivity(getActivity(), entityNew.get(i).getId(), "new");
                }
            });
        } else {
            textView.setVisibility(View.VISIBLE);
        }
        return root;
    }
}

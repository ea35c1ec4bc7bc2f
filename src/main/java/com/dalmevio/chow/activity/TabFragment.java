/*
 * Builds a detail layout from the serializable "data" list in the fragment's arguments, using a
 * DetailView wired to the static views TabDetailActivity exposes. The view is inflated only on the
 * first onCreateView, and later calls return the same view.
 */
package com.dalmevio.chow.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.view.DetailView;

import java.util.List;

public class TabFragment extends Fragment {

	View contextView;
	/**
	 * Set false after the first inflation so that later calls reuse contextView.
	 */
	boolean flag=true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// 只在第一次创建时构建视图，之后复用
		if(flag){
			
			flag=false;
			contextView = inflater.inflate(R.layout.tabfragmentlayout, container, false);
			
			LinearLayout root=(LinearLayout) contextView.findViewById(R.id.rootcontainer);
			Bundle mBundle = getArguments();
			// The arguments must contain "data", holding a serializable list of DetailDataEntity.
			List<DetailDataEntity> entities= (List<DetailDataEntity>) mBundle.getSerializable("data");
			root.removeAllViews();
			DetailView.clearMapView();
			DetailView detailView=new DetailView(getActivity(), entities, savedInstanceState, null, null, null, null, null, TabDetailActivity.map, TabDetailActivity.rlTopcontainer, null, true, false, TabDetailActivity.llBottombar, TabDetailActivity.llToolbar, TabDetailActivity.rlTabDetail, root);
			detailView.initDetailView(root);
		}
		
	    return contextView;
	}
}

/*
 * Shows a community search screen. The action passed in the intent supplies the house types for a
 * drop-down picker and an optional background image. A district tree stored in shared preferences
 * is deserialized on a worker thread and flattened into one list of communities. Typing filters
 * that list, and tapping a result fires the intent's action with the chosen house type and
 * community id in mapData. A Handler handles server replies by message code (0, 202, 206, 212)
 * with toasts, dialogs or follow-up actions. onCreate calls initData before initView and
 * initListener because both read houseTypeList, searchItemList and searchAdapter built there.
 */
package com.dalmevio.chow.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevio.chow.R;
import com.dalmevio.chow.adapter.AbstractSpinerAdapter;
import com.dalmevio.chow.adapter.CommunitySearchAdapter;
import com.dalmevio.chow.adapter.SearchItemAdapter;
import com.dalmevio.chow.entity.ActionEntity;
import com.dalmevio.chow.entity.AreaEntity;
import com.dalmevio.chow.entity.CommunityEntity;
import com.dalmevio.chow.entity.CommunitySearchEntity;
import com.dalmevio.chow.entity.DetailDataEntity;
import com.dalmevio.chow.entity.DistrictEntity;
import com.dalmevio.chow.entity.RegionEntity;
import com.dalmevio.chow.entity.SearchEntity;
import com.dalmevio.chow.util.ActionUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.JsonPaser;
import com.dalmevio.chow.util.NetTool;
import com.dalmevio.chow.view.SpinerPopWindow;
import com.example.eallnetwork.workUtils.VolleyHttpFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchHouseActivity extends BaseActivity {

	
	private View back_controlView;//返回按钮
	private TextView houstTyleSelectTV;//户型选择
	private EditText contentSearchET;//搜索框
	private ListView houseResultLV;//搜索内容
	SpinerPopWindow popWindow;//户型popWindow
	List<SearchEntity> searchItemList;//户型数据
	SearchItemAdapter searchItemAdapter;//户型adapter
	
	/**
	 * Replaced by initSearchData on the worker thread; until then it is the empty list from
	 * initData, so typing finds nothing.
	 */
	private List<CommunitySearchEntity> searchEntity;//小区数据
	/**
	 * The adapter was built over this list object, so it is cleared and refilled in place rather
	 * than replaced, and result clicks index into it by list position.
	 */
	private List<CommunitySearchEntity> newSearchEntity;//新小区数据
	CommunitySearchAdapter searchAdapter;//小区adapter

	private LinearLayout listSearchBG;
	private Handler handler;

	List<String> houseTypeList;
	/**
	 * Parameters for the result action: "type" starts as the first house type and follows the
	 * popup selection, and "community_id" is set when a result is tapped.
	 */
	Map<String, Object> mapData;
	private LinearLayout animationView;//动画view
	ActionEntity actionEntity;
	
	DistrictEntity entity;
	TranslateAnimation translateAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search_house_activity);
		// The "action" extra must be present, because initData and initView dereference it with no
		// null check.
		actionEntity=(ActionEntity) getIntent().getSerializableExtra("action");
		initData();
		initView();
		initListener();
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int w_screen = dm.widthPixels;
		// Scales from 0 to 1 on both axes around the horizontal centre, 50 px from the top, over
		// one second; on a 1080 px wide screen the pivot is (540, 50).
		ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, w_screen/2, 50);
		scaleAnimation.setDuration(1000);
		animationView.startAnimation(scaleAnimation);
		
	}
	
	private void initData()
	{
		houseTypeList = new ArrayList<String>();
		// The action's list replaces the empty one above and must have at least one entry, since
		// index 0 is read here and in initView as the default type.
		houseTypeList=actionEntity.getHouse_types();
		searchItemList = new ArrayList<SearchEntity>();
		for (int i = 0; i < houseTypeList.size(); i++) {
			// Every item starts black, and the first one is then tinted with the main colour to
			// mark the default selection.
			SearchEntity e = new SearchEntity(houseTypeList.get(i), Color.parseColor("#000000"));
			searchItemList.add(e);
		}
		searchItemList.get(0).setColor(getResources().getColor(R.color.main_color));
		searchEntity = new ArrayList<CommunitySearchEntity>();
		newSearchEntity = new ArrayList<CommunitySearchEntity>();
		searchAdapter=new CommunitySearchAdapter(SearchHouseActivity.this, newSearchEntity);
		mapData=new HashMap<String, Object>();
		mapData.put("type", houseTypeList.get(0));
		
		SharedPreferences preferences=getSharedPreferences("district", MODE_PRIVATE);
		// The district tree is stored as a URL-encoded string of Java-serialized bytes under
		// "district"; when nothing is saved this is null and the search list stays empty.
		final String jsonobject = preferences.getString("district", null);
		
		
		// 后台线程反序列化区域数据并生成小区搜索列表
		Thread thread=new Thread(new Runnable() {
			
			@Override
			public void run() {
				
				try {
					if(jsonobject!=null)
					{
						 // entity and searchEntity are written on this worker thread and later
						 // read by the text watcher on the UI thread.
						 entity=deSerialization(jsonobject);
						 initSearchData();
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
		thread.start();
		
		// Handed to ActionUtil so that follow-up requests deliver their replies here by message
		// code; the worker thread above never posts to it.
		handler=new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					
					Toast.makeText(SearchHouseActivity.this,
							getString(R.string.failed_to_get_data), Toast.LENGTH_SHORT)
							.show();
					break;
				// On code 0 with non-empty data this toasts data.action.msg and runs data.action.
				// Code -1 closes the screen and toasts desc, -999 quits the app, and any other
				// code shows desc in a dialog. For example,
				// {"code":0,"data":{"action":{"msg":"Saved"}}} toasts "Saved" and then runs the
				// parsed action.
				case 212:
					JSONObject jsonObject_confirm;
					String content_confirm = (String) msg.obj;
					try {
						jsonObject_confirm = new JSONObject(content_confirm);
						if (jsonObject_confirm.optInt("code") == 0) {
							String strData=jsonObject_confirm.optString("data");
							// Skips replies whose data is empty, "[]" or "{}".
							if(!IsNullOrEmpty.isEmpty(strData) &&!strData.equals("[]")
									&& !strData.equals("{}"))
							{
								String desc=jsonObject_confirm.optJSONObject("data").optJSONObject("action").optString("msg");
								if(!IsNullOrEmpty.isEmpty(desc))
								{
									Toast.makeText(SearchHouseActivity.this,desc, Toast.LENGTH_SHORT).show();
								}
								ActionEntity actionEntity = new ActionEntity();
								JSONObject object_action = jsonObject_confirm.optJSONObject("data").optJSONObject(
										"action");
								actionEntity = JsonPaser.parseAction(object_action);
								ActionUtil actionUtil = new ActionUtil(
										SearchHouseActivity.this, actionEntity,null,handler,null,null,null);
								actionUtil.ActionClick();
							}
						} else if (jsonObject_confirm.optInt("code") == -1) {
							finish();
							String desc=jsonObject_confirm.optString("desc");
							
							if(!IsNullOrEmpty.isEmpty(desc))
							{
								Toast.makeText(SearchHouseActivity.this, jsonObject_confirm.optString("desc"),
										Toast.LENGTH_SHORT).show();
							}
						}
						else if (jsonObject_confirm.optInt("code") == -999) {
							QuitApp();
						} else {
							NetTool.showExceptionDialog(SearchHouseActivity.this,
									jsonObject_confirm.optString("desc"));
						}
					} catch (JSONException e) {
						NetTool.showExceptionDialog(SearchHouseActivity.this,
								e.getMessage());
						e.printStackTrace();

					}
					break;
				// Parses the reply into detail entries and shows them as a modal view only when at
				// least one entry was parsed.
				case 206:
					
					String content=(String)msg.obj;
					List<DetailDataEntity> dataEntities=new ArrayList<DetailDataEntity>();
					dataEntities=JsonPaser.parseNewDetailData(SearchHouseActivity.this, content);
					
					if(dataEntities!=null && dataEntities.size()>0){
						ActionUtil actionUtil=new ActionUtil();
						actionUtil.ModalView(SearchHouseActivity.this,dataEntities);
					}
					
					break;
				// Same flow as 212, except the toast text comes from data.desc and a parse error
				// shows the raw reply rather than the exception message.
				case 202:
					JSONObject jsonObject;
					String content_tip = (String) msg.obj;
					try {
						jsonObject = new JSONObject(content_tip);
						if (jsonObject.optInt("code") == 0) {
							String strData=jsonObject.optString("data");
							if(!IsNullOrEmpty.isEmpty(strData) &&!strData.equals("[]")
									&& !strData.equals("{}"))
							{
								String desc=jsonObject.optJSONObject("data").optString("desc");
								if(!IsNullOrEmpty.isEmpty(desc))
								{
									Toast.makeText(SearchHouseActivity.this,desc, Toast.LENGTH_SHORT).show();
								}
								ActionEntity actionEntity = new ActionEntity();
								JSONObject object_action = jsonObject.optJSONObject("data").optJSONObject(
										"action");
								actionEntity = JsonPaser.parseAction(object_action);
								ActionUtil actionUtil = new ActionUtil(
										SearchHouseActivity.this, actionEntity,null,handler,null,null,null);
								actionUtil.ActionClick();
							}
						} else if (jsonObject.optInt("code") == -1) {
							finish();
							String desc=jsonObject.optString("desc");
							
							if(!IsNullOrEmpty.isEmpty(desc))
							{
								Toast.makeText(SearchHouseActivity.this, jsonObject.optString("desc"),
										Toast.LENGTH_SHORT).show();
							}
						}
						else if (jsonObject.optInt("code") == -999) {
							QuitApp();
						} else {
							NetTool.showExceptionDialog(SearchHouseActivity.this,
									jsonObject.optString("desc"));
						}
					} catch (JSONException e) {
						NetTool.showExceptionDialog(SearchHouseActivity.this,
								content_tip);
						e.printStackTrace();

					}
					break;
				default:
					break;
				}
				
			}
			
		};
	}
	
	private void initView() {
		
		back_controlView=findViewById(R.id.back_controlView);
		
		houstTyleSelectTV=(TextView)findViewById(R.id.houseTypeTV);
		contentSearchET=(EditText)findViewById(R.id.contentSeachET);
		houseResultLV=(ListView)findViewById(R.id.searchContentLv);
		listSearchBG=(LinearLayout)findViewById(R.id.searchltBg);
		animationView=(LinearLayout)findViewById(R.id.viewAnimation);
		// The label starts on the first type, matching the highlighted popup item and mapData's
		// initial "type".
		houstTyleSelectTV.setText(houseTypeList.get(0));
		
		popWindow = new SpinerPopWindow(SearchHouseActivity.this);
		searchItemAdapter=new SearchItemAdapter(searchItemList, SearchHouseActivity.this);
		
		popWindow.setAdapter(searchItemAdapter);
		houseResultLV.setAdapter(searchAdapter);
		
		// The image is loaded only for a non-empty URL; the getter must not return null.
		if(!actionEntity.getBackground_image_url().equals(""))
		{
			VolleyHttpFactory.getInstance(this).setImageBitmapBackground(actionEntity.getBackground_image_url()
					, listSearchBG);
		}
	}
	
	private DistrictEntity deSerialization(String str) throws IOException,
	ClassNotFoundException {

		// Undoes the URL encoding, then ISO-8859-1 turns each char back into a single byte, so the
		// serialized stream is rebuilt byte for byte.
		String redStr = URLDecoder.decode(str, "UTF-8");
		ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(redStr
			.getBytes("ISO-8859-1"));
		ObjectInputStream objectInputStream = new ObjectInputStream(
		byteArrayInputStream);
		DistrictEntity districtEntity = (DistrictEntity) objectInputStream.readObject();
		objectInputStream.close();
		byteArrayInputStream.close();

		return districtEntity;
	}
	
	private void initListener() {
		
		contentSearchET.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The filter reruns on every edit; empty text leaves the results empty rather than
				// listing every community. Matching is a case-sensitive substring test on spell,
				// so "jia" matches "wanjia".
				String result = contentSearchET.getText().toString();
				newSearchEntity.clear();
				if (result.length() > 0) {
					if (searchEntity != null) {
						if (searchEntity.size() > 0) {
							for (int i = 0; i < searchEntity.size(); ++i) {
								if (searchEntity.get(i).getSpell().contains(result)) {
									// Each match is copied into a new object, so the filtered list
									// never holds the source entries themselves.
									CommunitySearchEntity data = new CommunitySearchEntity();
									data.setCommunity(searchEntity.get(i).getCommunity());
									data.setDistrict(searchEntity.get(i).getDistrict());
									data.setDistrict_id(searchEntity.get(i).getDistrict_id());
									data.setRegion(searchEntity.get(i).getRegion());
									data.setRegion_id(searchEntity.get(i).getRegion_id());
									data.setCommunity(searchEntity.get(i).getCommunity());
									data.setCommunity_id(searchEntity.get(i).getCommunity_id());
									data.setSpell(searchEntity.get(i).getSpell());
									newSearchEntity.add(data);
								}
							}
						}

					}
				}
				// The adapter is notified even when nothing matched, so cleared results disappear.
				searchAdapter.notifyDataSetChanged();
			}
		});
		
		popWindow.setItemListener(new AbstractSpinerAdapter.IOnItemSelectListener() {
			@Override
			public void onItemClick(int pos) {
				// Clearing the search text makes the watcher empty the results, so no result from
				// the old house type stays visible.
				houstTyleSelectTV.setText(houseTypeList.get(pos));
				contentSearchET.setText("");
				mapData.put("type", houseTypeList.get(pos));
				
				// Resets every item to black and then tints the chosen one, so exactly one item is
				// highlighted.
				for(int i=0;i<houseTypeList.size();i++)
				{
					searchItemList.get(i).setColor(Color.parseColor("#000000"));
				}

				searchItemList.get(pos).setColor(getResources().getColor(R.color.main_color));
				
				popWindow.notifyBaseAdapter();
			}
		});
		
		back_controlView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		houstTyleSelectTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The popup matches the label's width and drops 20 px below it, and the keyboard
				// is hidden so it does not cover the list.
				popWindow.setWidth(houstTyleSelectTV.getWidth());
				popWindow.showAsDropDown(houstTyleSelectTV,0, 20);
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(contentSearchET.getWindowToken(),0);
				
			}
		});
		
		houseResultLV.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);  
				imm.hideSoftInputFromWindow(contentSearchET.getWindowToken(),0);
				// Returning false lets the list still scroll and receive item clicks.
				return false;
			}
		});
		
		houseResultLV.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// position indexes the filtered list the adapter shows; this local variable
				// shadows the field of the same name.
				CommunitySearchEntity searchEntity=newSearchEntity.get(position);
				
				JSONObject object=new JSONObject();
				
				mapData.put("community_id", searchEntity.getCommunity_id());
				
				// Fires the action nested in the intent's action, with mapData carrying the
				// selected type and community id.
				ActionUtil util=new ActionUtil(SearchHouseActivity.this, actionEntity.getAction(), null, null, null, mapData, "");
				util.ActionClick();
				
				
			}
			
			
		});
		
	}
	
	/**
	 * Flattens the district → region → community tree into one row per community, each carrying
	 * its district and region names and ids. For example, 2 districts of 3 regions with 4
	 * communities each give 24 rows. Every region list and community list must be non-null.
	 */
	private void initSearchData() {
		searchEntity=new ArrayList<CommunitySearchEntity>();
		if (entity.getData() != null) {
			if (entity.getData().size() > 0) {
				for (int i = 0; i < entity.getData().size(); ++i) {
					String district = entity.getData().get(i).getDistrict();
					String district_id = entity.getData().get(i).getId();
					List<RegionEntity> regionEntities = entity.getData().get(i)
							.getRelevance_region();
					for (int j = 0; j < regionEntities.size(); ++j) {
						String region = regionEntities.get(j).getRegion();
						String region_id = regionEntities.get(j).getId();

						List<CommunityEntity> communityEntities = regionEntities
								.get(j).getRelevance_community();
						for (int k = 0; k < communityEntities.size(); ++k) {
							CommunitySearchEntity data = new CommunitySearchEntity();
							String community = communityEntities.get(k)
									.getCommunity();
							String community_id = communityEntities.get(k)
									.getId();
							String spell = communityEntities.get(k).getSpell();

							data.setDistrict(district);
							data.setDistrict_id(district_id);
							data.setRegion(region);
							data.setRegion_id(region_id);
							data.setCommunity(community);
							data.setCommunity_id(community_id);
							data.setSpell(spell);

							searchEntity.add(data);

						}
					}
				}
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

}

/*
 * Runs the app's search, listing, map and configuration requests through api, puts each result
 * into mModel under an integer or string key, and reports the outcome with a named sendMessage
 * call. The paged list loaders share one page counter. Each first-page loader resets it to 1, and
 * each matching "More" loader continues from it, so a More call belongs after the first-page call
 * of the same kind. Result size against pageSize chooses an Adequate, Inadequate or Empty message,
 * and a failure undoes the page step. Filter configuration and districts come from
 * shared-preference caches, with a network fetch when the cache is missing; the network result is
 * written back to both caches. The latch field lets getSearchConfigAndCommunityHouseData wait for
 * a first-page load to finish.
 */
package com.dalmevio.chow.ui.control;

import android.util.Log;

import com.dalmevio.chow.entity.ADEntity;
import com.dalmevio.chow.entity.APPConfigEntity;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.DemandHouseDetailListEntity;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.HomeConfigEntity;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.NewMapOverlayEntity;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.entity.RentRecommendHouseEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.VisitDemandHouseEntity;
import com.dalmevio.chow.entity.filter.FilterAgentConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.exception.NonException;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.shareprefrence.DistrictsListSharePreference;
import com.dalmevio.chow.shareprefrence.FilterConfigSharePreference;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * api, mModel, sendMessage, dealWithException and getSharePreference are not declared here and
 * come from BaseControl or its ancestors.
 */
public class FilterControl extends BaseControl {
	public static final String KEY_TYPE = "filter_house_type";
	/**
	 * Next page number to request. First-page loaders set it to 1 and pass page++, which leaves 2.
	 * More loaders pass the current value and advance it. The paged loaders' catch blocks
	 * decrement it, so a failed page is requested again on the next call.
	 */
	private int page = 1;
	/**
	 * Rows per request and also the end-of-list test: a page of exactly 20 means more may follow,
	 * and 1 to 19 means this was the last page.
	 */
	private int pageSize = 20;
	/**
	 * Assigned only by getSearchConfigAndCommunityHouseData. The first-page list loaders count it
	 * down in their finally blocks when it is non-null; More loaders and getRecommedData never
	 * touch it.
	 */
	private CountDownLatch mCountDownLatch;

	public FilterControl(MessageProxy mMethodCallBack) {
		super(mMethodCallBack);
	}

	/**
	 * 最近联系过的人
	 *
	 * @param house_erp_id
	 */
	@AsyncMethod
	public void recentContactOrWatch(String house_erp_id) {
		try {
			// The finish message is sent only if this call returns without throwing; otherwise
			// dealWithException handles the exception and no message is sent.
			api.recentContactOrWatch(house_erp_id);
			sendMessage("recentContactOrWatchFinish");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	/**
	 * 匿名拨打 经纪人电话
	 *
	 * @param agent_id
	 */
	@AsyncMethod
	public void anonymousCallId(String agent_id) {
		try {
			// The id and uid variants send the same message name, anonymousCallFinish.
			api.anonymousCallId(agent_id);
			sendMessage("anonymousCallFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 房源详情中人联系经纪人
	 *
	 * @param agent_uid
	 */
	@AsyncMethod
	public void anonymousCallUid(String agent_uid) {
		try {
			api.anonymousCallUid(agent_uid);
			sendMessage("anonymousCallFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getCommunityList(String city_id, String prefix) {
		try {
			List<Community> entity = api.getCommunityList(city_id, prefix);
			// A null list and an empty list both send the Empty message, and nothing is put into
			// mModel.
			if (entity == null || entity.size() == 0) {
				sendMessage("getCommunityListEmpty");
			} else {
				// Sorts before storing, passing inclusive bounds; a list of 5 passes indices 0 and
				// 4.
				SingleControl.quickSortCommunityList(entity, 0, entity.size() - 1);
				mModel.put(1, entity);
				sendMessage("getCommunityListListCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getAutoCompleteCommunity(String city_id, String prefix) {
		try {
			List<Community> listComment = api.getAutoCompleteCommunityWithOutToken(city_id, prefix);
			// The list is stored even when empty, so a handler for either message can read it
			// under listCommunity.
			mModel.put("listCommunity", listComment);
			sendMessage(listComment.isEmpty() ? "getAutoCompleteCommunityEmpty" : "getAutoCompleteCommunityFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getNewHouseSearchList(String city_id, String project_name) {
		try {
			// Same shape as getAutoCompleteCommunity: the list is stored under newHouseList, then
			// Empty or Finish is chosen by whether the list is empty.
			List<NewHouseEntity> list = api.getNewHouseSearchList(city_id, project_name);
			mModel.put("newHouseList", list);
			sendMessage(list.isEmpty() ? "getNewHouseSearchListEmpty" : "getNewHouseSearchListFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}


	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getRentHouseSearchList(String city_id, String ID) {
		try {
			// Stored under rentHouseList; the message suffix depends only on whether the list is
			// empty.
			List<RentRecommendHouseEntity> list = api.getRentHouseSearchList(city_id, ID);
			mModel.put("rentHouseList", list);
			sendMessage(list.isEmpty() ? "getRentHouseSearchListEmpty" : "getRentHouseSearchListFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 搜索出售房源 列表接口
	 *
	 * @param condition
	 */
	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void searchErpHouseList(FilterConditionEntity condition) {
		try {
			// Resetting to 1 starts a fresh search. page++ then requests page 1 and leaves 2 for
			// searchErpHouseListMore.
			page = 1;
			List<SaleHouseListEntity> listComment = api.searchSaleHouseList(condition, page++, pageSize);
			// Key 1 carries a first page; the More loaders put appended pages under key 2.
			mModel.put(1, listComment);
			// With pageSize 20, a result of 20 rows sends getDataAdequate, 0 sends getDataEmpty,
			// and 1 to 19 sends getDataInadequate.
			if (listComment.size() == pageSize) {
				sendMessage("getDataAdequate");
			} else if (listComment.size() == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			// page++ is evaluated before the api call runs, so page is already 2 when an exception
			// arrives here; decrementing restores 1.
			page--;
			dealWithException(e);
			sendMessage("getDataFail");
		} finally {
			// Both completion messages go out after the outcome message, whether the load
			// succeeded or failed. The More loader sends only getDataComplete, so the
			// scroll-to-top signal comes only with a fresh first page.
			sendMessage("getDataComplete");
			sendMessage("getDataCompleteAndScrollTop");
			// Non-null only while getSearchConfigAndCommunityHouseData has set a latch; counting
			// down releases its await.
			if (mCountDownLatch != null) {
				mCountDownLatch.countDown();
			}
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom)
	public void searchErpHouseListMore(FilterConditionEntity condition) {
		try {
			// Uses the page left by the previous load, for example 2 after a first page, then
			// advances the counter to 3.
			List<SaleHouseListEntity> listComment = api.searchSaleHouseList(condition, page++, pageSize);
			mModel.put(2, listComment);
			// The empty case is tested first. With 20 rows per page, 0 means no further rows, 20
			// means another page may follow, and anything between marks the last page.
			if (listComment.size() == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (listComment.size() == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			// Undoes the advance so a retry asks for the same page, for example going back from 3
			// to 2.
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		} finally {
			sendMessage("getDataComplete");
		}

	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getFilterConfig(City city) {
		FilterConfigSharePreference preference = getSharePreference(FilterConfigSharePreference.class);
		FilterConfigEntity filterConfigEntity = preference.containerValueAsync();
		// The cached config is used only when it exists and has property limits. Otherwise
		// getSearchConfig fetches from the network and sends its own Net callback, and this method
		// sends nothing itself.
		if (filterConfigEntity == null || filterConfigEntity.getConditions().getProperty_limit() == null) {
			getSearchConfig(city);
			return;
		}
		// A cache hit is reported with the Local callback name, which is distinct from the Net
		// callback that getSearchConfig sends.
		mModel.put("filterConfigEntity", filterConfigEntity);
		sendMessage("getFilterConfigLocalCallBack");
	}

	@AsyncMethod
	public void loadDistrict(City city) {
		DistrictsListSharePreference prefrence = getSharePreference(DistrictsListSharePreference.class);
		ArrayList<District> questions = prefrence.containerValueAsync();
		// Districts have their own cache, which serialData writes. When that list is missing, the
		// full config is fetched, and the reply is getFilterConfigNetCallBack rather than a
		// districts message.
		if (questions == null) {
			getSearchConfig(city);
			return;
		}
		mModel.put("districts", questions);
		sendMessage("getDistrictsFromLocalCallBack");
	}

	/**
	 * 非快捷筛选使用此方法
	 * 定位使用具有dialog窗体的
	 * @param city
	 */
	@AsyncMethod(withDialog = true)
	public void loadDistrictWithDialog(City city) {
		// Same body as loadDistrict; only the annotation differs, setting withDialog = true.
		DistrictsListSharePreference prefrence = getSharePreference(DistrictsListSharePreference.class);
		ArrayList<District> questions = prefrence.containerValueAsync();
		if (questions == null) {
			getSearchConfig(city);
			return;
		}
		mModel.put("districts", questions);
		sendMessage("getDistrictsFromLocalCallBack");
	}
	@AsyncMethod(withDialog = true)
	public void getSearchConfig(City city) {
		try {
			// Fetches by city id. A null city or a null entity throws, which dealWithException
			// handles, and no callback is sent.
			FilterConfigEntity entity = api.getSearchConfig(city.getId());
			mModel.put("filterConfigEntity", entity);
			// The district list is read and stored here because serialData, called next, sets the
			// entity's districts to null.
			mModel.put("districts", entity.getDistricts());
			// Writes the caches that getFilterConfig and loadDistrict read on later calls.
			serialData(entity);
			sendMessage("getFilterConfigNetCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	/**
	 * Splits the config for caching. Districts go to their own preference, then are cleared from
	 * the entity, so the config preference is saved without them. The entity passed in is changed
	 * by this call, and a null entity is skipped entirely.
	 */
	private void serialData(FilterConfigEntity entity) {
		if (entity != null) {
			ArrayList<District> list = entity.getDistricts();
			if (list != null) {
				DistrictsListSharePreference prefrence = getSharePreference(DistrictsListSharePreference.class);
				prefrence.containerValueAsync(list);
			}
			// Runs even when the district list was null, so a config saved here never carries
			// districts.
			entity.setDistricts(null);
			FilterConfigSharePreference preference = getSharePreference(FilterConfigSharePreference.class);
			preference.containerValueAsync(entity);
		}
	}

	@AsyncMethod(withDialog = true)
	public void loadDistrictByNet(City city) {
		try {
			// Fetches districts from the network only; unlike getSearchConfig it neither writes
			// the caches nor stores filterConfigEntity.
			FilterConfigEntity entity = api.getSearchConfig(city.getId());
			mModel.put("districts", entity.getDistricts());
			sendMessage("getDistrictsFromNetCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getBuyHouseAgentList(FilterConditionEntity condition) {
		try {
			// Same paging and message rules as searchErpHouseList, but without the scroll-to-top
			// message.
			page = 1;
			List<HouseBuyAgentEntity> listComment = api.getBuyHouseAgentList(condition, page++, pageSize);
			mModel.put(1, listComment);
			if (listComment.size() == pageSize) {
				sendMessage("getDataAdequate");
			} else if (listComment.size() == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getDataFail");
		} finally {
			sendMessage("getDataComplete");
			if (mCountDownLatch != null) {
				mCountDownLatch.countDown();
			}
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom)
	public void getBuyHouseAgentListMore(FilterConditionEntity condition) {
		try {
			// Continues whichever list last set page, so it only reads the right page after
			// getBuyHouseAgentList.
			List<HouseBuyAgentEntity> listComment = api.getBuyHouseAgentList(condition, page++, pageSize);
			mModel.put(2, listComment);
			if (listComment.size() == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (listComment.size() == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		} finally {
			sendMessage("getDataComplete");
		}

	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getCommunityHouseList(FilterConditionEntity condition) {
		try {
			page = 1;
			// getSearchConfigAndCommunityHouseData calls this loader directly, and this loader's
			// finally block releases that method's latch.
			List<ErpHouseListEntity> listComment = api.getCommunityHouseList(condition, page++, pageSize);
			mModel.put(1, listComment);
			if (listComment.size() == pageSize) {
				sendMessage("getDataAdequate");
			} else if (listComment.size() == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getDataFail");
		} finally {
			sendMessage("getDataComplete");
			sendMessage("getDataCompleteAndScrollTop");
			if (mCountDownLatch != null) {
				mCountDownLatch.countDown();
			}
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom)
	public void getCommunityHouseListMore(FilterConditionEntity condition) {
		try {
			// Key 2 holds the appended community page, following the same empty, full and partial
			// rules as the other More loaders.
			List<ErpHouseListEntity> listComment = api.getCommunityHouseList(condition, page++, pageSize);
			mModel.put(2, listComment);
			if (listComment.size() == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (listComment.size() == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		} finally {
			sendMessage("getDataComplete");
		}

	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getSearchConfigAndCommunityHouseData(FilterConditionEntity condition) {
		// The latch counts down once in the finally block of each first-page loader, so await
		// returns once getCommunityHouseList, the one loader run here, has finished.
		mCountDownLatch = new CountDownLatch(1);
		getCommunityHouseList(condition);
		try {
			// An interruption or any other exception from await is swallowed, and the method goes
			// on to clear the latch.
			mCountDownLatch.await();
		} catch (Exception e) {
		}
		// Clearing the field stops later first-page loads from counting down a latch that no
		// caller is waiting on.
		mCountDownLatch = null;
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getHouseBuyAgentList(FilterAgentConditionEntity condition) {
		try {
			// This overload takes only the condition and no page arguments, so page is neither
			// read nor changed. A null or empty result sends the EmptyCallBack.
			List<HouseBuyAgentEntity> listComment = api.getBuyHouseAgentList(condition);
			mModel.put(1, listComment);
			if (listComment == null || listComment.size() == 0) {
				sendMessage("getHouseBuyAgentListEmptyCallBack");
			} else {
				sendMessage("getHouseBuyAgentListCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getConformDemandHouseList(FilterConditionEntity condition) {
		try {
			// Follows the same first-page paging and messages as searchErpHouseList, without the
			// scroll-to-top message.
			page = 1;
			List<SaleHouseListEntity> listComment = api.getConformDemandHouseList("", page++, pageSize);
			mModel.put(1, listComment);
			if (listComment.size() == pageSize) {
				sendMessage("getDataAdequate");
			} else if (listComment.size() == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getDataFail");
		} finally {
			sendMessage("getDataComplete");
			if (mCountDownLatch != null) {
				mCountDownLatch.countDown();
			}
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom)
	public void getConformDemandHouseListMore(FilterConditionEntity condition) {
		try {
			List<SaleHouseListEntity> listComment = api.getConformDemandHouseList("", page++, pageSize);
			mModel.put(2, listComment);
			if (listComment.size() == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (listComment.size() == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		} finally {
			sendMessage("getDataComplete");
		}

	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getVisitDemandHouseList(String customer_id) {
		try {
			page = 1;
			// Pages are tied to customer_id, so getVisitDemandHouseListMore continues correctly
			// only with the same id.
			List<VisitDemandHouseEntity> listComment = api.getVisitDemandHouseList(customer_id, page++, pageSize);
			mModel.put(1, listComment);
			if (listComment.size() == pageSize) {
				sendMessage("getDataAdequate");
			} else if (listComment.size() == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			page--;
			// String.valueOf turns a null exception message into the text "null", so Log.e always
			// receives a string.
			Log.e("------> ", String.valueOf(e.getMessage()));
			dealWithException(e);
			sendMessage("getDataFail");
		} finally {
			sendMessage("getDataComplete");
			sendMessage("getDataCompleteAndScrollTop");
			if (mCountDownLatch != null) {
				mCountDownLatch.countDown();
			}
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom)
	public void getVisitDemandHouseListMore(String customer_id) {
		try {
			List<VisitDemandHouseEntity> listComment = api.getVisitDemandHouseList(customer_id, page++, pageSize);
			mModel.put(2, listComment);
			if (listComment.size() == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (listComment.size() == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		} finally {
			sendMessage("getDataComplete");
		}
	}

	/**
	 * 获取应用配置
	 */
	@AsyncMethod()
	public void getAPPConfig() {
		try {
			APPConfigEntity appConfigEntity = api.getAppConfig();

			// Stored under app_config; a failure sends no callback, only dealWithException.
			mModel.put("app_config", appConfigEntity);
			sendMessage("getAPPConfigCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	/**
	 * 离线数据 城市
	 */
	private List<City> makeOfflineCity() {
		// Builds a fixed list of three cities, each from a name and an id string.
		List<City> list = new ArrayList<City>();
		City city1 = new City("北京", "2");
		list.add(city1);
		City city2 = new City("天津", "74");
		list.add(city2);
		City city3 = new City("上海", "6");
		list.add(city3);
		return list;
	}

	/**
	 * 离线数据 封面
	 */
	private HomeConfigEntity makeOfflineHomeConfig() {
		HomeConfigEntity mHomeConfigEntity = new HomeConfigEntity();
		ArrayList<ADEntity> listAd = new ArrayList<ADEntity>();
		// The home config holds a single ad built from two string arguments.
		ADEntity ad = new ADEntity("2130837623", "");
		listAd.add(ad);
		mHomeConfigEntity.setAd(listAd);
		return mHomeConfigEntity;
	}

	/**
	 * 离线数据 计数
	 */
	private InitCountEntity makeOfflineInitCount() {
		// Returns a new count entity with only its constructor defaults.
		InitCountEntity initCount = new InitCountEntity();
		return initCount;
	}

	/**
	 * 获取 新楼盘、经纪人或者二手房的更多
	 *
	 * @param type 新楼盘5、经纪人6或者二手房7
	 */
	@AsyncMethod
	public void getRecommedDataMore(Object type) {

		// Stays 0 when type matches no case, so an unknown type sends getMoreDataEmpty.
		int actualSize = 0;
		try {
			// type has to be an Integer. Anything else throws ClassCastException, and null throws
			// NullPointerException on unboxing; the catch block handles both.
			int house_type = (Integer) type;
			// 推荐楼盘
			switch (house_type) {
				case 7:
					FilterConditionEntity condition = new FilterConditionEntity();
					// Recommended sale listings are selected with is_recommend set to "1" and use
					// the shared page counter.
					SelectionEntity selected = new SelectionEntity("", "is_recommend", "1");
					condition.addFilterCondition(selected);
					List<SaleHouseListEntity> listComment = api.searchSaleHouseList(condition, page++, pageSize);
					actualSize = listComment.size();
					mModel.put(2, listComment);
					break;
				case 5:
					FilterConditionEntity condition1 = new FilterConditionEntity();
					SelectionEntity selected1 = new SelectionEntity("", "is_recommend", "1");
					condition1.addFilterCondition(selected1);
					List<NewHouseEntity> listComment2 = api.getNewHouseList(condition1, page++, pageSize);
					actualSize = listComment2.size();
					mModel.put(2, listComment2);
					break;
				case 6:
					FilterAgentConditionEntity condition2 = new FilterAgentConditionEntity();
					condition2.setIs_recommend("1");
					// Agents come from the unpaged overload, so this case does not advance page.
					List<HouseBuyAgentEntity> listComment3 = api.getBuyHouseAgentList(condition2);
					actualSize = listComment3.size();
					mModel.put(2, listComment3);
					break;
				default:
					break;
			}
			// type is stored next to the list so a handler can tell which kind of entity key 2
			// holds.
			mModel.put("type", house_type);
			if (actualSize == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (actualSize == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		} finally {
			sendMessage("getDataComplete");
		}
	}

	/**
	 * 获取新楼盘、经纪人或者二手房的推荐列表
	 *
	 * @param type 新楼盘5、经纪人6或者二手房7
	 */
	@AsyncMethod
	public void getRecommedData(Object type) {

		int actualSize = 0;
		try {
			// Starts recommendation paging at 1; getRecommedDataMore continues from here for the
			// same type.
			page = 1;
			int house_type = (Integer) type;
			// 推荐楼盘
			switch (house_type) {
				case 7:
					FilterConditionEntity condition = new FilterConditionEntity();
					SelectionEntity selected = new SelectionEntity("", "is_recommend", "1");
					condition.addFilterCondition(selected);
					List<SaleHouseListEntity> listComment = api.searchSaleHouseList(condition, page++, pageSize);
					actualSize = listComment.size();
					mModel.put(1, listComment);
					break;
				case 5:
					FilterConditionEntity condition1 = new FilterConditionEntity();
					SelectionEntity selected1 = new SelectionEntity("", "is_recommend", "1");
					condition1.addFilterCondition(selected1);
					List<NewHouseEntity> listComment2 = api.getNewHouseList(condition1, page++, pageSize);
					actualSize = listComment2.size();
					mModel.put(1, listComment2);
					break;
				case 6:
					FilterAgentConditionEntity condition2 = new FilterAgentConditionEntity();
					condition2.setIs_recommend("1");
					List<HouseBuyAgentEntity> listComment3 = api.getBuyHouseAgentList(condition2);
					actualSize = listComment3.size();
					mModel.put(1, listComment3);
					break;
				default:
					break;
			}
			mModel.put("type", house_type);
			// Same first-page rule as the list loaders: 20 rows is Adequate, 0 is Empty, and
			// anything else is Inadequate.
			if (actualSize == pageSize) {
				sendMessage("getDataAdequate");
			} else if (actualSize == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getDataFail");
		} finally {
			sendMessage("getDataComplete");
		}
	}

	/***** 新楼盘******/
	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getNewHouseList(FilterConditionEntity condition) {
		try {
			page = 1;
			List<NewHouseEntity> listComment = api.getNewHouseList(condition, page++, pageSize);
			mModel.put(1, listComment);
			if (listComment.size() == pageSize) {
				sendMessage("getDataAdequate");
			} else if (listComment.size() == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			page--;

			// NonException is reported as an empty result rather than a failure and skips
			// dealWithException.
			if (e instanceof NonException) {
				sendMessage("getDataEmpty");
			} else {
				dealWithException(e);
				sendMessage("getDataFail");
			}

		} finally {
			sendMessage("getDataComplete");
			sendMessage("getDataCompleteAndScrollTop");
			if (mCountDownLatch != null) {
				mCountDownLatch.countDown();
			}
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom)
	public void getNewHouseListMore(FilterConditionEntity condition) {
		try {
			List<NewHouseEntity> listComment = api.getNewHouseList(condition, page++, pageSize);
			mModel.put(2, listComment);
			if (listComment.size() == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (listComment.size() == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		} finally {
			sendMessage("getDataComplete");
		}

	}

	/***** 获取出租房源******/
	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void searchHouseRentList(FilterConditionEntity condition) {
		try {
			page = 1;
			// Rental listings follow the same paging, messages and latch release as
			// searchErpHouseList.
			List<RentHouseListEntity> listComment = api.searchHouseRentList(condition, page++, pageSize);
			mModel.put(1, listComment);
			if (listComment.size() == pageSize) {
				sendMessage("getDataAdequate");
			} else if (listComment.size() == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getDataFail");
		} finally {
			sendMessage("getDataComplete");
			sendMessage("getDataCompleteAndScrollTop");
			if (mCountDownLatch != null) {
				mCountDownLatch.countDown();
			}
		}
	}

	/*****
	 * 获取更多出租房源
	 ******/
	@AsyncMethod(methodType = AsyncMethod.ArgType.atom)
	public void searchHouseRentListMore(FilterConditionEntity condition) {
		try {
			List<RentHouseListEntity> listComment = api.searchHouseRentList(condition, page++, pageSize);
			mModel.put(2, listComment);
			if (listComment.size() == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (listComment.size() == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		} finally {
			sendMessage("getDataComplete");
		}

	}

	/**
	 * 买房需求
	 */
	@AsyncMethod(withDialog = true)
	public void getBuyHouseDemand(String city_id) {
		try {
			DemandHouseDetailListEntity buyHouseDemandEntity = api.getHouseDemand(city_id);
			// Only the first demand entry is stored under key 1, and getEntitySuccessCallBack is
			// sent even when the data list is empty.
			if (buyHouseDemandEntity != null && !buyHouseDemandEntity.getData().isEmpty()) {
				mModel.put(1, buyHouseDemandEntity.getData().get(0));
			}
			sendMessage("getEntitySuccessCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 预定
	 */
	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = false)
	public void getReservationSeeHouseList() {
		try {
			page = 1;
			// Takes no filter; paging and messages follow the other first-page loaders, without
			// the scroll-to-top message.
			List<SaleHouseListEntity> listComment = api.getReservationSeeHouseList(page++, pageSize);
			mModel.put(1, listComment);
			if (listComment.size() == pageSize) {
				sendMessage("getDataAdequate");
			} else if (listComment.size() == 0) {
				sendMessage("getDataEmpty");
			} else {
				sendMessage("getDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getDataFail");
		} finally {
			sendMessage("getDataComplete");
			if (mCountDownLatch != null) {
				mCountDownLatch.countDown();
			}
		}
	}

	@AsyncMethod(methodType = AsyncMethod.ArgType.atom)
	public void getReservationSeeHouseListMore() {
		try {
			List<SaleHouseListEntity> listComment = api.getReservationSeeHouseList(page++, pageSize);
			mModel.put(2, listComment);
			if (listComment.size() == 0) {
				sendMessage("getMoreDataEmpty");
			} else if (listComment.size() == pageSize) {
				sendMessage("getMoreDataAdequate");
			} else {
				sendMessage("getMoreDataInadequate");
			}
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		} finally {
			sendMessage("getDataComplete");
		}
	}

	/**
	 * 过滤条件地图 找房mark
	 *
	 * @param type
	 * @param min_longitude
	 * @param min_latitude
	 * @param max_longitude
	 * @param max_latitude
	 * @param zoom
	 * @param bizareaid
	 * @param area
	 * @param districtid
	 * @param room
	 * @param saleprice
	 */
	@AsyncMethod()
	public void getFilterMapHouse(String type, String min_longitude, String min_latitude, String max_longitude, String max_latitude, String zoom, String bizareaid, String area, String districtid, String room, String saleprice, boolean needLocated, boolean isFromSearch) {
		try {
			// Bounds, zoom and filter values are passed to the api as strings, unchanged.
			NewMapOverlayEntity mHouseEntity = api.getFilterMapHouse(type, min_longitude, min_latitude, max_longitude, max_latitude, zoom, bizareaid, area, districtid, room, saleprice);
			// A null or empty overlay sends no message at all. Otherwise key 1 holds the overlay,
			// key 2 needLocated and key 4 isFromSearch.
			if (mHouseEntity != null && !mHouseEntity.getData().isEmpty()) {
				mModel.put(1, mHouseEntity);
				mModel.put(2, needLocated);
				mModel.put(4, isFromSearch);
				sendMessage("getMapHouseCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	/**
	 * 获取地图mark
	 *
	 * @param type
	 * @param min_longitude
	 * @param min_latitude
	 * @param max_longitude
	 * @param max_latitude
	 * @param zoom
	 */
	@AsyncMethod()
	public void getMapHouse(String type, String min_longitude, String min_latitude, String max_longitude, String max_latitude, String zoom, boolean needLocated, boolean isFromSearch) {
		try {
			NewMapOverlayEntity mHouseEntity = api.getMapHouse(type, min_longitude, min_latitude, max_longitude, max_latitude, zoom);
			// Same keys and the same silence on an empty result as getFilterMapHouse, without the
			// filter fields.
			if (mHouseEntity != null && !mHouseEntity.getData().isEmpty()) {
				mModel.put(1, mHouseEntity);
				mModel.put(2, needLocated);
				mModel.put(4, isFromSearch);
				sendMessage("getMapHouseCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 获取地图标记点数据
	 *
	 * @param city         城市Id
	 * @param community_id 小区ID
	 * @param type         类型
	 */
	@AsyncMethod(withDialog = false)
	public void getCommunityMapHouseList(String city, String community_id, String type) {
		try {
			List<ErpHouseListEntity> listComment = api.getCommunityMapHouseList(city, community_id, type);
			// The list is stored before the check, even when it is null or empty; only a non-empty
			// list sends getCommunityMapHouseSuccess.
			mModel.put(1, listComment);
			if (listComment != null && listComment.size() > 0) {
				sendMessage("getCommunityMapHouseSuccess");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

}

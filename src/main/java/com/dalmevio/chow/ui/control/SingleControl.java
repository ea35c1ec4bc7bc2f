/*
 * Acts as the controller behind many screens. Each public method calls one server endpoint or
 * local store through the inherited api object, puts the results into the shared mModel under a
 * string, integer or wrapped key, and then posts a named callback with sendMessage, while failures
 * go to dealWithException. The receiver reads mModel after the callback, so key numbers and
 * callback names are the contract between this class and its callers. Several flows also write to
 * shared preferences, the local chat database and the IM connection, for example activating an IM
 * account, sending sale-house invitations as chat messages, and caching district and filter
 * configuration. Paging for the community and favourite house lists shares one page counter, so
 * those calls depend on their order.
 */
package com.dalmevio.chow.ui.control;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.constant.EALLParameters;
import com.dalmevio.chow.constant.Hosts;
import com.dalmevio.chow.entity.APPConfigEntity;
import com.dalmevio.chow.entity.AboutAppEntity;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.entity.AccountInfoEntity;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.AgentDetail;
import com.dalmevio.chow.entity.AgentEvaluationEntity;
import com.dalmevio.chow.entity.BizArea;
import com.dalmevio.chow.entity.City;
import com.dalmevio.chow.entity.CommentInfoEntity;
import com.dalmevio.chow.entity.Community;
import com.dalmevio.chow.entity.CommunityDetailEntity;
import com.dalmevio.chow.entity.DemandHouseDetailEntity;
import com.dalmevio.chow.entity.District;
import com.dalmevio.chow.entity.EallLocation;
import com.dalmevio.chow.entity.EditEntrustEntity;
import com.dalmevio.chow.entity.EntrustEntity;
import com.dalmevio.chow.entity.HaveBuyHouse;
import com.dalmevio.chow.entity.HouseBuyDetailEntity;
import com.dalmevio.chow.entity.HouseContractInfo;
import com.dalmevio.chow.entity.HouseEvaluateAddDetail;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.entity.HouseNewDetailEntity;
import com.dalmevio.chow.entity.HouseRentDetailEntity;
import com.dalmevio.chow.entity.HouseSaleDetailEntity;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.entity.InitCountEntity;
import com.dalmevio.chow.entity.MapSearchEntity;
import com.dalmevio.chow.entity.MyClientEntity;
import com.dalmevio.chow.entity.MyCompletedHouseEntity;
import com.dalmevio.chow.entity.MyEntrustEntity;
import com.dalmevio.chow.entity.MyRentHouseDetailEntity;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.entity.NewHouseDetailEntity;
import com.dalmevio.chow.entity.PurchaseDemandConfigEntity;
import com.dalmevio.chow.entity.PurchaseDemandSubmitEntity;
import com.dalmevio.chow.entity.ReportHouseEntity;
import com.dalmevio.chow.entity.SaleHouseDetailEntity;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.UploadImageBackEntity;
import com.dalmevio.chow.entity.VisitBonusEntity;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.entity.WarpVisitTime;
import com.dalmevio.chow.entity.Weibo;
import com.dalmevio.chow.entity.filter.FilterConditionEntity;
import com.dalmevio.chow.entity.filter.FilterConfigEntity;
import com.dalmevio.chow.entity.filter.SelectionEntity;
import com.dalmevio.chow.entity.map.MapOverlayEntity;
import com.dalmevio.chow.entity.response.AddValuationHouseFromSaleHouseResponse;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.db.EALLChatEntity;
import com.dalmevio.chow.im.db.EALLConversationEntity;
import com.dalmevio.chow.im.db.UserEntity;
import com.dalmevio.chow.im.service.IMSettingsManager;
import com.dalmevio.chow.im.utils.EALLMessageMaker;
import com.dalmevio.chow.im.utils.IMTools;
import com.dalmevio.chow.im.xmpp.XmppBuddies;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.shareprefrence.DistrictsListSharePreference;
import com.dalmevio.chow.shareprefrence.FilterConfigSharePreference;
import com.dalmevio.chow.shareprefrence.LocationSharedPreference;
import com.dalmevio.chow.shareprefrence.UrlSharePreference;
import com.dalmevio.chow.util.FormatUtil;
import com.dalmevio.chow.util.IsNullOrEmpty;
import com.dalmevio.chow.util.SpUtil;
import com.dalmevio.chow.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleControl extends BaseControl {

	City tempCity = SpUtil.getDefaultCity();
	/**
	 * Next page number to request for the community house list; getCommunityList and
	 * getFavouriteSecondHouseList reset it to 1, each request advances it before the server
	 * answers, and getCommunityList and getCommunityListMore step it back on failure.
	 */
	private int page = 1;
	/**
	 * Page size for getCommunityList and getCommunityListMore; a page that returns exactly this
	 * many rows is treated as possibly followed by more.
	 */
	private int pageSize = 20;

	public SingleControl(MessageProxy mMethodCallBack) {
		super(mMethodCallBack);
	}

	/**
	 * Sorts agentlist in place between indices low and high inclusive by the first character of
	 * getLetter only, using the first element as pivot and filling a moving hole from either end.
	 * Every element needs a non-empty letter, or charAt(0) throws. Agents with the same first
	 * letter keep no fixed order. Example with letters C,A,D,B: pivot C leaves a hole at 0, B from
	 * the right fills it, D from the left fills index 3, and C lands at index 2, giving B,A,C,D
	 * before recursing on each side.
	 */
	private void quickSort(ArrayList<AgentBase> agentlist, int low, int high) {
		if (low < high) {
			int i = low;
			int j = high;
			AgentBase tmp = agentlist.get(low);
			// Each round moves one smaller element left into the hole at i, then one larger
			// element right into the hole at j; equal letters are passed over by both scans, so
			// they can end up on either side of the pivot.
			while (i < j) {
				char value_tmp = tmp.getLetter().charAt(0);
				while (i < j && agentlist.get(j).getLetter().charAt(0) >= value_tmp) { // 从右往左找一个小于temp.getLetter()的数
					j--;
				}
				agentlist.set(i, agentlist.get(j));
				while (i < j && agentlist.get(i).getLetter().charAt(0) <= value_tmp) { // 从做往右找一个大于temp.getLetter()的数
					i++;
				}
				agentlist.set(j, agentlist.get(i));
			}
			// When the scans meet, i is the pivot's final slot: everything before it has a letter
			// no greater, everything after it no smaller.
			agentlist.set(i, tmp);
			int middle = i;
			quickSort(agentlist, low, middle - 1);
			quickSort(agentlist, middle + 1, high);
		}
	}

	/**
	 * Static copy of the same partition sort, for communities ordered by the first character of
	 * getLetter; callers pass 0 and size() - 1, and a list of zero or one element is left
	 * unchanged because low is not below high.
	 */
	public static void quickSortCommunityList(List<Community> communityList,
			int low, int high) {
		if (low < high) {
			int i = low;
			int j = high;
			Community tmp = communityList.get(low);
			while (i < j) {
				char value_tmp = tmp.getLetter().charAt(0);
				while (i < j
						&& communityList.get(j).getLetter().charAt(0) >= value_tmp) { // 从右往左找一个小于temp.getLetter()的数
					j--;
				}
				communityList.set(i, communityList.get(j));
				while (i < j
						&& communityList.get(i).getLetter().charAt(0) <= value_tmp) { // 从做往右找一个大于temp.getLetter()的数
					i++;
				}
				communityList.set(j, communityList.get(i));
			}
			communityList.set(i, tmp);
			int middle = i;
			quickSortCommunityList(communityList, low, middle - 1);
			quickSortCommunityList(communityList, middle + 1, high);
		}
	}

	@AsyncMethod
	public void getActivateIMAccount(Context context) {
		// A stored -1 means the local support contact has not been created yet; it is saved once
		// with id 0 and its id is remembered, so later calls skip this block.
		if (getSharePreference(DefaultSharePrefrence.class).fangshixiong_im() == -1l) {
			UserEntity fangshixiongEntity = new UserEntity("support_user", "客服支持团队", "", "", 0, 0);
			fangshixiongEntity.setId(0l);
			fangshixiongEntity.save();
			getSharePreference(DefaultSharePrefrence.class).fangshixiong_im(fangshixiongEntity.getId());
		}
		try {
			// Stays true unless anonymous activation fails, which is the only case in which IM
			// settings are left alone and no callback is posted.
			boolean canLoginIM = true;
			// A non-empty account, written by saveTokenAndAccount, marks a logged-in user, whose
			// IM credentials are copied into the current IM slots.
			if (getSharePreference(AccountSharePreference.class).account() != null
					&& !"".equals(getSharePreference(AccountSharePreference.class).account())) {
				/**
				 * 非匿名用户
				 */
				getSharePreference(AccountSharePreference.class).IMCurrentAccount(
						getSharePreference(AccountSharePreference.class).IMAccount());
				getSharePreference(AccountSharePreference.class).IMCurrentPass(
						getSharePreference(AccountSharePreference.class).IMPass());
				ChowDBManager.saveLoginedUser(getSharePreference(AccountSharePreference.class).IMCurrentAccount());
			} else {
				/**
				 * 匿名用户
				 */
				if ((getSharePreference(AccountSharePreference.class).IMAnonymousAccount() == null || "".equals(getSharePreference(
						AccountSharePreference.class).IMAnonymousAccount()))) {
					/**
					 * 第一次使用应用，激活IM账号
					 */
					int retry = 0;
					// Activation is tried once, then up to five more times in the loop, with a
					// three-second sleep after each failed retry: six calls and at most fifteen
					// seconds of sleeping before giving up. A response without fail throws
					// JSONException.
					JSONObject obj = api.getActivateAccount();
					boolean fail = obj.getBoolean("fail");
					while (fail && retry < 5) {
						obj = api.getActivateAccount();
						fail = obj.getBoolean("fail");
						if (!fail)
							break;
						retry++;
						Thread.sleep(3000);
					}
					if (!fail) {
						// The returned JID has its host part removed before storage, and the same
						// credentials fill both the anonymous and the current IM slots, so the
						// next call takes the reuse branch instead of activating again.
						String jid = StringUtils.getJIDWithoutHost(obj.getString("jid"));
						String password = obj.getString("password");
						getSharePreference(AccountSharePreference.class).IMAnonymousAccount(jid);
						getSharePreference(AccountSharePreference.class).IMAnonymousPass(password);

						getSharePreference(AccountSharePreference.class).IMCurrentAccount(jid);
						getSharePreference(AccountSharePreference.class).IMCurrentPass(password);
					} else {
						canLoginIM = false;
					}

				} else {
					// An anonymous account stored earlier is reused without contacting the server.
					getSharePreference(AccountSharePreference.class).IMCurrentAccount(
							getSharePreference(AccountSharePreference.class).IMAnonymousAccount());
					getSharePreference(AccountSharePreference.class).IMCurrentPass(
							getSharePreference(AccountSharePreference.class).IMAnonymousPass());
				}
				// Runs even when activation failed, so it records whatever the current IM account
				// slot already held.
				ChowDBManager.saveLoginedUser(getSharePreference(AccountSharePreference.class).IMCurrentAccount());
			}

			// The settings manager gets the credentials before the callback, so handlers of
			// getIMCurrentAccountCallBack find them already set.
			if (canLoginIM) {
				IMSettingsManager.getSettingsManager(context).setUsername(
						getSharePreference(AccountSharePreference.class).IMCurrentAccount());
				IMSettingsManager.getSettingsManager(context).setPassword(
						getSharePreference(AccountSharePreference.class).IMCurrentPass());

				sendMessage("getIMCurrentAccountCallBack");
			}
		} catch (Exception e) {
			// Any exception, including an interrupted sleep or a response missing jid or password,
			// ends here without posting the callback.
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getBlacklist() {
		try {
			// Sorting happens before storage, so the list under the blacklist key is in
			// first-letter order when getBlacklistCallBack arrives.
			ArrayList<AgentBase> blacklist = api.getBlacklist();
			quickSort(blacklist, 0, blacklist.size() - 1);
			mModel.put(new ModelMap.GString("blacklist"), blacklist);
			sendMessage("getBlacklistCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void updateAppointment(String appointment_id, int accept, int position) {
		try {
			// Only accept values 0 and 1 reach the server; any other value does nothing and posts
			// no callback. The position is echoed under position so the receiver can update that
			// row, and each answer has its own callback name.
			if (accept == 0) {
				api.updateAppointment(appointment_id, 0);
				mModel.put("position", position);
				sendMessage("updateAppont2");
			} else if (accept == 1) {
				api.updateAppointment(appointment_id, 1);
				mModel.put("position", position);
				sendMessage("updateAppont");
			}
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	/**
	 * 返回搜索的查询结果
	 * 
	 * @param blacklist
	 * @param queryText
	 */
	@AsyncMethod
	public void getSearchContacts(List<AgentBase> blacklist, String queryText) {
		try {
			// A null or empty list returns without any callback; otherwise each agent for which
			// containQueryKeyText matches is kept in its original order.
			if (blacklist != null && blacklist.size() > 0) {
				List<AgentBase> newList = new ArrayList<AgentBase>();
				for (int i = 0; i < blacklist.size(); i++) {
					AgentBase agentBaseEntity = blacklist.get(i);
					if (agentBaseEntity.containQueryKeyText(queryText)) {
						newList.add(agentBaseEntity);
					}
				}
				mModel.put("searchResultList", newList);
				sendMessage("getSearchContactsCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 获取到解除屏蔽之后回调
	 */
	@AsyncMethod
	public void setBlocked(String agent_uid, int blocked) {
		try {
			api.setBlocked(agent_uid, blocked);
			// The blocked flag is echoed so the receiver knows which way the state was changed.
			mModel.put("blocked", blocked);
			sendMessage("setBlockCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void reportAgent(String agent_uid, String reason) {
		try {
			api.reportAgent(agent_uid, reason);
			sendMessage("reportAgentFinish");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod
	public void agentDetail(String agent_uid) {
		try {
			AgentDetail agentDetail = api.agentDetail(agent_uid);
			mModel.put("agent_detail", agentDetail);
			sendMessage("getAgentDetailFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getAgents(String uids) {
		try {
			// The result is discarded and no callback is posted; only errors reach
			// dealWithException.
			api.getAgents(uids);
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void addAgentEvaluation(String id, float service_grade, float professional_grade, float honest_grade,
			String content) {
		try {
			api.addAgentEvaluation(id, service_grade, professional_grade, honest_grade, content);
			sendMessage("addAgentEvaluationCallback");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getAgentEvaluationDetail(String id) {
		try {
			AgentEvaluationEntity entity = api.getAgentEvaluationDetail(id);
			// Integer key 1 is shared by many methods here, so the receiver must read it before
			// another call on this controller overwrites it.
			mModel.put(1, entity);
			sendMessage("getAgentEvaluationDetailCallback");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = false)
	public void getAvailableCityList(String currentCity) {
		try {
			// Matching is by substring: a located name such as 北京市 contains the entry 北京, so that
			// entry counts as the current city.
			List<City> list = api.getCityAvailable();
			for (City city : list) {
				if (currentCity.contains(city.getName())) {
					// The matched city moves to the front and the method returns at once, which
					// also keeps the for-each loop from continuing over the list it just modified.
					list.remove(city);
					list.add(0, city);
					mModel.put("cityList", new ArrayList<City>(list));
					mModel.put("currentCity", city);
					sendMessage("navigateToBuy");
					return;
				}
			}
			// 当前城市不在可选城市中
			mModel.put("cityList", new ArrayList<City>(list));
			sendMessage("currentCityNotSupport");
		} catch (Exception e) {
			// Any failure, including a null currentCity, also posts networkException after the
			// error is handled.
			dealWithException(e);
			sendMessage("networkException");
		}
	}

	@AsyncMethod(withDialog = true)
	public void getCityAvailable() {
		try {

			List<City> list = api.getCityAvailable();
			// An empty list posts only getCityEmpty and stores nothing.
			if (list.isEmpty()) {
				sendMessage("getCityEmpty");
			} else {
				// The located city from preferences is matched by substring against each non-null
				// entry; the first match is flagged as current and moved to index 0.
				String city = getSharePreference(LocationSharedPreference.class).city();
				if (!IsNullOrEmpty.isEmpty(city)) {
					City tCity = null;
					for (int i = 0; i < list.size(); i++) {
						City item = list.get(i);
						if (item != null && city.contains(item.getName())) {
							tCity = item;
							tCity.setCurrentCity(true);
							break;
						}
					}
					if (tCity != null) {
						list.remove(tCity);
						list.add(0, tCity);
					} else {
						// With no match the located name goes under key 2 and cuentCityIsNotOpen
						// is posted, yet the list is still stored and getCityAvailableFinish
						// follows, so the receiver gets two callbacks in this case.
						mModel.put(2, city);
						sendMessage("cuentCityIsNotOpen");
					}
				}
				mModel.put(1, list);
				sendMessage("getCityAvailableFinish");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getSearchCitys(List<City> list, String queryText) {
		try {
			// An empty query returns the input list unchanged; a non-empty query on a null or
			// empty list posts nothing.
			if (IsNullOrEmpty.isEmpty(queryText)) {
				mModel.put("searchResultList", list);
				sendMessage("getSearchCitysCallBack");
			} else if (list != null && list.size() > 0) {
				List<City> newList = new ArrayList<City>();
				for (int i = 0; i < list.size(); i++) {
					City city = list.get(i);
					// The match is a case-sensitive substring test on the city name.
					if (city.getName().contains(queryText)) {
						newList.add(city);
					}
				}
				mModel.put("searchResultList", newList);
				sendMessage("getSearchCitysCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getAutoCompleteCommunity(String city_id, String prefix) {

		try {
			// The list is stored under key 1 even when empty, and the callback name tells the
			// receiver which case it is.
			List<Community> list = api.getAutoCompleteCommunity(city_id, prefix);
			mModel.put(1, list);
			sendMessage(list.isEmpty() ? "getAutoCompleteCommunityEmpty" : "getAutoCompleteCommunityFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getPurChaseDemandCommunity(String city_id, String prrefix, String district, String districtbizarea) {
		try {
			// Shares both callback names with getAutoCompleteCommunity, so a receiver cannot tell
			// the two searches apart by message.
			List<Community> list = api.getPurchaseDemandCommunity(city_id, prrefix, district, districtbizarea);
			mModel.put(1, list);
			sendMessage(list.isEmpty() ? "getAutoCompleteCommunityEmpty" : "getAutoCompleteCommunityFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void addValuationHouse(HouseEvaluateAddDetail houseEvaluateDetail) {
		try {
			JSONObject obj = api.addValuationHouse(houseEvaluateDetail);
			// getString throws when the answer has no uid; that is handled and the callback is
			// skipped.
			String uid = obj.getString("uid");
			mModel.put(1, uid);
			sendMessage("addValuationHouseFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void deleteValuationHouse(String uid) {
		try {
			api.deleteValuation(uid);
			// The locally stored valuation count drops by one only after the server call returns;
			// if the call throws, the count is unchanged.
			getDefaultSharePrefrence().valuation_count(getDefaultSharePrefrence().valuation_count() - 1);
			sendMessage("deleteSuccess");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void deleteSaleHouse(String uid) {
		try {
			api.deleteSaleHouse(uid);
			// deleteSuccess is also posted by deleteValuationHouse, so the receiver must know
			// which delete it started.
			sendMessage("deleteSuccess");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updateVisitTime(String uid, String visit_time) {
		try {
			api.updateVisitTime(uid, visit_time);
			sendMessage("updateVisitTimeFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void valuationList(String uid) {
		try {
			// The returned list is not kept; only valuationListFinish reports completion.
			api.valuationList(uid);
			sendMessage("valuationListFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void valuationHouseDetail(String uid) {
		try {
			HouseEvaluateDetailR detail = api.valuationHouseDetail(uid);
			mModel.put("detail", detail);
			sendMessage("valuationHouseDetailFinish");
		} catch (Exception e) {
			dealWithException(e);
			// On failure finish is posted as well, so the receiver gets finish instead of the
			// detail callback.
			sendMessage("finish");
		}
	}

	@AsyncMethod(withDialog = true)
	public void getSaleHouseDetail(String uid, int flag) {

		try {
			HouseSaleDetailEntity entity = api.getSaleDetail(uid);
			mModel.put("detail", entity);
			// The caller's flag is echoed under key 1 beside the detail so the receiver can tell
			// which request it answers.
			mModel.put(1, flag);
			sendMessage("getHouseSaleDetailBack");
		} catch (Exception e) {
			dealWithException(e);
			sendMessage("finish");
		}
	}

	@AsyncMethod(withDialog = true)
	public void getNewHouseDetailold(String uid) {
		try {
			HouseNewDetailEntity entity = api.getNewHouseDetailold(uid);
			// A null entity and a failed call both end in finish, so the detail callback is never
			// posted without an entity.
			if (entity == null) {
				sendMessage("finish");
			} else {
				mModel.put("detail", entity);
				sendMessage("getHouseNewDetailCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
			sendMessage("finish");
		}

	}

	@AsyncMethod(withDialog = true)
	public void getBuyHouseDetail(String uid) {
		try {
			HouseBuyDetailEntity entity = api.getBuyDetail(uid);
			if (entity == null) {
				sendMessage("finish");
			} else {
				mModel.put("detail", entity);
				sendMessage("getHouseBuyDetailCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
			sendMessage("finish");
		}

	}

	@AsyncMethod(withDialog = true)
	public void getRentHouseDetail(String uid) {
		try {
			HouseRentDetailEntity entity = api.getRentDetail(uid);
			if (entity == null) {
				sendMessage("finish");
			} else {
				mModel.put("detail", entity);
				sendMessage("getHouseRentDetailCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
			sendMessage("finish");
		}
	}

	@AsyncMethod(withDialog = true)
	public void getVisitTime(String uid) {
		try {
			WarpVisitTime warpVisitTime = api.getVisitTime(uid);
			mModel.put("warpVisitTime", warpVisitTime);
			sendMessage("getVisitTimeFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void shareWeibo(Weibo weibo) {
		try {
			api.shareWeibo(weibo);
			sendMessage("shareWeiboFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void anonymousCallId(String agent_id) {
		try {
			api.anonymousCallId(agent_id);
			sendMessage("anonymousCallFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void anonymousCallUid(String agent_uid) {
		try {
			// Posts the same callback as anonymousCallId; the two differ only in which identifier
			// is sent.
			api.anonymousCallUid(agent_uid);
			sendMessage("anonymousCallFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void recentContactOrWatch(String house_erp_id) {
		try {
			api.recentContactOrWatch(house_erp_id);
			sendMessage("addRecentCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void addHouseRentContact(String iid) {
		try {
			api.addHouseRentContact(iid);
			sendMessage("addHouseRentContactCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 将估价表转为售房表
	 */
	@AsyncMethod(withDialog = true)
	public void addSaleHouseFromValuationHouse(Context context, HouseEvaluateDetailR comingEntity,
			HouseEvaluateMan mHouseEvaluateMan) {
		try {
			// The answer supplies the new house uid and already_added; optString and optInt give
			// an empty string and 0 when either is missing instead of throwing.
			JSONObject obj = api.addSaleHouseFromValuationHouse(comingEntity.getFormReplenishEntity());
			String houseUid = obj.optString("uid");
			int already_added = obj.optInt("already_added");
			// The detail is parsed with fastjson into key 3 only when present; otherwise key 3
			// keeps whatever an earlier call stored.
			if (obj.has("detail")) {
				HouseSaleEntity entity = JSON.parseObject(obj.optString("detail"), HouseSaleEntity.class);
				mModel.put(3, entity);
			}
			mModel.put(1, houseUid);
			mModel.put(2, already_added);
			// An empty uid skips the chat step, but the finish callback is still posted.
			if (!IsNullOrEmpty.isEmpty(houseUid)) {
				String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
				// One timestamp string is shared by the message body, the chat record and the
				// conversation, so all three carry the same time.
				String date = System.currentTimeMillis() + "";
				String body = EALLMessageMaker.MakeUpSaleHouseBody("我打算邀请您来卖这套房。",
						houseUid,
						"",
						comingEntity.getCommunity()
								+ FormatUtil.getHouseHallString(comingEntity.getBuilding_no(),
										comingEntity.getUnit_no(), comingEntity.getRoom_no()), "", "", "");
				// The invitation is sent and recorded locally only while XMPP is connected; when
				// disconnected nothing is sent or saved, and the receiver still gets the same
				// finish callback.
				if (XmppBuddies.isConnected()) {
					IMTools.send(body, mHouseEvaluateMan.getAgent().getUid(), "chat", context, "");
					EALLChatEntity newChatEntity = new EALLChatEntity(mHouseEvaluateMan.getAgent().getUid(),
							getSharePreference(AccountSharePreference.class).IMCurrentAccount(), date, body, 1, 1,
							11, 0);
					newChatEntity.save();

					// The agent's user record is added or updated and saved before the
					// conversation is linked to it.
					UserEntity userEntity = mHouseEvaluateMan.getAgent().getUserEntity();
					ChowDBManager.addOrUpdateUser(userEntity);
					userEntity.save();

					// The conversation preview joins the community, the building number and 号楼,
					// while the message body uses FormatUtil's building, unit and room string, so
					// the two texts can differ.
					EALLConversationEntity conversationEntity = new EALLConversationEntity(userEntity.getTarget(), me,
							date, "我打算邀请您来卖这套房。" + comingEntity.getCommunity() + comingEntity.getBuilding_no()
									+ "号楼", 1, 0);
					conversationEntity.setUser(userEntity);
					ChowDBManager.addOrUpdateConversation(conversationEntity, true);
				}
			}

			sendMessage("addSaleHouseFromValuationHouseFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 委托经纪人
	 */
	@AsyncMethod(withDialog = true)
	public void delegationSaleHouse(Context context, HouseEvaluateDetailR comingEntity,
			HouseEvaluateMan mHouseEvaluateMan) {
		try {
			// No server call here: the sale house already attached to the valuation supplies the
			// uid and detail, and key 2 is set to 1 where addSaleHouseFromValuationHouse stores
			// already_added. The chat step and the callback name are the same as in that method.
			HouseSaleEntity entity = comingEntity.getSale_house();
			String houseUid = entity.getUid();
			mModel.put(1, houseUid);
			mModel.put(3, entity);
			mModel.put(2, 1);
			if (!IsNullOrEmpty.isEmpty(houseUid)) {
				String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
				String date = System.currentTimeMillis() + "";
				String body = EALLMessageMaker.MakeUpSaleHouseBody("我打算邀请您来卖这套房。",
						houseUid,
						"",
						comingEntity.getCommunity()
								+ FormatUtil.getHouseHallString(comingEntity.getBuilding_no(),
										comingEntity.getUnit_no(), comingEntity.getRoom_no()), "", "", "");
				if (XmppBuddies.isConnected()) {
					IMTools.send(body, mHouseEvaluateMan.getAgent().getUid(), "chat", context, "");
					EALLChatEntity newChatEntity = new EALLChatEntity(mHouseEvaluateMan.getAgent().getUid(),
							getSharePreference(AccountSharePreference.class).IMCurrentAccount(), date, body, 1, 1,
							11, 0);
					newChatEntity.save();

					UserEntity userEntity = mHouseEvaluateMan.getAgent().getUserEntity();
					ChowDBManager.addOrUpdateUser(userEntity);
					userEntity.save();

					EALLConversationEntity conversationEntity = new EALLConversationEntity(userEntity.getTarget(), me,
							date, "我打算邀请您来卖这套房。" + comingEntity.getCommunity() + comingEntity.getBuilding_no()
									+ "号楼", 1, 0);
					conversationEntity.setUser(userEntity);
					ChowDBManager.addOrUpdateConversation(conversationEntity, true);
				}
			}

			sendMessage("addSaleHouseFromValuationHouseFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 发起带看悬赏
	 */
	@AsyncMethod(withDialog = true)
	public void createBonusMission(String uid, String plan_count, String unit, String start_time, String end_time,
			String pay_method) {
		try {
			// The returned info string is stored first, then the callback is chosen by pay_method;
			// any value other than alipay, lianlian or union_pay stores info but posts nothing.
			String info = api.createBonusMission(uid, plan_count, unit, start_time, end_time, pay_method);
			mModel.put(new ModelMap.GString("info"), info);
			if ("alipay".equals(pay_method)) {
				sendMessage("createBonusMissionAlipayCallBack");
			} else if ("lianlian".equals(pay_method)) {
				sendMessage("createBonusMissionLianLianCallBack");
			} else if ("union_pay".equals(pay_method)) {
				sendMessage("createBonusMissionUnipayCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 悬赏单发放悬赏金
	 */
	@AsyncMethod(methodType = AsyncMethod.ArgType.atom, withDialog = true)
	public void offerVisitBonus(String visit_id, int position) {
		try {
			api.offerVisitBonus(visit_id);
			// The list position is echoed under the wrapped integer key 1 so the receiver can
			// update that row.
			mModel.put(new ModelMap.GInteger(1), position);
			sendMessage("offerVisitBonusCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void applyVisitBonusArbitration(String visit_id, String reason, int position) {
		try {
			api.applyVisitBonusArbitration(visit_id, reason);
			mModel.put(new ModelMap.GInteger(1), position);
			sendMessage("launchArbitrationCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void launchDiscuss(Context ctx, VistInfoEntity entity, String reason) {
		try {
			// Unlike the sale-house invitations, this sends the message without checking whether
			// XMPP is connected.
			UserEntity userEntity = entity.getAgent().getUserEntity();
			String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
			String date = System.currentTimeMillis() + "";
			// The body carries the reason after a fixed first line, the visit id, a title naming
			// the agent, and the house location built by FormatUtil.
			String body = EALLMessageMaker.MakeUpBonusBody("协商不发红包\n" + reason,
					entity.getId(),
					"经纪人" + userEntity.getNickname() + "的带看",
					entity.getSale_house().getCommunity()
							+ FormatUtil.getHouseHallString(entity.getSale_house().getBuilding_no(), entity
									.getSale_house().getUnit_no(), entity.getSale_house().getRoom_no()), "", "", "");

			IMTools.send(body, userEntity.getTarget(), "chat", ctx, "");
			EALLChatEntity chatEntity = new EALLChatEntity(userEntity.getTarget(), me, date, body, 1, 1,
					10, 0);
			chatEntity.save();

			EALLConversationEntity ec = new EALLConversationEntity(userEntity.getTarget(), me, date, "经纪人"
					+ userEntity.getNickname() + "的带看" + entity.getSale_house().getCommunity()
					+ FormatUtil.getHouseHallString(entity.getSale_house().getBuilding_no(), entity.getSale_house()
							.getUnit_no(), entity.getSale_house().getRoom_no()), 1, 0);
			ChowDBManager.addOrUpdateConversation(ec, true);

			// The agent's user entity goes under key 1, so the receiver gets back the contact the
			// message went to.
			mModel.put(1, userEntity);
			sendMessage("launchDiscussCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void stopVisitBonus(String sale_house_id) {
		try {
			// balance, reserved and refund must all be integers in the answer; a missing one
			// throws before the local house entity is touched.
			JSONObject obj = api.stopVisitBonus(sale_house_id);
			int balance = obj.getInt("balance");
			int reserved = obj.getInt("reserved");
			int refund = obj.getInt("refund");
			mModel.put(1, balance);
			mModel.put(2, reserved);
			mModel.put(3, refund);

			// Only after the server accepts is the local house entity marked as not shown.
			ChowDBManager.updateHouseEntityShow(sale_house_id, false);

			sendMessage("stopVisitBonusCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getInitUnreadCount() {

		int messageCount = 0; // 消息数
		int notificationCount = 0; // 通知数
		int haveNotification = 0;// 是否含有客满为安，带看反馈等通知
		int blacklistCount = 0;// 黑名单内的条数
		// Only messageCount is computed here; the other counts stay 0 and the entity null, but all
		// five keys are still written so the receiver always reads a full set.
		InitCountEntity entity = null;

		try {

			Class c = EALLConversationEntity.class;
			String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
			// Sums unread counts over this IM account's conversations with a non-zero count; for
			// counts 2 and 3, key 1 becomes 5.
			List<EALLConversationEntity> entities = EALLConversationEntity.find(c, "me=? and count<> 0", me);
			for (int i = 0; i < entities.size(); i++) {
				messageCount += entities.get(i).getCount();
			}
			// Runs after counting, so a failure here still reports the computed count.
			UrlManager.checkToken();
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			// The finally block always writes the keys and posts the callback, even after a
			// failure, with 0 for anything not computed.
			mModel.put(1, messageCount);
			mModel.put(2, notificationCount);
			mModel.put(3, haveNotification);
			mModel.put(4, blacklistCount);
			mModel.put(5, entity);
			sendMessage("getInitUnreadCountCallBack");
		}

	}

	@AsyncMethod
	public void getUnreadCount() {
		// There is no try block, so an exception from the preferences or the query leaves the
		// method and no callback is posted; notificationCount is always 0.
		Class c = EALLConversationEntity.class;
		String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
		int messageCount = 0;
		int notificationCount = 0;
		List<EALLConversationEntity> entities = EALLConversationEntity.find(c, "me=? and count<> 0", me);
		for (int i = 0; i < entities.size(); i++) {
			messageCount += entities.get(i).getCount();
		}

		mModel.put(1, messageCount);
		mModel.put(2, notificationCount);
		sendMessage("getUnreadCountCallBack");
	}

	@AsyncMethod
	public void addChatInfo(Context context, UserEntity userEntity, String house_uid, String community,
			String building_no, String unit_no, String room_no) {
		// An empty house uid or a disconnected XMPP link skips sending and saving, but
		// addChatInfoCallBack is still posted; with no try block, an exception skips it.
		if (!IsNullOrEmpty.isEmpty(house_uid)) {
			String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
			String date = System.currentTimeMillis() + "";
			String body = EALLMessageMaker.MakeUpSaleHouseBody("我打算邀请您来卖这套房。", house_uid, "",
					community + FormatUtil.getHouseHallString(building_no, unit_no, room_no), "", "", "");
			if (XmppBuddies.isConnected()) {
				IMTools.send(body, userEntity.getTarget(), "chat", context, "");
				EALLChatEntity newChatEntity = new EALLChatEntity(userEntity.getTarget(),
						getSharePreference(AccountSharePreference.class).IMCurrentAccount(), date, body, 1, 1,
						11, 0);
				newChatEntity.save();
				ChowDBManager.addOrUpdateUser(userEntity);
				EALLConversationEntity conversationEntity = new EALLConversationEntity(userEntity.getTarget(), me,
						date, "我打算邀请您来卖这套房。" + community + FormatUtil.getHouseHallString(building_no, unit_no, room_no),
						1, 0);
				conversationEntity.setUser(userEntity);
				ChowDBManager.addOrUpdateConversation(conversationEntity, true);
			}
		}
		sendMessage("addChatInfoCallBack");
	}

	/**
	 * Same as the seven-argument form, except that the body and the preview use the community name
	 * alone, without building, unit or room.
	 */
	@AsyncMethod
	public void addChatInfo(Context context, UserEntity userEntity, String house_uid, String community) {
		if (!IsNullOrEmpty.isEmpty(house_uid)) {
			String me = getSharePreference(AccountSharePreference.class).IMCurrentAccount();
			String date = System.currentTimeMillis() + "";
			String body = EALLMessageMaker.MakeUpSaleHouseBody("我打算邀请您来卖这套房。", house_uid, "", community, "", "", "");
			if (XmppBuddies.isConnected()) {
				IMTools.send(body, userEntity.getTarget(), "chat", context, "");
				EALLChatEntity newChatEntity = new EALLChatEntity(userEntity.getTarget(),
						getSharePreference(AccountSharePreference.class).IMCurrentAccount(), date, body, 1, 1,
						11, 0);
				newChatEntity.save();
				ChowDBManager.addOrUpdateUser(userEntity);
				EALLConversationEntity conversationEntity = new EALLConversationEntity(userEntity.getTarget(), me,
						date, "我打算邀请您来卖这套房。" + community, 1, 0);
				conversationEntity.setUser(userEntity);
				ChowDBManager.addOrUpdateConversation(conversationEntity, true);
			}
		}
		sendMessage("addChatInfoCallBack");
	}

	/**
	 * 获取带看单详情
	 */
	@AsyncMethod
	public void getVisitDetail(String visit_id) {
		try {
			VistInfoEntity entity = api.getVisitDetail(visit_id);
			mModel.put(1, entity);
			sendMessage("getVisitDetailCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 赠送业主可见地址
	 * 
	 * @param agent_uid
	 * @param house_uid
	 * @param position
	 */
	@AsyncMethod
	public void addressOpenToAgent(String agent_uid, String house_uid, int position) {
		try {
			// visible is read from the answer and echoed with the row position; a missing key
			// throws and skips the callback.
			int visible = api.addressOpenToAgent(agent_uid, house_uid).getInt("visible");
			mModel.put(1, visible);
			mModel.put(2, position);
			sendMessage("addressOpenToAgentCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getBonusHistoryList(String uid) {
		try {
			// Only the first page of up to 20 entries is fetched; key 1 is true when it has at
			// least one, which is all the receiver learns.
			List<VisitBonusEntity> visitBonusEntities = api.visitBonusHistory(uid, 1, 20);
			if (visitBonusEntities != null && visitBonusEntities.size() != 0) {
				mModel.put(1, true);
			} else {
				mModel.put(1, false);
			}
			sendMessage("bonusHistoryCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 举报房源
	 * 
	 * @param entity
	 */
	@AsyncMethod(withDialog = true)
	public void reportHouse(ReportHouseEntity entity) {
		try {
			api.reportHouse(entity);
			// reportHouse, reportVisit and reportHouseRent all post reportSucceedCallBack.
			sendMessage("reportSucceedCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 举报带看
	 * 
	 * @param entity
	 */
	@AsyncMethod(withDialog = true)
	public void reportVisit(ReportHouseEntity entity) {
		try {
			api.reportVisit(entity);
			sendMessage("reportSucceedCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 由售房添加到估价
	 * 
	 * @param uid
	 */
	@AsyncMethod(withDialog = true)
	public void addValuationHouseFromSaleHouse(String uid) {
		try {
			AddValuationHouseFromSaleHouseResponse entity = api.addValuationHouseFromSaleHouse(uid);
			mModel.put("addResponse", entity);
			sendMessage("addValuationHouseFromSaleHouseCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void getDemandHouseDetail() {
		try {
			DemandHouseDetailEntity entity = api.getDemandHouseDetail();
			mModel.put(1, entity);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("getDemandHouseDetailCallBack");
		}
	}

	@AsyncMethod(withDialog = true)
	public void deleteDemandHouse() {
		try {
			api.deleteDemandHouse();
			sendMessage("deleteDemandHouseCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void houseIsAttention(String house_erp_id, String cancel) {
		try {
			// The server call comes first; cancel is then echoed as 0 or 1 under attentionHouse,
			// any other value leaves that key as it was, and the callback is posted either way. A
			// null cancel throws after the server call.
			api.purchaseHouseDetailAttention(house_erp_id, cancel);
			if (cancel.equals("0")) {
				mModel.put("attentionHouse", "0");
			} else if (cancel.equals("1")) {
				mModel.put("attentionHouse", "1");
			}
			sendMessage("attentionHouseResultCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	/**
	 * Same flow as getCityAvailable, with the same keys and callback names, including the double
	 * callback when the located city is not open.
	 */
	@AsyncMethod(withDialog = true)
	public void getPurchaseDemandConfigCityInfo() {
		try {
			List<City> list = api.getCityAvailable();
			if (list.isEmpty()) {
				sendMessage("getCityEmpty");
			} else {
				String city = getSharePreference(LocationSharedPreference.class).city();
				if (!IsNullOrEmpty.isEmpty(city)) {
					City tCity = null;
					for (int i = 0; i < list.size(); i++) {
						City item = list.get(i);
						if (item != null && city.contains(item.getName())) {
							tCity = item;
							tCity.setCurrentCity(true);
							break;
						}
					}
					if (tCity != null) {
						list.remove(tCity);
						list.add(0, tCity);
					} else {
						mModel.put(2, city);
						sendMessage("cuentCityIsNotOpen");
					}
				}
				mModel.put(1, list);
				sendMessage("getCityAvailableFinish");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getPurchaseDemandConfigInfo(String cityId) {
		try {
			PurchaseDemandConfigEntity entity = api.getPurchaseDemandConfig(cityId);
			// A null config posts the fail callback and stores nothing.
			if (entity != null) {
				mModel.put("entity", entity);
				sendMessage("getPurchaseDemanConfigInfoFinish");
			} else {
				sendMessage("getPurchaseDemandConfigInfoFail");
			}
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void purchaseDemandSubmitInfo(PurchaseDemandSubmitEntity entity) {
		try {
			api.purchaseDemandSubmitInfo(entity);
			sendMessage("submitSuccess");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updatePurchaseDemandSubmitInfo(PurchaseDemandSubmitEntity entity) {
		try {
			api.purchaseUpdateDemandSubmitInfo(entity);
			sendMessage("updateSuccess");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void setCustomerLocation(EallLocation location) {
		try {
			// Fire and forget: no result is stored and no callback is posted.
			api.setCustomerLocation(location);
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void resolveCityByList(String currentCity) {
		// This local starts as the stored default city and is replaced only when a supported
		// city's name is a substring of currentCity; that first match is also sent to the server
		// through setCity.
		City tempCity = SpUtil.getDefaultCity();
		try {
			List<City> list = api.getCityAvailable();
			for (City city : list) {
				if (currentCity.contains(city.getName())) {
					tempCity = city;
					api.setCity(city.getId()); // 设置默认城市
					break;
				}
			}
			mModel.put("city", tempCity);
			sendMessage("resolveCityCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getMapSearchHouseList(String position, String distance) {
		City tempCity = SpUtil.getDefaultCity();
		try {
			// The search always uses the stored default city.
			List<MapSearchEntity> houses = api.getMapSearchHouse(tempCity.getId(), position, distance);
			mModel.put(1, houses);
			sendMessage("getMapSearchHouseListCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = false)
	public void loadDistrict(City city) {
		// Cached districts are returned with getDistrictsFromLocalCallBack; with no cache,
		// getSearchConfig runs inside this call and posts its own getSearchConfigCallBack instead,
		// so the receiver must handle both names.
		ArrayList<District> districts = getSharePreference(DistrictsListSharePreference.class).containerValueAsync();
		if (districts == null) {
			getSearchConfig(city);
		} else {
			mModel.put("districts", districts);
			sendMessage("getDistrictsFromLocalCallBack");
		}
	}

	@AsyncMethod(withDialog = false)
	public void getSearchConfig(City city) {
		try {
			// Districts are stored in their own preference, then removed from the config object so
			// the filter config is stored without them; the entity is changed in place.
			FilterConfigEntity filterConfigEntity = api.getSearchConfig(city.getId());
			if (filterConfigEntity != null) {
				ArrayList<District> districts = filterConfigEntity.getDistricts();
				if (districts != null) {
					getSharePreference(DistrictsListSharePreference.class).containerValueAsync(districts);
				}
				filterConfigEntity.setDistricts(null);
				getSharePreference(FilterConfigSharePreference.class).containerValueAsync(filterConfigEntity);
				// A null config posts nothing.
				sendMessage("getSearchConfigCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = false)
	public void localMultiDistrict(City city) {
		try {
			ArrayList<District> districts = getSharePreference(DistrictsListSharePreference.class).containerValueAsync();
			// With no cache, the config is fetched, stored through serialData and read back; a
			// failure in this inner step is handled and districts stays null.
			if (districts == null) {
				try {
					FilterConfigEntity entity = api.getSearchConfig(city.getId());
					serialData(entity);
					districts = getSharePreference(DistrictsListSharePreference.class).containerValueAsync();
				} catch (Exception e) {
					dealWithException(e);
				}
			}
			// manageDistrict returns null for null input, so the callback can carry a null
			// districts value.
			districts = manageDistrict(districts);
			mModel.put("districts", districts);
			sendMessage("getDistrictsFromLocalCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * Copies each district's name and id into every business area under it, in place, and returns
	 * the same list. For a district 海淀 with id 12 and two areas, both areas get district 海淀 and
	 * district_id 12. A district whose getBiz_area is null throws.
	 */
	public ArrayList<District> manageDistrict(ArrayList<District> districts) {
		if (districts != null && !districts.isEmpty()) {
			for (int i = 0; i < districts.size(); i++) {
				int size = districts.get(i).getBiz_area().size();
				String districtId = districts.get(i).getDistrict_id();
				String district = districts.get(i).getDistrict();
				for (int j = 0; j < size; j++) {
					((BizArea) districts.get(i).getBiz_area().get(j)).setDistrict(district);
					((BizArea) districts.get(i).getBiz_area().get(j)).setDistrict_id(districtId);
				}
			}
		}
		return districts;
	}

	/**
	 * Same storage as getSearchConfig without a callback: the districts list is taken out of the
	 * config before the config is stored.
	 */
	private void serialData(FilterConfigEntity filterConfigEntity) {
		if (filterConfigEntity != null) {
			ArrayList<District> districts = filterConfigEntity.getDistricts();
			if (districts != null) {
				getSharePreference(DistrictsListSharePreference.class).containerValueAsync(districts);
			}
			filterConfigEntity.setDistricts(null);
			getSharePreference(FilterConfigSharePreference.class).containerValueAsync(filterConfigEntity);
		}
	}

	@AsyncMethod
	public void getCommunityMap(String type, LatLng position, String distance, boolean needLocated,
			boolean isFromSearch) {
		try {
			// The position string puts longitude first: LatLng(39.9, 116.4) is sent as 116.4,39.9.
			List<MapOverlayEntity> mapOverlayEntities = api.getCommunityMap(type, position.longitude + ","
					+ position.latitude, distance);
			mModel.put(1, mapOverlayEntities);
			// needLocated, the position and isFromSearch are echoed under keys 2 to 4, so the
			// receiver gets the request's context back with the overlays.
			mModel.put(2, needLocated);
			mModel.put(3, position);
			mModel.put(4, isFromSearch);
			sendMessage("getCommunityMapCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void addFavoriteForHouseRent(String iid, String focus) {
		try {
			api.addFavoriteForHouseRent(iid, focus);
			// The focus value is echoed so the receiver knows which state was set.
			mModel.put("focus", focus);
			sendMessage("addFavoriteForHouseRentCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void reportHouseRent(String iid, String reason_type, String reason) {
		try {
			api.reportHouseRent(iid, reason_type, reason);
			sendMessage("reportSucceedCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getCommunityDetail(Context context, String community_id, String type) {
		try {
			// The city comes from the selection stored for this context, not from a parameter.
			CommunityDetailEntity communityDetailEntity = api.getCommunityDetailEntity(community_id, type, SpUtil
					.getSelectedCity(context).getId());
			mModel.put(1, communityDetailEntity);
			sendMessage("getCommunityDetailCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updateHouseNote(String uid, String note) {
		try {
			api.updateHouseNote(uid, note);
			sendMessage("updateNoteCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void addFavoriteForNewHouse(String id) {
		try {
			api.getNewHouseFavourite(id);
			sendMessage("addFavoriteForNewHouseCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void sendVerifyCode(String account, String code) {
		try {
			AccountVerifyCode accountVerifyCode = api.sendVerifyCode(account, code);
			mModel.put(1, accountVerifyCode);
			sendMessage("getVerifyCodeCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void newLogin(String account, String code) {
		try {
			AccountEntity accountEntity = api.newLogin(account, code);
			// A null account runs neither a callback nor the error handler.
			if (accountEntity != null) {
				saveLoginAccountInfo(accountEntity);
				sendMessage("newLoginSuccessCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	private void saveLoginAccountInfo(AccountEntity entity) {
		if (entity != null && entity.getAccount_info() != null) {
			// The token the answer carried is already stored by the network layer, so it is kept.
			// If account_info is null, nothing is saved.
			AccountInfoEntity account = entity.getAccount_info();
			// Only the account string is written here; once it is non-empty, getActivateIMAccount
			// treats the user as logged in.
			saveTokenAndAccount(account.getAccount());
			getSharePreference(AccountSharePreference.class).user_name(account.getUser_name());
			getSharePreference(AccountSharePreference.class).user_gender(account.getUser_gender());
			getSharePreference(AccountSharePreference.class).user_avatar(account.getUser_avatar());
		}
	}

	/**
	 * Writes only the account value to AccountSharePreference.
	 */
	public void saveTokenAndAccount(String account) {
		getSharePreference(AccountSharePreference.class).account(account);
	}

	@AsyncMethod(withDialog = true)
	public void submitPurchaseHouseInfo(String district_id, String biz_area_id, String expect_price, String favorites,
			String account, String city_id) {
		try {
			api.buyHouseByCustomer(district_id, biz_area_id, expect_price, favorites, account, city_id);
			sendMessage("submitHouseSuccessCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void editPurchaseHouseInfo(String id, String district_id, String biz_area_id, String expect_price,
			String favorites) {
		try {
			api.editBuyHouseDemand(id, district_id, biz_area_id, expect_price, favorites);
			sendMessage("editHouseSuccessCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getCommunityList(String city_id, String community_id) {
		try {
			// Starts from page 1; page++ passes 1 and leaves page at 2 before the server answers,
			// so getCommunityListMore continues at page 2.
			page = 1;
			FilterConditionEntity entity = new FilterConditionEntity();
			entity.addFilterCondition(new SelectionEntity("city", "city_id", city_id));
			entity.addFilterCondition(new SelectionEntity("community", "community_id", community_id));
			List<SaleHouseListEntity> listComment = api.searchSaleHouseList(entity, page++, pageSize);
			mModel.put(1, listComment);
			// A full page of pageSize rows means more may follow, zero rows means empty, and
			// anything between means this was the last page: 20, 0 and 7 rows give adequate, empty
			// and inadequate.
			if (listComment.size() == pageSize)
				sendMessage("getDataAdequate");
			else if (listComment.size() == 0)
				sendMessage("getDataEmpty");
			else
				sendMessage("getDataInadequate");
		} catch (Exception e) {
			// Undoes the advance so the next request asks for the failed page again.
			page--;
			dealWithException(e);
			sendMessage("getDataFail");
		} finally {
			// getDataComplete is posted after every outcome, following the outcome's own callback.
			sendMessage("getDataComplete");
		}
	}

	@AsyncMethod(withDialog = true)
	public void getCommunityListMore(String city_id, String community_id) {
		try {
			FilterConditionEntity entity = new FilterConditionEntity();
			entity.addFilterCondition(new SelectionEntity("city", "city_id", city_id));
			entity.addFilterCondition(new SelectionEntity("community", "community_id", community_id));
			// Uses and advances the shared page: after a first load page is 2, this asks for page
			// 2 and leaves 3, and a failure returns it to 2. Results go under key 2, and no
			// completion callback follows.
			List<SaleHouseListEntity> listComment = api.searchSaleHouseList(entity, page++, pageSize);
			mModel.put(2, listComment);
			if (listComment.size() == 0)
				sendMessage("getMoreDataEmpty");
			else if (listComment.size() == pageSize)
				sendMessage("getMoreDataAdequate");
			else
				sendMessage("getMoreDataInadequate");
		} catch (Exception e) {
			page--;
			dealWithException(e);
			sendMessage("getMoreDataFail");
		}
	}

	@AsyncMethod(withDialog = true)
	public void deleteBuyHouseDemand(String city_id) {
		try {
			api.deleteBuyHouseDemand(city_id);
			sendMessage("deleteHouseDemandCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void getBuyHouseDemand(String city_id) {
		try {
			// Only the first of up to 10 demands is kept. Key 1 holds null when none come back
			// (it may hold an earlier call's value, such as the verify code), and the callback is
			// always sent.
			List<NewDemandHouseDetailEntity> entities = api.getNewBuyHouseDemand(city_id, 0, 10);
			mModel.put(1, entities != null && entities.size() > 0 ? entities.get(0) : null);
			sendMessage("getEntityCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	/**
	 * secondHouseFavourite, newHouseFavourite and rentHouseFavourite all post
	 * favouriteSuccessCallBack.
	 */
	@AsyncMethod(withDialog = true)
	public void secondHouseFavourite(String uid) {
		try {
			api.AddSecondHouseFavorite(uid);
			sendMessage("favouriteSuccessCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void newHouseFavourite(String uid) {
		try {
			api.AddNewHouseFavorite(uid);
			sendMessage("favouriteSuccessCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void rentHouseFavourite(String uid) {
		try {
			api.AddRentHouseFavorite(uid);
			sendMessage("favouriteSuccessCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void addReservationSeeHouse(String uid) {
		try {
			api.AddReservationSeeHouse(uid);
			sendMessage("orderSuccessCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void cancelReservationSeeHouse(String uid) {
		try {
			api.cancelReservationSeeHouse(uid);
			sendMessage("cancelOrderSuccessCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getFavouriteSecondHouseList(String id) {
		try {
			// Resets the page field shared with the community list, so calling this between
			// getCommunityList and getCommunityListMore makes the next more-request ask for page
			// 2. The page is not stepped back on failure, and the finally block posts the callback
			// with key 1 possibly left from an earlier call.
			page = 1;
			List<SaleHouseListEntity> list = api.getConformDemandHouseList(id, page++, 20);
			mModel.put(1, list);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("getFavouriteSecondHouseListCallBack");
		}
	}

	@AsyncMethod
	public void getHaveBuyHouse() {
		try {
			// The finally block always posts the callback; after a failure, haveBuyHouse keeps its
			// earlier value.
			HaveBuyHouse haveBuyHouse = api.getHaveBuyHouse();
			mModel.put("haveBuyHouse", haveBuyHouse);
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			sendMessage("getHaveBuyHouseCallBack");
		}
	}

	@AsyncMethod(withDialog = false)
	public void getHouseContractInfo(String house_id) {
		try {
			HouseContractInfo info = api.getHouseContractInfo(house_id);
			mModel.put(1, info);
			sendMessage("getHouseContractInfoCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = false)
	public void sendImageVerify() {
		try {
			String imageUrl = api.sendImageVerify();
			mModel.put(1, imageUrl);
			sendMessage("sendImageVerifyCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = false)
	public void getDynamicUrl() {
		try {
			setDynamicUrl(api.getDynamicUrl());
			sendMessage("successCallBack");
		} catch (Exception e) {
			// On failure failCallBack is posted before the error is handled.
			sendMessage("failCallBack");
			dealWithException(e);
		}
	}

	/**
	 * 解析服务端下发的地址配置（api_url、share_url、xmpp_url、xmpp_port、wap_url）
	 * 
	 * @param jsonStr
	 * @throws JSONException
	 */
	private void setDynamicUrl(String jsonStr) throws JSONException {
		// Each Hosts field is set as soon as its key is read, so a missing key or a non-numeric
		// port throws with earlier fields already changed in memory and nothing written to
		// preferences.
		JSONObject jsonObject = new JSONObject(jsonStr);
		Hosts.NewAPI = jsonObject.getString("api_url");
		Hosts.SHARE = jsonObject.getString("share_url");
		Hosts.IM = jsonObject.getString("xmpp_url");
		// xmpp_port arrives as a string and is parsed, so "5222" becomes 5222, and a non-numeric
		// value throws NumberFormatException.
		Hosts.IM_PORT = Integer.parseInt(jsonObject.getString("xmpp_port"));
		String wap_url = jsonObject.getString("wap_url");

		// Derived from the new IM host, with an @ prefix, so it follows Hosts.IM.
		EALLParameters.BEAVER_IM_HOST = "@" + Hosts.IM;

		// 存储到SharedPrefrence
		UrlSharePreference mUrlSharePreference = getSharePreference(UrlSharePreference.class);
		// The five values are written only after all parsing succeeded; the port is written back
		// as a string.
		mUrlSharePreference.api_url(Hosts.NewAPI);
		mUrlSharePreference.share_url(Hosts.SHARE);
		mUrlSharePreference.xmpp_url(Hosts.IM);
		mUrlSharePreference.xmpp_port("" + Hosts.IM_PORT);
		mUrlSharePreference.wap_url(wap_url);

		// 更新UrlManager中的HOST
		UrlManager.HOST = Hosts.NewAPI;

	}

	@AsyncMethod(withDialog = true)
	public void getMyClient() {
		try {
			List<MyClientEntity> entity = api.getMyClient();
			mModel.put(1, entity);
			// The list is stored even when empty, and the empty case gets its own callback; a null
			// list throws and is handled.
			if (entity.size() == 0) {
				sendMessage("getMyClientNodata");
			} else {
				sendMessage("getMyClientCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void getHouseDetail(String id, String type) {
		try {
			SaleHouseDetailEntity entity = api.getHouseDetail(id, type);
			mModel.put(1, entity);
			sendMessage("getHouseDetailCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void getNewHouseDetail(String id) {
		try {
			NewHouseDetailEntity entity = api.getNewHouseDetail(id);
			mModel.put(1, entity);
			sendMessage("getNewHouseDetailCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void getMyHouseDetail(String id, String type) {
		try {
			SaleHouseDetailEntity entity = api.getMyHouseDetail(id, type);
			mModel.put(1, entity);
			sendMessage("getMyHouseDetailCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getMyCompletedHouse(String id) {
		try {
			MyCompletedHouseEntity entity = api.getMyCompletedHouse(id);
			mModel.put(1, entity);
			sendMessage("getMyCompletedHouseCallback");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getMyRentHouse(String id) {
		try {
			MyRentHouseDetailEntity entity = api.getMyRentHouseDetail(id);
			mModel.put(1, entity);
			sendMessage("getMyRentHouseCallback");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void myHouseCancel(String id) {
		try {
			api.myHouseCancel(id);
			sendMessage("myHouseCancel");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updateMyDesc(String id, String content) {
		try {
			api.updateMyDesc(id, content);
			sendMessage("updateMyDescCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updateMyPurchase(String id, String prefer_region, String room_max, String room_min, String pay_max,
			String pay_min, String area_max, String area_min) {
		try {
			api.updateMyPurcahse(id, prefer_region, room_max, room_min, pay_max, pay_min, area_max, area_min);
			sendMessage("updateMyPurchaseCallBack");

		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getCommentInfo(String type) {
		try {
			CommentInfoEntity entity = api.getCommentInfo(type);
			mModel.put(1, entity);
			sendMessage("getCommentInfoCallback");
		} catch (Exception e) {
			dealWithException(e);

		}

	}

	@AsyncMethod(withDialog = true)
	public void submitMyComment(String type, String user_id, String content, String score_knowledge,
			String score_speed, String score_attitude) {

		try {

			api.submitMyComment(type, user_id, content, score_knowledge, score_speed, score_attitude);
			sendMessage("submitMyCommentCallBack");
		} catch (Exception e) {
			dealWithException(e);

		}

	}

	@AsyncMethod(withDialog = true)
	public void submitOnePhoto(List<String> images) {

		try {
			List<UploadImageBackEntity> entity = new ArrayList<UploadImageBackEntity>();
			List<String> results = api.submitPhoto(images);
			// Each upload result string is parsed as JSON and must hold value and url; one bad
			// result throws and nothing is stored for the whole batch.
			for (int i = 0; i < results.size(); i++) {
				JSONObject jsonObject = new JSONObject(results.get(i));
				UploadImageBackEntity data = new UploadImageBackEntity();
				data.setValue(jsonObject.getString("value"));
				data.setUrl(jsonObject.getString("url"));
				entity.add(data);
			}
			mModel.put(1, entity);
			// An empty result list posts submitPhotoFailed, though that empty list is still stored
			// under key 1.
			if (entity != null && entity.size() > 0) {
				sendMessage("submitPhotoCallBack");
			} else {
				sendMessage("submitPhotoFailed");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void myHouseModifyImage(String id, String content) {
		try {
			api.myHouseModifyImage(id, content);
			sendMessage("myHouseModifyImageCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}

	}

	@AsyncMethod(withDialog = true)
	public void AddFavorite(String id, String type) {
		try {
			api.AddFavorite(id, type);
			sendMessage("AddFavoriteCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void cancelFavorite(String id, String type) {
		try {
			api.cancelFavorite(id, type);

			sendMessage("cancelFavoriteCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getEntrustAddItem(String type) {
		try {
			List<EntrustEntity> entity = api.getEntrustAddItem(type);
			mModel.put(1, entity);
			sendMessage("getEntrustAddItemBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void saveEntrust(String type, String content) {
		try {
			api.saveEntrust(type, content);
			sendMessage("saveEntrustBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void updateEntrust(String id, String content) {
		try {
			api.updateEntrust(id, content);
			sendMessage("updateEntrustCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void getEntrustList() {
		try {
			List<MyEntrustEntity> entity = api.getEntrustList();
			mModel.put(1, entity);
			sendMessage("getEntrustListCallback");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void editEntrustList(String id) {
		try {
			EditEntrustEntity entity = api.editMyEntrustList(id);
			mModel.put(1, entity);
			sendMessage("editEntrustListCallback");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void AboutApp() {
		try {
			AboutAppEntity entity = api.AboutApp();
			mModel.put(1, entity);
			sendMessage("AboutAppCallback");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getAPPConfig() {
		try {
			APPConfigEntity entity = api.getAppConfig();
			// Stored under the string key app_config rather than a number.
			mModel.put("app_config", entity);
			sendMessage("getAPPConfigCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void changeCity(String city) {
		try {
			String entity = api.changeCity(city);
			// The server answer is parsed and only its info string goes on under key 1; a missing
			// info throws and skips the callback.
			String callback = new JSONObject(entity).getString("info");
			mModel.put(1, callback);
			sendMessage("changeCityCallback");
		} catch (Exception e) {
			dealWithException(e);
		}
	}
}

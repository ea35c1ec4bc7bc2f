/*
 * Turns server list and detail requests for a property app into stored results and string messages
 * for a waiting screen. Each method calls api, puts what comes back into mModel under a numbered
 * or named key, then announces the outcome through sendMessage. Most list methods come in pairs
 * that share the page counter. A first-page method resets the counter to 1 and stores under key 1,
 * and a More method fetches the next page and stores under key 2. Both report a full, partial or
 * empty page, and on failure they step the counter back so a retry asks for the same page.
 * Single-shot methods for details, deletes, calls and unpaged lists send one completion message or
 * pass the error to dealWithException.
 */
package com.dalmevio.chow.ui.control;

import android.content.Context;

import com.dalmevio.chow.R;
import com.dalmevio.chow.entity.AgentComment;
import com.dalmevio.chow.entity.AgentDetail;
import com.dalmevio.chow.entity.AgentDetailEntity;
import com.dalmevio.chow.entity.AgentEvaluationEntity;
import com.dalmevio.chow.entity.AgentJudgeListEntity;
import com.dalmevio.chow.entity.AlreadyLookHouseEntity;
import com.dalmevio.chow.entity.AppointmentsEntity;
import com.dalmevio.chow.entity.DemandHouseDetailListEntity;
import com.dalmevio.chow.entity.ErpHouseListEntity;
import com.dalmevio.chow.entity.FollowVisitEntity;
import com.dalmevio.chow.entity.GoldAgentListEntity;
import com.dalmevio.chow.entity.HouseBuyAgentEntity;
import com.dalmevio.chow.entity.HouseEvaluateEntity;
import com.dalmevio.chow.entity.HouseEvaluateMan;
import com.dalmevio.chow.entity.MoneyUsageEntity;
import com.dalmevio.chow.entity.MyVisitEntity;
import com.dalmevio.chow.entity.NewDemandHouseDetailEntity;
import com.dalmevio.chow.entity.NewHouseEntity;
import com.dalmevio.chow.entity.NotificationEntity;
import com.dalmevio.chow.entity.NotificationSaleHouseEntity;
import com.dalmevio.chow.entity.PriceListEntity;
import com.dalmevio.chow.entity.RentHouseListEntity;
import com.dalmevio.chow.entity.RentRecommendHouseEntity;
import com.dalmevio.chow.entity.SaleHouseEntityV27;
import com.dalmevio.chow.entity.SaleHouseListEntity;
import com.dalmevio.chow.entity.SecondBuyHouseAgentVisistEntity;
import com.dalmevio.chow.entity.TradingEntity;
import com.dalmevio.chow.entity.VisitBonusEntity;
import com.dalmevio.chow.entity.VistInfoEntity;
import com.dalmevio.chow.entity.WithLookHouseEntity;
import com.dalmevio.chow.entity.WrapAppointmentEntity;
import com.dalmevio.chow.entity.WrapMoneyUsageEntity;
import com.dalmevio.chow.entity.WrapValuationHouseListEntity;
import com.dalmevio.chow.entity.WrapVisitInfoEntity;
import com.dalmevio.chow.entity.WrapWorkingBonusEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.im.service.IMSettingsManager;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.AsyncMethod.ArgType;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.proxy.ModelMap.GInteger;
import com.dalmevio.chow.proxy.ModelMap.GString;
import com.dalmevio.chow.shareprefrence.DefaultSharePrefrence;
import com.dalmevio.chow.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Keeps one page counter for all of its list methods, so a More call always continues whichever
 * list was last reset by a first-page method on the same instance. api, mModel, sendMessage,
 * dealWithException and the preference getters are not declared here and come from BaseControl.
 */
public class PageControl extends BaseControl {
    /**
     * Next page number to request. First-page methods set it to 1 and pass page++, so the request
     * asks for page 1 and the field is left at 2 for the next More call. Each failure path steps
     * it back by one.
     */
    private int page = 1;
    /**
     * Rows asked for per request, and the test for whether more may follow: a page of exactly 20
     * reports Adequate, fewer reports Inadequate, none reports Empty. Methods that take their own
     * pageSize or page argument shadow these fields.
     */
    private int pageSize = 20;

    /**
     * Hands the message proxy to BaseControl; every sendMessage call below goes out through it.
     */
    public PageControl(MessageProxy mMethodCallBack) {
        super(mMethodCallBack);
    }

    /**
     * Reports the given house id to the server. The reply is ignored, so only
     * recentContactOrWatchFinish is sent on success, and a failure goes to dealWithException with
     * no message of its own.
     */
    @AsyncMethod
    public void recentContactOrWatch(String house_erp_id) {
        try {
            api.recentContactOrWatch(house_erp_id);
            sendMessage("recentContactOrWatchFinish");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 分页获取 用户关于该经纪人的评论列表
     *
     * @param agent_uid 经纪人 ID
     */
    @AsyncMethod(withDialog = true)
    public void agentReviewList(String agent_uid) {
        try {
            // Resetting before the call makes this always load page 1 even after earlier More
            // calls. For example, page 4 becomes 1, the request uses 1 and the field ends at 2.
            page = 1;
            List<AgentComment> listComment = api.agentReviewList(agent_uid, page++,
                    pageSize);
            // A first page goes under key 1 while More results go under key 2, which keeps a fresh
            // load and an added page apart in the model.
            mModel.put(1, listComment);
            // With pageSize 20, a page of 20 rows means more may exist and 0 rows means nothing to
            // show. Anything between, such as 7, is treated as the last page.
            if (listComment.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (listComment.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                sendMessage("getDataInadequate");
            }
        } catch (Exception e) {
            // The increment happened when the argument was evaluated, before the call threw. This
            // puts page back to 1, so a retry asks for page 1 again.
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            // Sent on the success and failure paths alike, always after the outcome message, so a
            // receiver gets it exactly once per call.
            sendMessage("getDataComplete");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getAgentCommentMoreResult(String agent_uid) {
        try {
            // Uses the counter left by agentReviewList, so the first More call asks for page 2 and
            // leaves 3.
            List<AgentComment> listComment = api.agentReviewList(agent_uid,
                    page++, pageSize);
            mModel.put(2, listComment);
            // Emptiness is checked before fullness here, the reverse of the first-page method.
            // With pageSize 20 both orders give the same result.
            if (listComment.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (listComment.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            // Undoes the advance so the failed page is requested again on the next More call.
            // Unlike the first-page method, no getDataComplete is sent on any path.
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    /**
     * 获取IM账号
     */
    @AsyncMethod
    public void getActivateIMAccount(Context context) {
        try {
            // The reply must carry jid and password. getString throws if either is missing, which
            // skips every store below and sends no callback.
            JSONObject obj = api.getActivateAccount();
            String jid = obj.getString("jid");
            String password = obj.getString("password");

            // The jid is passed through StringUtils.getJIDWithoutHost before being written to the
            // IM settings and the model, while the password is stored as received.
            IMSettingsManager.getSettingsManager(context).setUsername(StringUtils.getJIDWithoutHost(jid));
            IMSettingsManager.getSettingsManager(context).setPassword(password);
            // Published under GString keys rather than the numeric keys the list methods use.
            mModel.put(new GString("jid"), StringUtils.getJIDWithoutHost(jid));
            mModel.put(new GString("password"), password);
            sendMessage("getActivateAccountCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncMethod(withDialog = true)
    public void agentDetail(String agent_uid) {
        try {
            // On success the detail is stored under agent_detail. On failure the extra finish
            // message follows dealWithException, unlike getAgentInfo, which sends nothing of its
            // own on failure.
            AgentDetail agentDetail = api.agentDetail(agent_uid);
            mModel.put("agent_detail", agentDetail);
            sendMessage("getAgentDetailFinish");
        } catch (Exception e) {
            dealWithException(e);
            sendMessage("finish");
        }
    }

    /**
     * 经纪人详情 立即联系
     *
     * @param agent_uid 经纪人 ID
     */
    @AsyncMethod(withDialog = true)
    public void getAgentInfo(String agent_uid) {
        try {
            // Stored under agent_info, followed by getAgentInfoCallBack. A failure leaves the
            // model untouched.
            AgentDetailEntity agentDetail = api.getAgentInfo(agent_uid);
            mModel.put("agent_info", agentDetail);
            sendMessage("getAgentInfoCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 匿名webCall
     *
     * @param agent_id 经纪人编号
     */
    @AsyncMethod
    public void anonymousCallId(String agent_id) {
        try {
            // Both anonymous call variants end with the same anonymousCallFinish message, so the
            // message alone does not say whether the id or the uid form ran.
            api.anonymousCallId(agent_id);
            sendMessage("anonymousCallFinish");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 匿名webCall
     *
     * @param agent_uid 经纪人 uid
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

    /**
     * 获取登录用户房屋评估房屋列表
     */
    @AsyncMethod
    public void getHouseEvaluateList() {
        try {
            page = 1;
            // One wrapper carries both the rows and a statistic count, so a single request fills
            // the list and refreshes the stored total.
            WrapValuationHouseListEntity wrapValuationHouseListEntity = api.getValuationHouseList(page++, pageSize);
            List<HouseEvaluateEntity> houseEvaluateEntityList = wrapValuationHouseListEntity.getData();
            // getStatistic() must return a value. Otherwise the exception lands in the catch, page
            // goes back to 1 and getDataFail is sent with nothing stored.
            int currentValuationCount = wrapValuationHouseListEntity.getStatistic().getCount();
            // The server count is saved to the default shared preferences as valuation_count;
            // deleteValuationHouse later lowers that stored value by one.
            getSharePreference(DefaultSharePrefrence.class).valuation_count(currentValuationCount);
            mModel.put(1, houseEvaluateEntityList);
            if (houseEvaluateEntityList.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (houseEvaluateEntityList.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                sendMessage("getDataInadequate");
            }
            // hideFootView is sent whatever the page outcome, here and in
            // getMoreHouseEvaluateList, while the visit and appointment lists send it only with a
            // partial page.
            sendMessage("hideFootView");
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getMoreHouseEvaluateList() {
        try {
            // Fetches the next page and writes valuation_count again, so the stored count follows
            // the newest server statistic.
            WrapValuationHouseListEntity wrapValuationHouseListEntity = api.getValuationHouseList(page++, pageSize);
            List<HouseEvaluateEntity> houseEvaluateEntityList = wrapValuationHouseListEntity.getData();
            int currentValuationCount = wrapValuationHouseListEntity.getStatistic().getCount();
            getSharePreference(DefaultSharePrefrence.class).valuation_count(currentValuationCount);
            mModel.put(2, houseEvaluateEntityList);
            if (houseEvaluateEntityList.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (houseEvaluateEntityList.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
            sendMessage("hideFootView");
        } catch (Exception e) {
            // Steps back to the failed page so the next More call repeats it.
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }


    /**
     * 获取出售房源的带看列表
     */
    @AsyncMethod
    public void getHouseVistList(String uid, NotificationSaleHouseEntity saleDetailEntity) {
        try {
            page = 1;
            // Page 1 of the visits recorded for this uid. Each returned visit then gets the same
            // saleDetailEntity attached before the list is published.
            List<VistInfoEntity> mVistInfoEntitys = api.getHouseVistList(uid, page++, pageSize);
            if (mVistInfoEntitys != null && mVistInfoEntitys.size() > 0) {
                for (VistInfoEntity entity : mVistInfoEntitys) {
                    entity.setSale_house(saleDetailEntity);
                }
            }
            mModel.put(1, mVistInfoEntitys);
            if (mVistInfoEntitys.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (mVistInfoEntitys.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                // hideFootView only goes with a partial page; full and empty pages do not send it.
                sendMessage("getDataInadequate");
                sendMessage("hideFootView");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    /**
     * 获取预约带看列表
     */
    @AsyncMethod
    public void getAppointmentList(String uid) {
        try {
            page = 1;
            // Same first-page pattern as getHouseVistList, without attaching a sale house to the
            // rows.
            List<AppointmentsEntity> appointmentsEntities = api.getAppointmentList(uid, page++, pageSize);
            mModel.put(1, appointmentsEntities);
            if (appointmentsEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (appointmentsEntities.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                sendMessage("getDataInadequate");
                sendMessage("hideFootView");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getAppointmentMoreVistList(String uid) {
        try {
            // Continues the appointment list from the shared counter. This path sends no
            // hideFootView, even for a partial page.
            List<AppointmentsEntity> appointmentsEntity = api.getAppointmentList(uid, page++, pageSize);
            mModel.put(2, appointmentsEntity);
            if (appointmentsEntity.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (appointmentsEntity.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    /**
     * 获取已经看房的经纪人房屋列表
     */
    @AsyncMethod
    public void getVisitedAgentList(String uid) {
        try {
            page = 1;
            // First page of agents for this uid. hideFootView is sent only with a partial page, as
            // in getAppointmentList.
            List<HouseBuyAgentEntity> entity = api.getVisitedAgentList(uid, page++, pageSize);
            mModel.put(1, entity);
            if (entity.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (entity.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                sendMessage("getDataInadequate");
                sendMessage("hideFootView");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getVisitedAgentListMore(String uid) {
        try {
            // Continues from the counter that getVisitedAgentList left; emptiness is tested before
            // fullness.
            List<HouseBuyAgentEntity> entity = api.getVisitedAgentList(uid, page++, pageSize);
            mModel.put(2, entity);
            if (entity.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (entity.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }

        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    /**
     * 获取租房已经看房的经纪人房屋列表
     */
    @AsyncMethod
    public void getVisitHouseRentList(String iid) {
        try {
            page = 1;
            // Same shape as getVisitedAgentList but for the rent list keyed by iid.
            List<HouseBuyAgentEntity> entity = api.getVisitHouseRentList(iid, page++, pageSize);
            mModel.put(1, entity);
            if (entity.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (entity.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                sendMessage("getDataInadequate");
                sendMessage("hideFootView");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getVisitHouseRentListMore(String iid) {
        try {
            // Next rent page for iid. A failure rolls page back so the same page is asked for
            // again.
            List<HouseBuyAgentEntity> entity = api.getVisitHouseRentList(iid, page++, pageSize);
            mModel.put(2, entity);
            if (entity.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (entity.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }

        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }


    @AsyncMethod(methodType = ArgType.atom)
    public void getHouseMoreVistList(String uid, NotificationSaleHouseEntity saleDetailEntity) {
        try {
            // Attaches the same sale house to each row of the next page, as the first-page method
            // does, so rows from every page carry it.
            List<VistInfoEntity> mVistInfoEntitys = api.getHouseVistList(uid, page++, pageSize);
            if (mVistInfoEntitys != null && mVistInfoEntitys.size() > 0) {
                for (VistInfoEntity entity : mVistInfoEntitys) {
                    entity.setSale_house(saleDetailEntity);
                }
            }
            mModel.put(2, mVistInfoEntitys);
            if (mVistInfoEntitys.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (mVistInfoEntitys.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    /**
     * 获取登录用户所发布的出售房源
     */
    @AsyncMethod
    public void getHouseOnSaleList() {
        try {
            page = 1;
            // An empty first page sends houseListIsEmpty and then, below, getDataEmpty as well. A
            // non-empty one is saved through ChowDBManager before it is published.
            List<SaleHouseEntityV27> houseSaleEntityList = api.getSaleHouseList(page++, pageSize);
            if (houseSaleEntityList.isEmpty()) {
                sendMessage("houseListIsEmpty");
            } else {
                // Only this first page is saved; getMoreHouseOnSaleList publishes later pages
                // without saving them.
                ChowDBManager.saveHouseList(houseSaleEntityList);
            }

            mModel.put(1, houseSaleEntityList);
            if (houseSaleEntityList.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (houseSaleEntityList.size() == 0) {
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

    /**
     * 获取登录用户所发布的更多出售房源
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getMoreHouseOnSaleList() {
        try {
            // Next page of the user's sale listings, taken from the counter getHouseOnSaleList
            // left.
            List<SaleHouseEntityV27> houseSaleEntityList = api.getSaleHouseList(page++, pageSize);
            mModel.put(2, houseSaleEntityList);
            if (houseSaleEntityList.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (houseSaleEntityList.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getBonusHistoryList(String uid) {
        try {
            page = 1;
            // Page 1 of the bonus history for uid. This is a first-page method despite its atom
            // annotation, because it resets the counter.
            List<VisitBonusEntity> visitBonusEntities = api.visitBonusHistory(uid, page++, pageSize);
            mModel.put(1, visitBonusEntities);
            if (visitBonusEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (visitBonusEntities.size() == 0) {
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getMoreBonusHistoryList(String uid) {
        try {
            // Continues the bonus history; getBonusHistoryList must have reset page first for this
            // to ask for page 2.
            List<VisitBonusEntity> visitBonusEntities = api.visitBonusHistory(uid, page++, pageSize);
            mModel.put(2, visitBonusEntities);
            if (visitBonusEntities.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (visitBonusEntities.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getVisitBonusAppointmentList(String bonus_id, String appointment_type, NotificationSaleHouseEntity notificationSaleHouseEntity) {
        try {
            page = 1;
            // The wrapper gives both the rows and a total count, and each row gets
            // notificationSaleHouseEntity attached before publishing.
            WrapAppointmentEntity entity = api.getVisitBonusAppointmentList(bonus_id, appointment_type, page++, pageSize);
            List<AppointmentsEntity> appointmentsEntities = entity.getData();
            for (int i = 0; i < appointmentsEntities.size(); i++) {
                appointmentsEntities.get(i).setSale_house(notificationSaleHouseEntity);
            }
            // The total goes under GInteger(3), separate from the row lists under keys 1 and 2.
            // getCountCallBack then follows the adequacy message, on success only.
            int count = entity.getStatistic().getCount();
            mModel.put(1, appointmentsEntities);
            mModel.put(new GInteger(3), count);
            if (appointmentsEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (appointmentsEntities.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                sendMessage("getDataInadequate");
            }
            sendMessage("getCountCallBack");
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getVisitBonusAppointmentListMore(String bonus_id, String appointment_type, NotificationSaleHouseEntity notificationSaleHouseEntity) {
        try {
            // Only getData() is read here, so the count under GInteger(3) is not refreshed on
            // later pages, unlike in getVisitBonusFinishedListMore.
            List<AppointmentsEntity> appointmentsEntities = api.getVisitBonusAppointmentList(bonus_id, appointment_type, page++, pageSize).getData();
            for (int i = 0; i < appointmentsEntities.size(); i++) {
                appointmentsEntities.get(i).setSale_house(notificationSaleHouseEntity);
            }
            mModel.put(2, appointmentsEntities);
            if (appointmentsEntities.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (appointmentsEntities.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getVisitBonusFinishedList(String bonus_id, String visit_type, NotificationSaleHouseEntity notificationSaleHouseEntity) {
        try {
            page = 1;
            // Same wrapper pattern as getVisitBonusAppointmentList, but for finished visits
            // filtered by visit_type.
            WrapVisitInfoEntity entity = api.getVisitBonusFinishedList(bonus_id, visit_type, page++, pageSize);
            List<VistInfoEntity> vistInfoEntities = entity.getData();
            for (int i = 0; i < vistInfoEntities.size(); i++) {
                vistInfoEntities.get(i).setSale_house(notificationSaleHouseEntity);
            }
            int count = entity.getStatistic().getCount();
            mModel.put(1, vistInfoEntities);
            mModel.put(new GInteger(3), count);
            if (vistInfoEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (vistInfoEntities.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                // Here hideFootView is sent before getDataInadequate, the reverse of the order in
                // the other partial-page branches.
                sendMessage("hideFootView");
                sendMessage("getDataInadequate");
            }
            sendMessage("getCountCallBack");
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getVisitBonusFinishedListMore(String bonus_id, String visit_type, NotificationSaleHouseEntity notificationSaleHouseEntity) {
        try {
            WrapVisitInfoEntity entity = api.getVisitBonusFinishedList(bonus_id, visit_type, page++, pageSize);
            List<VistInfoEntity> vistInfoEntities = entity.getData();
            for (int i = 0; i < vistInfoEntities.size(); i++) {
                vistInfoEntities.get(i).setSale_house(notificationSaleHouseEntity);
            }
            // The count under GInteger(3) is refreshed on every later page too, and
            // getCountCallBack is sent after the adequacy message.
            int count = entity.getStatistic().getCount();
            mModel.put(2, vistInfoEntities);
            mModel.put(new GInteger(3), count);
            if (vistInfoEntities.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (vistInfoEntities.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
            sendMessage("getCountCallBack");
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getMoneyUsageList(String bonus_id) {
        try {
            page = 1;
            // First page of money-usage entries for bonus_id. Only the row list is published,
            // under key 1.
            WrapMoneyUsageEntity entity = api.visitBonusMoneyUseLogList(bonus_id, page++, pageSize);
            List<MoneyUsageEntity> moneyUsageEntities = entity.getData();
            entity.getStatistic().getCount();
            mModel.put(1, moneyUsageEntities);
            if (moneyUsageEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (moneyUsageEntities.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                sendMessage("getDataInadequate");
                // hideFootView follows only a partial page.
                sendMessage("hideFootView");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }


    @AsyncMethod(methodType = ArgType.atom)
    public void getMoneyUsageListMore(String bonus_id) {
        try {
            // Next money-usage page. On failure the counter steps back and getMoreDataFail is
            // sent.
            WrapMoneyUsageEntity entity = api.visitBonusMoneyUseLogList(bonus_id, page++, pageSize);
            List<MoneyUsageEntity> moneyUsageEntities = entity.getData();
            mModel.put(2, moneyUsageEntities);
            if (moneyUsageEntities.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (moneyUsageEntities.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }

    }

    /**
     * 首页信息列表
     *
     * @param last_id
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getNotificationList(String last_id) {
        try {
            page = 1;
            // last_id goes to the server alongside the page number.
            List<NotificationEntity> notificationEntities = api.notificationList(last_id, page++, pageSize);
            // Clears the tag on the sale house nested in each appointment or visit. Each level is
            // null-checked, so a notification with neither is left as it is.
            for (int i = 0; i < notificationEntities.size(); i++) {
                if (notificationEntities.get(i).getAppointment() != null && notificationEntities.get(i).getAppointment().getSale_house() != null) {
                    notificationEntities.get(i).getAppointment().getSale_house().setTag(false);
                }
                if (notificationEntities.get(i).getVisit() != null && notificationEntities.get(i).getVisit().getSale_house() != null) {
                    notificationEntities.get(i).getVisit().getSale_house().setTag(false);
                }
            }
            mModel.put(1, notificationEntities);
            if (notificationEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (notificationEntities.size() == 0) {
                sendMessage("getDataEmpty");
            } else {
                sendMessage("getDataInadequate");
            }
            // childLaunchCallBack follows the adequacy message on success only; on failure just
            // getDataFail and getDataComplete are sent.
            sendMessage("childLaunchCallBack");
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getDataFail");
        } finally {
            sendMessage("getDataComplete");
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getNotificationListMore(String last_id) {
        try {
            // Applies the same tag clearing to the next page, so rows from every page arrive with
            // the tag cleared.
            List<NotificationEntity> notificationEntities = api.notificationList(last_id, page++, pageSize);
            for (int i = 0; i < notificationEntities.size(); i++) {
                if (notificationEntities.get(i).getAppointment() != null && notificationEntities.get(i).getAppointment().getSale_house() != null) {
                    notificationEntities.get(i).getAppointment().getSale_house().setTag(false);
                }
                if (notificationEntities.get(i).getVisit() != null && notificationEntities.get(i).getVisit().getSale_house() != null) {
                    notificationEntities.get(i).getVisit().getSale_house().setTag(false);
                }
            }
            mModel.put(2, notificationEntities);
            if (notificationEntities.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (notificationEntities.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
            sendMessage("childLaunchCallBack");
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }


    @AsyncMethod(methodType = ArgType.atom)
    public void getValuationList(String uid) {
        try {
            page = 1;
            // First page of valuation records for uid, handled with the same key 1 and message
            // pattern as the other first-page methods.
            List<HouseEvaluateMan> notificationEntities = api.getValuationList(uid, page++, pageSize);
            mModel.put(1, notificationEntities);
            if (notificationEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (notificationEntities.size() == 0) {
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


    @AsyncMethod(methodType = ArgType.atom)
    public void getValuationListMore(String uid) {
        try {
            // Continues the valuation list. Emptiness is checked first, then fullness.
            List<HouseEvaluateMan> notificationEntities = api.getValuationList(uid, page++, pageSize);
            mModel.put(2, notificationEntities);
            if (notificationEntities.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (notificationEntities.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    /**
     * 工作室带看奖金
     *
     * @param uid
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getWorkingBonus(String uid) {
        try {
            WrapWorkingBonusEntity obj = api.workingVisitBonus(uid);
            // Only the boolean flag from the wrapper is kept, under key 1, followed by
            // getWorkingBonusCallBack.
            boolean hasBonus = obj.isHas_visit_bonus();
            mModel.put(1, hasBonus);
            sendMessage("getWorkingBonusCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 空信息列表
     */
    @AsyncMethod
    public void getEmptyList() {
        try {
            page = 1;
            // Publishes a new empty list without contacting the server. Its size is 0 and the
            // pageSize field is 20, so the branches always pick getDataEmpty and then
            // getDataComplete.
            List<NotificationEntity> notificationEntities = new ArrayList<NotificationEntity>();
            mModel.put(1, notificationEntities);
            if (notificationEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (notificationEntities.size() == 0) {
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

    /**
     * 获取二手房关注列表
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getFavouriteList(String last_id) {
        // Created before the try so the finally block can test it even after a failure. If the
        // request throws, it is still this empty list and no hint is shown.
        List<ErpHouseListEntity> notificationEntities = new ArrayList<ErpHouseListEntity>();
        try {
            page = 1;
            notificationEntities = api.getFavoritesList(last_id, page++,
                    pageSize);
            mModel.put(1, notificationEntities);
            if (notificationEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (notificationEntities.size() == 0) {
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

            // The hint is shown only when the is_show_sale_hint preference is false and the loaded
            // list has rows. The string resource id goes under key hint before showHint, after
            // getDataComplete.
            if (!getDefaultSharePrefrence().is_show_sale_hint()) {
                if (!notificationEntities.isEmpty()) {
                    mModel.put("hint", R.string.focus_house_top_hint);
                    sendMessage("showHint");
                }
            }
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getFavouriteListMore(String last_id) {
        try {
            // Next page of favourites for last_id. Unlike the first-page method, this path never
            // looks at the hint preference.
            List<ErpHouseListEntity> notificationEntities = api
                    .getFavoritesList(last_id, page++, pageSize);
            mModel.put(2, notificationEntities);
            if (notificationEntities.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (notificationEntities.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    /**
     * 浏览历史分页列表
     *
     * @param type
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getSecondHouseHistoryList(String type) {
        try {
            page = 1;
            // The whole history comes back from one call with no page number. page is set to 1 but
            // is not advanced here.
            List<SaleHouseListEntity> notificationEntities = api.getSecondHouseHistoryListUrl(type);
            mModel.put(1, notificationEntities);
            // With no page size to compare against, a non-empty list is always reported as
            // getDataInadequate and never as Adequate.
            if (notificationEntities.size() == 0) {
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

    /**
     * 取消房源关注
     */
    @AsyncMethod(withDialog = true)
    public void cancelFocusHouse(ErpHouseListEntity entity) {
        try {
            // Sends the entity id with the flag "0", then hands the same entity back under key
            // entity along with the callback. The model is not changed on failure.
            api.purchaseHouseDetailAttention(entity.getId(), "0");
            mModel.put("entity", entity);
            sendMessage("cancelFocusHouseCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 获取最近联系过的出租房列表
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getRecentlyContactHouseRentList(int pageSize) {
        try {
            page = 1;
            // The pageSize argument shadows the field, so both the request and the full-page test
            // use the caller's value. For example, 10 rows with pageSize 10 gives getDataAdequate.
            List<RentRecommendHouseEntity> notificationEntities = api.getRecentlyContactHouseRentList(page++, pageSize);
            mModel.put(1, notificationEntities);
            if (notificationEntities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (notificationEntities.size() == 0) {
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

    /**
     * 浏览历史租房分页列表
     *
     * @param type
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getRentHouseHistoryList(String type) {
        try {
            page = 1;
            // Unpaged rent history, reported the same way as getSecondHouseHistoryList: empty or
            // Inadequate, never Adequate.
            List<RentHouseListEntity> notificationEntities = api.getRentHouseHistoryList(type);
            mModel.put(1, notificationEntities);
            if (notificationEntities.size() == 0) {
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

    /**
     * 浏览历史新房分页列表
     *
     * @param type
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getNewHouseHistoryList(String type) {
        try {
            page = 1;
            // Unpaged new-house history, reported the same way as the other history lists.
            List<NewHouseEntity> list = api.getNewHouseHistoryList(type);
            mModel.put(1, list);
            if (list.size() == 0) {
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

    /**
     * 分页获取二手房询问关注列表
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getSecondHouseFavouriteList(String last_id, int pageSize) {
        try {
            page = 1;
            // Uses the caller's pageSize for both the request and the comparison. Fullness is
            // tested first, so with pageSize 0 an empty list matches that test and reports
            // getDataAdequate.
            List<SaleHouseListEntity> list = api.getAttentionSecondHouseList(last_id, page++, pageSize);
            mModel.put(1, list);
            if (list.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (list.size() == 0) {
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getSecondHouseFavouriteListMore(String last_id, int pageSize) {
        try {
            // Fullness is tested before emptiness here. Unlike most More methods, this one also
            // sends getDataComplete from its finally block.
            List<SaleHouseListEntity> list = api.getAttentionSecondHouseList(last_id, page++, pageSize);
            mModel.put(2, list);
            if (list.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else if (list.size() == 0) {
                sendMessage("getMoreDataEmpty");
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
     * 分页获取新房询问关注列表
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getNewHouseFavouriteList(String last_id, int pageSize) {
        try {
            page = 1;
            // First page of new-house favourites, sized by the caller's pageSize.
            List<NewHouseEntity> list = api.getAttentionNewHouseList(last_id, page++, pageSize);
            mModel.put(1, list);
            if (list.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (list.size() == 0) {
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getNewHouseFavouriteListMore(String last_id, int pageSize) {
        try {
            // Next new-house favourites page. getDataComplete is also sent on every path.
            List<NewHouseEntity> list = api.getAttentionNewHouseList(last_id, page++, pageSize);
            mModel.put(2, list);
            if (list.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else if (list.size() == 0) {
                sendMessage("getMoreDataEmpty");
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
     * 获取租房关注列表
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getRentHouseFavouriteList(String last_id, int pageSize) {
        try {
            page = 1;
            // First page of rent favourites, with the same shape as the second-hand and new-house
            // variants.
            List<RentHouseListEntity> list = api.getAttentionRentHouseList(last_id, page++, pageSize);
            mModel.put(1, list);
            if (list.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (list.size() == 0) {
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getRentHouseFavouriteListMore(String last_id, int pageSize) {
        try {
            // Next rent favourites page, again closing with getDataComplete on both success and
            // failure.
            List<RentHouseListEntity> list = api.getAttentionRentHouseList(last_id, page++, pageSize);
            mModel.put(2, list);
            if (list.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else if (list.size() == 0) {
                sendMessage("getMoreDataEmpty");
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

    @AsyncMethod(withDialog = true)
    public void deleteValuationHouse(HouseEvaluateEntity entity) {
        try {
            // After the server delete succeeds, the stored valuation_count is lowered by one, for
            // example 5 to 4. getHouseEvaluateList overwrites it with the server figure on its
            // next run.
            api.deleteValuation(entity.getUid());
            getDefaultSharePrefrence().valuation_count(getDefaultSharePrefrence().valuation_count() - 1);
            // The deleted entity is returned under key entity with deleteSuccess. deleteSaleHouse
            // sends the same message but stores nothing.
            mModel.put("entity", entity);
            sendMessage("deleteSuccess");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncMethod(withDialog = true)
    public void deleteSaleHouse(String id) {
        try {
            // Deletes by id, then sends only deleteSuccess; a failure sends no message of its own.
            api.deleteSaleHouse(id);
            sendMessage("deleteSuccess");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 分页获取二手房询问符合求购询问关注列表
     */
    @AsyncMethod(methodType = ArgType.atom)
    public void getFavouriteSecondHouseList(String id, int pageSize) {
        try {
            page = 1;
            // Pages through houses matching the demand id, using the caller's page size for both
            // the request and the full-page test.
            List<SaleHouseListEntity> list = api.getConformDemandHouseList(id, page++, pageSize);
            mModel.put(1, list);
            if (list.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (list.size() == 0) {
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getFavouriteSecondHouseListMore(String id, int pageSize) {
        try {
            // Next matching page. getDataComplete follows on every path, as in the other favourite
            // More methods.
            List<SaleHouseListEntity> list = api.getConformDemandHouseList(id, page++, pageSize);
            mModel.put(2, list);
            if (list.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else if (list.size() == 0) {
                sendMessage("getMoreDataEmpty");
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
     * 获取登录用户购房需求信息
     */
    @AsyncMethod(withDialog = false)
    public void getBuyHouseDemand(String city_id) {
        try {
            // Only the first record of the reply is kept, under key 1. With a null wrapper or
            // empty data nothing is put, yet getEntityCallBack is still sent.
            DemandHouseDetailListEntity entity = api.getHouseDemand(city_id);
            if (entity != null && !entity.getData().isEmpty()) {
                mModel.put(1, entity.getData().get(0));
            }
            sendMessage("getEntityCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncMethod(withDialog = true)
    public void getWithLookHouseList() {
        try {
            // There are three outcomes. A null list sends getWithLookHouseFail. Rows are stored
            // under the string key 3 with getWithLookHouseSuccess. An empty list sends
            // getWithLookHouseEmpty and stores nothing.
            List<WithLookHouseEntity> list = api.getWithLookHouseList();
            if (list == null) {
                sendMessage("getWithLookHouseFail");
            } else if (!list.isEmpty()) {
                mModel.put("3", list);
                sendMessage("getWithLookHouseSuccess");
            } else {
                sendMessage("getWithLookHouseEmpty");
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncMethod(methodType = ArgType.atom)
    public void getAlreadyWithLookHouseList() {
        try {
            page = 1;
            // First page of houses already viewed, using the field page size.
            List<AlreadyLookHouseEntity> list = api.getAlreadyWithLookHouseList(page++, pageSize);
            mModel.put(1, list);
            if (list.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (list.size() == 0) {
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getMoreAlreadyWithLookHouseList() {
        try {
            // Tests fullness before emptiness and also sends getDataComplete from finally, on
            // success and failure.
            List<AlreadyLookHouseEntity> list = api.getAlreadyWithLookHouseList(page++, pageSize);
            mModel.put(2, list);
            if (list.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else if (list.size() == 0) {
                sendMessage("getMoreDataEmpty");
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getAgentEvaluationList(String uid) {
        try {
            page = 1;
            // First page of evaluations for uid, stored under key 1.
            List<AgentEvaluationEntity> entities = api.getAgentEvaluationList(uid, page++, pageSize);
            mModel.put(1, entities);
            if (entities.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (entities.size() == 0) {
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getAgentEvaluationListMore(String uid) {
        try {
            // Continues the evaluations; on failure page steps back and no getDataComplete is
            // sent.
            List<AgentEvaluationEntity> entities = api.getAgentEvaluationList(uid, page++, pageSize);
            mModel.put(2, entities);
            if (entities.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (entities.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }


    @AsyncMethod
    public void getContractHouseList() {
        try {
            page = 1;
            // First page of contract houses, with the usual reset, key 1 and three-way report.
            List<TradingEntity> entity = api.getContractHouseList(page++, pageSize);
            mModel.put(1, entity);
            if (entity.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (entity.size() == 0) {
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getContractHouseListMore() {
        try {
            // Next contract page, read from the counter getContractHouseList left.
            List<TradingEntity> entity = api.getContractHouseList(page++, pageSize);
            mModel.put(2, entity);
            if (entity.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (entity.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    @AsyncMethod(withDialog = true)
    public void deleteBuyHouseDemand(String city_id, String house_id) {
        try {
            //默认不接收返回值
            api.deleteBuyHouseDemand(city_id, house_id);
            // Sent only after the delete call returns without throwing.
            sendMessage("deleteHouseDemandCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    @AsyncMethod
    public void getPurchaseHouseList(String cityId) {
        try {
            page = 1;
            // First page of purchase demands for cityId.
            List<NewDemandHouseDetailEntity> entity = api.getNewBuyHouseDemand(cityId, page++, pageSize);
            mModel.put(1, entity);
            if (entity.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (entity.size() == 0) {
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

    @AsyncMethod(methodType = ArgType.atom)
    public void getPurchaseHouseListMore(String cityId) {
        try {
            // Next demand page for cityId; emptiness is tested first.
            List<NewDemandHouseDetailEntity> entity = api.getNewBuyHouseDemand(cityId, page++, pageSize);
            mModel.put(2, entity);
            if (entity.size() == 0) {
                sendMessage("getMoreDataEmpty");
            } else if (entity.size() == pageSize) {
                sendMessage("getMoreDataAdequate");
            } else {
                sendMessage("getMoreDataInadequate");
            }
        } catch (Exception e) {
            page--;
            dealWithException(e);
            sendMessage("getMoreDataFail");
        }
    }

    /**
     * 二手房查看经济人跟进记录
     *
     * @param entity
     */
    public void getAgentVisitHistoryList(ArrayList<SecondBuyHouseAgentVisistEntity> entity) {
        try {
            // Publishes a list the caller already holds, with no server call, and it alone here
            // has no @AsyncMethod annotation. It still resets page to 1 and sends the first-page
            // messages.
            page = 1;
            mModel.put(1, entity);
            // An empty list gives getDataEmpty, 1 to 19 rows give getDataInadequate and exactly 20
            // give getDataAdequate.
            if (entity.size() == pageSize) {
                sendMessage("getDataAdequate");
            } else if (entity.size() == 0) {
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

    /**
     * 我的足迹-房屋浏览
     *
     * @param type
     */
    @AsyncMethod(withDialog = true)
    public void getMyHouseBrowseList(String type) {
        try {
            // The list is stored under key 1 before type is checked. Only sale and rent choose
            // messages, so any other type stores the list and sends nothing.
            List<SaleHouseListEntity> entity = api.getMyHouseBrowse(type);
            mModel.put(1, entity);
            // type.equals throws on a null type, which goes to dealWithException after the list
            // was already stored.
            if (type.equals("sale")) {
                if (entity.size() == 0) {
                    sendMessage("getMyBrowseSaleNoData");
                } else {
                    sendMessage("getMyBrowseSaleCallback");
                }
            } else if (type.equals("rent")) {
                if (entity.size() == 0) {
                    sendMessage("getMyBrowseRentNoData");
                } else {
                    sendMessage("getMyBrowseRentCallback");
                }
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 我的足迹-房屋收藏
     *
     * @param type
     */
    @AsyncMethod(withDialog = true)
    public void getMyFavoriteHouseList(String type) {
        try {
            // Follows the same split as getMyHouseBrowseList: sale and rent each have a no-data
            // and a data message, and other types get no message.
            List<SaleHouseListEntity> entity = api.getMyFavoriteHouse(type);
            mModel.put(1, entity);
            if (type.equals("sale")) {
                if (entity.size() == 0) {
                    sendMessage("getMyFavoriteSaleNoData");
                } else {
                    sendMessage("getMySaleFavorite");
                }
            } else if (type.equals("rent")) {
                if (entity.size() == 0) {
                    sendMessage("getMyFavoriteRentNoData");
                } else {
                    sendMessage("getMyRentFavorite");
                }
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 我的足迹-新房收藏
     *
     * @param type
     */
    @AsyncMethod(withDialog = true)
    public void getMyFavoriteNewHouseList(String type) {
        try {
            // Stored under key 1 whether or not it has rows. The message tells the empty and
            // non-empty cases apart.
            List<NewHouseEntity> entity = api.getMyFavoriteNewHouse(type);
            mModel.put(1, entity);
            if (entity.size() == 0) {
                sendMessage("getMyFavoriteNewNoData");
            } else {
                sendMessage("getMyNewFavorite");
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 我的足迹-我的发布
     */
    @AsyncMethod(withDialog = true)
    public void getMyHouseList() {
        try {
            // The user's own listings in one unpaged call, with no-data and data messages.
            List<SaleHouseListEntity> entity = api.getMyHouse();
            mModel.put(1, entity);
            if (entity.size() == 0) {
                sendMessage("getMyHouseNoData");
            } else {
                sendMessage("getMyHouse");
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 我的足迹-房屋带看
     *
     * @param page
     * @param pageSize
     */
    @AsyncMethod
    public void getMyVisit(int page, int pageSize) {
        try {
            // The page and pageSize arguments shadow the fields, so the caller tracks paging here
            // and the shared counter is untouched.
            List<MyVisitEntity> entity = api.getMyVisit(page, pageSize);
            mModel.put(1, entity);
            // Page 1 uses the One messages and any page above 1 uses the plain ones. Page 0 or
            // below stores the list but sends nothing.
            if (page == 1) { //第一页
                if (entity.size() == 0) {
                    sendMessage("getMyVisitOneNoData");
                } else {
                    sendMessage("getMyVisitOne");
                }
            } else if (page > 1) { //下拉回弹
                if (entity.size() == 0) {
                    sendMessage("getMyVisitNoData");
                } else {
                    sendMessage("getMyVisitBack");
                }
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }


    /**
     * 气泡-信息中心-变价(出售详情出售变价)
     *
     * @param id
     */
    @AsyncMethod
    public void getPriceList(String id) {
        try {
            // An empty list is stored under key 1 but no message is sent. getVisitList and
            // getAgentJudgeList below behave the same way.
            List<PriceListEntity> entity = api.getPriceList(id);
            mModel.put(1, entity);
            if (entity.size() > 0) {
                sendMessage("getPriceList");
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 气泡-信息中心-跟进(出售详情出售跟进)
     *
     * @param id
     */
    @AsyncMethod
    public void getVisitList(String id) {
        try {
            // Follow-up records for id; a message goes out only when at least one row came back.
            List<FollowVisitEntity> entity = api.getVisitList(id);
            mModel.put(1, entity);
            if (entity.size() > 0) {
                sendMessage("getVisitList");
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 经纪人评价列表
     *
     * @param id
     */
    @AsyncMethod
    public void getAgentJudgeList(String id) {
        try {
            // Judge list for id, stored under key 1; getAgentJudgeList is sent only for a
            // non-empty list.
            List<AgentJudgeListEntity> entity = api.getAgentJudgeList(id);
            mModel.put(1, entity);
            if (entity.size() > 0) {
                sendMessage("getAgentJudgeList");
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 信息中心价格变动上传
     *
     * @param id
     * @param type
     * @param price
     */
    @AsyncMethod
    public void UpdatePrice(String id, String type, String price) {
        try {
            // The server reply is ignored; only updatePriceCallBack is sent, and only on success.
            api.updatePrice(id, type, price);
            sendMessage("updatePriceCallBack");
        } catch (Exception e) {
            dealWithException(e);
        }
    }


    /**
     * 金牌经纪人列表
     *
     * @param page
     * @param pageSize
     */
    @AsyncMethod
    public void getGoldAgentList(int page, int pageSize) {
        try {
            // Stores the whole wrapper under key 1, not just its list. The size tests read
            // getData() and use the same page split as getMyVisit.
            GoldAgentListEntity entity = api.goldAgentList(page, pageSize);
            mModel.put(1, entity);
            if (page == 1) { //第一页
                if (entity.getData().size() == 0) {
                    sendMessage("getGoldAgentOneNoData");
                } else {
                    sendMessage("getGoldAgentOne");
                }
            } else if (page > 1) { //下拉回弹
                if (entity.getData().size() == 0) {
                    sendMessage("getGoldAgentNoData");
                } else {
                    sendMessage("getGoldAgentBack");
                }
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }

    /**
     * 金牌经纪人搜索
     *
     * @param type
     * @param content
     */
    @AsyncMethod
    public void searchGoldAgent(String type, String content) {
        try {
            // Passes content first and type second to api.searchGoldAgent, the reverse of this
            // method's parameter order. The result goes under key 2, apart from the browse list
            // under key 1.
            GoldAgentListEntity entity = api.searchGoldAgent(content, type);
            mModel.put(2, entity);
            if (entity.getData().size() == 0) {
                sendMessage("searchGoldAgentNoData");
            } else {
                sendMessage("searchGoldAgentCallBack");
            }
        } catch (Exception e) {
            dealWithException(e);
        }
    }


}

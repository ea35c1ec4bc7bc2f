/*
 * Uploads sale-listing photos in the background and submits sale-house records that reference the
 * uploaded photo URLs. uploadSaleImageReal starts an upload pass and arms a one-count latch that
 * the pass releases when it finishes. checkSaleHouseFromValuationHouse and updateSaleHouse wait on
 * that latch only when some chosen image still has no URL in the shared `uploadImages` cache.
 * cancelUpload aborts the in-flight request and mutes error reporting. The file also loads local
 * album data for the picker and repeats several login helpers.
 */
package com.dalmevio.chow.ui.control;

import com.alibaba.fastjson.JSON;
import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.entity.AccountInfoEntity;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.AlbumHelper;
import com.dalmevio.chow.entity.CategoryImageEntity;
import com.dalmevio.chow.entity.FormReplenishEntity;
import com.dalmevio.chow.entity.HouseEvaluateDetailR;
import com.dalmevio.chow.entity.HouseSaleAddDetail;
import com.dalmevio.chow.entity.HouseSaleEntity;
import com.dalmevio.chow.entity.ImageBucket;
import com.dalmevio.chow.entity.ImageInfoEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.apache.http.client.methods.HttpRequestBase;
import org.json.JSONObject;

public class UploadControl extends BaseControl {
	public UploadControl(MessageProxy mMethodCallBack) {
		super(mMethodCallBack);
	}

	/**
	 * Caches image-to-URL results across passes. An image already present is never uploaded again,
	 * and an image that failed twice is left out so a later pass retries it.
	 */
	private HashMap<ImageInfoEntity, String> uploadImages = new HashMap<ImageInfoEntity, String>();
	/**
	 * Handed to the API upload call. cancelUpload only looks up and aborts the entry under "http".
	 */
	private ConcurrentHashMap<String, HttpRequestBase> mCurrentRequests = new ConcurrentHashMap<String, HttpRequestBase>();
	/**
	 * Replaced with a new count-1 latch on each uploadSaleImageReal call. It stays null until the
	 * first call.
	 */
	private CountDownLatch countDownLatch;
	/**
	 * Set by cancelUpload and reset at the start of each pass. It stops errors caused by an
	 * aborted request from reaching the user.
	 */
	private boolean canceled = false;

	@AsyncMethod
	protected void uploadSaleImage(ArrayList<ImageInfoEntity> uploadImageList, CountDownLatch mCountDownLatch) {
		canceled = false;
		try {
			for (ImageInfoEntity item : uploadImageList) {
				if (!uploadImages.containsKey(item)) {
					String url = "";
					// Paths that begin with "http" are already remote, so the path itself is
					// cached as the URL without uploading.
					if (!item.getImagePath().startsWith("http")) {
						try {
							url = api.uploadSaleImage(item, mCurrentRequests);
						} catch (Exception e) {
							// 上传失败时重试一次
							try {
								// The second attempt caches its own result. After it, `continue`
								// skips the put below, so a double failure leaves the image
								// uncached.
								url = api.uploadSaleImage(item, mCurrentRequests);
								uploadImages.put(item, url);
							} catch (Exception e2) {
								if (!canceled) {
									dealWithException(e2);
								}
							}
							continue;
						}
						uploadImages.put(item, url);
					} else {
						uploadImages.put(item, item.getImagePath());
					}
				}
			}
			/*
			 * 完成后删除元素
			 */
			mCurrentRequests.clear();
		} catch (Exception e) {
			if (!canceled) {
				dealWithException(e);
			}
		} finally {
			// Counting down in finally releases any waiting submit even if the pass fails or is
			// cancelled.
			mCountDownLatch.countDown();
		}
	}

	@AsyncMethod(withDialog = true)
	public void checkSaleHouseFromValuationHouse(HouseEvaluateDetailR detailR, ArrayList<ImageInfoEntity> uploadImages,
			boolean isSaleAdd) {
		// The parameter shadows the field. `this.uploadImages` below is the URL cache, while
		// `uploadImages` is the caller's selection.
		if (uploadImages == null) {
			uploadImages = new ArrayList<ImageInfoEntity>();
		}
		try {
			// A failed wait is ignored, and the submit goes ahead with whatever URLs are cached.
			if (!containAll(uploadImages)) {
				countDownLatch.await();
			}
		} catch (Exception e1) {

		}
		try {
			ArrayList<String> list = new ArrayList<String>();
			// URLs are collected in the caller's order, and images without a cached URL are
			// dropped. For example, with A cached and B not, the photo list is [url of A].
			for (ImageInfoEntity temp : uploadImages) {
				String url = this.uploadImages.get(temp);
				if (url != null && !"".equals(url)) {
					list.add(url);
				}
			}
			detailR.setPhotos(list);

			FormReplenishEntity entity = detailR.getFormReplenishEntity();
			JSONObject json = api.checkSaleHouseFromValuationHouse(entity);
			int already_added = json.optInt("already_added");
			if (json.has("detail")) {
				HouseSaleEntity houseSaleEntity = JSON.parseObject(json.optString("detail"), HouseSaleEntity.class);
				mModel.put("entity", houseSaleEntity);
			}
			// The four outcomes are: add mode and already added gives saleHouseHasAuth; add mode
			// and not added adds the house, stores it under `entity`, and sends
			// saleHouseAddFinish; check mode gives entrustSaleHouseExist or
			// entrustSaleHouseNotExist.
			if (isSaleAdd) {
				if (already_added == 1) {
					sendMessage("saleHouseHasAuth");
				} else {
					// The add result replaces any `detail` entity stored above with the new
					// `house` object.
					json = api.addSaleHouseFromValuationHouse(entity);
					HouseSaleEntity houseSaleEntity = JSON.parseObject(json.optString("house"), HouseSaleEntity.class);
					mModel.put("entity", houseSaleEntity);
					sendMessage("saleHouseAddFinish");
				}
			} else {
				if (already_added == 1) {
					sendMessage("entrustSaleHouseExist");
				} else {
					sendMessage("entrustSaleHouseNotExist");
				}
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	public void uploadSaleImageReal(ArrayList<ImageInfoEntity> uploadImageList) {
		// Aborting first means a request from an earlier pass cannot keep running alongside the
		// new one. The new latch must exist before the pass starts so that waiters find it.
		cancelUpload();
		countDownLatch = new CountDownLatch(1);
		uploadSaleImage(uploadImageList, countDownLatch);
	}

	public void cancelUpload() {
		canceled = true;
		HttpRequestBase mHttpGet = mCurrentRequests.get("http");
		if (mHttpGet != null) {
			mHttpGet.abort();
		}
	}

	/**
	 * Images with a null or empty path are not counted. A null list returns true, so no wait
	 * happens.
	 */
	private boolean containAll(ArrayList<ImageInfoEntity> uploadImages) {
		if (uploadImages != null) {
			for (ImageInfoEntity item : uploadImages) {
				if (item != null && item.getImagePath() != null && !"".equals(item.getImagePath())) {
					String url = this.uploadImages.get(item);
					if (url == null || "".equals(url)) {
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * 出售新的房源
	 * 
	 * @param detailR
	 */
	@AsyncMethod(withDialog = true)
	public void addSaleHouse(HouseSaleAddDetail detailR) {
		try {
			JSONObject json = api.addSaleHouse(detailR);
			String houseID = json.optString("id");
			int alreadyAdded = json.optInt("already_added");
			// Keys 1 and 2 are always set. Key 3 is set only for a duplicate, and the local
			// database records the ID only for a new house.
			if (alreadyAdded == 1) {
				/*
				 * 房源已添加过，返回已有房源详情
				 */
				HouseSaleEntity houseSaleEntity = JSON.parseObject(json.optString("detail"), HouseSaleEntity.class);
				mModel.put(3, houseSaleEntity);
			} else {
				ChowDBManager.addNewHouse(houseID);
			}
			mModel.put(1, houseID);
			mModel.put(2, alreadyAdded);
			sendMessage("addSaleHouseFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 房源修改
	 */
	@AsyncMethod(withDialog = true)
	public void updateSaleHouse(HouseSaleAddDetail detailR, ArrayList<ImageInfoEntity> uploadImages) {
		try {
			// The same wait rule applies as in checkSaleHouseFromValuationHouse: wait only while
			// some chosen image lacks a URL, and ignore wait failures.
			if (!containAll(uploadImages)) {
				countDownLatch.await();
			}
		} catch (Exception e1) {

		}
		try {
			ArrayList<String> list = new ArrayList<String>();
			if (null != uploadImages && uploadImages.size() > 0 && this.uploadImages.size() > 0) {
				for (ImageInfoEntity temp : uploadImages) {
					String url = this.uploadImages.get(temp);
					if (url != null && !"".equals(url)) {
						list.add(url);
					}
				}
			}
			api.updateSaleHouse(detailR);
			// The local record is updated only after the server call returns without error.
			ChowDBManager.updateHouseEntityJump(detailR.getUid(), true);
			sendMessage("updateSaleHouseFinish");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void getInitData(ArrayList<ImageInfoEntity> lastSelectedList, String lastCategory) {
		if (lastSelectedList == null) {
			lastSelectedList = new ArrayList<ImageInfoEntity>();
		}
		AlbumHelper helper = AlbumHelper.getHelper();
		// The buckets are keyed by category, and the last selection is passed in so the helper can
		// take it into account.
		HashMap<String, ImageBucket> bucketList = helper.getImagesBucketList(true, lastSelectedList);
		ArrayList<ImageInfoEntity> datalist = null;
		// `datalist` is null when no buckets load or `lastCategory` has no bucket. The category
		// list is still sent in both cases.
		if (bucketList == null) {
			mModel.put("datalist", null);
		} else {
			ImageBucket bucket = bucketList.get(lastCategory);
			if (null != bucket) {
				datalist = (ArrayList<ImageInfoEntity>) bucket.imageList;
				mModel.put("datalist", datalist);
			} else {
				mModel.put("datalist", null);
			}
		}
		ArrayList<CategoryImageEntity> imageEntities = helper.getImageCategory(lastCategory);
		mModel.put("category", imageEntities);
		sendMessage("getInitDataCallBack");
	}

	@AsyncMethod
	public void sendVerifyCode(String type, String phone) {
		try {
			// On failure only the general handling runs, and no failure message is sent.
			AccountVerifyCode entity = api.sendVerifyCode(type, phone);
			mModel.put(1, entity);
			sendMessage("getVerifyCodeCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void newLogin(String phone, String verify) {
		try {
			AccountEntity entity = api.newLogin(phone, verify);
			if (entity != null) {
				// Only the account preferences are saved here. IM credentials and the local login
				// record are not written.
				saveLoginAccountInfo(entity);
				sendMessage("newLoginSuccessCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	private void saveLoginAccountInfo(AccountEntity entity) {

		// Returns silently when entity or its account info is null. The token the answer carried
		// is already stored by the network layer, so it is kept.
		if (null == entity || null == entity.getAccount_info()) {
			return;
		}

		AccountInfoEntity accountInfoEntity = entity.getAccount_info();
		/** 存储Account **/
		saveTokenAndAccount(accountInfoEntity.getAccount());
		/** SharePreference存储登录账号信息 **/
		getSharePreference(AccountSharePreference.class).user_name(accountInfoEntity.getUser_name());
		getSharePreference(AccountSharePreference.class).user_gender(accountInfoEntity.getUser_gender());
		getSharePreference(AccountSharePreference.class).user_avatar(accountInfoEntity.getUser_avatar());
	}

	/**
	 * Writes only the account value to preferences.
	 */
	public void saveTokenAndAccount(String account) {
		getSharePreference(AccountSharePreference.class).account(account);
	}

	@AsyncMethod(withDialog = false)
	public void sendImageVerify() {
		try {
			String url = api.sendImageVerify();
			mModel.put(1, url);
			sendMessage("sendImageVerifyCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}
}

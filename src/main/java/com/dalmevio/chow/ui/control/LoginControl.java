/*
 * Runs the account flows (app upgrade check, three-step phone registration, password login and
 * SMS-code login, logout, password reset, phone-number change, profile and password edits) against
 * the `api` client inherited from BaseControl. Each public method calls the server, puts the
 * results into `mModel` under string or integer keys, and announces completion by sending a named
 * message for the UI to handle. Successful logins and registrations write the account fields and
 * the IM credentials to AccountSharePreference, then record the IM account in ChowDBManager.
 * Errors go to `dealWithException`, and a few steps also send `errorBack`.
 */
package com.dalmevio.chow.ui.control;

import android.content.Context;

import com.dalmevio.chow.api.UrlManager;
import com.dalmevio.chow.entity.AccountEntity;
import com.dalmevio.chow.entity.AccountInfoEntity;
import com.dalmevio.chow.entity.AccountVerifyCode;
import com.dalmevio.chow.entity.AgentBase;
import com.dalmevio.chow.entity.UpdateEntity;
import com.dalmevio.chow.im.db.ChowDBManager;
import com.dalmevio.chow.proxy.AsyncMethod;
import com.dalmevio.chow.proxy.MessageProxy;
import com.dalmevio.chow.shareprefrence.AccountSharePreference;
import com.dalmevio.chow.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class LoginControl extends BaseControl {
	public LoginControl(MessageProxy mMethodCallBack) {
		super(mMethodCallBack);
	}

	/**
	 * 检查APP是否有升级
	 */
	@AsyncMethod(withDialog = true)
	public void checkAppUpgrade() {
		// A message goes out only when the server reports a non-null new version; if no upgrade is
		// available, no message is sent.
		try {
			UpdateEntity entity = api.getCheckUpgrade();
			if (entity != null && entity.getNew_version() != null) {
				mModel.put("update", entity);
				sendMessage("checkUpdateBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 注册第一步（输入手机号码）
	 * 
	 * @param telephone
	 */
	@AsyncMethod(withDialog = true)
	public void registerStep1(String telephone) {
		try {
			// The `verify_seed` stored here is the verify key that the caller must pass to
			// registerStep2 and resendVerifyCode. `optBoolean`/`optString` give false or "" when a
			// field is absent, so a short reply still produces the callback.
			JSONObject json = api.register(telephone);
			mModel.put("exist", json.optBoolean("exist"));
			mModel.put("verify_seed", json.optString("verify_seed"));
			sendMessage("registerStep1CallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 注册第二步（输入短信验证码）
	 * 
	 * @param verifykey
	 * @param verifyCode
	 */
	@AsyncMethod(withDialog = true)
	public void registerStep2(String verifykey, String verifyCode) {
		// Step two also returns the avatar upload URL that registerStep3 takes as
		// `uploadAvatarUrl`.
		try {
			JSONObject json = api.registerVerify(verifykey, verifyCode);
			mModel.put("verify_seed", json.optString("verify_seed"));
			mModel.put("upload_avatar_uri", json.optString("upload_avatar_uri"));
			sendMessage("registerStep2CallBack");
		} catch (Exception e) {
			dealWithException(e);
			// Besides the general error handling, this step sends `errorBack` so the verify-code
			// screen can react to a rejected code.
			sendMessage("errorBack");
		}
	}

	/**
	 * 注册第三步，输入各种信息
	 */
	@AsyncMethod(withDialog = true)
	public void registerStep3(String verifykey, String account, String password, String user_name, String user_gender,
			String user_avatarUrl, String uploadAvatarUrl) {
		try {
			String user_avatarServer = "";
			// With a local avatar path, the file is uploaded first and the server URL is sent
			// instead. Otherwise the null or empty value is passed through unchanged.
			if (user_avatarUrl != null && !"".equals(user_avatarUrl)) {
				JSONObject json = api.uploadImage(uploadAvatarUrl, user_avatarUrl);
				user_avatarServer = json.optString("url");
			} else {
				user_avatarServer = user_avatarUrl;
			}
			AccountEntity entity = api.registerComplete(verifykey, account, password, user_name, user_gender,
					user_avatarServer);
			if (entity != null) {
				// The account fields are saved before the IM fields because saveLoginedUser below
				// reads IMCurrentAccount, which saveIMAccountInfo has just written.
				saveAccountInfo(entity.getAccount_info().getAccount(), entity.getAccount_info().getUser_name(),
						entity.getAccount_info().getUser_gender(), entity.getAccount_info().getUser_avatar());
				saveIMAccountInfo(entity.getAccount_info().getIm().getJid(), entity.getAccount_info().getIm()
						.getPassword());

				ChowDBManager.saveLoginedUser(this.getSharePreference(AccountSharePreference.class)
						.IMCurrentAccount());
				sendMessage("registerStep3CallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 注册第三步：点击设置头像按钮
	 */
	@AsyncMethod(withDialog = true)
	public void getuploadAvatarUrl() {
		try {
			String uploadAvatarUrl = api.getUploadAvatarUrl();
			// The result goes under `url`, the same key that uploadImageAvatar uses, so the UI
			// reads both results from one place.
			mModel.put("url", uploadAvatarUrl);
			sendMessage("getuploadAvatarUrlCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 注册第三步：上传头像图片
	 */
	@AsyncMethod(withDialog = true)
	public void uploadImageAvatar(String uploadAvatarUrl, String filePath) {
		try {
			JSONObject jsonObject = api.uploadImage(uploadAvatarUrl, filePath);
			mModel.put("url", jsonObject.optString("url"));
			sendMessage("uploadImageAvatarCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 登录处理
	 */
	@AsyncMethod(withDialog = true)
	public void login(String account, String password) {
		try {
			AccountEntity entity = api.login(account, password);
			if (entity != null) {
				saveAccountInfo(entity.getAccount_info().getAccount(), entity.getAccount_info().getUser_name(),
						entity.getAccount_info().getUser_gender(), entity.getAccount_info().getUser_avatar());
				saveIMAccountInfo(entity.getAccount_info().getIm().getJid(), entity.getAccount_info().getIm()
						.getPassword());
				// A failure while recording the logged-in user in the local database is ignored,
				// so the login still reports success.
				try {
					ChowDBManager.saveLoginedUser(this.getSharePreference(AccountSharePreference.class)
							.IMCurrentAccount());
				} catch (Exception e1) {

				}
				sendMessage("LoginSuccessCallBack");
			}
		} catch (Exception e) {
			// An error whose message contains the server's not-registered text gets its own
			// message, so the UI can offer registration instead of showing a generic error.
			if (e.getMessage() != null && !"".equals(e.getMessage())
					&& e.getMessage().contains("手机号尚未注册") == true) {
				sendMessage("LoginFailedNotRegistCallBack");
			} else {
				dealWithException(e);
			}
		}
	}

	/**
	 * 登出
	 * 
	 * @param ctx
	 */
	@AsyncMethod(withDialog = true)
	public void logout(Context ctx) {
		try {
			// On failure the token is still cleared and `LogoutCallBack` is still sent by the
			// finally block, so the UI always leaves the logged-in state.
			api.logout();
			updateIMAccountInfo(ctx);
			UrlManager.cleanUpToken();
		} catch (Exception e) {
			dealWithException(e);
		} finally {
			UrlManager.cleanUpToken();
			sendMessage("LogoutCallBack");
		}
	}

	/**
	 * Replaces the current IM account and password with the stored anonymous ones. The saved
	 * personal IM fields (IMAccount/IMPass) are left in place.
	 */
	private void updateIMAccountInfo(Context ctx) {
		this.getSharePreference(AccountSharePreference.class).IMCurrentAccount(
				this.getSharePreference(AccountSharePreference.class).IMAnonymousAccount());
		this.getSharePreference(AccountSharePreference.class).IMCurrentPass(
				this.getSharePreference(AccountSharePreference.class).IMAnonymousPass());
	}

	/**
	 * 重复发送短信验证码
	 * 
	 * @param verifyKey
	 */
	@AsyncMethod(withDialog = true)
	public void resendVerifyCode(String verifyKey) {
		try {
			api.resendVerifyCode(verifyKey);
			sendMessage("resendVerifyCodeCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}
	
	/**
	 * 语音验证码
	 * 
	 * @param verifyKey
	 */
	@AsyncMethod(withDialog = true)
	public void playVoiceVerifyCode(String verifyKey) {
		try {
			api.playVoiceVerifyCode(verifyKey);
			sendMessage("playVoiceVerifyCodeCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 重置密码
	 * 
	 * @param account
	 */
	@AsyncMethod(withDialog = true)
	public void resetPassword(String account) {
		try {
			// The reset flow is chained the same way as registration: the `verify_seed` returned
			// at each step is the key for the next one.
			mModel.put("verify_seed", api.resetPassword(account));
			sendMessage("resetPasswordCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 重置密码-验证
	 * 
	 * @param verifyKey
	 * @param verifyCode
	 */
	@AsyncMethod(withDialog = true)
	public void resetPasswordVerify(String verifyKey, String verifyCode) {
		try {
			mModel.put("verify_seed", api.resetPasswordVerify(verifyKey, verifyCode));
			sendMessage("resetPasswordVerifyCallBack");
		} catch (Exception e) {
			dealWithException(e);
			// As in registerStep2, `errorBack` follows a failed code check.
			sendMessage("errorBack");
		}
	}

	/**
	 * 重置密码-完成
	 * 
	 * @param verifyKey
	 * @param account
	 * @param password
	 */
	@AsyncMethod(withDialog = true)
	public void resetPasswordComplete(String verifyKey, String account, String password) {
		try {
			api.resetpasswordComplete(verifyKey, account, password);
			sendMessage("resetPasswordCompleteCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 修改头像、昵称、性别
	 * 
	 * @param username
	 * @param femidi
	 * @param userAvatar
	 */
	@AsyncMethod(withDialog = true)
	public void updateProfile(String username, String femidi, String userAvatar) {
		try {
			JSONObject userJson = api.updateProfile(username, femidi, userAvatar);

			// `getString` throws when a field is missing, so the callback is skipped. Any
			// preference written before the missing field keeps its new value.
			getSharePreference(AccountSharePreference.class).user_name(userJson.getString("user_name"));
			getSharePreference(AccountSharePreference.class).user_gender(userJson.getString("user_gender"));
			getSharePreference(AccountSharePreference.class).user_avatar(userJson.getString("user_avatar"));
			sendMessage("updateProfileCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 修改手机号码
	 * 
	 * @param password
	 */
	@AsyncMethod(withDialog = true)
	public void requestChange(String password) {
		try {
			JSONObject json = api.requestChange(password);
			// The password check returns the verify seed that continueChange needs. That call in
			// turn yields the seed for changeAccountVerify.
			mModel.put("verify_seed", json.optString("verify_seed"));
			sendMessage("requestChangeCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 修改手机号码
	 * 
	 * @param phone
	 */
	@AsyncMethod(withDialog = true)
	public void continueChange(String verifyKey, String phone) {
		try {
			JSONObject json = api.continueChange(verifyKey, phone);
			// `exist` tells the UI whether the new number is already registered.
			mModel.put("exist", json.optBoolean("exist"));
			mModel.put("verify_seed", json.optString("verify_seed"));
			sendMessage("continueChangeCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 修改手机号码,第三步手机验证
	 * 
	 * @param verifyKey
	 * @param code
	 */
	@AsyncMethod(withDialog = true)
	public void changeAccountVerify(String verifyKey, String code) {
		try {
			AccountEntity entity = api.changeAccountVerify(verifyKey, code);
			if (entity != null) {
				// Only the account preferences are refreshed here. The IM credentials are not
				// touched by a number change.
				saveAccountInfo(entity.getAccount_info().getAccount(), entity.getAccount_info().getUser_name(), entity
						.getAccount_info().getUser_gender(), entity.getAccount_info().getUser_avatar());
				sendMessage("changeAccountVerifyCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
			sendMessage("errorBack");
		}
	}

	/**
	 * 修改登录密码
	 * 
	 * @param oldPassword
	 * @param newPassword
	 */
	@AsyncMethod(withDialog = true)
	public void changePassword(String oldPassword, String newPassword) {
		try {
			AccountEntity entity = api.changePassword(oldPassword, newPassword);
			if (entity != null) {
				saveAccountInfo(entity.getAccount_info().getAccount(), entity.getAccount_info().getUser_name(), entity
						.getAccount_info().getUser_gender(), entity.getAccount_info().getUser_avatar());
				sendMessage("changePasswordCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * 用来清除测试数据
	 */
	@AsyncMethod(withDialog = true)
	public void testDeleteAccount() {
		try {
			api.testDeleteAccount();
			// The token is cleared only after the server confirms the deletion.
			UrlManager.cleanUpToken();
			sendMessage("deleteAccountCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * Overwrites the four stored profile fields of the logged-in user, and saves null for any
	 * field the server left null.
	 */
	private void saveAccountInfo(String account, String user_name, String user_gender, String user_avatar) {
		getSharePreference(AccountSharePreference.class).account(account);
		getSharePreference(AccountSharePreference.class).user_name(user_name);
		getSharePreference(AccountSharePreference.class).user_gender(user_gender);
		getSharePreference(AccountSharePreference.class).user_avatar(user_avatar);

	}

	/**
	 * Writes the same values to the current IM fields and the stored IM fields. The JID is stored
	 * as returned by getJIDWithoutHost.
	 */
	private void saveIMAccountInfo(String imUser, String imPass) {
		getSharePreference(AccountSharePreference.class).IMCurrentAccount(StringUtils.getJIDWithoutHost(imUser));
		getSharePreference(AccountSharePreference.class).IMAccount(StringUtils.getJIDWithoutHost(imUser));
		getSharePreference(AccountSharePreference.class).IMCurrentPass(imPass);
		getSharePreference(AccountSharePreference.class).IMPass(imPass);
	}

	@AsyncMethod
	public void getBlacklistExisted() {
		try {
			ArrayList<AgentBase> list = api.getBlacklist();
			if (null == list || list.size() == 0) {
				// Key 1 holds the blacklist size. Both a null list and an empty list store 0, so
				// the UI only has to test for a positive count.
				mModel.put(1, 0);
			} else {
				mModel.put(1, list.size());
			}
			sendMessage("getBlacklistExistedCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	@AsyncMethod
	public void sendVerifyCode(String type, String phone) {
		try {
			AccountVerifyCode entity = api.sendVerifyCode(type, phone);
			mModel.put(1, entity);
			sendMessage("getVerifyCodeCallBack");
		} catch (Exception e) {
			// The failure message is sent before the general handling runs, so the code-request
			// screen can reset even if the handler sends its own message.
			sendMessage("getVerifyCodeFailCallBack");
			dealWithException(e);
		}
	}

	@AsyncMethod(withDialog = true)
	public void newLogin(String phone, String verify) {
		try {
			AccountEntity entity = api.newLogin(phone, verify);
			if (entity != null) {
				// The whole entity goes under key 1, so the UI can read fields that are not saved
				// to preferences.
				mModel.put(1, entity);
				saveLoginAccountInfo(entity);
				saveIMAccountInfo(entity.getAccount_info().getIm().getJid(), entity.getAccount_info().getIm()
						.getPassword());
				try {
					ChowDBManager.saveLoginedUser(this.getSharePreference(AccountSharePreference.class)
							.IMCurrentAccount());
				} catch (Exception e1) {

				}
				sendMessage("newLoginSuccessCallBack");
			}
		} catch (Exception e) {
			dealWithException(e);
		}
	}

	/**
	 * Returns silently when entity or its account info is null. The token the answer carried is
	 * already stored by the network layer, so it is kept.
	 */
	private void saveLoginAccountInfo(AccountEntity entity) {

		if (null == entity || null == entity.getAccount_info()) {
			return;
		}
		// Unlike saveAccountInfo, this path writes the account through saveTokenAndAccount. The
		// profile fields are then set one by one.
		AccountInfoEntity accountInfoEntity = entity.getAccount_info();
		/** 存储Account **/
		saveTokenAndAccount(accountInfoEntity.getAccount());
		/** SharePreference存储登录账号信息 **/
		getSharePreference(AccountSharePreference.class).user_name(accountInfoEntity.getUser_name());
		getSharePreference(AccountSharePreference.class).user_gender(accountInfoEntity.getUser_gender());
		getSharePreference(AccountSharePreference.class).user_avatar(accountInfoEntity.getUser_avatar());
	}

	private void saveTokenAndAccount(String account) {
		getSharePreference(AccountSharePreference.class).account(account);
	}

	@AsyncMethod(withDialog = false)
	public void sendImageVerify() {
		try {
			// Runs without a progress dialog. Key 1 receives the image URL that the API returns.
			String url = api.sendImageVerify();
			mModel.put(1, url);
			sendMessage("sendImageVerifyCallBack");
		} catch (Exception e) {
			dealWithException(e);
		}
	}
}

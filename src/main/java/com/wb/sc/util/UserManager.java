/*
 * Keeps the signed-in user as one static UserBean shared by the whole process and mirrors it as
 * JSON in shared preferences, plus a few flags held on the single instance. init reloads the bean
 * from the stored JSON, setUserBean replaces it and stores it, and cacheUserBean stores the
 * in-memory bean again after it has been edited. To edit the profile, a caller first calls
 * setModifyType with a MODIFY_ code. modifyUserInfo then checks the input and writes it into the
 * bean. It PUTs the whole bean to the server, and on success it stores the bean and calls
 * ModifyCallback.onSuccess.
 */
package com.wb.sc.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;
import com.wb.sc.entity.UserBean;
import com.wb.sc.http.CustomCallback;
import com.wb.sc.http.HttpUtils;
import com.wb.sc.http.TokenManager;
import com.wb.sc.util.gson.NullStringToEmptyAdapterFactory;

import okhttp3.Call;
import okhttp3.MediaType;

public class UserManager {
	public static final int MODIFY_MOBILE = 1;
	public static final int MODIFY_NICK = 2;
	public static final int MODIFY_SIGN = 3;
	public static final int MODIFY_EMAIL = 4;
	public static final int MODIFY_NAME = 5;
	public static final int MODIFY_SEX = 6;
	public static final int MODIFY_ID = 7;
	public static final int MODIFY_BIRTH = 8;
	/**
	 * Static, so every caller sees the same user no matter which instance it goes through; it is
	 * null until init finds stored JSON or setUserBean runs.
	 */
	private static UserBean userBean;
	private static UserManager INSTANCE = null;
	/**
	 * 是否是集团代理
	 */
	private  boolean companyProxyRental;
	/**
	 * 需要修改的类型
	 */
	private int modifyType = -1;
	private boolean isEntered = false;

	public void setCompanyProxyRental(boolean companyProxyRental) {
		this.companyProxyRental = companyProxyRental;
	}

	/**
	 * 是不是集团代理租房
	 */
	public boolean isCompanyProxyRental() {
		return companyProxyRental;
	}

	public void setEntered(boolean isEntered) {
		this.isEntered = isEntered;
	}

	public boolean isEntered() {
		return isEntered;
	}

	/**
	 * Creates the instance on first call and returns that same object afterwards.
	 */
	public static UserManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new UserManager();
		}
		return INSTANCE;
	}

	public void init() {
		// An empty or missing stored string means no user, so the bean is set to null rather than
		// parsed.
		if (!TextUtils.isEmpty(SharedPreferenceUtil
				.getInfoFromShared(SPConstans.SP_USERIINFO))) {
			userBean = (new Gson()).fromJson(SharedPreferenceUtil
					.getInfoFromShared(SPConstans.SP_USERIINFO), UserBean.class);
		} else {
			userBean = null;
		}
	}

	public synchronized void setUserBean(UserBean userBean) {
		UserManager.userBean = userBean;
		SharedPreferenceUtil.setInfoToShared(SPConstans.SP_USERIINFO,
				(new Gson()).toJson(userBean));
	}

	public synchronized void cacheUserBean() {
		if (userBean != null) {
			SharedPreferenceUtil.setInfoToShared(SPConstans.SP_USERIINFO,
					(new Gson()).toJson(userBean));
		}
	}

	public synchronized static UserBean getUserBean() {
		return userBean;
	}

	public synchronized void clearUser() {
		// Only the stored JSON and the token are cleared; the static bean keeps its value until
		// init or setUserBean runs.
		SharedPreferenceUtil.setInfoToShared(SPConstans.SP_USERIINFO, "");
		TokenManager.clearToken();
	}

	/**
	 * A user must already be loaded, because every branch and the request read getUserBean()
	 * without a null check. A failed check shows a toast and returns before any request, so the
	 * callback is not called.
	 */
	public void modifyUserInfo(Context context, String str,
			final ModifyCallback callback) {
		
		if (modifyType == UserManager.MODIFY_MOBILE) {
			getUserBean().mobile = str;
		} else if (modifyType == UserManager.MODIFY_EMAIL) {
			if (TextUtils.isEmpty(str)) {
				ToastUtils.showShort("请输入邮箱");
				return;
			}
			if (!RegexUtil.isEmail(str)) {
				ToastUtils.showShort("请输入正确的邮箱");
				return;
			}
			getUserBean().email = str;
		} else if (modifyType == UserManager.MODIFY_NICK) {
			if (TextUtils.isEmpty(str)) {
				ToastUtils.showShort("请输入昵称");
				return;
			}
			getUserBean().nickName = str;
		} else if (modifyType == UserManager.MODIFY_SIGN) {
			if (TextUtils.isEmpty(str)) {
				ToastUtils.showShort("请输入签名");
				return;
			}
			getUserBean().label = str;
		} else if (modifyType == UserManager.MODIFY_NAME) {
			if (TextUtils.isEmpty(str)) {
				ToastUtils.showShort("请输入姓名");
				return;
			}
			getUserBean().name = str;
		} else if (modifyType == UserManager.MODIFY_SEX) {
			// Sex, mobile and birthday are stored as given, without the empty or format checks the
			// other fields get.
			getUserBean().sex = str;
		} else if (modifyType == UserManager.MODIFY_ID) {
			if (TextUtils.isEmpty(str)) {
				ToastUtils.showShort("请输入身份证号");
				return;
			}
			if (!RegexUtil.isRealIDCard(str)) {
				ToastUtils.showShort("请输入正确的身份证");
				return;
			}
			getUserBean().idNumber = str;
		}
		else if (modifyType == UserManager.MODIFY_BIRTH) {

			getUserBean().birthday = str;
		}
		// The adapter below writes a null String as null, which Gson leaves out of the output.
		// Forcing these three fields to "" makes them appear in the body as empty strings.
		if (TextUtils.isEmpty(getUserBean().comments)) {
			getUserBean().comments = "";
		}
		if (TextUtils.isEmpty(getUserBean().email)) {
			getUserBean().email = "";
		}
		if (TextUtils.isEmpty(getUserBean().idNumber)) {
			getUserBean().idNumber = "";
		}
		String json = new GsonBuilder()
				.registerTypeAdapterFactory(
						new NullStringToEmptyAdapterFactory<UserBean>())
				.create().toJson(getUserBean());

		// The user id is put into the path, so an id of 42 gives
		// /pr/api/v1/users/42?type=3&basic=true, and the JSON built above is the request body.
		HttpUtils
				.build(context)
				.load(String.format("/pr/api/v1/users/%s?type=3&basic=true", getUserBean().id))
				.contentType(MediaType.parse("application/json; charset=utf-8"))
				.put(new CustomCallback() {

					@Override
					public void onError(Call call, Exception e, int id) {
						Logger.d("修改失败：");
						e.printStackTrace();
						ToastUtils.showShort("修改失败");
						// The bean was edited before the request, so after a failure the in-memory
						// copy keeps the new value while the stored JSON keeps the old one.
						callback.onFail();
					}

					@Override
					public void onResponse(String response, int id) {
						Logger.d("修改成功：" + response);
						ToastUtils.showShort("修改成功");
						// Stores the already edited bean, so the next init reloads the new value.
						cacheUserBean();
						callback.onSuccess();
					}
				}, json);
	}

	public interface ModifyCallback {
		public void onSuccess();

		public void onFail();
	}

	public void setModifyType(int modifyType) {
		this.modifyType = modifyType;
	}

	public int getModifyType() {
		return modifyType;
	}

}

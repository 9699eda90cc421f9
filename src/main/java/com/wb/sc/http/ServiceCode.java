/*
 * Holds the relative service paths that HttpUtils.load() resolves against the base URL. Many carry
 * %s or %d placeholders for ids, query values or paging offsets. The caller fills these with
 * String.format, or with formatByUserId when the only placeholder is the current user's id. Paths
 * starting with "/" are appended to the base URL directly, while MODIFYLOGINPWD has no leading
 * slash and so is joined through ServiceUrlManager's separator branch.
 */
package com.wb.sc.http;

import com.wb.sc.util.UserManager;

public class ServiceCode {
    //文件上传
    public static final String FILES = "/api/v1/files";
    public static final String BATCH_FILES = "/api/v1/batchFiles";
    // 登录
    public static final String LOGIN = "/pr/api/v1/users/login";
    // 获取验证码
    public static final String GET_CODE = "/pr/captcha.jpg";
    // 发送验证码
    public static final String SEND_CODE = "/pr/api/v1/registrations/sendVerificationCode?mobile=%s";
    // 校验验证码
    public static final String CHECK_CODE = "/pr/api/v1/registrations/verifyVerificationCode?code=%s";
    // 注册
    public static final String REGISTER = "/pr/api/v1/users";
    // 获取banner/公告
    public static final String GET_BANNER = "/pr/api/v1/bulletins";
    // 获取城市列表
    public static final String GET_CITES = "/pr/api/v1/cities";
    //获取小区
    public static final String GET_COMMUNITIES = "/pr/api/v1/communities/search";
    //小区公告
    public static final String GET_COMMUNITY_AD = "/pr/api/v1/bulletins";
    //获取城市小区
    public static final String GET_COMMUNITIES_BYCITY = "/pr/api/v1/cities/%s/communities";
    // 设置默认小区
    public static final String MODIFY_USER_COMMUNITY = "/pr/api/v1/users/currentCommunity?communityId=%s";
    // 获取用户信息
    public static final String GET_USER_INFO = "/pr/api/v1/users/currentUser";
    //登出
    public static final String LOGOUT = "/pr/api/v1/users/logout";
    //忘记登陆密码，修改登陆密码
    public static final String MODIFYLOGINPWD = "pr/api/v1/users/%s/password";
    //忘记支付密码，修改支付密码
    public static final String MODIFY_PWD = "/pr/api/v1/users/%s/resetPayPassword";
    //获取靠号币明细
    public static final String WALLET = "/pr/api/v1/users/%s/wallet";
    //绑定银行卡
    public static final String APPLY_CARD = "/pr/api/v1/users/%s/applyBindBankCard";
    //绑定银行卡
    public static final String CONFIRM_CARD = "/pr/api/v1/users/%s/confirmBindBankCard";
    //解绑银行卡
    public static final String UNBIND_BANKCARD = "/pr/api/v1/users/%s/unbindBankCard";
    //靠号币明细
    public static final String PAYPAYEE_LIST = "/pr/api/v1/users/%s/walletLogs";
    //绑定银行卡列表
    public static final String GET_BIND_CARD_LIST = "/pr/api/v1/users/%s/bankCards";
    //根据银行卡号获取银行信息
    public static final String GET_CARD_BIN = "/pr/api/v1/getBankCardBin";
    //靠号币充值
    public static final String WALLET_TOPUP = "/pr/api/v1/users/%s/wallet/topUp";
    //确认付款
    public static final String CONFIRMPAYMENT = "/pr/api/v1/paymentOrders/%s/confirmPayment";
    //发送验证码
    public static final String SEND_BIND_CODE = "/pr/api/v1/users/%s/sendVerificationCode";
    //绑定手机号
    public static final String BIND_PHONE = "/pr/api/v1/users/%s/bindPhone";

    //获取业主资料
    public static final String GET_YEZHU_INFO = "/communities/%s/users/%s";

    //修改业主资料
    public static final String MODIFY_USERINFO = "/pr/api/v1/users/%s?type=3&basic=true";
    //添加车位
    public static final String ADD_CAR = "/pr/api/v1/users/%s/cars";
    //获取车位列表
    public static final String GET_CAR_LIST = "/pr/api/v1/users/%s/cars";
    //版本检测
    public static final String VERSION_CHECK = "/pr/api/v1/versions/latest";
    //im信息获取
    public static final String IM_INFO = "/pr/api/v1/users/%s/imInfo";
    //根据key获取用户信息
    public static final String GET_USER_PROFILE_BY_MOBILE = "/pr/api/v1/users/profile?key=%s";
    /**
     * Takes a string key followed by two integers. For example,
     * String.format(GET_USER_PROFILE_KEY, "138", 20, 40) ends in
     * "profile?key=138&limit=20&offset=40". Passing strings for the %d slots throws
     * IllegalFormatConversionException.
     */
    public static final String GET_USER_PROFILE_KEY = "/pr/api/v1/users/profile?key=%s&limit=%d&offset=%d";
    //支付订单
    public static final String ORDER_DETAIL = "/pr/api/v1/paymentOrders/%s";
    //待付款列表
    public static final String ORDER_LIST_UNFINISHED = "/pr/api/v1/users/%s/paymentOrders?status=0&limit=10&offset=%s";
    //已付款列表
    public static final String ORDER_LIST_FINISHED = "/pr/api/v1/users/%s/paymentOrders?status=1&limit=10&offset=%s";

    //全部付款列表
    public static final String ORDER_LIST = "/pr/api/v1/users/%s/paymentOrders";
    //待付款列表-付款
    public static final String ORDER_LIST_UNFINISHED_PAY = "/pr/api/v1/users/%s/paymentOrders?status=0&transactionObjectType=1&limit=10&offset=%s";
    //待付款列表-收款
    public static final String ORDER_LIST_UNFINISHED_PAYEE = "/pr/api/v1/users/%s/paymentOrders?status=0&transactionObjectType=2&limit=10&offset=%s";
    //已付款列表-付款
    public static final String ORDER_LIST_FINISHED_PAY = "/pr/api/v1/users/%s/paymentOrders?status=1&transactionObjectType=1&limit=10&offset=%s";
    //已付款列表-收款
    public static final String ORDER_LIST_FINISHED_PAYEE = "/pr/api/v1/users/%s/paymentOrders?status=1&transactionObjectType=2&limit=10&offset=%s";

    //获取用户的小区列表
    public static final String GET_ALL_JOIN_COMMUNITY = "/pr/api/v1/users/%s/communities";

    // 用户头像
    public static final String UPDATE_HEAD = "/pr/api/v1/users/%s/logo";
    //邀请天邻
    public static final String INVITE = "/pr/api/v1/users/invitations";
    //测试页面
    public static final String HTML_TEST = "/page/index.html";
    //意见反馈
    public static final String FEEDBACK = "/pr/api/v1/feedbacks";
    //小区动态
    public static final String FEED_COMMUNITY = "/pr/api/v1/users/%s/feeds?communityId=%s";
    //动态数据
    public static final String FEEDS = "/pr/api/v1/users/%s/feeds";
    //查看动态
    public static final String FEED_VIEWED = "/pr/api/v1/feeds/%s/viewed";
    //身份认证
    public static final String ID_AUTH = "/pr/api/v1/users/%s/setRealName";
    /**
     * Has no placeholder, so it can go to load() as it is, without any formatting step.
     */
    public static final String CREATE_USER = "/pr/api/v1/registrations";
    /**
     * The placeholder follows /cars/, not /users/, so formatByUserId would put the user id where
     * this path takes a car's id.
     */
    public static final String DELETE_CAR = "/pr/api/v1/cars/%s";

    /**
     * Fills only the first placeholder, using the id of UserManager.getUserBean(). For example,
     * WALLET with id "42" gives "/pr/api/v1/users/42/wallet". Formats with a second placeholder,
     * such as FEED_COMMUNITY or the paged order lists, throw MissingFormatArgumentException here
     * and must be formatted with all their arguments directly.
     */
    public static String formatByUserId(String format) {
        return String.format(format, UserManager.getUserBean().id);
    }
}

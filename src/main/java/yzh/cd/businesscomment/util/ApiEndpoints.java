/*
 * Holds the server addresses used by the app's requests as public static, non-final strings. Most
 * of them are baseUrl followed by an a= action parameter. Java builds these when the class
 * initializes, so reassigning baseUrl later does not change them. The version check, SMS code,
 * upload, pay and policy page addresses stand on their own and do not use baseUrl. payUrl ends
 * with accountid=, so the caller appends the account id.
 */
package yzh.cd.businesscomment.util;

/**
 * API地址
 */
public class ApiEndpoints {

    /**
     * Ends with '&', so each derived field only needs to append its own a= pair; productListUrl,
     * for example, is this value plus "a=productList".
     */
    public static String baseUrl = "https://api.service.example/api.php?c=yofashionb&";

    //APP版本更新
    public static String versionUrl = "https://www.updates.example/version.php?type=yofashionb";
    //登録
    public static String loginUrl = baseUrl + "a=login";

    //檢查用戶名是否已經存在
    public static String checkUsernameUrl = baseUrl + "a=public_checkUsername";

    //發送介質碼
    public static String sendCodeUrl = "https://api.service.example/api.php?c=sms&a=sendCode&id=1&password=YOUR_SMS_API_PASSWORD";
    //檢查驗證碼是否正確
    public static String checkCodeUrl = baseUrl + "a=public_CheckCode";
    //隱私政策
    public static String privacyPolicyUrl = "https://api.service.example/private.html";
    //服務條款
    public static String serviceTermsUrl = "https://api.service.example/services.html";
    //註冊
    public static String registerUrl = baseUrl + "a=public_regedit";
    //上傳圖片
    public static String uploadUrl = "https://api.service.example/api.php?c=upload&isandroid=1";
    //商品列表
    public static String productListUrl = baseUrl + "a=productList";

    //商品詳情
    public static String productInfoUrl = baseUrl + "a=productInfo";

    //收藏和取消收藏商品
    public static String actionCollectionMapUrl = baseUrl + "a=actionCollectionmap";
    //    添加投訴/建議
    public static String addFeedbackUrl = baseUrl + "a=addFeedback";

    //用户信息
    public static String userAUrl = baseUrl + "a=userA";

    //根据id获取用户信息
    public static String userInfoUrl = baseUrl + "a=userInfo";

    //采购商添加和取消屏蔽
    public static String addBlackUrl = baseUrl + "a=addblack";

    //用戶通知列表
    public static String noticeListUrl = baseUrl + "a=noticeList";

    //刪除用戶通知
    public static String deleteNoticeUrl = baseUrl + "a=delNotice";

    //获取我的钱包基本信息
    public static String walletUrl = baseUrl + "a=wallet";
    //編輯我的資料
    public static String editUserUrl = baseUrl + "a=editUser";
    //支付
    public static String payUrl = "https://api.service.example/api.php?op=pay&accountid=";

    //充值
    public static String insertWalletUrl = baseUrl + "a=insertWallet";
    //提现记录
    public static String walletListUrl = baseUrl + "a=walletList";

    //我的收藏
    public static String collectionMapListUrl = baseUrl + "a=collectionmapList";
    //我的评论
    public static String commentListUrl = baseUrl + "a=commentList";

    /**
     * Password retrieval action, built on baseUrl like most entries here.
     */
    public static String retrievePasswordUrl = baseUrl + "a=public_RetrievePassword";

    /**
     * Returns the notice count; it sits alongside noticeListUrl, deleteNoticeUrl and
     * editNoticeUrl.
     */
    public static String countNoticeUrl = baseUrl + "a=countNotice";
    //标记消息已读
    public static String editNoticeUrl = baseUrl + "a=editNotice";
}

package marketplace.selberex;

/**
 * Every field here is a compile-time constant copied into the code that reads it, so a changed
 * number only takes effect in classes rebuilt afterwards. All values share the 0x7F07 prefix:
 * 2131165184 is 0x7F070000.
 */
public final class R$string {
    /**
     * Fields are listed by name with capitalised names first, but entry numbers follow a different
     * order, so neighbouring lines are not always neighbouring entries. AmountYuan is 2131165204,
     * entry 20, while the abc_ group listed after it holds entries 0 to 18.
     */
    public static final int AmountYuan = 2131165204;
    public static final int SurplusTime = 2131165205;
    /**
     * The abc_ block starts the numbering, from entry 0 here to abc_toolbar_collapse_description
     * at entry 18, 2131165202.
     */
    public static final int abc_action_bar_home_description = 2131165184;
    public static final int abc_action_bar_home_description_format = 2131165185;
    public static final int abc_action_bar_home_subtitle_description_format = 2131165186;
    public static final int abc_action_bar_up_description = 2131165187;
    public static final int abc_action_menu_overflow_description = 2131165188;
    public static final int abc_action_mode_done = 2131165189;
    public static final int abc_activity_chooser_view_see_all = 2131165190;
    public static final int abc_activitychooserview_choose_application = 2131165191;
    public static final int abc_capital_off = 2131165192;
    public static final int abc_capital_on = 2131165193;
    public static final int abc_search_hint = 2131165194;
    public static final int abc_searchview_description_clear = 2131165195;
    public static final int abc_searchview_description_query = 2131165196;
    public static final int abc_searchview_description_search = 2131165197;
    public static final int abc_searchview_description_submit = 2131165198;
    public static final int abc_searchview_description_voice = 2131165199;
    public static final int abc_shareactionprovider_share_with = 2131165200;
    public static final int abc_shareactionprovider_share_with_application = 2131165201;
    public static final int abc_toolbar_collapse_description = 2131165202;
    /**
     * From here on, names take consecutive entries in listing order, starting at entry 22,
     * 2131165206. The one exception is status_bar_notification_info_overflow, which sits in this
     * run with entry 19.
     */
    public static final int ablum = 2131165206;
    public static final int about = 2131165207;
    public static final int aboutMe = 2131165208;
    public static final int account = 2131165209;
    public static final int ageGroup = 2131165210;
    public static final int ageGroup1 = 2131165211;
    public static final int ageGroup2 = 2131165212;
    public static final int ageGroup3 = 2131165213;
    public static final int ageGroup4 = 2131165214;
    public static final int ageGroup5 = 2131165215;
    public static final int ageGroup6 = 2131165216;
    public static final int ages = 2131165217;
    public static final int aginpwd = 2131165218;
    public static final int album = 2131165219;
    public static final int all = 2131165220;
    public static final int and = 2131165221;
    public static final int app_name = 2131165222;
    public static final int avaliableMoney = 2131165223;
    public static final int back = 2131165224;
    public static final int bindPhone = 2131165225;
    public static final int businesscard = 2131165226;
    public static final int buyersp = 2131165227;
    public static final int call = 2131165228;
    public static final int cancle = 2131165229;
    public static final int cancleAblum = 2131165230;
    public static final int cancleCall = 2131165231;
    public static final int cancleCarmea = 2131165232;
    public static final int cancleCollet = 2131165233;
    public static final int cancleHidden = 2131165234;
    public static final int cancleSms = 2131165235;
    public static final int changPhone = 2131165236;
    public static final int changeLandPwd = 2131165237;
    public static final int changePhone = 2131165238;
    public static final int changeSuccess = 2131165239;
    public static final int close = 2131165240;
    public static final int collect = 2131165241;
    public static final int collectTime = 2131165242;
    public static final int colorLike = 2131165243;
    public static final int commentGoods = 2131165244;
    public static final int commentSuccess = 2131165245;
    public static final int complete = 2131165246;
    public static final int costIntegral = 2131165247;
    public static final int day = 2131165248;
    public static final int delete = 2131165249;
    public static final int describe = 2131165250;
    public static final int dialog_tip2 = 2131165251;
    public static final int dialog_tip3 = 2131165252;
    public static final int discover = 2131165253;
    public static final int empColor = 2131165254;
    public static final int empPrice = 2131165255;
    public static final int empStyle = 2131165256;
    public static final int errorgestures = 2131165257;
    public static final int exit = 2131165258;
    public static final int exitAgin = 2131165259;
    public static final int exitTips = 2131165260;
    public static final int exits = 2131165261;
    public static final int famale = 2131165262;
    public static final int finishToday = 2131165263;
    public static final int forgetLandPwd = 2131165264;
    public static final int forgetPwd = 2131165265;
    public static final int formateYuan = 2131165266;
    public static final int forward = 2131165267;
    public static final int getIntegral = 2131165268;
    public static final int getPrize = 2131165269;
    public static final int getcode = 2131165270;
    public static final int goodDes = 2131165271;
    public static final int goodType = 2131165272;
    public static final int goodTypes = 2131165273;
    public static final int hadExist = 2131165274;
    public static final int hadFinish = 2131165275;
    public static final int hadHidden = 2131165276;
    public static final int hadPublish = 2131165277;
    public static final int hadSubmit = 2131165278;
    public static final int hadsend = 2131165279;
    public static final int hate = 2131165280;
    public static final int hidden = 2131165281;
    public static final int hint_describe = 2131165282;
    public static final int hint_inputvalidation = 2131165283;
    public static final int hint_mount = 2131165284;
    public static final int hint_name = 2131165285;
    public static final int hint_newPhone = 2131165286;
    public static final int hint_newpwd = 2131165287;
    public static final int hint_phone = 2131165288;
    public static final int hint_pwd = 2131165289;
    public static final int hint_retry = 2131165290;
    public static final int hint_username = 2131165291;
    public static final int home = 2131165292;
    public static final int iknow = 2131165293;
    public static final int inputMessage = 2131165294;
    public static final int landpwd = 2131165295;
    public static final int laodFail = 2131165296;
    public static final int lastDay = 2131165297;
    public static final int leak_memory = 2131165298;
    public static final int leak_sdcard_space = 2131165299;
    public static final int lessFour = 2131165300;
    public static final int lighting = 2131165301;
    public static final int like = 2131165302;
    public static final int likeStyle = 2131165303;
    public static final int load_fail = 2131165304;
    /**
     * A name can appear in more than one resource class with a different number each time.
     * R$mipmap.load_succeed is 2130903072, while this one is 2131165305.
     */
    public static final int load_succeed = 2131165305;
    public static final int loading = 2131165306;
    public static final int lock = 2131165307;
    public static final int login = 2131165308;
    public static final int loginFail = 2131165309;
    public static final int male = 2131165310;
    public static final int messto = 2131165311;
    public static final int month = 2131165312;
    public static final int my = 2131165313;
    public static final int myCollect = 2131165314;
    public static final int myNotes = 2131165315;
    public static final int names = 2131165316;
    public static final int netWrong = 2131165317;
    public static final int newGoods = 2131165318;
    public static final int newVerson = 2131165319;
    public static final int newVersonTips = 2131165320;
    public static final int newpwd = 2131165321;
    public static final int noComment = 2131165322;
    public static final int noDatas = 2131165323;
    public static final int noDescribe = 2131165324;
    public static final int noGoods = 2131165325;
    public static final int noNotice = 2131165326;
    public static final int noUserComment = 2131165327;
    public static final int no_Available_Network = 2131165328;
    public static final int normal = 2131165329;
    public static final int notOpenPrize = 2131165330;
    public static final int notice = 2131165331;
    public static final int ownCompany = 2131165332;
    public static final int pay = 2131165333;
    public static final int payResult = 2131165334;
    public static final int paySuccess = 2131165335;
    public static final int pricePeroid = 2131165336;
    public static final int pripolicy = 2131165337;
    public static final int publishTime = 2131165338;
    public static final int pull_to_refresh = 2131165339;
    public static final int pullup_to_load = 2131165340;
    public static final int pwd = 2131165341;
    public static final int pwdWrong = 2131165342;
    public static final int pwdWrongs = 2131165343;
    public static final int recordTime = 2131165344;
    public static final int refresh_fail = 2131165345;
    public static final int refresh_succeed = 2131165346;
    public static final int refreshing = 2131165347;
    public static final int register = 2131165348;
    public static final int registerComplete = 2131165349;
    public static final int registerHint = 2131165350;
    public static final int registerSuccess = 2131165351;
    public static final int registerTip1 = 2131165352;
    public static final int release_to_load = 2131165353;
    public static final int release_to_refresh = 2131165354;
    public static final int resetPwd = 2131165355;
    public static final int rget = 2131165356;
    public static final int safe = 2131165357;
    public static final int safe_gestures = 2131165358;
    public static final int save = 2131165359;
    public static final int scan_text = 2131165360;
    public static final int score = 2131165361;
    public static final int sdcard_Not_Available = 2131165362;
    public static final int search = 2131165363;
    public static final int search3 = 2131165364;
    public static final int sendMessage = 2131165365;
    public static final int sendSuccess = 2131165366;
    public static final int setNewPwd = 2131165367;
    public static final int setSuccess = 2131165368;
    public static final int setagin = 2131165369;
    public static final int setgesturesagin = 2131165370;
    public static final int setingLocakPwd = 2131165371;
    public static final int setting = 2131165372;
    public static final int sex = 2131165373;
    public static final int soldPrice = 2131165374;
    /**
     * This name is listed late yet takes entry 19, 2131165203. That places it right after the abc_
     * block and before AmountYuan at 20 and SurplusTime at 21.
     */
    public static final int status_bar_notification_info_overflow = 2131165203;
    public static final int styleFaMale = 2131165375;
    public static final int styleMale = 2131165376;
    public static final int submit = 2131165377;
    public static final int sumStyle = 2131165378;
    public static final int sure = 2131165379;
    public static final int takePhotot = 2131165380;
    public static final int takephoto = 2131165381;
    public static final int tel = 2131165382;
    public static final int temService = 2131165383;
    public static final int tips = 2131165384;
    public static final int toMonth = 2131165385;
    public static final int tongji = 2131165386;
    public static final int uninstore = 2131165387;
    public static final int unlockgestures = 2131165388;
    public static final int updateCancle = 2131165389;
    public static final int updateSure = 2131165390;
    public static final int uploadImgFail = 2131165391;
    public static final int userNoExist = 2131165392;
    public static final int username = 2131165393;
    public static final int validation = 2131165394;
    public static final int validationMessage = 2131165395;
    public static final int verson = 2131165396;
    public static final int walletTitle = 2131165397;
    public static final int walletbalance = 2131165398;
    public static final int wdp = 2131165399;
    public static final int welcom = 2131165400;
    public static final int wkj = 2131165401;
    public static final int wzj = 2131165402;
    public static final int ydp = 2131165403;
    public static final int years = 2131165404;
    public static final int yuan = 2131165405;
    public static final int yuans = 2131165406;
    /**
     * This is the last and highest entry: 2131165407 is 0x7F0700DF, entry 223. So this class
     * covers entries 0 to 223 with none skipped.
     */
    public static final int yzj = 2131165407;
}

/*
 * Holds the event ids used for analytics as string constants, plus static helpers that report
 * them. The single-argument onEvent sends a bare id to Umeng's MobclickAgent, ZMTrackerAPI and
 * FullLinkPointConstant. The Map overload sends an id with attributes to Umeng and
 * FullLinkPointConstant only, and the label overload reaches Umeng alone. saveDeviceToken, both
 * onEventType forms and the key/value onEvent each build a fresh HashMap and hand it to the Map
 * overload, so they share its two sinks. No instance state is kept: every call reads the context
 * from Utils.getContext() and, for saveDeviceToken, AppConstants.deviceToken at that moment.
 */
package com.zenvevio.course.am.constants;

import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.tracker2.am.base.ZMTrackerAPI;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点常量
 */

public class AgentConstant {
    /**
     * Reports SAVE_DEVICE_TOKEN with two attributes, deviceToken and the caller's flag. For
     * example, flag "1" sends {deviceToken=<current token>, flag=1}. The call goes through the Map
     * overload, so the event reaches Umeng and FullLinkPointConstant but not ZMTrackerAPI.
     * SAVE_DEVICE_TOKEN is declared near the end of the class. Because it is a compile-time
     * constant, this forward use from a method body is legal.
     */
    public static void saveDeviceToken(String flag){
        HashMap<String, String> maps = new HashMap<>();
        // The token is read from AppConstants on every call rather than kept here, so a token
        // stored there later is picked up by the next call. A null token becomes an entry with a
        // null value, which HashMap accepts.
        maps.put("deviceToken", AppConstants.deviceToken);
        maps.put("flag",flag);
        onEvent(SAVE_DEVICE_TOKEN,maps);
    }



    /**
     * 友盟统计
     *
     * @param eventId
     */
    public static void onEvent(String eventId) {
        // Goes to three sinks: the Umeng agent with the application context from Utils, the
        // behaviour tracker, then the full-link tracker. A change to one sink should keep the
        // others in step, or the counts drift apart.
        MobclickAgent.onEvent(Utils.getContext(), eventId);
        // track receives only the id. No helper in this class passes attributes to ZMTrackerAPI,
        // so events sent with a map or a label never reach it at all.
        ZMTrackerAPI.track(eventId);
        // This is FullLinkPointConstant's own single-argument onEvent, not a recursive call into
        // this class. It runs last, so an exception thrown by either earlier call propagates
        // before it is reached.
        FullLinkPointConstant.onEvent(eventId);
    }

    /**
     * 多维度用户自定义事件统计
     *
     * @param eventId
     * @param maps
     */
    @SuppressWarnings("unchecked")
    public static void onEvent(String eventId, Map<String, ?> maps) {
        // Umeng and the full-link tracker, here with the attribute map passed on. (Web pages'
        // tracking maps come as Map<String, Object>.)
        MobclickAgent.onEvent(Utils.getContext(), eventId, (Map<String, String>) maps);
        // A HashMap (or null) is passed on as is; any other Map implementation (TreeMap,
        // Collections.singletonMap, an immutable map) is first copied into a HashMap.
        FullLinkPointConstant.onEvent(eventId, maps == null || maps instanceof HashMap
                ? (HashMap<String, String>) maps : new HashMap<>((Map<String, String>) maps));
    }

    /**
     * 传一个event_types，传一个event_type
     *
     * @param eventId
     * @param eventType
     */
    public static void onEventType(String eventId, String eventType) {
        // Wraps eventType as the only attribute, under the fixed key "type". For example,
        // onEventType(A_1_XRLB, "2") sends A_1_xrlb with {type=2} to Umeng and
        // FullLinkPointConstant. A new HashMap is built on each call, so concurrent callers never
        // share a map, and the Map overload hands it on without copying.
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("type", eventType);
        onEvent(eventId, maps);
    }

    /**
     * Same as the two-argument form but adds eventCode under the key "id", so two attributes
     * travel together. For example, ("x", "a", "7") sends {type=a, id=7}. A null eventCode is
     * stored as an "id" entry with a null value rather than being left out.
     */
    public static void onEventType(String eventId, String eventType, String eventCode) {
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("type", eventType);
        maps.put("id", eventCode);
        onEvent(eventId, maps);
    }

    /**
     * 自定义事件统计
     *
     * @param eventId
     * @param label
     */
    public static void onEvent(String eventId, String label) {
        // Only Umeng is called here, with the label as its third argument. Events sent this way
        // are absent from ZMTrackerAPI and FullLinkPointConstant. A literal null second argument
        // does not compile, because null fits both this String overload and the Map overload and
        // neither is more specific. Cast the null to choose one.
        MobclickAgent.onEvent(Utils.getContext(), eventId, label);
    }

    /**
     * 自定义事件统计
     *
     * @param eventId
     */
    public static void onEvent(String eventId, String k, String v) {
        // Builds a one-entry map from the key and value. For example, (SHUATI_FENXIANG, "from",
        // "home") sends 5_shuati_fenxiang with {from=home}. The variable is typed as Map but holds
        // a HashMap, so the instanceof test in the Map overload passes it on unchanged. A null key
        // is accepted, since HashMap allows one.
        Map<String, String> maps = new HashMap<>();
        maps.put(k, v);
        onEvent(eventId, maps);
    }

    /**
     * The value is simply the name in lowercase, with no leading letter or number segment, unlike
     * most ids below. No method in this class refers to it.
     */
    public static final String RTC_TYPE = "rtc_type";
    /**
     * Ids are sent exactly as written, so case and underscores are part of each id. These are
     * compile-time constants, which javac copies into every class that uses them. A changed value
     * therefore only reaches a caller once that caller is recompiled.
     */
    public static final String QIDONGYE_TG = "A_qidongye_tg";

    /**
     * Shares the A_qidongye_ stem with the constant above and, like it, has no B_ counterpart.
     */
    public static final String QIDONGYE_DJ = "A_qidongye_dj";

    /**
     * A_ and B_ constants here come in pairs whose values differ only in their first letter. A
     * caller picks one of the pair, so keeping the pattern means adding both when a new id is
     * introduced.
     */
    public static final String A_1_CPK_YYCG_LXGW = "A_1_cpk_yycg_lxgw";
    public static final String B_1_CPK_YYCG_LXGW = "B_1_cpk_yycg_lxgw";

    /**
     * Name and value match character for character apart from case, which makes it easy to search
     * for an id from its name or its name from an id.
     */
    public static final String A_1_XRLB = "A_1_xrlb";
    public static final String B_1_XRLB = "B_1_xrlb";

    /**
     * Among the A_/B_ pairs in this class, this is the only one whose second segment is 0 rather
     * than 1.
     */
    public static final String A_0_SY = "A_0_sy";
    public static final String B_0_SY = "B_0_sy";


    public static final String A_1_BANNER = "A_1_banner";
    public static final String B_1_BANNER = "B_1_banner";

    public static final String A_1_ZXF="A_1_zxf";
    public static final String B_1_ZXF="B_1_zxf";

    /**
     * The three cpk_dskzt_20 pairs below differ only in their last two segments: 20w_qyy, 20n_jjs
     * and 20n_qlx.
     */
    public static final String A_1_CPK_SKZ_ZRJS = "A_1_cpk_skz_zrjs";
    public static final String B_1_CPK_SKZ_ZRJS = "B_1_cpk_skz_zrjs";
    public static final String A_1_CPK_PKSB_CCYY = "A_1_cpk_pksb_ccyy";
    public static final String B_1_CPK_PKSB_CCYY = "B_1_cpk_pksb_ccyy";
    public static final String A_1_CPK_DSKZT_20W_QYY = "A_1_cpk_dskzt_20w_qyy";
    public static final String B_1_CPK_DSKZT_20W_QYY = "B_1_cpk_dskzt_20w_qyy";
    public static final String A_1_CPK_DSKZT_20N_JJS = "A_1_cpk_dskzt_20n_jjs";
    public static final String B_1_CPK_DSKZT_20N_JJS = "B_1_cpk_dskzt_20n_jjs";
    public static final String A_1_CPK_DSKZT_20N_QLX = "A_1_cpk_dskzt_20n_qlx";
    public static final String B_1_CPK_DSKZT_20N_QLX = "B_1_cpk_dskzt_20n_qlx";

    /**
     * Has no B_ partner. The capital Z in "Zyst" is part of the id, even though the name is all
     * upper case.
     */
    public static final String A_CPKBG_ZYST = "A_cpkbg_Zyst";

    /**
     * The three zsk_ pairs below follow the same A_1_/B_1_ pattern as the cpk_ pairs above.
     */
    public static final String A_1_ZSK_WKC_LXBZR = "A_1_zsk_wkc_lxbzr";
    public static final String B_1_ZSK_WKC_LXBZR = "B_1_zsk_wkc_lxbzr";
    public static final String A_1_ZSK_SKZ_JRJS = "A_1_zsk_skz_jrjs";
    public static final String B_1_ZSK_SKZ_JRJS = "B_1_zsk_skz_jrjs";
    /**
     * The double underscore appears in both name and value. Normalising it to a single one would
     * produce a different event id.
     */
    public static final String A_1_ZSK_DSK__20N_JRJS = "A_1_zsk_dsk__20n_jrjs";
    public static final String B_1_ZSK_DSK__20N_JRJS = "B_1_zsk_dsk__20n_jrjs";

    /**
     * Five pairs, from here through the xt pair, share the A_1_dbbar_/B_1_dbbar_ stem and differ
     * only in the final segment: sy, 1d1, gkk, wd, xt.
     */
    public static final String A_1_DBBAR_SY = "A_1_dbbar_sy";
    public static final String B_1_DBBAR_SY = "B_1_dbbar_sy";

    public static final String A_1_DBBAR_1D1 = "A_1_dbbar_1d1";
    public static final String B_1_DBBAR_1D1 = "B_1_dbbar_1d1";

    public static final String A_1_DBBAR_GKK = "A_1_dbbar_gkk";
    public static final String B_1_DBBAR_GKK = "B_1_dbbar_gkk";

    public static final String A_1_DBBAR_WD = "A_1_dbbar_wd";
    public static final String B_1_DBBAR_WD = "B_1_dbbar_wd";

    public static final String A_1_DBBAR_XT = "A_1_dbbar_xt";
    public static final String B_1_DBBAR_XT = "B_1_dbbar_xt";

    /**
     * Single-segment pair. Like the others, both halves must be kept in step when one is renamed.
     */
    public static final String A_1_HBTC = "A_1_hbtc";
    public static final String B_1_HBTC = "B_1_hbtc";

    /**
     * The last A_/B_ pair in this part of the class. Further A_1_ and B_1_ ids appear in the
     * sorted block below.
     */
    public static final String A_1_ZZTS_LJTS = "A_1_zzts_ljts";
    public static final String B_1_ZZTS_LJTS = "B_1_zzts_ljts";

    /**
     * Java names cannot start with a digit, so ids beginning with a number, like "3_1dui1_...",
     * get names without that number. The name alone does not tell which numeric prefix the value
     * carries.
     */
    public static final String COURSE_XIAZAI_HUIFANG = "3_1dui1_xiazaighuifang";

    /**
     * The six testpaper and home_recommendpaper values are their names in lowercase, so each id
     * can be read straight off its name.
     */
    public static final String TESTPAPER_RECOMMEND = "testpaper_recommend";
    public static final String TESTPAPER_RECOMMEND_ITEM = "testpaper_recommend_item";
    public static final String TESTPAPER_RECOMMEND_SHOW = "testpaper_recommend_show";
    public static final String HOME_RECOMMENDPAPER_CHANGE = "home_recommendpaper_change";
    public static final String HOME_RECOMMENDPAPER_ALL = "home_recommendpaper_all";
    public static final String HOME_RECOMMENDPAPER_ITEM_SHOW = "home_recommendpaper_item_show";

    /**
     * The three home_recommend_chapter ids follow the same lowercase-name rule.
     */
    public static final String HOME_RECOMMEND_CHAPTER_ALL = "home_recommend_chapter_all";
    public static final String HOME_RECOMMEND_CHAPTER = "home_recommend_chapter";
    public static final String HOME_RECOMMEND_CHAPTER_SHOW = "home_recommend_chapter_show";

    //刷题
    public static final String BRUSHKOWLEGE_DETAILCHOOSE_PAGE = "brushkowlege_detailchoose_page";
    /**
     * The value ends in gradechoose while the name ends in CHOOSE. When matching this id from
     * analytics output, search by value.
     */
    public static final String BRUSHKOWLEGE_CHOOSE = "brushkowlege_gradechoose";
    public static final String BRUSHKOWLEGE_POINTS = "brushkowlege_points";
    public static final String BRUSHKOWLEGE_POINTSQUESTION_WRONG = "brushkowlege_pointsquestion_wrong";
    public static final String BRUSHKOWLEGE = "brushkowlege";

    //刷考点
    public static final String BRUSHCHAPTER_POINTS = "brushchapter_points";
    /**
     * BRUSHCHAPTER_ names map to brushchapter_ values one for one.
     */
    public static final String BRUSHCHAPTER_POINTS_SEC = "brushchapter_points_sec";
    public static final String BRUSHCHAPTER_POINTSQUESTION_WRONG = "brushchapter_pointsquestion_wrong";
    public static final String BRUSHCHAPTER_POINTS_CHOOSE = "brushchapter_points_choose";

    //错题本
    public static final String ERROR_BRUSH = "error_brush";
    /**
     * The error_brush_ and error_practice_ groups run in parallel. Both have list, wrong, restore,
     * all, choose and object_all entries, so an id added to one group usually has a partner to add
     * in the other.
     */
    public static final String ERROR_BRUSH_LIST = "error_brush_list";
    public static final String ERROR_BRUSH_WRONG = "error_brush_wrong";
    public static final String ERROR_BRUSH_RESTORE = "error_brush_restore";
    public static final String ERROR_BRUSH_ALL = "error_brush_all";
    public static final String ERROR_BRUSH_CHOOSE = "error_brush_choose";
    public static final String ERROR_BRUSH_OBJECT_ALL = "error_brush_object_all";
    /**
     * The practice half of the parallel set begins here. Its six entries are the same suffixes as
     * the brush half above.
     */
    public static final String ERROR_PRACTICE_ALL = "error_practice_all";
    public static final String ERROR_PRACTICE_LIST = "error_practice_list";
    public static final String ERROR_PRACTICE_WRONG = "error_practice_wrong";
    public static final String ERROR_PRACTICE_RESTORE = "error_practice_restore";
    public static final String ERROR_PRACTICE_CHOOSE = "error_practice_choose";
    public static final String ERROR_PRACTICE_OBJECT_ALL = "error_practice_object_all";

    //推荐不准
    public static final String CLICK_JINGXUANSHIJUAN_TUIJIANBUZHUN = "click_jingxuanshijuan_tuijianbuzhun";
    /**
     * Submit variant of the click id above. The chuxian_ id below shares the rest of the value but
     * has a different first word.
     */
    public static final String CLICK_JINGXUANSHIJUAN_TUIJIANBUZHUN_SUBMIT = "click_jingxuanshijuan_tuijianbuzhun_submit";
    public static final String CHUXIAN_JINGXUANSHIJUAN_TUIJIANBUZHUN = "chuxian_jingxuanshijuan_tuijianbuzhun";

    /**
     * Mixed-case value: the capitals in "clickST" and "jxsjB" are part of the id.
     */
    public static final String  CLICKST_SY_JXSJB_PAPER = "clickST_sy_jxsjB_paper";

    /**
     * show_ and click_ forms of home_xxzl sit side by side. A screen that reports both uses two
     * separate ids.
     */
    public static final String SHOW_HOME_XXZL = "show_home_xxzl";
    public static final String CLICK_HOME_XXZL = "click_home_xxzl";
    /**
     * The capital H in "liaojieH5" is part of the id.
     */
    public static final String CLICK_NEWHOME_LIAOJIEH5 = "click_newhome_liaojieH5";
    public static final String CLICK_NEWHOME_SHOPPINGCONSULT = "click_newhome_shoppingconsult";
    public static final String VIEW_NEWHOME_NEWYUYUE_CLASSIN_BLACKDEVICE = "view_newhome_newyuyue_classin_blackdevice";
    /**
     * From here down through the absent_telCC entry, each value extends click_newhome_newyuyue
     * with one more suffix. The VIEW_ id above uses view_ instead of click_. Keep the capitals in
     * "telCC" when adding siblings.
     */
    public static final String CLICK_NEWHOME_NEWYUYUE = "click_newhome_newyuyue";
    public static final String CLICK_NEWHOME_NEWYUYUE_CLASSIN = "click_newhome_newyuyue_classin";
    public static final String CLICK_NEWHOME_NEWYUYUE_PREVIEW = "click_newhome_newyuyue_preview";
    public static final String CLICK_NEWHOME_NEWYUYUE_CONTINUEPREVIEW = "click_newhome_newyuyue_continuepreview";
    public static final String CLICK_NEWHOME_NEWYUYUE_PLAYBACK = "click_newhome_newyuyue_playback";
    public static final String CLICK_NEWHOME_NEWYUYUE_REPORT = "click_newhome_newyuyue_report";
    public static final String CLICK_NEWHOME_NEWYUYUE_HOMEWORK = "click_newhome_newyuyue_homework";
    public static final String CLICK_NEWHOME_NEWYUYUE_AGAINPREVIEW = "click_newhome_newyuyue_againpreview";
    public static final String CLICK_NEWHOME_NEWYUYUE_TELCC = "click_newhome_newyuyue_telCC";
    public static final String CLICK_NEWHOME_NEWYUYUE_LESSONREPORT = "click_newhome_newyuyue_lessonreport";
    public static final String CLICK_NEWHOME_NEWYUYUE_TEACHER = "click_newhome_newyuyue_teacher";
    public static final String CLICK_NEWHOME_NEWYUYUE_ABSENT_TELCC = "click_newhome_newyuyue_absent_telCC";



    /**
     * The name gives no hint of the value. This is a lone B_ id with no A_ partner in the class.
     */
    public static final String PUBLIC = "B_jrgkk";

    /**
     * These three ids start with 2_, and the names keep only the part after the number.
     */
    public static final String SK_WLXH = "2_sk_wlxh";
    public static final String SK_CPU = "2_sk_cpu";
    public static final String SK_SHOUKAITEST = "2_shoukaitest";

    /**
     * Shares the SK_ name family with the ids above, but its value starts with B_ instead of 2_.
     */
    public static final String SK_WLJC = "B_sk_wljc";



    // 上课 首次进入上课页 曝光
    public static final String SHANGKE_SKZT = "C_AduiA_sk_shangkezhuangtai";

    // 上课 退出课程 曝光
    public static final String SHANGKE_TUICHU = "C_AduiA_tuichu";

    // 上课 退出课程 离开课堂点击
    public static final String SHANGKE_TUICHU_LIKAI = "C_AduiA_tuichu_likai";

    /**
     * Sits with the C_AduiA_ exit ids above but uses the 3_1dui1_ prefix. A value's prefix cannot
     * be inferred from the group its name belongs to.
     */
    public static final String SHANGKE_TUICHU_JXSK = "3_1dui1_tuichu_jxsk";


    public static final String ONE_V_ONE_KE_TANG_CALL_TEACHER = "3_1dui1_sk_hjbzr"; // 呼叫班主任
    public static final String ONE_V_ONE_KE_TANG_GAME_CLIEK = "3_1dui1_sk_kqxyx"; // 开启小游戏
    public static final String ONE_V_ONE_KE_TANG_COME_LATER = "3_1dui1_sk_shzl"; // 会晚一点到

    /**
     * 自助提升课
     **/
    public static final String ONE_V_ONE_HELP_SELF = "C_AduiA_zztsk_dk";
    /**
     * Pairs with ONE_V_ONE_HELP_SELF above. The two values share C_AduiA_zztsk_ and differ only in
     * the last segment (dk versus jg).
     */
    public static final String ONE_V_ONE_HELP_SELF_RESULT = "C_AduiA_zztsk_jg";

    /**
     * One of the few values that start with C_sk_ rather than C_AduiA_.
     */
    public static final String SHANGKE_KJ_ZML = "C_sk_kj_zml";

    public static final String SHANGKE_SCTP_WC = "3_1dui1_sk_sctp_wc";

    /**
     * SHANGKE_ZXBZ_TIJIAO extends this value with _tijiao. Both share the 3_1dui1_sk_ stem.
     */
    public static final String SHANGKE_ZXBZ = "3_1dui1_sk_zxbz";

    // 提交按钮点击
    public static final String SHANGKE_ZXBZ_TIJIAO = "3_1dui1_sk_zxbz_tijiao";

    // 视频，音频入口点击
    public static final String SHANGKE_YINPIN = "3_1dui1_sk_yinpin";
    /**
     * Audio and video entries share 3_1dui1_sk_ and differ only in the last word.
     */
    public static final String SHANGKE_SHIPIN = "3_1dui1_sk_shipin";

    /**
     * Five Z_ttjc_ ids, from here through WANGLUO, distinguished by their last segment only.
     */
    public static final String TTJC_CPU = "Z_ttjc_cpu";
    public static final String TTJC_KEJIAN = "Z_ttjc_kejian";
    public static final String TTJC_MAIKEFENG = "Z_ttjc_maikefeng";
    public static final String TTJC_SHEXIANGTOU = "Z_ttjc_shexiangtou";
    public static final String TTJC_WANGLUO = "Z_ttjc_wangluo";

    // 启动
    public static final String QIDONG = "Z_qidong";

    /**
     * Two 0_tc_ ids with different final segments.
     */
    public static final String TC_JXZC = "0_tc_jxzc";

    public static final String TC_HXLK = "0_tc_hxlk";

    /**
     * 弹窗-测试建议-优
     */
    public static final String TSJS_GOOD_TCJS_ANNIU = "0_tsjs_good_tcjs_anniu";

    /**
     * 弹窗-测试建议-差
     */
    public static final String TSJS_BAD_TCJS_ANNIU = "0_tsjs_bad_tcjs_anniu";

    /**
     * Shares the 0_tsjs_bad_ stem with TSJS_BAD_TCJS_ANNIU above and differs only in its middle
     * part (cxjc versus tcjs).
     */
    public static final String TSJS_BAD_CXJC_ANNIU = "0_tsjs_bad_cxjc_anniu";

    /**
     * 语音
     */
    public static final String SK_SHOUKAITEST_YUYIN = "2_shoukaitest_yuyin";
    /**
     * 视频
     */
    public static final String SK_SHOUKAITEST_SHIPIN = "2_shoukaitest_shipin";
    /**
     * 网络
     */
    public static final String SK_SHOUKAITEST_WANGLUO = "2_shoukaitest_wangluo";
    /**
     * The mixed case in "App" and "homePage"/"lessonBlock" is part of the id.
     */
    public static final String CLICK_APP_HOMEPAGE_LESSONBLOCK = "click_App_homePage_lessonBlock";

    /**
     * 查看更多
     */
    public static final String CLICK_APP_HOMEPAGE_VIEWMORE = "click_App_homePage_viewmore";

    /**
     * Shares the lessonBlock suffix with the homePage id above but uses lessonsList as its middle
     * part.
     */
    public static final String CLICK_APP_LESSONSLIST_LESSONBLOCK = "click_App_lessonsList_lessonBlock";

    /**
     * Extends the 5_zuoye_dtk stem also used by DO_ZUOYE_DTK in the sorted block below.
     */
    public static final String DO_ZUOYE_DTK_DJTH = "5_zuoye_dtk_djth";

    //扫码点击
    public static final String SAO_MA = "5_saoma";
    /**
     * The two 5_saoma_ ids extend SAO_MA's value. WE_CHAT_SAO_MA uses a 7_ prefix instead.
     */
    public static final String SAO_MA_TJCG = "5_saoma_tjcg";
    public static final String SAO_MA_ZYDK = "5_saoma_zydk";
    public static final String WE_CHAT_SAO_MA = "7_wxsaoma_dkzmdt";
    //我的错题本
    public static final String ZUOYE_CUOTIBEN = "5_zuoye_cuotiben";
    /**
     * Starts the 5_cuotiben_zy stem that the kemu and shaixuan ids below extend.
     */
    public static final String CUOTIBEN_ZY = "5_cuotiben_zy";
    //作业科目
    public static final String CUOTIBEN_ZY_KEMU = "5_cuotiben_zy_kemu";
    public static final String CUOTIBEN_ZY_SHAIXUAN = "5_cuotiben_zy_shaixuan";

    /**
     * Three ids share 5_ctb_zy_xq, and the ctml and qhth forms add one segment each.
     */
    public static final String DO_CTB_ZY_XQ = "5_ctb_zy_xq";
    public static final String DO_CTB_ZY_XQ_CTML = "5_ctb_zy_xq_ctml";
    public static final String DO_CTB_ZY_XQ_QHTH = "5_ctb_zy_xq_qhth";
    /**
     * The name ends in CTQ, but the value is only "5_ctb_st". The kemu and sx ids below extend
     * that value.
     */
    public static final String DO_TOPIC_ST_CTQ = "5_ctb_st";
    public static final String DO_TOPIC_ST_KEMU = "5_ctb_st_kemu";
    //筛选按钮
    public static final String DO_TOPIC_ST_DJSX = "5_ctb_st_sx";

    /**
     * E_ and 5_ prefixes are mixed within the DO_ZUOYE and DO_TOPIC names here. For example,
     * DO_ZUOYE_KZY_XQ is E_zuoye_kzy_xq while its neighbours start with 5_.
     */
    public static final String DO_ZUOYE_ZZY_DTK = "5_zuoye_zzy_dtk";
    public static final String DO_ZUOYE_KZY_DTK = "5_zuoye_kzy_dtk";
    public static final String DO_ZUOYE_KZY_XQ = "E_zuoye_kzy_xq";
    public static final String DO_TOPIC_ZSD = "5_st_zsd";
    /**
     * The two E_jczjst_ ids are followed by 5_jczjst_ ids with the same stem but a different
     * prefix.
     */
    public static final String DO_TOPIC_JCZJST_ZJLB = "E_jczjst_zjlb";
    public static final String DO_TOPIC_JCZJST_XK = "E_jczjst_xk";
    public static final String DO_TOPIC_JCZJST_NJ = "5_jczjst_nj";
    public static final String DO_TOPIC_JCZJST_SX = "5_jczjst_sx";
    public static final String DO_TOPIC_JCZJST_SX_QD = "5_jczjst_sx_qd";
    //重置按钮
    public static final String DO_TOPIC_JCZJST_SX_CZ = "5_jczjst_sx_cz";

    /**
     * From here to the end of the class, constants are listed in name order rather than by screen
     * or feature. Place a new one at its sorted position so it can be found among its neighbours.
     */
    public static final String ADDRESS_ALARM = "address_alarm";
    public static final String ADDRESS_ALARM_CONFIRM = "address_alarm_confirm";
    public static final String ADDRESS_ALARM_IGNORE = "address_alarm_ignore";
    /**
     * The name shares no words with the value, so search by value when tracing this id.
     */
    public static final String AI_TEST_GO_CLASS = "0_zztsktc_lisk";
    public static final String APP_LESSONS_LIST = "App_lessons_list";
    /**
     * Each of the twenty A_1_ ids from here through A_1_ZPKBG_WD_CKBG has a B_1_ partner, listed
     * in the same order in the block that follows.
     */
    public static final String A_1_1D1_SKTY_0Y = "A_1_1d1_skty_0y";
    /**
     * SP1 to SP4 differ only in their trailing digit, in both name and value.
     */
    public static final String A_1_1D1_SP1 = "A_1_1d1_sp1";
    public static final String A_1_1D1_SP2 = "A_1_1d1_sp2";
    public static final String A_1_1D1_SP3 = "A_1_1d1_sp3";
    public static final String A_1_1D1_SP4 = "A_1_1d1_sp4";
    public static final String A_1_1D1_ZGMK = "A_1_1d1_zgmk";
    public static final String A_1_JGQ_CT = "A_1_jgq_ct";
    public static final String A_1_JGQ_KB = "A_1_jgq_kb";
    public static final String A_1_JGQ_MNSQ = "A_1_jgq_mnsq";
    public static final String A_1_JGQ_ST = "A_1_jgq_st";
    public static final String A_1_JGQ_ZY = "A_1_jgq_zy";
    public static final String A_1_JXSJ_CKGD = "A_1_jxsj_ckgd";
    public static final String A_1_JXSJ_HYH = "A_1_jxsj_hyh";
    public static final String A_1_JXSJ_KC = "A_1_jxsj_kc";
    public static final String A_1_JXST_CKGD = "A_1_jxst_ckgd";
    public static final String A_1_JXST_KC = "A_1_jxst_kc";
    public static final String A_1_JXWK_CKGD = "A_1_jxwk_ckgd";
    public static final String A_1_JXWK_KC = "A_1_jxwk_kc";
    public static final String A_1_KFFK = "A_1_kffk";
    public static final String A_1_ZPKBG_WD_CKBG = "A_1_zpkbg_wd_ckbg";
    /**
     * The B_1_ half of the twenty pairs starts here. Its order matches the A_1_ half entry for
     * entry.
     */
    public static final String B_1_1D1_SKTY_0Y = "B_1_1d1_skty_0y";
    public static final String B_1_1D1_SP1 = "B_1_1d1_sp1";
    public static final String B_1_1D1_SP2 = "B_1_1d1_sp2";
    public static final String B_1_1D1_SP3 = "B_1_1d1_sp3";
    public static final String B_1_1D1_SP4 = "B_1_1d1_sp4";
    public static final String B_1_1D1_ZGMK = "B_1_1d1_zgmk";
    public static final String B_1_JGQ_CT = "B_1_jgq_ct";
    public static final String B_1_JGQ_KB = "B_1_jgq_kb";
    public static final String B_1_JGQ_MNSQ = "B_1_jgq_mnsq";
    public static final String B_1_JGQ_ST = "B_1_jgq_st";
    public static final String B_1_JGQ_ZY = "B_1_jgq_zy";
    public static final String B_1_JXSJ_CKGD = "B_1_jxsj_ckgd";
    public static final String B_1_JXSJ_HYH = "B_1_jxsj_hyh";
    public static final String B_1_JXSJ_KC = "B_1_jxsj_kc";
    public static final String B_1_JXST_CKGD = "B_1_jxst_ckgd";
    public static final String B_1_JXST_KC = "B_1_jxst_kc";
    public static final String B_1_JXWK_CKGD = "B_1_jxwk_ckgd";
    public static final String B_1_JXWK_KC = "B_1_jxwk_kc";
    public static final String B_1_KFFK = "B_1_kffk";
    public static final String B_1_ZPKBG_WD_CKBG = "B_1_zpkbg_wd_ckbg";
    /**
     * The word order is reversed between name and value: CALENDAR_CLICK sends "click_calendar".
     */
    public static final String CALENDAR_CLICK = "click_calendar";
    /**
     * One of four RECESS_BTN constants. Each value ends in xiuxishijian_btn, but the leading part
     * differs.
     */
    public static final String CALENDAR_RECESS_BTN = "3_kcrl_xiuxishijian_btn";
    public static final String CHENGZHANG_5_MONISHIJUAN_SHAIXUAN = "5_monishijuan_shaixuan";
    public static final String CHENGZHANG_5_MONISHIJUAN_SXNF = "5_monishijuan_sxnf";
    public static final String CHENGZHANG_5_MONISHIJUAN_SXQD = "5_monishijuan_sxqd";
    public static final String CHENGZHANG_5_MONISHIJUAN_XQ = "E_monishijuan_xq";
    public static final String CHENGZHANG_MONISHIJUAN_RMSJ = "5_monishijuan_rmsj";
    public static final String CHENGZHANG_MONISHIJUAN_SJLB = "5_monishijuan_sjlb";
    /**
     * The name repeats CE_PING, but the value is the short form "5_ceping_cpbg_dk". The DTXQ ids
     * below share the 5_ceping_ stem.
     */
    public static final String CHENG_ZHANG_CE_PING_CE_PING_REPORT_OPEN = "5_ceping_cpbg_dk";
    public static final String CHENG_ZHANG_CE_PING_DTXQ_OPEN = "5_ceping_dtxq_dk";
    public static final String CHENG_ZHANG_CE_PING_DTXQ_SUBMIT = "5_ceping_dtxq_tj";
    /**
     * The calendar ceping and formal ids each come in three forms: continuepreview, preview and
     * previewed. The same trio appears for homepage_formal and list_formal further down.
     */
    public static final String CLICK_CALENDAR_CEPINGKE_CONTINUEPREVIEW = "click_calendar_cepingke_continuepreview";
    public static final String CLICK_CALENDAR_CEPINGKE_PREVIEW = "click_calendar_cepingke_preview";
    public static final String CLICK_CALENDAR_CEPINGKE_PREVIEWED = "click_calendar_cepingke_previewed";
    public static final String CLICK_CALENDAR_FORMAL_CONTINUEPREVIEW = "click_calendar_formal_continuepreview";
    public static final String CLICK_CALENDAR_FORMAL_PREVIEW = "click_calendar_formal_preview";
    public static final String CLICK_CALENDAR_FORMAL_PREVIEWED = "click_calendar_formal_previewed";
    /**
     * The CANCELLATION part of these names does not appear in their values. For example,
     * CLICK_CANCELLATION_CANCEL sends just "click_cancel".
     */
    public static final String CLICK_CANCELLATION_CANCEL = "click_cancel";
    public static final String CLICK_CANCELLATION_CONFIRM_CANCEL = "click_confirm_cancel";
    public static final String CLICK_CANCELLATION_CONFIRM_CANCEL_SUCCESS = "click_confirm_cancel_success";
    public static final String CLICK_CANCELLATION_TC_CONFIRM_CANCEL = "click_tc_confirm_cancel";
    public static final String CLICK_CANCELLATION_YQCFX = "click_yqcfx";
    public static final String CLICK_CEPINGE_TEACHER_MORKE = "click_cepinge_teacher_morke";
    /**
     * The cepingcard ids share click_cepingke_cepingcard_ and end in homework, homeworkreport,
     * playback or report.
     */
    public static final String CLICK_CEPINGKE_CEPINGCARD_HOMEWORK = "click_cepingke_cepingcard_homework";
    public static final String CLICK_CEPINGKE_CEPINGCARD_HOMEWORKREPORT = "click_cepingke_cepingcard_homeworkreport";
    public static final String CLICK_CEPINGKE_CEPINGCARD_PLAYBACK = "click_cepingke_cepingcard_playback";
    public static final String CLICK_CEPINGKE_CEPINGCARD_REPORT = "click_cepingke_cepingcard_report";
    /**
     * The classprocess ids reuse the preview trio plus playback and report.
     */
    public static final String CLICK_CEPINGKE_CLASSPROCESS_CONTINUEPREVIEW = "click_cepingke_classprocess_continuepreview";
    public static final String CLICK_CEPINGKE_CLASSPROCESS_PLAYBACK = "click_cepingke_classprocess_playback";
    public static final String CLICK_CEPINGKE_CLASSPROCESS_PREVIEW = "click_cepingke_classprocess_preview";
    public static final String CLICK_CEPINGKE_CLASSPROCESS_PREVIEWED = "click_cepingke_classprocess_previewed";
    public static final String CLICK_CEPINGKE_CLASSPROCESS_REPORT = "click_cepingke_classprocess_report";
    public static final String CLICK_CEPINGKE_EVALUATE_TEACHER = "click_cepingke_evaluate_teacher";
    public static final String CLICK_CEPINGKE_TEACHEREVIDEO = "click_cepingke_teacherevideo";
    public static final String CLICK_CEPINGKE_TEACHER_RESUME = "click_cepingke_teacher_resume";
    /**
     * The photo and photo_num ids are separate events that share the click_class_tool_photo stem.
     */
    public static final String CLICK_CLASS_TOOL_PHOTO = "click_class_tool_photo";
    public static final String CLICK_CLASS_TOOL_PHOTO_NUM = "click_class_tool_photo_num";
    public static final String CLICK_CLASS_TOOL_ZAN = "click_class_tool_zan";
    /**
     * Click counterpart of CX_GKK_VIDEO_APPOINTMENT below. The two values differ only in their
     * first word.
     */
    public static final String CLICK_GKK_VIDEO_APPOINTMENT = "click_gkk_video_appointment";
    public static final String CLICK_HOMEPAGE_FORMAL_CONTINUEPREVIEW = "click_homepage_formal_continuepreview";
    public static final String CLICK_HOMEPAGE_FORMAL_PREVIEW = "click_homepage_formal_preview";
    public static final String CLICK_HOMEPAGE_FORMAL_PREVIEWED = "click_homepage_formal_previewed";
    public static final String CLICK_HOMEPAGE_XXZL_MORE = "click_homepage_xxzl_more";
    public static final String CLICK_LIST_FORMAL_CONTINUEPREVIEW = "click_list_formal_continuepreview";
    public static final String CLICK_LIST_FORMAL_PREVIEW = "click_list_formal_preview";
    public static final String CLICK_LIST_FORMAL_PREVIEWED = "click_list_formal_previewed";
    public static final String CLICK_NEWLOGIN_NEXT = "click_newlogin_next";
    public static final String CLICK_NEWLOGIN_SUBJECT = "click_newlogin_subject";
    /**
     * These values fuse the first two words as clickoppo or viewoppo and end in a capital A or B.
     * The matching VIEW_OPPO_ ids appear further down.
     */
    public static final String CLICK_OPPO_HOME_CEPINGA = "clickoppo_home_cepingA";
    public static final String CLICK_OPPO_HOME_CEPINGB = "clickoppo_home_cepingB";
    /**
     * The capitals in "CRtelephone" are part of the id. The discountA/B click ids below end the
     * same way.
     */
    public static final String CLICK_OPPO_XIAOKESHIBAO_CRTELEPHONE = "clickoppo_lessoncalendar_xiaokeshibao_CRtelephone";
    public static final String CLICK_TEACHERVIDEO = "click_teachervideo";
    public static final String CLICK_VIEW_OPPO_LESSON_CALENDAR_DISCOUNTA = "clickoppo_lessoncalendar_discountA_CRtelephone";
    public static final String CLICK_VIEW_OPPO_LESSON_CALENDAR_DISCOUNTB = "clickoppo_lessoncalendar_discountB_CRtelephone";
    /**
     * The xxzl ids share click_xxzl_ and differ only in the last part.
     */
    public static final String CLICK_XXZL_BOOKSHELF = "click_xxzl_bookshelf";
    public static final String CLICK_XXZL_HISTORY = "click_xxzl_history";
    public static final String CLICK_XXZL_NOTE = "click_xxzl_note";
    public static final String CLICK_XXZL_NOT_RECOMMEND = "click_xxzl_not_recommend";
    public static final String CLICK_XXZL_RECOMMEND = "click_xxzl_recommend";
    /**
     * Differs from KECHENG_BAOFANGHUIFANG only in its first segment: click versus C.
     */
    public static final String COURSE_BOFANGHUIFANG = "click_AduiA_bofanghuifang";
    /**
     * The COURSE_CALENDAR_ ids all extend 3_1dui1_calendar_ with one final segment.
     */
    public static final String COURSE_CALENDAR_BF = "3_1dui1_calendar_bf";
    public static final String COURSE_CALENDAR_JJS = "3_1dui1_calendar_jjs";
    public static final String COURSE_CALENDAR_KCBG = "3_1dui1_calendar_kcbg";
    public static final String COURSE_CALENDAR_KJ = "3_1dui1_calendar_kj";
    public static final String COURSE_CALENDAR_LJYY = "3_1dui1_calendar_ljyy";
    public static final String COURSE_CALENDAR_QHYF = "3_1dui1_calendar_qhyf";
    public static final String COURSE_CALENDAR_XZ = "3_1dui1_calendar_xz";
    public static final String COURSE_CALENDER = "3_1dui1_calender";
    public static final String COURSE_DAISHANG_LJLX = "3_1dui1_daishang_ljlx";
    public static final String COURSE_DAISHANG_LJST = "3_1dui1_daishang_ljst";
    public static final String COURSE_DAISHANG_MORE = "3_1dui1_daishang_more";
    public static final String COURSE_DOWNNEW = "3_1dui1_downnew";
    public static final String COURSE_HF_PLXZ = "3_1dui1_hf_plxz";
    /**
     * Holds the same string as KECHENG_HUIFANG_BAOGAO. Sending either constant produces one and
     * the same event id, and the sinks cannot tell which name the caller used.
     */
    public static final String COURSE_HUIAFANG_BAOGAO = "3_1dui1_huiafang_baogao";
    public static final String COURSE_HUIAFANG_BOFANG = "3_1dui1_huiafang_bofang";
    public static final String COURSE_HUIAFANG_KEJIAN = "3_1dui1_huiafang_kejian";
    public static final String COURSE_HUIAFANG_SHIBAITOAST = "3_1dui1_huiafang_shibaitoast";
    public static final String COURSE_HUIAFANG_XIAZAI = "3_1dui1_huiafang_xiazai";
    public static final String COURSE_HUIAFANG_XIAZAIING = "3_1dui1_huiafang_xiazaiing";
    public static final String COURSE_HUIAFANG_XIAZAISHIBAI = "3_1dui1_huiafang_xiazaishibai";
    public static final String COURSE_HUIAFANG_XUEKE = "C_AduiA_huiafang_xueke";
    /**
     * The _YY form extends this value with one more segment.
     */
    public static final String COURSE_KCGH_LJST = "3_1dui1_mykecheng_kcgh_ljst";
    public static final String COURSE_KCGH_LJST_YY = "3_1dui1_mykecheng_kcgh_ljst_yy";
    public static final String COURSE_KCJS = "C_AduiA_kcjs";
    public static final String COURSE_KCJS_YUYUE = "3_1dui1_kcjs_yuyue";
    public static final String COURSE_LJYY = "3_1dui1_mykecheng_ljyy";
    /**
     * Another xiuxishijian_btn id, here with the 3_dskc_ lead part.
     */
    public static final String COURSE_SUBJECT_RECESS_BTN = "3_dskc_xiuxishijian_btn";
    public static final String COURSE_YUYUE_CHENGGONG = "3_yuyuechenggong";
    /**
     * The value carries a 5fenzhong segment that the name leaves out.
     */
    public static final String CPK_FANGDA = "cpk_5fenzhong_fangda";
    public static final String CX_CANCELLATION_TOAST_ZHYZX = "cx_toast_zhyzx";
    public static final String CX_GKK_VIDEO_APPOINTMENT = "cx_gkk_video_appointment";
    public static final String CZ_ZCCG = "cz_zccg";
    /**
     * The device-check ids share 4_shebeijiance_ and differ only in the last word: end, jrjs,
     * start.
     */
    public static final String DEVICE_CHECK_END = "4_shebeijiance_end";
    public static final String DEVICE_CHECK_JRJS = "4_shebeijiance_jrjs";
    public static final String DEVICE_CHECK_START = "4_shebeijiance_start";
    /**
     * This value and the screen-pixels one below share no words with their names. Search by value
     * when tracing them.
     */
    public static final String DEVICE_RAM = "Z_cpksksbyxnc";
    public static final String DEVICE_SCREEN_PIXELS = "Z_cpksksbpmdx";
    public static final String DO_JIAZAI = "2_jiazai";
    /**
     * DO_KFYFK is the base id, and the five DO_KFYFK_ ids below each add one segment to its value.
     */
    public static final String DO_KFYFK = "4_kfyfk";
    public static final String DO_KFYFK_CJWT = "4_kfyfk_cjwt";
    public static final String DO_KFYFK_LXT = "4_kfyfk_lxt";
    public static final String DO_KFYFK_TS = "4_kfyfk_ts";
    public static final String DO_KFYFK_YJFK = "4_kfyfk_yjfk";
    public static final String DO_KFYFK_ZXKF = "4_kfyfk_zxkf";
    /**
     * A lone 0_ id among mostly 2_ and 5_ DO_ ids.
     */
    public static final String DO_SCDL = "0_scdl";
    public static final String DO_SHUAXIN = "2_shuaxin";
    public static final String DO_SX_QD = "2_sx_qd";
    public static final String DO_TOPIC_CTB_SX_CTLY = "5_ctb_sx_ctly";
    public static final String DO_TOPIC_JCZJST_SX_JCBB = "5_jczjst_sx_jcbb";
    public static final String DO_TOPIC_JCZJST_SX_JXJD = "5_jczjst_sx_jxjd";
    public static final String DO_TOPIC_ZSDST_SLJZ = "5_zsdst_sljz";
    public static final String DO_TOPIC_ZSDST_XD = "5_zsdst_xd";
    public static final String DO_ZILIAO_NIANJI = "4_ziliao_nianji";
    /**
     * Completion id for DO_ZILIAO_NIANJI above, formed by adding _wancheng.
     */
    public static final String DO_ZILIAO_NIANJI_WANCHENG = "4_ziliao_nianji_wancheng";
    public static final String DO_ZUOYE_DTK = "5_zuoye_dtk";
    public static final String DO_ZUOYE_ZYBG_DJCKXQ = "5_zuoye_zybg_djckxq";
    public static final String DO_ZUOYE_ZYBG_DJTH = "5_zuoye_zybg_djth";
    /**
     * Base id plus two extensions, cxjz and tc, for the same stem.
     */
    public static final String DUI1_BOFANGHUIFANG_SJJZYCTK = "3_1dui1_bofanghuifang_sjjzyctk";
    public static final String DUI1_BOFANGHUIFANG_SJJZYCTK_CXJZ = "3_1dui1_bofanghuifang_sjjzyctk_cxjz";
    public static final String DUI1_BOFANGHUIFANG_SJJZYCTK_TC = "3_1dui1_bofanghuifang_sjjzyctk_tc";
    /**
     * The calendar yx ids (jxyx, yx, yyx) repeat without the calendar segment a few entries below.
     */
    public static final String DUI1_CALENDAR_JXYX = "3_1dui1_calendar_jxyx";
    public static final String DUI1_CALENDAR_YX = "3_1dui1_calendar_yx";
    public static final String DUI1_CALENDAR_YYX = "3_1dui1_calendar_yyx";
    public static final String DUI1_JXYX = "3_1dui1_jxyx";
    public static final String DUI1_KCHF_YXKJ = "3_1dui1_kchf_yxkj";
    public static final String DUI1_LJST = "3_1dui1_ljst";
    public static final String DUI1_LJYYKC = "3_1dui1_ljyykc";
    public static final String DUI1_YX = "3_1dui1_yx";
    public static final String DUI1_YYX = "3_1dui1_yyx";
    /**
     * Has no leading 3_ even though the 1dui1 segment appears in many 3_-prefixed ids.
     */
    public static final String DUI1_ZCCG = "1dui1_zccg";
    /**
     * NOFORCE_LOGIN and NOFORCE_LOGIN_CLOSE further down extend this value with a "no" prefix.
     */
    public static final String FORCE_LOGIN = "force_login";
    public static final String FRIST_TKBJ_WOZHIDAO_ANNIU = "0_frist_tkbj_wozhidao_anniu";
    public static final String GKK_ZCCG = "gkk_zccg";
    public static final String GRZX_XXDLB = "4_grzx_xxdlb";
    public static final String GUANZHI_ZILIAO = "5_guanzhu1dui1_ziliao";
    public static final String HMD_TC = "0_hmdtc";
    public static final String HMD_WZDL = "0_hmdtc_wzdl";
    public static final String HOME_RECESS_BTN = "0_shouye_xiuxishijian_btn";
    /**
     * The value starts with 1_0yuanshitinghang, which the name leaves out.
     */
    public static final String HOME_SHITING_ZCCG = "1_0yuanshitinghang_zccg";
    public static final String HOME_TIXING_QSK = "A_tixing_qsk";
    public static final String HOME_XIAOXI = "A_xiaoxi";
    public static final String HOME_XIAOXI_XXLB = "1_xiaoxi_xxlb";
    public static final String HOME_XIAO_YJYD = "1_xiaoxi_yjyd";
    public static final String HOME_XSZN = "1_xszn";
    public static final String HOME_XSZN_LJTY = "1_xszn_ljty";
    /**
     * The ILA_ values keep the capitals of their names.
     */
    public static final String ILA_REPORT = "ILA_report";
    public static final String ILA_REPORT_QUESTIONDETAIL = "ILA_report_questiondetail";
    public static final String ILA_TODO = "ILA_todo";
    /**
     * The jczjstxq share ids come in four endings: pyq, qxfx, wb and wx. The ZSDSTXQ_FX_ ids near
     * the end use the same four.
     */
    public static final String JCZJSTXQ_FX_PYQ = "2_jczjstxq_fx_pyq";
    public static final String JCZJSTXQ_FX_QXFX = "2_jczjstxq_fx_qxfx";
    public static final String JCZJSTXQ_FX_WB = "2_jczjstxq_fx_wb";
    public static final String JCZJSTXQ_FX_WX = "2_jczjstxq_fx_wx";
    /**
     * JIYAN_WC extends this value with _wc.
     */
    public static final String JIYAN = "Z_jiyan";
    public static final String JIYAN_WC = "Z_jiyan_wc";
    public static final String KECHENG_BAOFANGHUIFANG = "C_AduiA_bofanghuifang";
    /**
     * Same value as COURSE_HUIAFANG_BAOGAO, even though this name spells HUIFANG. Both constants
     * send one id.
     */
    public static final String KECHENG_HUIFANG_BAOGAO = "3_1dui1_huiafang_baogao";
    public static final String KECHENG_HUIFANG_BOFANG_ZML = "C_huifang_bf_zml";
    public static final String KECHENG_HUIFANG_KJ_ZML = "3_huifang_kj_zml";
    /**
     * Mixed with 3_1dui1_ values in this KECHENG_ group, so the prefix must be checked per
     * constant.
     */
    public static final String KECHENG_KAIKE = "C_AduiA_kaike";
    public static final String KECHENG_KANKEJIAN = "3_1dui1_kankejian";
    public static final String KECHENG_SHANGKE = "3_1dui1_shangke";
    public static final String KECHENG_SHANGKELEIXING = "C_AduiA_shangkeleixing";
    public static final String KEFU = "0_kefu";
    /**
     * The two 5S constants differ in prefix as well as middle part: one value starts with 0_, the
     * other with Z_.
     */
    public static final String KEJIAN_5S_BZC_ANNIU = "0_kejian_5s_bzc_anniu";
    public static final String KEJIAN_5S_ZC_ANNIU = "Z_kejian_Es_zc_anniu";
    /**
     * Base id for the two unloading anniu ids below, which extend it.
     */
    public static final String KEJIAN_UNLOADING = "0_kejian_unloading";
    public static final String KEJIAN_UNLOADING_TCKTSX_ANNIU = "0_kejian_unloading_tcktsx_anniu";
    public static final String KEJIAN_UNLOADING_TCKT_ANNIU = "0_kejian_unloading_tckt_anniu";
    /**
     * The open and close ids share wode_latephone_ and have no numeric prefix.
     */
    public static final String LATE_PHONE_CLOSE = "wode_latephone_close";
    public static final String LATE_PHONE_OPEN = "wode_latephone_open";
    /**
     * LOGIN ids mix Z_denglu and 0_denglu prefixes, and the name does not show which one a value
     * uses.
     */
    public static final String LOGIN = "Z_denglu";
    public static final String LOGIN_DK = "Z_denglu_dk";
    public static final String LOGIN_DLCG = "Z_denglu_dlcg";
    public static final String LOGIN_LJDL = "Z_denglu_ljdl";
    public static final String LOGIN_SDDLCG = "0_denglu_sddlcg";
    public static final String LOGIN_WJMM = "0_denglu_wjmm";
    public static final String LOGIN_YZMDL = "0_denglu_yzmdl";
    /**
     * The two log_yanzhengma_ ids differ only in their final word.
     */
    public static final String LOG_YANZHENGMA_YANZHENGMA = "log_yanzhengma_yanzhengma";
    public static final String LOG_YANZHENGMA_YIJIANDENGLU = "log_yanzhengma_yijiandenglu";
    public static final String LXZX_XZZ_CXXZ = "4_lxzx_xzz_cxxz";
    /**
     * The four MAIKEFENG_ ids cover TWO and non-TWO forms of wbd and ybd. Three of the values
     * start with 0_ and one with Z_.
     */
    public static final String MAIKEFENG_TWO_WBD_ANNIU = "0_maikefeng_two_wbd_anniu";
    public static final String MAIKEFENG_TWO_YBD_ANNIU = "0_maikefeng_two_ybd_anniu";
    public static final String MAIKEFENG_WBD_ANNIU = "0_maikefeng_wbd_anniu";
    public static final String MAIKEFENG_YBD_ANNIU = "Z_maikefeng_ybd_anniu";
    /**
     * The JXDT and JXPG ids in this group keep a double underscore before their last segment, in
     * both name and value.
     */
    public static final String MONISHIJUAN_SHIJUANMULU_DTJ = "5_monishijuan_shijuanmulu_dtj";
    public static final String MONISHIJUAN_SHIJUANMULU_KSDT = "5_monishijuan_shijuanmulu_ksdt";
    public static final String MONISHIJUAN_SHIJUANMULU_SJBG = "5_monishijuan_shijuanmulu_sjbg";
    public static final String MONISHIJUAN_SHIJUANMULU__JXDT = "5_monishijuan_shijuanmulu__jxdt";
    public static final String MONISHIJUAN_SHIJUANMULU__JXPG = "5_monishijuan_shijuanmulu__jxpg";
    /**
     * Base id for the WODESHIJUAN group. Each following entry extends this value.
     */
    public static final String MONISHIJUAN_WODESHIJUAN = "5_monishijuan_wodeshijuan";
    public static final String MONISHIJUAN_WODESHIJUAN_DTJ = "5_monishijuan_wodeshijuan_dtj";
    public static final String MONISHIJUAN_WODESHIJUAN_JXDT = "5_monishijuan_wodeshijuan_jxdt";
    public static final String MONISHIJUAN_WODESHIJUAN_JXPG = "5_monishijuan_wodeshijuan_jxpg";
    public static final String MONISHIJUAN_WODESHIJUAN_KSDT = "5_monishijuan_wodeshijuan_ksdt";
    public static final String MONISHIJUAN_WODESHIJUAN_SJBG = "5_monishijuan_wodeshijuan_sjbg";
    public static final String MONISHIJUAN_WODESHIJUAN_SJBG_XZSJ = "5_monishijuan_wodeshijuan_sjbg_xzsj";
    /**
     * The two longest ids in this group extend the sjbg_xzsj value with one more segment each.
     */
    public static final String MONISHIJUAN_WODESHIJUAN_SJBG_XZSJ_FXDTQK = "5_monishijuan_wodeshijuan_sjbg_xzsj_fxdtqk";
    public static final String MONISHIJUAN_WODESHIJUAN_SJBG_XZSJ_FXZPYQ = "5_monishijuan_wodeshijuan_sjbg_xzsj_fxzpyq";
    public static final String MONISHIJUAN_WODESHIJUAN_SJMLLJXZSJ = "5_monishijuan_wodeshijuan_sjmlljxzsj";
    public static final String MONISHIJUAN_WODESHIJUAN_SJMLLJXZSJ_FXZPYQ = "5_monishijuan_wodeshijuan_sjmlljxzsj_fxzpyq";
    /**
     * The digit here sits inside the value, new_2_, rather than at its front.
     */
    public static final String NEW_2_YMDK = "new_2_ymdk";
    public static final String NOFORCE_LOGIN = "noforce_login";
    public static final String NOFORCE_LOGIN_CLOSE = "noforce_login_close";
    /**
     * camelCase value with no prefix or separator.
     */
    public static final String NOT_WIFI = "notWifi";
    /**
     * The PAD ids come in two sets, shangketc and shouyetc, each with a base, ljxz and xctx form.
     */
    public static final String PAD_SHANGKETC = "6_shangketc_pad";
    public static final String PAD_SHANGKETC_LJXZ = "6_shangketc_pad_ljxz";
    public static final String PAD_SHANGKETC_XCTX = "6_shangketc_pad_xctx";
    public static final String PAD_SHOUYETC = "6_shouyetc_pad";
    public static final String PAD_SHOUYETC_LJXZ = "6_shouyetc_pad_ljxz";
    public static final String PAD_SHOUYETC_XCTX = "6_shouyetc_pad_xctx";
    /**
     * Only the A form has a _confirm id. PERFECT_INFORM_B stands alone.
     */
    public static final String PERFECT_INFORM_A = "perfect_inform_A";
    public static final String PERFECT_INFORM_A_CONFIRM = "perfect_inform_A_confirm";
    public static final String PERFECT_INFORM_B = "perfect_inform_B";
    /**
     * The two photograph_ ids differ only in their last word.
     */
    public static final String PHOTOGRAPH_CHOOSEPHOTO = "photograph_choosephoto";
    public static final String PHOTOGRAPH_USEPHOTO = "photograph_usephoto";
    /**
     * The PLXZ_ names hold both 3_1dui1_hf_plxz_ and 4_lxzx_ values, so search by value rather
     * than by name prefix.
     */
    public static final String PLXZ_KM = "3_1dui1_hf_plxz_km";
    public static final String PLXZ_LXZX = "3_1dui1_hf_plxz_lxzx";
    public static final String PLXZ_LXZX_BJ = "4_lxzx_bj";
    public static final String PLXZ_LXZX_BJ_SC = "4_lxzx_bj_sc";
    public static final String PLXZ_LXZX_KJ = "4_lxzx_kj";
    public static final String PLXZ_LXZX_SP = "4_lxzx_sp";
    public static final String PLXZ_LXZX_YXZ_BJ = "4_lxzx_yxz_bj";
    public static final String PLXZ_LXZX_YXZ_BJ_SC = "4_lxzx_yxz_bj_sc";
    public static final String PLXZ_QX = "3_1dui1_hf_plxz_qx";
    public static final String PLXZ_SKSJ = "3_1dui1_hf_plxz_sksj";
    public static final String PLXZ_XZ = "3_1dui1_hf_plxz_xz";
    public static final String PLXZ_XZZT = "3_1dui1_hf_plxz_xzzt";
    /**
     * PUBLIC_ALL_ ids share 2_quanbukecheng_. The SHUAXIN one below spells its value's last part
     * differently from its name.
     */
    public static final String PUBLIC_ALL_BOFANG = "2_quanbukecheng_bofang";
    public static final String PUBLIC_ALL_JIAZAI = "2_quanbukecheng_jiazai";
    public static final String PUBLIC_ALL_SHUAXIN = "2_quanbukecheng_shauxin";
    /**
     * PUBLIC_BAOFANG and PUBLIC_CHAKAN have values that share no words with their names.
     */
    public static final String PUBLIC_BAOFANG = "2_bofangkecheng";
    public static final String PUBLIC_CHAKAN = "2_dianjikecheng";
    /**
     * The share ids are a base 2_gongkaike_fenxiang plus four endings: pyq, qq, wb, wx.
     */
    public static final String PUBLIC_FENXIANG = "2_gongkaike_fenxiang";
    public static final String PUBLIC_FENXIANG_PYQ = "2_gongkaike_fenxiang_pyq";
    public static final String PUBLIC_FENXIANG_QQ = "2_gongkaike_fenxiang_qq";
    public static final String PUBLIC_FENXIANG_WB = "2_gongkaike_fenxiang_wb";
    public static final String PUBLIC_FENXIANG_WX = "2_gongkaike_fenxiang_wx";
    public static final String PUBLIC_GKKLB = "2_gkklb_lb";
    public static final String PUBLIC_WODEGKK_XQ = "2_wodegkk_xq";
    /**
     * PUBLIC_XQ is the base value that the following PUBLIC_XQ_ ids extend.
     */
    public static final String PUBLIC_XQ = "2_xq";
    public static final String PUBLIC_XQ_ANNIU_LIJIBAOMING = "2_xq_anniu_lijibaoming";
    public static final String PUBLIC_XQ_ANNIU_LIJISHANGKE = "2_xq_anniu_lijishangke";
    public static final String PUBLIC_XQ_BOFANG = "2_xq_bofang";
    public static final String PUBLIC_XQ_JIAOLIU = "2_xq_jiaoliu";
    public static final String PUBLIC_XQ_JIAOLIU_FASONG = "2_xq_jiaoliu_fasong";
    public static final String PUBLIC_XQ_MULUKE = "2_xq_muluke";
    /**
     * The value ends in quanpin, and the TAOLUN id below extends that same value.
     */
    public static final String PUBLIC_XQ_QUANPING = "2_xq_quanpin";
    public static final String PUBLIC_XQ_QUANPING_TAOLUN = "2_xq_quanpin_taolun";
    /**
     * Name and value reverse their word order, and the value has no separator. The three qidong
     * ids all end in "qidong".
     */
    public static final String QIDONG_WFF = "wffqidong";
    public static final String QIDONG_YFF = "yffqidong";
    public static final String QIDONG_YOUKE = "youkeqidong";
    /**
     * The REGISTER_ names map to 0_zhuce values, except REGISTER_WSXX_QD, whose value starts with
     * Z_.
     */
    public static final String REGISTER_HQYZM = "0_zhuce_huoquyzm";
    public static final String REGISTER_WSXX = "0_zhuce_wsxx";
    public static final String REGISTER_WSXX_QD = "Z_zhuce_wsxx_qd";
    public static final String REGISTER_YZMCG = "0_zhuce_yzmcg";
    public static final String REGISTER_ZCCG = "0_zhuce_zccg";
    public static final String REGISTER_ZHUCE = "0_zhuce";
    /**
     * Used by saveDeviceToken at the top of this class. Changing it renames that event in every
     * sink the method reaches.
     */
    public static final String SAVE_DEVICE_TOKEN = "saveDeviceToken";
    /**
     * The fourth xiuxishijian_btn id. Its lead part kzkt_ carries no number.
     */
    public static final String SHANGKE_RECESS_BTN = "kzkt_xiuxishijian_btn";
    public static final String SHANGKE_YUYUE = "3_1dui1_yuyueh5lqan";
    /**
     * Among the five SHEXIANGTOU_ ids, only the KDJ one starts with Z_. The rest start with 0_.
     */
    public static final String SHEXIANGTOU_KBJ_ANNIU = "0_shexiangtou_kbj_anniu";
    public static final String SHEXIANGTOU_KDJ_ANNIU = "Z_shexiangtou_kdj_anniu";
    public static final String SHEXIANGTOU_TOAST = "0_shexiangtou_toast";
    public static final String SHEXIANGTOU_TWO_KBJ_ANNIU = "0_shexiangtou_two_kbj_anniu";
    public static final String SHEXIANGTOU_TWO_KDJ_ANNIU = "0_shexiangtou_two_kdj_anniu";
    /**
     * The hyms ids below pair dk and gb endings on the same 4_shezhi_ stem.
     */
    public static final String SHEZHI_GUANYU_YHZCXYJYSZC = "4_shezhi_guanyu_yhzcxyjyszc";
    public static final String SHEZHI_HYMS_DK = "4_shezhi_hyms_dk";
    public static final String SHEZHI_HYMS_GB = "4_shezhi_hyms_gb";
    /**
     * Values in this SHOUYE_ group mix a 0_ prefix with none at all.
     */
    public static final String SHOUYE_NEW_TESTREPORT_ENTER = "shouye_new_testreport_enter";
    public static final String SHOUYE_SALE_PHONE = "shouye_sale_phone";
    public static final String SHOUYE_TSTC_MENBAN = "0_shouye_tstc_menban";
    public static final String SHOUYE_TSTC_MENBAN_DIANJI = "0_shouye_tstc_menban_dianji";
    public static final String SHUATI_FENXIANG = "5_shuati_fenxiang";
    public static final String SY_ZCCG = "sy_zccg";
    /**
     * Shares the 4_taskcenter stem with USERCENTER_TASK_CENTER and extends it with _gofinish.
     */
    public static final String TASK_CENTER_GO_FINISH = "4_taskcenter_gofinish";
    /**
     * The testpaper_download ids nest: each longer one extends the value of the one before.
     */
    public static final String TESTPAPER_DOWNLOAD = "testpaper_download";
    public static final String TESTPAPER_DOWNLOAD_SHAREWEIXIN = "testpaper_download_shareweixin";
    public static final String TESTPAPER_DOWNLOAD_SHAREWEIXIN_SHOWTIME = "testpaper_download_shareweixin_showtime";
    public static final String TESTPAPER_ITEM = "testpaper_item";
    /**
     * The capitals in 4G and CPU are part of these ids.
     */
    public static final String TIAOSHIKE_NAVBAR_4G_ANNIU = "0_tiaoshike_navbar_4G_anniu";
    public static final String TIAOSHIKE_NAVBAR_CPU_ANNIU = "0_tiaoshike_navbar_CPU_anniu";
    public static final String TIAOSHIKE_NAVBAR_ONLINE_ANNIU = "0_tiaoshike_navbar_online_anniu";
    public static final String TIAOSHIKE_NAVBAR_TUITUIANNIU = "0_tiaoshike_navbar_tuituianniu";
    public static final String TIAOSHIKE_NAVBAR_WIFI_ANNIU = "0_tiaoshike_navbar_wifi_anniu";
    public static final String TIAOSHIKE_ZXBZ_CJWTBZ_ANNIU = "0_tiaoshike_zxbz_cjwtbz_anniu";
    public static final String TIAOSHIKE_ZXBZ_SXKT_ANNIU = "0_tiaoshike_zxbz_sxkt_anniu";
    /**
     * USERCENTER_ ids here mostly start with 4_. The feedback-success one further down does not.
     */
    public static final String USERCENTER_CHONGZHI = "4_chongzhi";
    public static final String USERCENTER_CHONGZHI_MINGXI = "4_chongzhi_mingxi";
    public static final String USERCENTER_GUANYU_KEFU = "4_guanyu_kefu";
    public static final String USERCENTER_GUANYU_KEFU_HUJIAO = "4_gerenzhongxin_guanyu_kefu_hujiao";
    public static final String USERCENTER_HUIYUANZHONGXIN = "4_huiyuanzhongxin";
    public static final String USERCENTER_LIXIANZHONGXIN = "4_lixianzhongxin";
    public static final String USERCENTER_QINGCHUHUANCUN = "4_shezhi_qingchuhuancun";
    public static final String USERCENTER_QINGCHUHUANCUN_QUEREN = "4_shezhi_qingchuhuancun_queren";
    /**
     * Base id for the five SHENGYU ids below, each adding a final word.
     */
    public static final String USERCENTER_SHANGKE = "4_shangke";
    public static final String USERCENTER_SHANGKE_SHENGYU_JINGPIN = "4_shangke_shengyu_jingpin";
    public static final String USERCENTER_SHANGKE_SHENGYU_MINGSHI = "4_shangke_shengyu_mingshi";
    public static final String USERCENTER_SHANGKE_SHENGYU_PUTONG = "4_shangke_shengyu_putong";
    public static final String USERCENTER_SHANGKE_SHENGYU_TESHU = "4_shangke_shengyu_teshu";
    public static final String USERCENTER_SHANGKE_SHENGYU_VIP = "4_shangke_shengyu_yip";
    public static final String USERCENTER_SHEBEI = "4_shebei";
    public static final String USERCENTER_SHEZHI_FANKUI_TIJIAO = "4_shezhi_fankui_tijiao";
    /**
     * Unlike its neighbour 4_shezhi_fankui_tijiao, this value follows the click_ style and shares
     * no words with its name.
     */
    public static final String USERCENTER_SHEZHI_FANKUI_TIJIAO_CHENGGONG = "click_feedback_submit";
    public static final String USERCENTER_SHEZHI_GUANYU = "4_shezhi_guanyu";
    public static final String USERCENTER_SHEZHI_MIMA = "4_shezhi_mima";
    public static final String USERCENTER_SHEZHI_MIMA_QUEDING = "4_shezhi_mima_queding";
    /**
     * Holds the same string as USER_CENTER_TASK_CENTER_SIGN below. Both names send one identical
     * id.
     */
    public static final String USERCENTER_TASK_CENTER = "4_taskcenter";
    public static final String USERCENTER_TUICHU = "4_tuichu";
    public static final String USERCENTER_TUICHU_QUEDING = "4_tuichu_queding";
    public static final String USERCENTER_YAOQING = "4_yaoqing";
    /**
     * The _WANCHENG and _BAOCUN forms in this group extend their base value by one segment.
     */
    public static final String USERCENTER_ZILIAO_GAOKAO = "4_ziliao_gaokao";
    public static final String USERCENTER_ZILIAO_GAOKAO_WANCHENG = "4_ziliao_gaokao_wancheng";
    public static final String USERCENTER_ZILIAO_TOUXIANG = "4_ziliao_touxiang";
    public static final String USERCENTER_ZILIAO_XINGBIE = "4_ziliao_xingbie";
    public static final String USERCENTER_ZILIAO_XINGBIE_WANCHENG = "4_ziliao_xingbie_wancheng";
    public static final String USERCENTER_ZILIAO_XINGMING = "4_ziliao_xingming";
    public static final String USERCENTER_ZILIAO_XINGMING_BAOCUN = "4_ziliao_xingming_baocun";
    public static final String USERCENTER_ZILIAO_YOUXIANG = "4_ziliao_youxiang";
    public static final String USERCENTER_ZILIAO_YOUXIANG_BAOCUN = "4_ziliao_youxiang_baocun";
    public static final String USER_CENTER_KE_SHI_GUAN_LI = "4_keshiguanli";
    public static final String USER_CENTER_PING_FEN_GU_LI = "4_pingfenguli";
    /**
     * Same string as USERCENTER_TASK_CENTER, so an event sent under this name cannot be told apart
     * from one sent under that.
     */
    public static final String USER_CENTER_TASK_CENTER_SIGN = "4_taskcenter";
    /**
     * The view forms of the clickoppo ids above, ending in a capital A or B.
     */
    public static final String VIEW_OPPO_HOME_CEPINGA = "viewoppo_home_cepingA";
    public static final String VIEW_OPPO_HOME_CEPINGB = "viewoppo_home_cepingB";
    public static final String VIEW_OPPO_LESSON_CALENDAR_DISCOUNTA = "viewoppo_lessoncalendar_discountA";
    public static final String VIEW_OPPO_LESSON_CALENDAR_DISCOUNTB = "viewoppo_lessoncalendar_discountB";
    /**
     * view_ ids have no numeric prefix.
     */
    public static final String VIEW_RECORD = "view_record";
    /**
     * VIEW_RILI is the base for the two ids below, which extend it with _allowed and _allowed_not.
     */
    public static final String VIEW_RILI = "view_rili";
    public static final String VIEW_RILI_ALLOWED = "view_rili_allowed";
    public static final String VIEW_RILI_ALLOWED_NOT = "view_rili_allowed_not";
    public static final String VIEW_YINLIU_XIAOLI = "view_yinliu_xiaoli";
    public static final String WD_ZCCG = "wd_zccg";
    /**
     * The WJMM_ values share 0_wjmm_, and the QDDL id extends the XMMYM value.
     */
    public static final String WJMM_HQYZM = "0_wjmm_hqyzm";
    public static final String WJMM_XMMYM = "0_wjmm_xmmym";
    public static final String WJMM_XMMYM_QDDL = "0_wjmm_xmmym_qddl";
    public static final String WODE_NICHEN = "4_wode_nichen";
    /**
     * The three wsxx_ ids differ only in their middle word and carry no prefix.
     */
    public static final String WSXX_DJ_BTN = "wsxx_dj_btn";
    public static final String WSXX_DL_OPEN = "wsxx_dl_open";
    public static final String WSXX_GB_BTN = "wsxx_gb_btn";
    /**
     * The seven XITI_ values are their names in lowercase.
     */
    public static final String XITI_BRUSH = "xiti_brush";
    public static final String XITI_CEPINGREPORT = "xiti_cepingreport";
    public static final String XITI_ERROR = "xiti_error";
    public static final String XITI_JIEDUANTEST = "xiti_jieduantest";
    public static final String XITI_PRACTISE = "xiti_practise";
    public static final String XITI_TESTPAPER = "xiti_testpaper";
    public static final String XITI_XUEXINENGLI = "xiti_xuexinengli";
    /**
     * XUEQING_ values mix 1_ and A_ prefixes.
     */
    public static final String XUEQING_CPK_BGXQ = "1_xueqing_cpk_bgxq";
    public static final String XUEQING_SHIJUAN_BAOGAO_ZHUANFA = "1_xueqing_shijuan_shengchengbaogao_zhuanfa";
    public static final String XUEQING_XUEXILI = "A_xueqing_xuexili";
    public static final String XUEQING_XUEXILI_CHONGXINCESHI = "1_xueqing_xuexili_chongxinceshi";
    public static final String XUEQING_XUEXILI_KAISHI = "1_xueqing_xuexili_kaishi";
    public static final String XUEQING_XUEXILI_XIANGQING = "1_xueqing_xuexili_xiangqing";
    public static final String XUEQING_XUEXILI_XIANGQING_ZHUANFA = "1_xuwqing_xuexili_xiangqing_zhuanfa";
    /**
     * Of the three YANGSHENGQI_ ids, only TDJ starts with Z_.
     */
    public static final String YANGSHENGQI_CXBF_ANNIU = "0_yangshengqi_cxbf_anniu";
    public static final String YANGSHENGQI_TBJ_ANNIU = "0_yangshengqi_tbj_anniu";
    public static final String YANGSHENGQI_TDJ_ANNIU = "Z_yangshengqi_tdj_anniu";
    /**
     * YDBMTK is the base value that the six YDBMTK_ ids below extend.
     */
    public static final String YDBMTK = "0_ydbmtk";
    public static final String YDBMTK_ECQRK_QD = "0_ydbmtk_ecqrk_qd";
    public static final String YDBMTK_ECQRK_QX = "0_ydbmtk_ecqrk_qx";
    public static final String YDBMTK_LJBM = "0_ydbmtk_ljbm";
    public static final String YDBMTK_QX = "0_ydbmtk_qx";
    public static final String YDBMTK_XZSTNJFC_QD = "0_ydbmtk_xzstnjfc_qd";
    public static final String YDBMTK_XZSTNJFC_QX = "0_ydbmtk_xzstnjfc_qx";
    public static final String YINDAOYE_LIJITIYAN = "yindaoye_lijitiyan";
    public static final String YINDAOYE_ZCCG = "yindaoye_zccg";
    /**
     * YJDL_ values mix 0_ and Z_ prefixes, and the YUQU ids nest cancel, fail and success under
     * one stem.
     */
    public static final String YJDL_OLD_LOGIN = "0_yjdl_old_login";
    public static final String YJDL_OPEN = "Z_yjdl_open";
    public static final String YJDL_QIDONG = "Z_yjdl_qidong";
    public static final String YJDL_QX = "0_yjdl_qx";
    public static final String YJDL_TOKEN_FAIL = "0_yjdl_token_fail";
    public static final String YJDL_YJDL = "Z_yjdl_yjdl";
    public static final String YJDL_YUQU = "Z_yjdl_yuqu";
    public static final String YJDL_YUQU_CANCEL = "0_yjdl_yuqu_cancel";
    public static final String YJDL_YUQU_FAIL = "Z_yjdl_yuqu_fail";
    public static final String YJDL_YUQU_SUCCESS = "Z_yjdl_yuqu_success";
    public static final String YJDL_YZMMMDL = "0_yjdl_yzmmmdl";
    public static final String YJDL_ZHUCE = "0_yjdl_zhuce";
    /**
     * The 0_yycgy_qgz ids nest: each longer value extends the one above.
     */
    public static final String YYCGY_QGZ = "0_yycgy_qgz";
    public static final String YYCGY_QGZ_ECQRTK = "0_yycgy_qgz_ecqrtk";
    public static final String YYCGY_QGZ_ECQRTK_QGZ = "0_yycgy_qgz_ecqrtk_qgz";
    public static final String YYCGY_QGZ_ECQRTK_SHZQ = "0_yycgy_qgz_ecqrtk_shzq";
    /**
     * Same four share endings as the JCZJSTXQ_FX_ ids, on the zsdstxq stem.
     */
    public static final String ZSDSTXQ_FX_PYQ = "2_zsdstxq_fx_pyq";
    public static final String ZSDSTXQ_FX_QXFX = "2_zsdstxq_fx_qxfx";
    public static final String ZSDSTXQ_FX_WB = "2_zsdstxq_fx_wb";
    public static final String ZSDSTXQ_FX_WX = "2_zsdstxq_fx_wx";
    /**
     * The name says ZUOTI, but the value uses zuoye with an E_ prefix.
     */
    public static final String ZUOTI_XQ = "E_zuoye_xq";
    public static final String ZUOYE_CKXQ = "5_zuoye_ckxq";
    public static final String ZUOYE_QBKM = "5_zuoye_qbkm";
    public static final String ZUOYE_QBSJ = "5_zuoye_qbsj";
    public static final String ZUOYE_QBZY = "5_zuoye_qbzy";
    /**
     * ZUOYE_QWC and ZUOYE_ZZY are the E_ values in this group. The other ZUOYE_ ids start with 5_.
     */
    public static final String ZUOYE_QWC = "E_zuoye_qwc";
    public static final String ZUOYE_ZYBG = "5_zuoye_zybg";
    public static final String ZUOYE_ZYBG_XQ = "5_zuoye_zybg_xq";
    /**
     * The last constant of the name-sorted block. New ids whose names sort after ZUOYE_ZZY go
     * below it.
     */
    public static final String ZUOYE_ZZY = "E_zuoye_zzy";
}

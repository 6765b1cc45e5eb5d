/*
 * Holds the analytics event ids as public static final String constants and routes every report
 * through a handful of static overloads. The single-id and map overloads send one id to four sinks
 * in a fixed order: Umeng's MobclickAgent, TalkingData's TCAgent, ZMTrackerAPI and
 * FullLinkPointConstant. The onEventType overloads and the key/value overload each wrap their
 * strings in a fresh HashMap and delegate to the map overload, so they reach the same four sinks.
 * The label overload reaches only the first two. Nothing here is mutable, and the only input
 * besides the arguments is Utils.getContext(), called anew for each of the two SDK calls that take
 * a context.
 */
package com.zenvevio.lib.common.constants;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;
import com.cyvozo.lib.basic.utils.Utils;
import com.cyvozo.tracker2.am.base.ZMTrackerAPI;
import com.zenvevio.course.am.constants.FullLinkPointConstant;


import java.util.HashMap;
import java.util.Map;

/**
 * des: 埋点统一入口
 */
public class AgentConstant {

    //DI 底部
    public static final String DI_HOME = "1_di_shouye";//主页
    /**
     * Every field in this class is a compile-time constant String, so javac copies the literal
     * into each class that reads it. After a value changes, any caller compiled separately keeps
     * sending the old string until it is rebuilt too.
     */
    public static final String DI_1DUI1KECHENG = "1_di_1dui1kecheng";//一对一课程
    public static final String DI_ZUOTIMU = "1_di_zuotimu";//作题目
    public static final String DI_GONGKAIKE = "1_di_gongkaike";//公开课
    /**
     * The DI_ ids share the 1_di_ stem and differ only in their last segment. Any new id added
     * here must use a string not already present anywhere in this class, because equal strings
     * merge into one event at every sink.
     */
    public static final String DI_GERENZHONGXIN = "1_di_gerenzhongxin";//个人中心

    //首页
    public static final String HOME_RECESS_BTN = "0_shouye_xiuxishijian_btn";//休息时间立即休息
    /**
     * Only the string on the right ever reaches the sinks, and field names never leave this class.
     * Declaring a constant reports nothing by itself: an id is sent only when some caller passes
     * it to one of the onEvent or onEventType methods at the bottom.
     */
    public static final String HOME_TIKU = "1_shouye_tiku";//点击首页题库图标
    public static final String HOME_BANNER = "1_banner";//轮播图banner
    public static final String HOME_ZHISHIDIAN_ZSD = "1_zhishidian_zsd";//首页，点击知识点搜索按钮
    public static final String HOME_ZHISHIDIAN_XUEKE = "1_zhishidian_xueke";//首页，知识点搜索页面下，切换学科科目按钮
    public static final String HOME_ZHISHIDIAN_HYP = "1_zhishidian_hyp";//首页，知识点搜索页面下，切换回原始盘
    public static final String HOME_ZHISHIDIAN_MORE = "1_zhishidian_more";//首页，知识点搜索结果页面下，点击更多
    public static final String HOME_XSZN = "1_xszn";//进入学生指南
    public static final String HOME_LJWM = "1_ljwm";//了解我们
    public static final String HOME_ZMZX_TAB = "1_zmzx_tab";//首页 底部tab 点击
    public static final String HOME_GKK_MORE = "1_shouye_gkkmore";//更多公开课
    public static final String HOME_GKK_NEXT = "1_shouye_gkknext";//下节公开课
    public static final String HOME_GKK_XQ = "1_gkk_xq";//公开课-课程详情
    public static final String HOME_HF_HUADONG = "1_hf_huadong";//滑动课程回访
    public static final String HOME_HF_XQ = "1_hf_xq";//课程回访 - 详情
    public static final String HOME_ZXFENXIANG = "1_zxfenxiang";//资讯分享
    public static final String HOME_KEWAI_XQ = "1_kewai_xq";//课外拓展 详情
    public static final String HOME_XINRENLIBAO = "1_xinrenlibao";//新人礼包
    public static final String HOME_HAIBAO = "1_haibao";//首页点海报按钮
    public static final String HOME_XSZN_LJTY = "1_xszn_ljty";//点击立即体验
    public static final String HOME_XIAOXI_XXLB = "1_xiaoxi_xxlb";//消息列表
    public static final String HOME_XIAOXI_XQ = "1_xiaoxi_xq";//消息详情
    /**
     * HOME_XIAOXI and HOME_XIAOXI_XQ have related notes, but their strings differ, so the two
     * paths into a message detail are counted under separate ids rather than summed.
     */
    public static final String HOME_XIAOXI = "1_xiaoxi";//首页点小喇叭 后直接进入消息详情界面
    public static final String HOME_XIAO_YJYD = "1_xiaoxi_yjyd";//消息列表页一键已读
    public static final String HOME_TIXING_QSK = "1_tixing_qsk";//提醒去上课
    public static final String HOME_TIXING_KCPKBG = "1_tixing_kcpkbg";//课程评课报告
    public static final String HOME_TIXING_KZYBG = "1_tixing_kzybg";//课程作业报告
    public static final String HOME_TIXING_ZZY = "1_tixing_zzy";//作作业提醒
    public static final String HOME_SJLB = "1_sjlb";//首页 世界杯榜单按钮
    public static final String HOME_SHITING = "1_0yuanshitinghang";//0元试听
    public static final String HOME_SHITING_ZCCG = "1_0yuanshitinghang_zccg";//0元试听 注册成功
    public static final String ZIXUN_JIXUYUEDU = "1_zixun_jixuyuedu";//资讯 继续阅读

    //学情
    public static final String XUEBAN_SHOUYE = "1_xxlc";
    /**
     * These ids have no trailing notes, so the string itself is the only link between a field and
     * the event it names. Check the callers by field name before changing one.
     */
    public static final String XUEQING_CPK = "1_xueqing_cpk";
    public static final String XUEQING_CPK_BGXQ = "1_xueqing_cpk_bgxq";
    public static final String XUEQING_SHIJUAN = "1_xueqing_shijuan";
    public static final String XUEQING_SHIJUAN_BAOGAO = "1_xueqing_shijuan_shengchengbaogao";
    public static final String XUEQING_SHIJUAN_BAOGAO_ZHUANFA = "1_xueqing_shijuan_shengchengbaogao_zhuanfa";
    public static final String XUEQING_SHIJUAN_BIANJI = "1_xueqing_shijuan_bianji";
    public static final String XUEQING_SHIJUAN_CHAKAN = "1_xueqing_shijuan_chakan";
    public static final String XUEQING_SHIJUAN_KEMU = "1_xueqing_shijuan_kemu";
    public static final String XUEQING_SHIJUAN_LIJITIANJIA = "1_xueqing_shijuan_lijitianjia";
    public static final String XUEQING_SHIJUAN_SHANCHU = "1_xueqing_shijuan_shanchu";
    public static final String XUEQING_SHIJUAN_TIANJIA1 = "1_xueqing_shijuan_tianjia_1";
    public static final String XUEQING_SHIJUAN_TIANJIA2 = "1_xueqing_shijuan_tianjia_2";
    public static final String XUEQING_SHIJUAN_TIANJIA3 = "1_xueqing_shijuan_tianjia_3";
    public static final String XUEQING_SHIJUAN_TIANJIA_TIJIAO = "1_xueqing_shijuan_tianjia_tijiao";
    public static final String XUEQING_XUEXILI = "1_xueqing_xuexili";
    public static final String XUEQING_XUEXILI_CHONGXINCESHI = "1_xueqing_xuexili_chongxinceshi";
    public static final String XUEQING_XUEXILI_KAISHI = "1_xueqing_xuexili_kaishi";
    public static final String XUEQING_XUEXILI_XIANGQING = "1_xueqing_xuexili_xiangqing";
    public static final String XUEQING_XUEXILI_XIANGQING_ZHUANFA = "1_xuwqing_xuexili_xiangqing_zhuanfa";


    //用户中心 数据埋点
    public static final String USERCENTER_HUIYUANZHONGXIN = "4_huiyuanzhongxin";//个人中心  会员中心
    public static final String USERCENTER_ZILIAO_TOUXIANG = "4_ziliao_touxiang";//个人中心  资料 头像
    public static final String USERCENTER_ZILIAO_XINGBIE = "4_ziliao_xingbie";//个人中心   资料  性别
    /**
     * Each _WANCHENG or _BAOCUN id in this group extends a sibling's string with one suffix. For
     * example, 4_ziliao_xingbie becomes 4_ziliao_xingbie_wancheng, and the two stay separate
     * events because the strings differ.
     */
    public static final String USERCENTER_ZILIAO_XINGBIE_WANCHENG = "4_ziliao_xingbie_wancheng";//个人中心   资料  性别
    public static final String GRZX_XXDLB = "4_grzx_xxdlb";//个人中心，消息点离本
    public static final String WODE_NICHEN = "4_wode_nichen";//个人中心  我的昵称点击昵称
    public static final String USERCENTER_ZILIAO_XINGMING_BAOCUN = "4_ziliao_xingming_baocun";//个人中心   资料  姓名
    public static final String USERCENTER_ZILIAO_XINGMING = "4_ziliao_xingming";//个人中心   资料  姓名
    public static final String USERCENTER_ZILIAO_YOUXIANG = "4_ziliao_youxiang";//个人中心   资料  邮箱
    public static final String USERCENTER_ZILIAO_YOUXIANG_BAOCUN = "4_ziliao_youxiang_baocun";//个人中心   资料  邮箱保存
    public static final String USERCENTER_ZILIAO_GAOKAO = "4_ziliao_gaokao";//个人中心   资料  高考时间
    public static final String USERCENTER_ZILIAO_GAOKAO_WANCHENG = "4_ziliao_gaokao_wancheng";//个人中心   资料  高考时间
    public static final String USERCENTER_CHONGZHI = "4_chongzhi";//个人中心   充值  购买套餐
    public static final String USERCENTER_CHONGZHI_MINGXI = "4_chongzhi_mingxi";//个人中心   充值  充值明细
    public static final String USERCENTER_TUICHU = "4_tuichu";//个人中心   退出
    public static final String USERCENTER_XUEBAN = "4_wdxb";//个人中心   我的学伴
    /**
     * The four BANGZHU ids differ only in their final digit. That digit is part of the literal,
     * not a value filled in at runtime, so a further tab would need its own constant.
     */
    public static final String USERCENTER_BANGZHU_1 = "4_bangzhu_1";//常见问题标签tab
    public static final String USERCENTER_BANGZHU_2 = "4_bangzhu_2";//视频课程标签tab
    public static final String USERCENTER_BANGZHU_3 = "4_bangzhu_3";//课程报告标签tab
    public static final String USERCENTER_BANGZHU_4 = "4_bangzhu_4";//作业练习标签tab
    public static final String USERCENTER_SHEZHI_MIMA = "4_shezhi_mima";//修改密码
    public static final String USERCENTER_SHEZHI_MIMA_QUEDING = "4_shezhi_mima_queding";//修改密码   确定
    public static final String USERCENTER_SHEZHI_FANKUI_TIJIAO = "4_shezhi_fankui_tijiao";//意见反馈   提交反馈
    /**
     * Unlike its neighbours, this value has no leading digit-and-underscore segment, so a search
     * or filter on the 4_ stem leaves it out.
     */
    public static final String USERCENTER_SHEZHI_FANKUI_TIJIAO_CHENGGONG = "click_feedback_submit";//意见反馈   提交成功
    public static final String USERCENTER_SHEZHI_GUANYU = "4_shezhi_guanyu";//个人中心  设置  关于
    public static final String USERCENTER_TUICHU_QUEDING = "4_tuichu_queding";//退出   确定
    public static final String USERCENTER_YAOQING = "4_yaoqing";//邀请分享好友
    public static final String USER_CENTER_TASK_CENTER_SIGN = "4_taskcenter";//任务中心
    /**
     * Holds the same string as USER_CENTER_TASK_CENTER_SIGN just above, so an event sent through
     * either field arrives at every sink as one id. Changing only one of the two values would
     * split that single count in two.
     */
    public static final String USERCENTER_TASK_CENTER = "4_taskcenter";//任务中心
    /**
     * SHARE_PENGYOUQUAN through SHARE_WEIXIN extend 4_yaoqing, the value of USERCENTER_YAOQING
     * above, with one target suffix each. The PUBLIC_FENXIANG_ ids further down use the
     * 2_gongkaike_fenxiang stem, so shares from the two places are never merged.
     */
    public static final String SHARE_PENGYOUQUAN = "4_yaoqing_pengyouquan";//分享到朋友圈
    public static final String SHARE_WEIBO = "4_yaoqing_weibo";//分享到微博
    public static final String SHARE_QQ = "4_yaoqing_qq";//分享到qq
    public static final String SHARE_WEIXIN = "4_yaoqing_weixin";//分享到微信好友
    public static final String USER_CENTER_KE_SHI_GUAN_LI = "4_keshiguanli";//课时管理
    public static final String USER_CENTER_KE_SHI_GUAN_LI_DETAIL = "4_keshiguanli_mingxi";//课时管理明细
    public static final String USER_CENTER_PING_FEN_GU_LI = "4_pingfenguli";//评分鼓励
    public static final String USERCENTER_GUANYU_KEFU = "4_guanyu_kefu";//关于客服
    public static final String USERCENTER_GUANYU_KEFU_HUJIAO = "4_gerenzhongxin_guanyu_kefu_hujiao";//关于客服  拨打电话
    public static final String WDXB_GZWD = "4_wdxb_gzwd";//未关注的同学 activity
    public static final String WDXB_GZWD_GZ = "4_wdxb_gzwd_gz";//关注未关注的同学
    public static final String WDXB_GZWD_JRLC = "4_wdxb_gzwd_jrlc";//点击加入履信
    public static final String WDXB_GZWD_XZXS = "4_wdxb_gzwd_xzxs";//点击显示未关注的同学
    /**
     * The WDXB_WGZD_ ids repeat the notes of the WDXB_GZWD_ ids above word for word, but every
     * string differs (gzwd versus wgzd), so each pair is reported as two distinct events.
     */
    public static final String WDXB_WGZD = "4_wdxb_wgzd";//未关注的同学 activity
    public static final String WDXB_WGZD_GZ = "4_wdxb_wgzd_gz";//关注未关注的同学
    public static final String WDXB_WGZD_JRLC = "4_wdxb_wgzd_jrlc";//点击加入履信
    public static final String WDXB_WGZD_XZXS = "4_wdxb_wgzd_xzxs";//点击显示未关注的同学
    public static final String USERCENTER_SHANGKE = "4_shangke";//我的课程
    public static final String USERCENTER_SHANGKE_SHENGYU_JINGPIN = "4_shangke_shengyu_jingpin";//精品课程
    public static final String USERCENTER_SHANGKE_SHENGYU_MINGSHI = "4_shangke_shengyu_mingshi";//名师课程
    public static final String USERCENTER_SHANGKE_SHENGYU_PUTONG = "4_shangke_shengyu_putong";//普通课程
    public static final String USERCENTER_SHANGKE_SHENGYU_TESHU = "4_shangke_shengyu_teshu";//特殊课程
    public static final String USERCENTER_SHANGKE_SHENGYU_VIP = "4_shangke_shengyu_yip";//VIP课程
    public static final String USERCENTER_LIXIANZHONGXIN = "4_lixianzhongxin";//离线中心
    public static final String USERCENTER_QINGCHUHUANCUN = "4_shezhi_qingchuhuancun";//统计    个人中心设置清楚缓存点击
    public static final String USERCENTER_QINGCHUHUANCUN_QUEREN = "4_shezhi_qingchuhuancun_queren";//统计    个人中心设置清楚缓存确认点击
    public static final String PLXZ_LXZX_KJ = "4_lxzx_kj";//课件
    public static final String PLXZ_LXZX_BJ = "4_lxzx_bj";//笔记
    public static final String PLXZ_LXZX_BJ_SC = "4_lxzx_bj_sc";//笔记-上传
    public static final String PLXZ_LXZX_SP = "4_lxzx_sp";//视频
    public static final String PLXZ_LXZX_YXZ_BJ = "4_lxzx_yxz_bj";//已下载 笔记
    public static final String PLXZ_LXZX_YXZ_BJ_SC = "4_lxzx_yxz_bj_sc";//已下载 笔记上传
    public static final String LXZX_XZZ_CXXZ = "4_lxzx_xzz_cxxz";//下载中 重新下载
    public static final String SHEZHI_GUANYU_YHZCXYJYSZC = "4_shezhi_guanyu_yhzcxyjyszc";//个人中心->设置->关于->用户注册协议和隐私保护政策
    public static final String SHEZHI_HYMS_DK = "4_shezhi_hyms_dk";//个人中心->设置->护眼点亮按钮
    public static final String SHEZHI_HYMS_GB = "4_shezhi_hyms_gb";//个人中心->设置->护眼关闭按钮
    /**
     * Extends the 4_taskcenter string that the two task-center ids above share, so it stays a
     * separate event even though it begins with their value.
     */
    public static final String TASK_CENTER_GO_FINISH = "4_taskcenter_gofinish";//任务中心，去完成按钮点击
    public static final String USERCENTER_SHEBEI = "4_shebei";//个人中心  设备

    //作业
    public static final String ZUOTI = "5_zuoye";//作业
    public static final String ZUOTI_XQ = "5_zuoye_xq";//点击作题卡片进入作题详情
    public static final String ZUOYE_QBZY = "5_zuoye_qbzy";//点击全部作业快捷按钮
    public static final String ZUOYE_QWC = "5_zuoye_qwc";//点击未完成快捷按钮
    public static final String ZUOYE_QBSJ = "5_zuoye_qbsj";//点击全部试卷快捷按钮
    public static final String ZUOYE_QBKM = "5_zuoye_qbkm";//点击全部科目快捷按钮
    public static final String ZUOYE_CKXQ = "5_zuoye_ckxq";//点击圆圈或者状态给出结果显示
    public static final String ZUOYE_CUOTIBEN = "5_zuoye_cuotiben";//点击错题本快捷按钮
    public static final String ZUOYE_ZYBG = "5_zuoye_zybg";//作业报告
    public static final String ZUOYE_ZYBG_XQ = "5_zuoye_zybg_xq";//作业报告详情
    public static final String ZUOYE_TJ_QD = "5_zuoye_tj_qd";//试卷提交确定
    public static final String ZUOYE_ZZY = "5_zuoye_zzy";//作业详情页，点击去作业按钮
    public static final String DO_ZUOYE_DTK = "5_zuoye_dtk";//作业答题卡
    /**
     * Shares its trailing note with ZUOYE_ZZY, but the strings differ (5_zuoye_zzy and
     * 5_zuoye_zzy_dtk), so the two are counted apart.
     */
    public static final String DO_ZUOYE_ZZY_DTK = "5_zuoye_zzy_dtk";//作业详情页，点击去作业按钮
    public static final String DO_ZUOYE_ZYBG_DJTH = "5_zuoye_zybg_djth";//作业报告详情页，点击提换
    public static final String DO_ZUOYE_ZYBG_DJCKXQ = "5_zuoye_zybg_djckxq";//作业报告详情页，点击查看详情
    public static final String DO_ZUOYE_KZY_XQ = "5_zuoye_kzy_xq";//作业列表，快作业详情，
    public static final String DO_ZUOYE_KZY_DTK = "5_zuoye_kzy_dtk";//作业列表，快作业详情，点击作业报告按钮
    public static final String ZUOYE_GROWUP = "5_growup_huizhang";//成长徽章

    //错题本
    public static final String CUOTIBEN = "5_cuotiben";//主线-我的错题本   （入口：首页——底部栏——错题本）
    public static final String CUOTIBEN_ZY = "5_cuotiben_zy";//子线-我的错题本——错题本中，点击综合快捷按钮
    public static final String CUOTIBEN_ZY_KEMU = "5_cuotiben_zy_kemu";//子线-我的错题本——点击综合面板科目切换按钮
    public static final String CUOTIBEN_ZY_KEMU_QBCT = "5_cuotiben_zy_kemu_qbct";//点击综合面板科目切换按钮科目切换按钮
    public static final String CUOTIBEN_ZY_KEMU_ZSD = "5_cuotiben_zy_kemu_zsd";//点击综合面板科目切换按钮知识点展示切换按钮
    public static final String CUOTIBEN_ZY_QBCT = "5_cuotiben_zy_qbct";//点击综合面板右侧全部错题按钮
    public static final String CUOTIBEN_ZY_SHAIXUAN = "5_cuotiben_zy_shaixuan";//切换错题综合页进行中按钮和完成率按钮
    /**
     * Despite the CUOTIBEN_ZY_ field prefix, this string lacks the _zy segment that the ids above
     * share, so a prefix match on 5_cuotiben_zy does not pick it up.
     */
    public static final String CUOTIBEN_ZY_DZZ = "5_cuotiben_dzz";//点击进行点针驱动
    public static final String DO_CTB_ZY_XQ = "5_ctb_zy_xq";//错题本作业详情
    public static final String DO_CTB_ZY_XQ_CTML = "5_ctb_zy_xq_ctml";//错题本作业详情 错题目录
    public static final String DO_CTB_ZY_XQ_QHTH = "5_ctb_zy_xq_qhth";//错题本作业详情 切换题号

    //学习历程
    public static final String CZ_XXLC_DK = "5_xxlc_dk";
    public static final String CZ_XXLC_JL = "5_xxlc_jl";
    public static final String CZ_XXLC_QB = "5_xxlc_qb";
    public static final String CZ_XXLC_XZ = "5_xxlc_xz";
    public static final String CZ_XXLC_ZDJH = "5_xxlc_zdjh";

    //题库
    public static final String DO_ZILIAO_NIANJI = "4_ziliao_nianji";//个人中心 - 资料页点击年级按钮
    public static final String DO_ZILIAO_NIANJI_WANCHENG = "4_ziliao_nianji_wancheng";//个人中心 - 资料页保存年级按钮
    /**
     * The group headings are only comments and have no effect on what gets sent. Here, three
     * values begin with 0_, while the two ids above them begin with 4_.
     */
    public static final String DO_SCDL = "0_scdl";//首次登录    滚动点
    public static final String DO_SYLB_LQ = "0_sylb_lq";//首次领取    滚动点
    public static final String DO_SYLB_CX = "0_sylb_cx";//首次测选    滚动点
    public static final String DO_SX_QD = "2_sx_qd";//公开课 科目筛选确定按钮
    public static final String DO_SHUAXIN = "2_shuaxin";//公开课 刷新按钮
    /*直播课堂*/
    public static final String DO_JIAZAI = "2_jiazai";//直播课堂，加载资源的埋点

    //公共模块
    public static final String PUBLIC = "2_jrgkk";//精品公开课
    public static final String PUBLIC_JINDUKAISHI = "2_jindukaishi";//本节课开关门
    public static final String PUBLIC_JINDUJIESHU = "2_jindujieshu";//下节课预告
    public static final String PUBLIC_FENXIANG = "2_gongkaike_fenxiang";//分享
    public static final String PUBLIC_FENXIANG_PYQ = "2_gongkaike_fenxiang_pyq";//点击分享朋友圈
    public static final String PUBLIC_FENXIANG_QQ = "2_gongkaike_fenxiang_qq";//点击分享QQ
    public static final String PUBLIC_FENXIANG_WX = "2_gongkaike_fenxiang_wx";//点击分享微信
    public static final String PUBLIC_FENXIANG_WB = "2_gongkaike_fenxiang_wb";//点击分享微博
    public static final String PUBLIC_GKKLB = "2_gkklb_lb";//点击查看历史公开课
    public static final String PUBLIC_WODEGKK = "2_wodegkk";//点击我的公开课
    public static final String PUBLIC_WODEGKK_XQ = "2_wodegkk_xq";//点击我的公开课详情
    public static final String PUBLIC_CHAKAN = "2_dianjikecheng";//点击查看历公开课
    public static final String PUBLIC_BAOFANG = "2_bofangkecheng";//播放课程
    public static final String PUBLIC_ALL_SHUAXIN = "2_quanbukecheng_shauxin";//查看全部课程
    /**
     * PUBLIC_ALL_SHUAXIN, _JIAZAI and _BOFANG carry the same trailing note, yet each has its own
     * string, so the sinks count them as three separate events.
     */
    public static final String PUBLIC_ALL_JIAZAI = "2_quanbukecheng_jiazai";//查看全部课程
    public static final String PUBLIC_ALL_BOFANG = "2_quanbukecheng_bofang";//查看全部课程
    public static final String PUBLIC_XQ = "2_xq";//点击课程列表的某一节课查看详情
    public static final String PUBLIC_XQ_JIAOLIU = "2_xq_jiaoliu";//互动交流页面
    public static final String PUBLIC_XQ_QUANPING = "2_xq_quanpin";//点击全屏
    public static final String PUBLIC_XQ_TUODONG = "2_xq_tuodong";//点击拖动到全部直播群聊
    public static final String PUBLIC_XQ_BOFANG = "2_xq_bofang";//点击播放
    public static final String PUBLIC_XQ_MULUKE = "2_xq_muluke";//点击目录课
    public static final String PUBLIC_XQ_QUANPING_TAOLUN = "2_xq_quanpin_taolun";//课程详情全平状态下点击选择讨论
    public static final String PUBLIC_XQ_QUANPING_FASONG = "2_xq_quanpin_fasong";//课程详情全平状态下点击发送
    public static final String PUBLIC_XQ_JIAOLIU_FASONG = "2_xq_jiaoliu_fasong";//课程详情界面点击发送按钮

    //知识点搜索投票类
    public static final String DO_TOPIC_BACK = "5_st_xq_fh";//知识点搜索投票类，点击返回按钮
    public static final String DO_TOPIC_BHZ = "5_st_xq_wbhz";
    public static final String DO_TOPIC_ZSD = "5_st_zsd";//知识点搜题，点击知识点
    public static final String DO_TOPIC_ZSDST = "5_zsdst";//知识点搜索投票类，点击知识点搜题按钮
    public static final String DO_TOPIC_ZSDST_XD = "5_zsdst_xd";//知识点搜索结果页，点击知识点搜题按钮
    public static final String DO_TOPIC_ZSDST_SLJZ = "5_zsdst_sljz";
    public static final String DO_TOPIC_JCZJST = "5_jczjst";//点击教材章节搜题按钮
    public static final String DO_TOPIC_JCZJST_NJ = "5_jczjst_nj";//点击年级
    public static final String DO_TOPIC_JCZJST_XK = "5_jczjst_xk";//点击学科
    public static final String DO_TOPIC_JCZJST_SX = "5_jczjst_sx";//点击筛选
    public static final String DO_TOPIC_JCZJST_ZJLB = "5_jczjst_zjlb";//点击章节列表
    /**
     * These fields carry the DO_TOPIC_ST prefix, but their strings use the 5_ctb_st stem,
     * alongside the 5_ctb_zy stem of DO_CTB_ZY_XQ above. The field prefix and the reported string
     * follow separate schemes.
     */
    public static final String DO_TOPIC_ST_CTQ = "5_ctb_st";//点击错题，进入拍照页面
    public static final String DO_TOPIC_ST_DJSX = "5_ctb_st_sx";//错题本，点击筛选
    public static final String DO_TOPIC_ST_XQ = "5_ctb_st_xq";//进入错题本题目详情
    public static final String DO_TOPIC_ST_KEMU_QBCT = "5_ctb_st_kemu_qbct";//点击综合面板科目切换按钮全部错题按钮
    public static final String DO_TOPIC_ST_XQ_CK = "5_ctb_st_xq_ckjx";//点击错题详情页的查看解析
    public static final String DO_TOPIC_ST_XQ_QHTH = "5_ctb_st_xq_qhth";//点击错题详情页的切换题海
    public static final String DO_TOPIC_ST_XQ_SYT = "5_ctb_st_xq_syt";//点击错题详情页的上一题
    public static final String DO_TOPIC_ST_XQ_XYT = "5_ctb_st_xq_xyt";//点击错题详情页的下一题
    public static final String DO_TOPIC_ST_QBCT = "5_ctb_st_qbct"; //点击错题详情页的全部错题
    public static final String DO_TOPIC_ST_XQ_TH =  "5_ctb_st_xq_th"; //点击试题详情页的题海
    public static final String DO_TOPIC_ST_KEMU_ZSD = "5_ctb_st_kemu_zsd";//点击综合面板科目切换按钮知识点展示切换按钮
    public static final String DO_TOPIC_ST_KEMU = "5_ctb_st_kemu";//点击综合面板科目切换按钮
    public static final String DO_TOPIC_ST_XQ_YC = "5_ctb_st_xq_ycjx";//点击试题详情页的隐藏解析
    public static final String DO_TOPIC_ST_XQ_YCC = "5_ctb_st_xq_ycctb";//点击试题详情页的移出错题本
    public static final String DO_TOPIC_ST_XQ_YRC = "5_ctb_st_xq_yrctb";//点击试题详情页的移入错题本
    public static final String DO_TOPIC_STJX_CK = "5_st_jx_ckjg";//点击知识点搜题结果页的查看结果
    public static final String DO_TOPIC_STJX_XYT = "5_st_jx_xyt";//点击知识点搜题结果页的下一题
    public static final String DO_TOPIC_STJX_YC =  "5_st_jx_ycctb";//点击题海结果页的移出错题本
    public static final String DO_TOPIC_STJX_YR= "5_st_jx_yrctb";//点击题海结果页的移入错题本
    public static final String DO_TOPIC_TCST= "5_st_xq_tctc";//点击知识点搜题关键词界面的退出搜题按钮
    public static final String DO_TOPIC_TJ = "5_st_xq_tj";//点击知识点搜题关键词界面的提交按钮
    /**
     * Extends DO_TOPIC_TCST's string with _qd, so the two remain distinct events despite the
     * shared stem.
     */
    public static final String DO_TOPIC_TCST_QD = "5_st_xq_tctc_qd";
    public static final String DO_TOPIC_CTB_SX_CTLY = "5_ctb_sx_ctly";//点击题库来源按钮
    public static final String DO_TOPIC_STJG_JX = "5_st_jg_jxst"; //点击结果页上的解析试题
    public static final String DO_TOPIC_STJG_CKJX = "5_st_jg_ckjx";//点击结果页上的查看解析
    public static final String DO_TOPIC_STJG_DJTH = "5_st_jg_th";//点击结果页上的进入题海
    public static final String DO_TOPIC_JCZJST_SX_JCBB = "5_jczjst_sx_jcbb"; // 点击筛选界面教材版本
    public static final String DO_TOPIC_JCZJST_SX_JXJD = "5_jczjst_sx_jxjd";//点击筛选界面教学节点
    public static final String DO_TOPIC_JCZJST_SX_CZ = "5_jczjst_sx_cz";//点击筛选界面重置
    public static final String DO_TOPIC_JCZJST_SX_QD = "5_jczjst_sx_qd";//点击筛选界面确定
    public static final String DO_TOPIC_ST_JX_JGXQ =  "5_st_jx_jgxq";//点击结果
    public static final String SHUATI_FENXIANG = "5_shuati_fenxiang";//刷题分享

    //试题摇一摇功能性
    public static final String DO_ZXF = "0_zxf";//用户一直在摇啊在摇啊，摇一摇

    /* 课堂调试 */
    //麦克风
    public static final String MAIKEFENG_TWO_YBD_ANNIU = "0_maikefeng_two_ybd_anniu";//麦克风第二次按钮点击可正常
    /**
     * The four microphone ids form a two-by-two set: with or without the _two_ segment, crossed
     * with ybd or wbd. That gives four distinct strings, one per combination.
     */
    public static final String MAIKEFENG_TWO_WBD_ANNIU = "0_maikefeng_two_wbd_anniu";//麦克风第二次按钮点击异常
    public static final String MAIKEFENG_YBD_ANNIU = "0_maikefeng_ybd_anniu";//麦克风按钮点击可正常
    public static final String MAIKEFENG_WBD_ANNIU = "0_maikefeng_wbd_anniu";//麦克风按钮点击异常

    //摄像头
    public static final String SHEXIANGTOU_KDJ_ANNIU = "0_shexiangtou_kdj_anniu";//摄像头按钮点击可见
    /**
     * The camera ids follow the same two-by-two pattern as the microphone ids, with kdj or kbj
     * crossed with the optional _two_ segment. SHEXIANGTOU_TOAST stands apart with its own suffix.
     */
    public static final String SHEXIANGTOU_KBJ_ANNIU = "0_shexiangtou_kbj_anniu";//摄像头按钮点击不可见
    public static final String SHEXIANGTOU_TWO_KDJ_ANNIU = "0_shexiangtou_two_kdj_anniu";//摄像头第二次按钮点击可见
    public static final String SHEXIANGTOU_TWO_KBJ_ANNIU = "0_shexiangtou_two_kbj_anniu";//摄像头第二次按钮点击不可以
    public static final String SHEXIANGTOU_TOAST = "0_shexiangtou_toast";//摄像头提示
    //延迟
    public static final String YANGSHENGQI_TBJ_ANNIU = "0_yangshengqi_tbj_anniu";//延迟检测按钮点通不
    public static final String YANGSHENGQI_TDJ_ANNIU = "0_yangshengqi_tdj_anniu";//延迟检测按钮点击通电
    public static final String YANGSHENGQI_CXBF_ANNIU = "0_yangshengqi_cxbf_anniu";//延迟检测按钮点击通不通，重新播放

    //教室 上课检测
    public static final String TIAOSHIKE_NAVBAR_CPU_ANNIU = "0_tiaoshike_navbar_CPU_anniu";//教室，上课检测（1对1）CPU
    public static final String TIAOSHIKE_NAVBAR_WIFI_ANNIU = "0_tiaoshike_navbar_wifi_anniu";//教室，上课检测（1对1）wifi
    public static final String TIAOSHIKE_NAVBAR_4G_ANNIU = "0_tiaoshike_navbar_4G_anniu";//教室，上课检测（1对1）4G
    public static final String TIAOSHIKE_NAVBAR_ONLINE_ANNIU = "0_tiaoshike_navbar_online_anniu";//教室，上课检测（1对1）online可进入
    public static final String TIAOSHIKE_NAVBAR_TUITUIANNIU = "0_tiaoshike_navbar_tuituianniu";//教室，上课检测（1对1）推推
    public static final String TIAOSHIKE_ZXBZ_SXKT_ANNIU = "0_tiaoshike_zxbz_sxkt_anniu";//教室，上课检测  自习帮助各试已完成按钮
    public static final String TIAOSHIKE_ZXBZ_CJWTBZ_ANNIU = "0_tiaoshike_zxbz_cjwtbz_anniu";//教室，上课检测  自习帮助常见问题完成按钮

    //体验成功
    public static final String TSJS_GOOD_TCJS_ANNIU = "0_tsjs_good_tcjs_anniu";//退出体验（体验成功）
    //体验不佳
    public static final String TSJS_BAD_TCJS_ANNIU = "0_tsjs_bad_tcjs_anniu";//退出体验（体验不佳）
    public static final String TSJS_BAD_CXJC_ANNIU = "0_tsjs_bad_cxjc_anniu";//重新检查（体验不佳）

    //教室
    public static final String TC_HXLK = "0_tc_hxlk";//统计    人机核心连口断开退出
    public static final String TC_JXZC = "0_tc_jxzc";//统计    继续作答退出

    public static final String FRIST_TKBJ_WOZHIDAO_ANNIU = "0_frist_tkbj_wozhidao_anniu";//首次弹框，退出教室按钮
    public static final String SHOUYE_TSTC_MENBAN = "0_shouye_tstc_menban";//首次弹框首页蒙版
    public static final String SHOUYE_TSTC_MENBAN_DIANJI = "0_shouye_tstc_menban_dianji";//首次弹框首页蒙版点击次数
    //1对1
    public static final String ONE_V_ONE_HELP_SELF = "3_1dui1_zztsk_dk";//自助体检打开入口
    public static final String ONE_V_ONE_HELP_SELF_RESULT = "3_1dui1_zztsk_jg";//自助体检结果页
    public static final String ONE_V_ONE_KE_TANG_CALL_TEACHER = "3_1dui1_sk_hjbzr";//课堂 呼叫班主任
    public static final String ONE_V_ONE_KE_TANG_COME_LATER = "3_1dui1_sk_shzl";//课堂 稍后再来
    public static final String ONE_V_ONE_KE_TANG_GAME_CLIEK = "3_1dui1_sk_kqxyx";//课堂 小游戏
    public static final String COURSE_CALENDER = "3_1dui1_calender";//打开日历
    public static final String COURSE_CALENDAR_XZ = "3_1dui1_calendar_xz";//点击小滚轮效验
    public static final String COURSE_CALENDAR_JJS = "3_1dui1_calendar_jjs";//点击减号效验
    public static final String COURSE_CALENDAR_TODAY = "3_1dui1_calendar_today";//点击今效验
    public static final String COURSE_CALENDAR_BF = "3_1dui1_calendar_bf";//点击播放效验
    public static final String COURSE_CALENDAR_KCBG = "3_1dui1_calendar_kcbg";//点击课程回访课程报告效验
    public static final String COURSE_CALENDAR_LJYY = "3_1dui1_calendar_ljyy";//点击立即预约日历上打开的课
    public static final String COURSE_CALENDAR_KJ = "3_1dui1_calendar_kj";//点击课件
    public static final String DUI1_CALENDAR_JXYX = "3_1dui1_calendar_jxyx";//点击进行游戏
    public static final String DUI1_CALENDAR_YYX = "3_1dui1_calendar_yyx";//点击有游戏
    public static final String DUI1_CALENDAR_YX = "3_1dui1_calendar_yx";//点击游戏
    public static final String COURSE_CALENDAR_QHYF = "3_1dui1_calendar_qhyf";//切换月份按钮
    public static final String HUODONGRUKOU = "1_huodongrukou"; // 活动入口
    public static final String COURSE_CALENDAR_QHRQ = "3_1dui1_calendar_qhrq";//点击切换日期按钮
    public static final String COURSE_KCJS = "3_1dui1_kcjs";//课程介绍
    /**
     * DUI1_YX, DUI1_YYX and DUI1_JXYX have the same notes as the DUI1_CALENDAR_ ids above, but
     * they lack the _calendar segment, so each game action reports under a different id depending
     * on which constant a caller picks.
     */
    public static final String DUI1_YX = "3_1dui1_yx";//游戏
    public static final String DUI1_YYX = "3_1dui1_yyx";//有游戏
    public static final String DUI1_JXYX = "3_1dui1_jxyx";//进行游戏
    public static final String COURSE_KCJS_YUYUE = "3_1dui1_kcjs_yuyue";//点击预约
    public static final String DUI1_KCHF_YXKJ = "3_1dui1_kchf_yxkj";//预习课件点击量统计
    public static final String DUI1_LJST = "3_1dui1_ljst";//立即试听
    public static final String DUI1_LJYYKC = "3_1dui1_ljyykc";//立即预约课程
    public static final String DUI1_YYSKLCLJXQ = "3_1dui1_yysklcljxq";//已预约的课历次列表点击次数
    /**
     * Unlike the other ids in this group, this string does not begin with 3_, so a filter on the
     * 3_1dui1_ stem leaves it out.
     */
    public static final String DUI1_ZCCG = "1dui1_zccg";//注册成功

    public static final String COURSE_LJYY = "3_1dui1_mykecheng_ljyy";//1v1自动跳单
    /**
     * COURSE_KCGH_LJST and COURSE_KCGH_LJST_YY share one note but not one string. The _yy suffix
     * keeps them as two events.
     */
    public static final String COURSE_KCGH_LJST = "3_1dui1_mykecheng_kcgh_ljst";//课程改期，立即试听
    public static final String COURSE_KCGH_LJST_YY = "3_1dui1_mykecheng_kcgh_ljst_yy";//课程改期，立即试听
    public static final String COURSE_DAISHANG_LJLX = "3_1dui1_daishang_ljlx";//点击立即联系
    public static final String COURSE_DAISHANG_LJST = "3_1dui1_daishang_ljst";//点击立即试听
    public static final String COURSE_DAISHANG_MORE = "3_1dui1_daishang_more";//点击更多
    public static final String COURSE_YUYUE_CHENGGONG = "3_yuyuechenggong";//点击预约成功
    public static final String COURSE_XIAZAI_HUIFANG = "3_1dui1_xiazaighuifang";// 下载回访

    public static final String COURSE_BOFANGHUIFANG = "3_1dui1_bofanghuifang";//播放回访
    public static final String COURSE_DOWNNEW = "3_1dui1_downnew";
    public static final String COURSE_HF_PLXZ = "3_1dui1_hf_plxz";//回放列表 批量下载
    //预约上课中使用
    public static final String PAIKE_XINSHOUYINDAO = "3_1dui1_xinshouyindao";//统计    新手引导 -一对一 1.可以跳过；2.我要试听
    public static final String RN_COURSE_BAOGAO_ZYBG_ZYXQ = "3_1dui1_huiafang_baogao_zybgzyxq";//    综合报告评价详情
    public static final String RN_COURSE_BAOGAO_ZYXQ = "3_1dui1_huiafang_baogao_zyxq";//作业详情
    public static final String RN_COURSE_BAOGAO_KCPJXQ = "3_1dui1_kcpjxq";//课程评价详情
    public static final String RN_COURSE_BAOGAO_KCPJXQ_DLSS = "3_1dui1_kcpjxq_dlss";//定量示例--解释说明
    public static final String RN_COURSE_BAOGAO_KCPJXQ_KCQKXZ = "3_1dui1_kcpjxq_kcqkxz";//课程情况- 下载;
    public static final String RN_COURSE_BAOGAO_KCPJXQ_MYDXZ = "3_1dui1_kcpjxq_mydxz";//满意度下载
    public static final String RN_COURSE_BAOGAO_KCPJXQ_TJ = "3_1dui1_kcpjxq_tj";//提交
    public static final String RN_COURSE_BAOGAO_KCPJXQ_TJCG = "3_1dui1_kcpjxq_tjcg";//提交成功

    public static final String RN_COURSE_BAOGAO_KCPJXQ_PJQ = "3_1dui1_huiafang_baogao_pjq";//评价区
    public static final String RN_COURSE_BAOGAO_KCPJXQ_ZYQ = "3_1dui1_huiafang_baogao_zyq";//作业区
    public static final String RN_COURSE_BAOGAO_LJPJ = "3_1dui1_huiafang_baogao_ljpj";//立即评价
    public static final String RN_COURSE_BAOGAO_KCPJXQ_CKGKG = "3_1dui1_huiafang_baogao_kcgkq";//查看公开课
    public static final String RN_COURSE_BAOGAO_QZT = "3_1dui1_huiafang_baogao_qzt";//查看全章题

    public static final String RN_COURSE_BAOGAO_ZSKBGXQ= "3_1dui1_zskbgxq";//知识库报告详情

    //课程回访
    public static final String KECHENG_HUIFANG_BOFANG = "3_1dui1_huiafang_bofang";//回访播放
    public static final String KECHENG_HUIFANG_ZANTING = "3_1dui1_huiafang_zanting";//回访暂停
    public static final String KECHENG_HUIFANG_XIAZAI = "3_1dui1_huiafang_xiazai";//下载
    public static final String KECHENG_HUIFANG_KEJIAN = "3_1dui1_huiafang_kejian";//点击课件
    public static final String KECHENG_HUIFANG_BAOGAO = "3_1dui1_huiafang_baogao";//点击报告
    public static final String KECHENG_HUIFANG_QINGCHU = "3_1dui1_huiafang_qingchu";//利用x清除搜索框上的所有字符
    public static final String KECHENG_HUIFANG_SOUSUO = "3_1dui1_huiafang_sousuo";//利用搜索符号 进行搜素
    public static final String KECHENG_HUIFANG_SHIJIAN = "3_1dui1_huiafang_shijian";//点击时间筛选
    public static final String KECHENG_HUIFANG_SOUSUO_QINGCHU = "3_1dui1_huiafang_sousuo_qingchu";//点击关键字的搜索
    public static final String KECHENG_HUIFANG_SOUSUO_QUEREN = "3_1dui1_huiafang_sousuo_queren";//点击重置，取消
    public static final String KECHENG_HUIFANG_ZHUANGTAI = "3_1dui1_huiafang_zhuangtai";//点击状态筛
    public static final String KECHENG_HUIFANG_XUEKE = "3_1dui1_huiafang_xueke";//点击学科筛选
    public static final String KECHENG_HUIFANG_ZHANKAI = "3_1dui1_huiafang_zhankai";//点击展开/收起筛选
    public static final String KECHENG_HUIFANG_BOFANG_ZML = "3_huifang_bf_zml";//从着米来进，点击播放
    public static final String KECHENG_HUIFANG_KJ_ZML = "3_huifang_kj_zml";//从着米来进，点击课件
    public static final String DUI1_BOFANGHUIFANG_SJJZYCTK = "3_1dui1_bofanghuifang_sjjzyctk";//点击上节课作业错题库
    public static final String DUI1_BOFANGHUIFANG_SJJZYCTK_TC = "3_1dui1_bofanghuifang_sjjzyctk_tc";//上节课作业错题库-退出
    public static final String DUI1_BOFANGHUIFANG_SJJZYCTK_CXJZ = "3_1dui1_bofanghuifang_sjjzyctk_cxjz";//上节课作业错题库-重新加载

    public static final String COURSE_SHANGKELEIXING = "3_1dui1_shangkeleixing";//上课类型
    public static final String COURSE_SUBJECT_RECESS_BTN = "3_dskc_xiuxishijian_btn";//底部点击休息时间按钮
    //开课检测
    public static final String TTJC_SHEXIANGTOU = "0_ttjc_shexiangtou";//头头检测  摄像头
    public static final String TTJC_WANGLUO = "0_ttjc_wangluo";//头头检测 网络
    public static final String TTJC_MAIKEFENG = "0_ttjc_maikefeng";//头头检测 麦克风
    public static final String TTJC_CPU = "0_ttjc_cpu";//头头检测 cpu
    public static final String TTJC_KEJIAN = "0_ttjc_kejian";//头头检测 课件

    //上课
    public static final String KECHENG_KAIKE = "3_1dui1_kaike";//点击上课
    /**
     * Holds the same string as COURSE_BOFANGHUIFANG, declared earlier in the class, so an event
     * sent through either field is one event at every sink.
     */
    public static final String KECHENG_BAOFANGHUIFANG = "3_1dui1_bofanghuifang";//点击播放回访
    public static final String KECHENG_KANKEJIAN = "3_1dui1_kankejian";//点击哦了，看课件 直接进入课程预览


    //直播课堂
    public static final String SK_SHOUKAITEST = "2_shoukaitest";//直播课堂，授课体验
    public static final String SK_SHOUKAITEST_BXY = "2_shoukaitest_bxy";
    public static final String SK_SHOUKAITEST_JC = "2_shoukaitest_jc";
    public static final String SK_SHOUKAITEST_SHIPIN = "2_shoukaitest_shipin";
    public static final String SK_SHOUKAITEST_WANGLUO = "2_shoukaitest_wangluo";
    public static final String SK_SHOUKAITEST_YUYIN = "2_shoukaitest_yuyin";
    public static final String SK_CPU = "2_sk_cpu";//直播课堂，开课前检测【CPU】
    public static final String SK_WLJC = "2_sk_wljc";//直播课堂，开课前网络检测开分享
    public static final String SK_WLXH = "2_sk_wlxh";//直播课堂，网络信号情况显示


    //消息 白板，聊天
    public static final String SHANGKE_HUA = "3_1dui1_sk_hua";//点击画笔
    public static final String SHANGKE_SHIPIN = "3_1dui1_sk_shipin";//点击视频
    public static final String SHANGKE_YINPIN = "3_1dui1_sk_yinpin";//点击消息音频
    public static final String SHANGKE_MKFGB = "3_1dui1_sk_mkfgb";//点击麦克风关闭
    public static final String SHANGKE_SXT = "3_1dui1_sk_sxt";//点击摄像头
    public static final String SHANGKE_SXTGB = "3_1dui1_sk_sxtgb";//点击摄像头关闭
    public static final String SHANGKE_SCTP = "3_1dui1_sk_sctp";//点击上传图片
    public static final String SHANGKE_SCTP_WC = "3_1dui1_sk_sctp_wc";//上传图片完成
    /**
     * The other ids ending in xiuxishijian_btn (HOME_RECESS_BTN, COURSE_SUBJECT_RECESS_BTN,
     * CALENDAR_RECESS_BTN) use different leading parts. Each place therefore reports under its own
     * id, and this one has no leading digit segment at all.
     */
    public static final String SHANGKE_RECESS_BTN = "kzkt_xiuxishijian_btn";//点击休息时间按钮
    public static final String SHANGKE_SKZT = "3_1dui1_sk_shangkezhuangtai";//上课状态
    public static final String SHANGKE_KJBZC = "3_1dui1_kjbzc";
    public static final String SHANGKE_KJBZC_YES = "3_1dui1_kjbzc_yes";
    public static final String SHANGKE_KJ_ZML = "3_sk_kj_zml";
    public static final String SHANGKE_YUYUE = "3_1dui1_yuyueh5lqan";

    //上课退出
    //退出
    public static final String SHANGKE_TUICHU = "3_1dui1_tuichu";//点击退出
    public static final String SHANGKE_TUICHU_JXSK = "3_1dui1_tuichu_jxsk";//继续上课
    public static final String SHANGKE_TUICHU_LIKAI = "3_1dui1_tuichu_likai";//退出-离开
    public static final String SHANGKE_ZXBZ = "3_1dui1_sk_zxbz";//点击自习帮助
    public static final String SHANGKE_ZXBZ_TIJIAO = "3_1dui1_sk_zxbz_tijiao";//自习帮助-提交成功

    public static final String YYCGY_QGZ = "0_yycgy_qgz";//首页链接  抢购中
    public static final String YYCGY_QGZ_ECQRTK_QGZ = "0_yycgy_qgz_ecqrtk_qgz";//二次确认弹框    抢购中
    public static final String YYCGY_QGZ_ECQRTK = "0_yycgy_qgz_ecqrtk";//二次确认弹框    策略
    public static final String YYCGY_QGZ_ECQRTK_SHZQ = "0_yycgy_qgz_ecqrtk_shzq";//二次确认弹框     时候在期
    public static final String YYCGY_CJWTCK = "0_yycgy_cjwtck";//常见问题
    public static final String YYCGY_CJWTCK_QX = "0_yycgy_cjwtck_qx";//常见问题  取消

    //base
    public static final String DO_KFYFK = "4_kfyfk";// 点击客服与反馈
    public static final String KEFU = "0_kefu";//客服

    /**
     * YDBMTK is the root string, and every other YDBMTK_ id extends it with one or more segments,
     * for example 0_ydbmtk_ecqrk_qd. A prefix match on 0_ydbmtk therefore collects all seven.
     */
    public static final String YDBMTK = "0_ydbmtk";//移动报名弹框提示
    public static final String YDBMTK_XZSTNJFC_QD = "0_ydbmtk_xzstnjfc_qd";//移动报名选择所属学段弹框提示  确定
    public static final String YDBMTK_XZSTNJFC_QX = "0_ydbmtk_xzstnjfc_qx";//移动报名选择所属学段弹框提示  取消
    public static final String YDBMTK_ECQRK_QX = "0_ydbmtk_ecqrk_qx";//移动报名二次确认框  取消
    public static final String YDBMTK_ECQRK_QD = "0_ydbmtk_ecqrk_qd";//移动报名二次确认框  确定
    public static final String YDBMTK_LJBM = "0_ydbmtk_ljbm";//移动报名弹框  立即报名
    public static final String YDBMTK_QX = "0_ydbmtk_qx";//移动报名弹框  取消

    public static final String DO_KFYFK_ZXKF = "4_kfyfk_zxkf";// 客服与反馈 在线客服
    public static final String DO_KFYFK_LXT = "4_kfyfk_lxt";//公共-一键拷贝按钮
    public static final String DO_KFYFK_TS = "4_kfyfk_ts";//公共-投诉与建议
    public static final String DO_KFYFK_CJWT = "4_kfyfk_cjwt";//公共-常见问题
    public static final String DO_KFYFK_YJFK = "4_kfyfk_yjfk";//公共-意见反馈
    public static final String YJDL_QIDONG = "0_yjdl_qidong";//一键登录-监听手机网络
    public static final String YJDL_YJDL = "0_yjdl_yjdl";//一键登录按钮
    public static final String YJDL_YZMMMDL = "0_yjdl_yzmmmdl";//验证码登录按钮
    public static final String YJDL_OPEN = "0_yjdl_open";//一键登录页打开
    public static final String YJDL_OLD_LOGIN = "0_yjdl_old_login";//走老登录
    public static final String YJDL_YUQU_SUCCESS = "0_yjdl_yuqu_success";//预取令牌成功
    public static final String YJDL_TOKEN_FAIL = "0_yjdl_token_fail";//获取令牌失败
    public static final String YJDL_YUQU_FAIL = "0_yjdl_yuqu_fail";//预取令牌失败
    public static final String YJDL_YUQU_CANCEL = "0_yjdl_yuqu_cancel";//预取令牌失败 点取消返回
    /**
     * CHANGE_PASSWORD and the three YINDAOYE_ ids use bare words with no leading digit segment.
     * USERCENTER_SHEZHI_MIMA carries the same trailing note as CHANGE_PASSWORD but has a different
     * string, so the two are separate events.
     */
    public static final String CHANGE_PASSWORD = "change_password";//修改密码
    public static final String YINDAOYE_LIJITIYAN = "yindaoye_lijitiyan";//注册成功的时候 立即体验
    public static final String YINDAOYE_ZCCG = "yindaoye_zccg";//注册成功
    public static final String YINDAOYE_TIAOGUO = "yindaoye_tiaoguo";//注册成功的时候 点跳过
    public static final String YJDL_YUQU = "0_yjdl_yuqu";//一键登录-预取令牌
    public static final String YJDL_QX = "0_yjdl_qx";//一键登录-取消
    public static final String YJDL_ZHUCE = "0_yjdl_zhuce";//一键登录-注册

    public static final String KECHENG_SHANGKE = "3_1dui1_shangke";//上课

    public static final String REGISTER_ZCCG = "0_zhuce_zccg";//统计    壳子-外网注册成功
    public static final String REGISTER_YZMCG = "0_zhuce_yzmcg";//统计    壳子-注册页获取验证码成功
    public static final String REGISTER_HQYZM = "0_zhuce_huoquyzm";//统计    壳子-注册页获取验证码
    public static final String REGISTER_WSXX = "0_zhuce_wsxx";//统计    壳子-注册页进入完善信息
    public static final String REGISTER_WSXX_QD = "0_zhuce_wsxx_qd";//统计     壳子-注册页完善信息确定
    public static final String REGISTER_WSXX_SXNJ = "0_zhuce_wsxx_sxnj";//统计     壳子-注册页完善信息点击所学年级弹出列表选择取消
    public static final String REGISTER_WSXX_SXXK = "0_zhuce_wsxx_sxxk";//统计     壳子-注册页完善信息点击所学学科弹出列表取消
    public static final String REGISTER_ZHUCE = "0_zhuce";//统计     壳子-注册页进入注册

    //各入口注册成功
    public static final String CZ_ZCCG = "cz_zccg";
    public static final String GKK_ZCCG = "gkk_zccg";
    public static final String SY_ZCCG = "sy_zccg";
    public static final String WD_ZCCG = "wd_zccg";

    //完善信息
    public static final String WSXX_DJ_BTN = "wsxx_dj_btn";
    public static final String WSXX_DL_OPEN = "wsxx_dl_open";
    public static final String WSXX_GB_BTN = "wsxx_gb_btn";

    public static final String WJMM_XMMYM_QDDL = "0_wjmm_xmmym_qddl";//统计     壳子-输入验证码后点击确定登录
    public static final String WJMM_XMMYM = "0_wjmm_xmmym";//统计     壳子-忘记密码，输入验证码
    public static final String WJMM_HQYZM = "0_wjmm_hqyzm";//统计     壳子-忘记密码页，点击获取验证码

    /**
     * All eight login ids here extend 0_denglu, and LOGIN itself holds the bare stem. A prefix
     * match on 0_denglu therefore returns LOGIN along with the other seven.
     */
    public static final String LOGIN_SDDLCG = "0_denglu_sddlcg";//统计    壳子-登录页闪电登录成功
    public static final String LOGIN_DLCG = "0_denglu_dlcg";//统计    壳子-获取验证码登录成功
    public static final String LOGIN_LJDL = "0_denglu_ljdl";//统计    壳子-获取验证码立即登录，输入验证码
    public static final String LOGIN_YZMDL = "0_denglu_yzmdl";//统计    壳子-快捷登录，输入验证码登录
    public static final String LOGIN_WJMM = "0_denglu_wjmm";//统计    壳子-登录页忘记密码
    public static final String LOGIN_XYB = "0_denglu_xyb";//统计    壳子-创新云班
    public static final String LOGIN_DK = "0_denglu_dk";//统计    壳子-登录页面打开
    public static final String LOGIN = "0_denglu";//统计    壳子-登录页登录（点击登录）

    //极验
    public static final String JIYAN = "0_jiyan";
    public static final String JIYAN_WC = "0_jiyan_wc";

    //黑名单弹窗
    public static final String HMD_TC = "0_hmdtc";
    public static final String HMD_WZDL = "0_hmdtc_wzdl";

    public static final String RTC_TYPE = "rtc_type";

    //开课检测
    public static final String CPKBGXQ_FX = "1_cpkbgxq_fx";//首页  评课报告点击分享
    public static final String CPKBGXQ_CK = "1_cpkbgxq_ck";//首页  评课报告点击查看
    public static final String CPKBGXQ_SHITING = "1_cpkbg_0yst";//首页  评课报告 0元试听
    public static final String DEVICE_CHECK_JRJS = "4_shebeijiance_jrjs";//点击设备检测，选择免费体验
    public static final String DEVICE_CHECK_START = "4_shebeijiance_start";//点击设备检测 开始设备检测按钮

    public static final String DEVICE_CHECK_END = "4_shebeijiance_end";// 设备检测结束后

    public static final String AI_TEST_SHOW_DIALOG = "0_zztsktc";// 自助体检弹窗
    public static final String AI_TEST_GO_CLASS = "0_zztsktc_lisk";// 自助体检弹窗 立即上课

    public static final String DEVICE_RAM = "0_cpksksbyxnc";// 开课设备检测 运行内存
    public static final String DEVICE_SCREEN_PIXELS = "0_cpksksbpmdx";//开课设备检测 屏幕的大小

    //引导页面统计
    public static final String QIDONGYE_TG = "1_qidongye_tg";//启动页点跳过;
    public static final String QIDONGYE_DJ = "1_qidongye_dj";//启动页点击;

    //启动
    public static final String QIDONG = "0_qidong";
    /**
     * QIDONG_WFF, QIDONG_YFF and QIDONG_YOUKE put their distinguishing part in front of qidong and
     * have no 0_ prefix, so none of them shares QIDONG's string as a prefix.
     */
    public static final String QIDONG_WFF = "wffqidong";
    public static final String QIDONG_YFF = "yffqidong";
    public static final String QIDONG_YOUKE = "youkeqidong";

    //Pad 弹窗
    public static final String PAD_SHANGKETC = "6_shangketc_pad";
    /**
     * Each _LJXZ and _XCTX id extends the pad id above it with one suffix, giving three distinct
     * strings for each of the two pad stems.
     */
    public static final String PAD_SHANGKETC_LJXZ = "6_shangketc_pad_ljxz";
    public static final String PAD_SHANGKETC_XCTX = "6_shangketc_pad_xctx";
    public static final String PAD_SHOUYETC = "6_shouyetc_pad";
    public static final String PAD_SHOUYETC_LJXZ = "6_shouyetc_pad_ljxz";
    public static final String PAD_SHOUYETC_XCTX = "6_shouyetc_pad_xctx";

    //壳子离线内容统计
    public static final String KEJIAN_UNLOADING = "0_kejian_unloading";//课件是否加载超时离线;
    public static final String KEJIAN_UNLOADING_TCKT_ANNIU = "0_kejian_unloading_tckt_anniu";//课件是否加载超时离线: 去上课;
    public static final String KEJIAN_UNLOADING_TCKTSX_ANNIU = "0_kejian_unloading_tcktsx_anniu";//课件是否加载超时离线: 稍后再尝试

    public static final String PHOTOGRAPH_CHOOSEPHOTO= "photograph_choosephoto";//拍照搜题，选择图片，从相册选择
    public static final String PHOTOGRAPH_USEPHOTO= "photograph_usephoto";//拍照搜题，选择图片，确认裁剪使用选择的图片

    public static final String KEJIAN_5S_BZC_ANNIU= "0_kejian_5s_bzc_anniu";//课件5s倒计时之后，步做测；
    public static final String KEJIAN_5S_ZC_ANNIU= "0_kejian_5s_zc_anniu";//课件5s倒计时之后，直接退出

    public static final String VIEW_RECORD= "view_record";//查看记录
    //小程序
    public static final String SAO_MA = "5_saoma";
    public static final String SAO_MA_TJCG = "5_saoma_tjcg";
    public static final String SAO_MA_ZYDK = "5_saoma_zydk";
    /**
     * The value is in camel case, and CLICK_SIGNIN and CLICK_INVITE below keep a capital letter in
     * theirs. Java compares strings case-sensitively, so notWifi and notwifi would be two
     * different ids anywhere in this code.
     */
    public static final String NOT_WIFI = "notWifi";//非网络下
    public static final String CLICK_POPUP = "click_popup";//app首页弹框
    /**
     * The 7_ prefix and the wxsaoma segment keep this id apart from SAO_MA and its two suffixed
     * siblings, which share the 5_saoma stem.
     */
    public static final String WE_CHAT_SAO_MA = "7_wxsaoma_dkzmdt";//扫码
    public static final String CLICK_SIGNIN = "click_Signin";//1对1报告提交签到事件
    public static final String CALENDAR_CLICK = "click_calendar";//点击打开签到日历的事件
    public static final String CALENDAR_RECESS_BTN = "3_kcrl_xiuxishijian_btn";//点击休息时间按钮
    //支付相关的数据统计
    public static final String CLICK_CONFIRMORDER = "click_confirmorder";//点击确认下单按钮
    public static final String CLICK_CONFIRMPAY = "click_confirmpay";//点击确认支付按钮
    public static final String CLICK_BUY = "click_buy";//点击去购买事件
    public static final String JDPAY_SUCCESS = "jdpay_success";//京东支付成功事件
    public static final String CLICK_LEAVEMESSAGE = "click_leavemessage";//点击留言按钮事件
    public static final String CLICK_INVITE = "click_Invite";//点击报告后 邀请同班同学数量
    public static final String PAY_SUCCESS = "pay_success";//支付成功购买方式

    //模拟试卷
    public static final String SHOUYE_MONISHIJUAN = "1_monishijuan";//首页模拟试卷
    /**
     * Where an id like this needs a type value attached, onEventType(eventId, type) puts that
     * value under the map key "type" and sends it through the four-sink path.
     */
    public static final String SHOUYE_MONISHIJUAN_ALL = "1_monishijuan_all";//带入数据type
    public static final String SHOUYE_MONISHIJUAN_HYP = "1_monishijuan_hyp";//全部试卷带入数据type
    public static final String CHENGZHANG_MONISHIJUAN = "5_monishijuan";//全部模拟试卷
    public static final String CHENGZHANG_MONISHIJUAN_SJLB = "5_monishijuan_sjlb";//模拟试卷带入data
    public static final String CHENGZHANG_5_MONISHIJUAN_SHAIXUAN = "5_monishijuan_shaixuan";//年份筛选
    public static final String CHENGZHANG_5_MONISHIJUAN_SXNF = "5_monishijuan_sxnf";//筛选带入data
    public static final String CHENGZHANG_5_MONISHIJUAN_SXQD = "5_monishijuan_sxqd";//筛选确定带入下级data
    /**
     * The three-argument onEventType fills both "type" and "id" keys in one map, which matches a
     * note that asks for a type and an id.
     */
    public static final String CHENGZHANG_5_MONISHIJUAN_KSDT = "5_monishijuan_ksdt";//模拟试卷带入下级开始答题的type跟id
    public static final String CHENGZHANG_5_MONISHIJUAN_TMXQ = "5_monishijuan_tmxq";//点击开始答题按钮带入类型
    public static final String CHENGZHANG_5_MONISHIJUAN_XQ = "5_monishijuan_xq";//试卷报告答题详情类型
    public static final String CHENGZHANG_MONISHIJUAN_RMSJ = "5_monishijuan_rmsj";//热门试卷类型
    public static final String CHENG_ZHANG_CE_PING = "5_ceping";//测评报告
    public static final String CHENG_ZHANG_CE_PING_DTXQ_OPEN = "5_ceping_dtxq_dk";//测评报告答题详情打开
    public static final String CHENG_ZHANG_CE_PING_DTXQ_SUBMIT = "5_ceping_dtxq_tj";//测评报告-测评答题详情提交
    public static final String CHENG_ZHANG_CE_PING_CE_PING_REPORT_OPEN = "5_ceping_cpbg_dk";//测评报告打开
    public static final String MONISHIJUAN_WODESHIJUAN = "5_monishijuan_wodeshijuan";//我的试卷
    public static final String MONISHIJUAN_WODESHIJUAN_SJBG = "5_monishijuan_wodeshijuan_sjbg";// 试卷报告
    public static final String MONISHIJUAN_WODESHIJUAN_KSDT = "5_monishijuan_wodeshijuan_ksdt";//开始答题
    public static final String MONISHIJUAN_WODESHIJUAN_JXDT = "5_monishijuan_wodeshijuan_jxdt";//继续答题
    public static final String MONISHIJUAN_WODESHIJUAN_JXPG = "5_monishijuan_wodeshijuan_jxpg";//继续评估
    public static final String MONISHIJUAN_WODESHIJUAN_DTJ = "5_monishijuan_wodeshijuan_dtj";//待提交
    public static final String MONISHIJUAN_SHIJUANMULU_KSDT = "5_monishijuan_shijuanmulu_ksdt";//开始答题
    public static final String MONISHIJUAN_SHIJUANMULU__JXDT = "5_monishijuan_shijuanmulu__jxdt";//继续答题
    public static final String MONISHIJUAN_SHIJUANMULU__JXPG = "5_monishijuan_shijuanmulu__jxpg";//继续评估
    public static final String MONISHIJUAN_SHIJUANMULU_DTJ= "5_monishijuan_shijuanmulu_dtj";//待提交
    public static final String MONISHIJUAN_SHIJUANMULU_SJBG= "5_monishijuan_shijuanmulu_sjbg";//试卷报告
    public static final String MONISHIJUAN_WODESHIJUAN_SJMLLJXZSJ= "5_monishijuan_wodeshijuan_sjmlljxzsj";//下载试卷
    /**
     * This id and MONISHIJUAN_WODESHIJUAN_SJBG_XZSJ_FXZPYQ carry the same note but extend
     * different parent strings (_sjmlljxzsj and _sjbg_xzsj), so the two share actions are counted
     * separately.
     */
    public static final String MONISHIJUAN_WODESHIJUAN_SJMLLJXZSJ_FXZPYQ= "5_monishijuan_wodeshijuan_sjmlljxzsj_fxzpyq";//分享到朋友圈
    public static final String MONISHIJUAN_WODESHIJUAN_SJBG_XZSJ= "5_monishijuan_wodeshijuan_sjbg_xzsj";//报告中下载试卷
    public static final String MONISHIJUAN_WODESHIJUAN_SJBG_XZSJ_FXZPYQ = "5_monishijuan_wodeshijuan_sjbg_xzsj_fxzpyq";//分享到朋友圈
    public static final String MONISHIJUAN_WODESHIJUAN_SJBG_XZSJ_FXDTQK = "5_monishijuan_wodeshijuan_sjbg_xzsj_fxdtqk";//分享答题情况
    //公开课
    public static final String PUBLIC_XQ_ANNIU_LIJIBAOMING = "2_xq_anniu_lijibaoming";//详情页立即报名
    public static final String PUBLIC_XQ_ANNIU_LIJISHANGKE = "2_xq_anniu_lijishangke";//详情页立即上课

    /**
     * The JCZJSTXQ_FX_ and ZSDSTXQ_FX_ groups use the same four suffixes on different stems, so
     * each share target is reported separately for each stem.
     */
    public static final String JCZJSTXQ_FX_PYQ = "2_jczjstxq_fx_pyq";//朋友圈
    public static final String JCZJSTXQ_FX_QXFX = "2_jczjstxq_fx_qxfx";//取消分享
    public static final String JCZJSTXQ_FX_WB = "2_jczjstxq_fx_wb";//微博
    public static final String JCZJSTXQ_FX_WX = "2_jczjstxq_fx_wx";//微信好友

    public static final String ZSDSTXQ_FX_PYQ = "2_zsdstxq_fx_pyq";//朋友圈
    public static final String ZSDSTXQ_FX_QXFX = "2_zsdstxq_fx_qxfx";//取消分享
    public static final String ZSDSTXQ_FX_WB = "2_zsdstxq_fx_wb";//微博
    public static final String ZSDSTXQ_FX_WX = "2_zsdstxq_fx_wx";//微信好友
    public static final String DO_ZUOYE_DTK_DJTH = "5_zuoye_dtk_djth";//答题页、返回、退出、继续

    /**
     * Holds the same string as COURSE_HF_PLXZ, declared earlier, so both fields report one merged
     * event. The PLXZ_ ids below extend this string with one more segment each.
     */
    public static final String PLXZ_= "3_1dui1_hf_plxz";// 回放列表 批量下载
    public static final String PLXZ_KM = "3_1dui1_hf_plxz_km";//  批量下载 科目筛选条件
    public static final String PLXZ_SKSJ = "3_1dui1_hf_plxz_sksj";// 批量下载 上课时间筛选条件
    public static final String PLXZ_XZZT = "3_1dui1_hf_plxz_xzzt";// 批量下载  点击下载状态
    public static final String PLXZ_QX = "3_1dui1_hf_plxz_qx";// 批量下载  取消下载按钮点击
    public static final String PLXZ_XZ= "3_1dui1_hf_plxz_xz";// 批量下载  点击下载按钮

    public static final String PLXZ_LXZX= "3_1dui1_hf_plxz_lxzx";// 批量下载  离线中心
    public static final String COURSE_HUIAFANG_SHIBAITOAST = "3_1dui1_huiafang_shibaitoast";//下载失败提示
    public static final String COURSE_HUIAFANG_XIAZAIING= "3_1dui1_huiafang_xiazaiing";//正在有下载任务
    public static final String COURSE_HUIAFANG_XIAZAISHIBAI= "3_1dui1_huiafang_xiazaishibai";//下载失败
    /**
     * This constant and the four below it hold the same strings as KECHENG_HUIFANG_KEJIAN, _XUEKE,
     * _BAOGAO, _BOFANG and _XIAZAI declared earlier. Whichever field of each pair a caller uses,
     * the sinks see a single event id.
     */
    public static final String COURSE_HUIAFANG_KEJIAN= "3_1dui1_huiafang_kejian";//点击课件
    public static final String COURSE_HUIAFANG_XUEKE= "3_1dui1_huiafang_xueke";//点击学科筛选
    public static final String COURSE_HUIAFANG_BAOGAO= "3_1dui1_huiafang_baogao";//点击报告
    public static final String COURSE_HUIAFANG_BOFANG= "3_1dui1_huiafang_bofang";//点击播放
    public static final String COURSE_HUIAFANG_XIAZAI= "3_1dui1_huiafang_xiazai"; //下载量统计

    //上报到友盟、TalkingData、埋点服务与全链路埋点
    public static void onEvent(String eventId) {
        // The four calls run one after another with no try/catch, so an exception from an earlier
        // sink skips every later one. eventId is passed on without any null or empty check, and
        // Utils.getContext() is called once for Umeng and again for TalkingData. Example:
        // onEvent(KEFU) sends 0_kefu to all four sinks with no parameters.
        MobclickAgent.onEvent(Utils.getContext(), eventId);
        TCAgent.onEvent(Utils.getContext(), eventId);
        // The last two sinks take no context argument. ZMTrackerAPI.track gets only the id, and
        // this id-only FullLinkPointConstant.onEvent is the counterpart of the map form that the
        // two-argument overload calls.
        ZMTrackerAPI.track(eventId);
        FullLinkPointConstant.onEvent(eventId);
    }

    /**
     * Reports to the same four sinks as the single-argument overload, with the same parameters
     * attached to each. A HashMap (or null) is handed to the last two sinks as is. Any other Map
     * type, such as a TreeMap or an unmodifiable map, is first copied into a HashMap.
     */
    public static void onEvent(String eventId, Map<String, String> params) {
        // The first two sinks receive params exactly as the caller passed it, whatever its Map
        // type, before any copy below is made. Nothing checks for null first, so a null map
        // reaches Umeng and TalkingData as null.
        MobclickAgent.onEvent(Utils.getContext(), eventId, params);
        // TCAgent's map overload takes a label between the id and the map. This call fills that
        // slot with a fixed literal instead of a caller value, so only the id and the params vary
        // between reports sent from here.
        TCAgent.onEvent(Utils.getContext(), eventId, "", params);
        // A HashMap is downcast, not copied, so the tracker and full-link calls receive the
        // caller's own map instance. Other Map types are copied into a new HashMap.
        HashMap<String, String> paramMap = params == null || params instanceof HashMap
                ? (HashMap<String, String>) params : new HashMap<>(params);
        // Trace: a TreeMap {id=7} is not a HashMap, so paramMap becomes a new HashMap {id=7}, and
        // any change made through paramMap never reaches the caller's TreeMap. A LinkedHashMap
        // extends HashMap, so it passes the instanceof test, goes on uncopied and keeps its
        // insertion order. A null params makes paramMap null as well.
        ZMTrackerAPI.track(eventId, paramMap);
        // Receives the very same paramMap object as ZMTrackerAPI.track on the line above, so these
        // two sinks share one map instance per call, whichever branch produced it.
        FullLinkPointConstant.onEvent(eventId, paramMap);
    }

    /**
     * Builds a new HashMap on every call, so the map overload always takes its no-copy branch and
     * passes this map straight to the last two sinks. Example: onEventType(SHOUYE_MONISHIJUAN_ALL,
     * "2") reports 1_monishijuan_all with {type=2} to all four sinks.
     */
    public static void onEventType(String eventId, String type) {
        HashMap<String, String> map = new HashMap<>();
        // HashMap accepts null values, so a null type is stored as type=null rather than rejected,
        // and the entry is still sent to every sink.
        map.put("type", type);
        onEvent(eventId, map);
    }

    /**
     * Shares the four-sink path of the two-argument onEventType but adds a second fixed key.
     * Example: onEventType(CHENGZHANG_5_MONISHIJUAN_KSDT, "paper", "42") sends 5_monishijuan_ksdt
     * with {type=paper, id=42}. onEvent(eventId, key, value) also takes three Strings, but it
     * builds a single entry keyed by its second argument, so the two are not interchangeable.
     */
    public static void onEventType(String eventId, String type, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        // Both keys are fixed literals, so each call gets its own map with exactly these two
        // entries, even when type and id are equal strings.
        map.put("id", id);
        onEvent(eventId, map);
    }

    //仅上报到友盟与TalkingData，带标签
    public static void onEvent(String eventId, String label) {
        // Unlike the other overloads, this one reaches only Umeng and TalkingData, so ZMTrackerAPI
        // and FullLinkPointConstant never see events sent with a label. String and Map are
        // unrelated types, so onEvent(id, null) with a bare null fails to compile as ambiguous,
        // and a caller must cast the null to choose this overload or the map one.
        MobclickAgent.onEvent(Utils.getContext(), eventId, label);
        // The label goes into TalkingData's label slot, the same slot that the map overload fills
        // with a fixed literal, so the two overloads send differently shaped events to
        // TalkingData.
        TCAgent.onEvent(Utils.getContext(), eventId, label);
    }

    /**
     * The local is typed Map, but the object is a HashMap, so onEvent(String, Map) passes it to
     * the tracker and full-link sinks without copying. Example: onEvent(KEFU, "from", "home")
     * reports 0_kefu with {from=home} to all four sinks.
     */
    public static void onEvent(String eventId, String key, String value) {
        Map<String, String> map = new HashMap<>();
        // HashMap allows one null key and null values, so neither argument is rejected here, and
        // what the sinks do with such an entry is decided inside their own calls.
        map.put(key, value);
        onEvent(eventId, map);
    }
}

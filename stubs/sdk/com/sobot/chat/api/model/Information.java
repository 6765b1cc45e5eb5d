// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not on Maven Central): the visitor's data passed when a chat starts.
package com.sobot.chat.api.model;

import java.io.Serializable;
import java.util.Map;

public class Information implements Serializable {
    private String appkey;
    private String skillSetId;
    private String skillSetName;
    private String uid;
    private String tel;
    private String face;
    private String realname;
    private String uname;
    private String email;
    private String qq;
    private String remark;
    private String visitTitle;
    private String visitUrl;
    private Map<String, String> customInfo;
    private boolean artificialIntelligence;
    private int artificialIntelligenceNum;
    private boolean useVoice;
    private int initModeType;
    private boolean showSatisfaction;

    public String getAppkey() { return appkey; }
    public void setAppkey(String appkey) { this.appkey = appkey; }
    public String getSkillSetId() { return skillSetId; }
    public void setSkillSetId(String skillSetId) { this.skillSetId = skillSetId; }
    public String getSkillSetName() { return skillSetName; }
    public void setSkillSetName(String skillSetName) { this.skillSetName = skillSetName; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getTel() { return tel; }
    public void setTel(String tel) { this.tel = tel; }
    public String getFace() { return face; }
    public void setFace(String face) { this.face = face; }
    public String getRealname() { return realname; }
    public void setRealname(String realname) { this.realname = realname; }
    public String getUname() { return uname; }
    public void setUname(String uname) { this.uname = uname; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getQq() { return qq; }
    public void setQq(String qq) { this.qq = qq; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }
    public String getVisitTitle() { return visitTitle; }
    public void setVisitTitle(String visitTitle) { this.visitTitle = visitTitle; }
    public String getVisitUrl() { return visitUrl; }
    public void setVisitUrl(String visitUrl) { this.visitUrl = visitUrl; }
    public Map<String, String> getCustomInfo() { return customInfo; }
    public void setCustomInfo(Map<String, String> customInfo) { this.customInfo = customInfo; }
    public boolean isArtificialIntelligence() { return artificialIntelligence; }
    public void setArtificialIntelligence(boolean artificialIntelligence) { this.artificialIntelligence = artificialIntelligence; }
    public int getArtificialIntelligenceNum() { return artificialIntelligenceNum; }
    public void setArtificialIntelligenceNum(int artificialIntelligenceNum) { this.artificialIntelligenceNum = artificialIntelligenceNum; }
    public boolean isUseVoice() { return useVoice; }
    public void setUseVoice(boolean useVoice) { this.useVoice = useVoice; }
    public int getInitModeType() { return initModeType; }
    public void setInitModeType(int initModeType) { this.initModeType = initModeType; }
    public boolean isShowSatisfaction() { return showSatisfaction; }
    public void setShowSatisfaction(boolean showSatisfaction) { this.showSatisfaction = showSatisfaction; }
}

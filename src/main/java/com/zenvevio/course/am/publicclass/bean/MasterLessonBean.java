/*
 * Mutable holder for one lesson package: an id and name, cover and intro strings, a pay flag, an
 * exchange-hours value, sign-up and sub-lesson counts, an scId string and an audio URL. Each
 * accessor only stores or returns its field, with no checks or conversion.
 */
package com.zenvevio.course.am.publicclass.bean;

public class MasterLessonBean
{
    /**
     * Every field is a wrapper type, so anything never set reads back as null rather than 0 or
     * false. Code that unboxes getExchangeHours, getPayFlag, getPkgId, getSignUpNum or
     * getSubLessonNum into a primitive must check for null first, or it gets a
     * NullPointerException.
     */
    private Float   exchangeHours;
    private String  frontCovers;
    private String  intro;
    private Boolean payFlag;
    private Integer pkgId;
    private String  pkgName;
    private Integer signUpNum;
    private Integer subLessonNum;
    private String  scId;
    private String  audioUrl;
    
    
    public Float getExchangeHours()
    {
        return exchangeHours;
    }
    
    public void setExchangeHours(Float exchangeHours)
    {
        this.exchangeHours = exchangeHours;
    }
    
    public String getFrontCovers()
    {
        return frontCovers;
    }
    
    public void setFrontCovers(String frontCovers)
    {
        this.frontCovers = frontCovers;
    }
    
    public String getIntro()
    {
        return intro;
    }
    
    public void setIntro(String intro)
    {
        this.intro = intro;
    }
    
    public Boolean getPayFlag()
    {
        return payFlag;
    }
    
    public void setPayFlag(Boolean payFlag)
    {
        this.payFlag = payFlag;
    }
    
    public Integer getPkgId()
    {
        return pkgId;
    }
    
    public void setPkgId(Integer pkgId)
    {
        this.pkgId = pkgId;
    }
    
    public String getPkgName()
    {
        return pkgName;
    }
    
    public void setPkgName(String pkgName)
    {
        this.pkgName = pkgName;
    }
    
    public Integer getSignUpNum()
    {
        return signUpNum;
    }
    
    public void setSignUpNum(Integer signUpNum)
    {
        this.signUpNum = signUpNum;
    }
    
    public Integer getSubLessonNum()
    {
        return subLessonNum;
    }
    
    public void setSubLessonNum(Integer subLessonNum)
    {
        this.subLessonNum = subLessonNum;
    }
    
    public String getScId()
    {
        return scId;
    }
    
    public void setScId(String scId)
    {
        this.scId = scId;
    }
    
    public String getAudioUrl()
    {
        return audioUrl;
    }
    
    public void setAudioUrl(String audioUrl)
    {
        this.audioUrl = audioUrl;
    }
}

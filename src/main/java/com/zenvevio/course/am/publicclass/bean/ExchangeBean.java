/*
 * Plain mutable holder for the result of a lesson exchange: three int values and a message string,
 * each with a getter and setter that store or return the field unchanged.
 * PublicLessonDetailPresenterImp receives it on a successful exchange and passes it straight to
 * the view.
 */
package com.zenvevio.course.am.publicclass.bean;

public class ExchangeBean
{
    /**
     * The int fields read back as 0 until a setter or the response fills them, so 0 cannot be told
     * apart from an absent value.
     */
    private int    leftVal;
    private int    expVal;
    private int    expType;
    private String purchaseMsg;
    
    public int getLeftVal()
    {
        return leftVal;
    }
    
    public void setLeftVal(int leftVal)
    {
        this.leftVal = leftVal;
    }
    
    public int getExpVal()
    {
        return expVal;
    }
    
    public void setExpVal(int expVal)
    {
        this.expVal = expVal;
    }
    
    public int getExpType()
    {
        return expType;
    }
    
    public void setExpType(int expType)
    {
        this.expType = expType;
    }
    
    public String getPurchaseMsg()
    {
        return purchaseMsg;
    }
    
    public void setPurchaseMsg(String purchaseMsg)
    {
        this.purchaseMsg = purchaseMsg;
    }
    
    
}

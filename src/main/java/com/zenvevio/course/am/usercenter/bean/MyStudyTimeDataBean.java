/*
 * Holds the balances of one study-time response. Minute counts are doubles, grouped into left,
 * gift and extra amounts for a base set and for the famous, qb and special sets, alongside two
 * integer point counts. Every field is public and also has a getter and setter that only read or
 * write it. Either way of reaching a field therefore sees the same value.
 */
package com.zenvevio.course.am.usercenter.bean;

public class MyStudyTimeDataBean {
    /**
     * Base-set remainder; the famous, qb and special sets each have their own left, gift and extra
     * trio below.
     */
    public double leftMins;
    /**
     * Points are whole numbers, while the minute fields are doubles so fractional minutes are
     * kept.
     */
    public int leftPoints;
    public double extraMins;
    public double famousLeftMins;
    public int giftPoints;
    public double giftMins;
    public double famousGiftMins;
    public double qbGiftMins;
    public double famousExtraMins;
    public double specialGiftMins;
    public double qbLeftMins;
    public double specialLeftMins;
    public double qbExtraMins;
    public double specialExtraMins;

    /**
     * None of the accessors validates or converts anything, so a negative or fractional value is
     * stored exactly as given.
     */
    public double getFamousGiftMins() {
        return famousGiftMins;
    }

    public void setFamousGiftMins(double famousGiftMins) {
        this.famousGiftMins = famousGiftMins;
    }

    public double getQbGiftMins() {
        return qbGiftMins;
    }

    public void setQbGiftMins(double qbGiftMins) {
        this.qbGiftMins = qbGiftMins;
    }

    public double getFamousExtraMins() {
        return famousExtraMins;
    }

    public void setFamousExtraMins(double famousExtraMins) {
        this.famousExtraMins = famousExtraMins;
    }

    public double getSpecialGiftMins() {
        return specialGiftMins;
    }

    public void setSpecialGiftMins(double specialGiftMins) {
        this.specialGiftMins = specialGiftMins;
    }

    public double getGiftMins() {
        return giftMins;
    }

    public void setGiftMins(double giftMins) {
        this.giftMins = giftMins;
    }

    public double getQbLeftMins() {
        return qbLeftMins;
    }

    public void setQbLeftMins(double qbLeftMins) {
        this.qbLeftMins = qbLeftMins;
    }

    public double getSpecialLeftMins() {
        return specialLeftMins;
    }

    public void setSpecialLeftMins(double specialLeftMins) {
        this.specialLeftMins = specialLeftMins;
    }

    public double getExtraMins() {
        return extraMins;
    }

    public void setExtraMins(double extraMins) {
        this.extraMins = extraMins;
    }

    public int getLeftPoints() {
        return leftPoints;
    }

    public void setLeftPoints(int leftPoints) {
        this.leftPoints = leftPoints;
    }

    public double getLeftMins() {
        return leftMins;
    }

    public void setLeftMins(double leftMins) {
        this.leftMins = leftMins;
    }

    public double getFamousLeftMins() {
        return famousLeftMins;
    }

    public void setFamousLeftMins(double famousLeftMins) {
        this.famousLeftMins = famousLeftMins;
    }

    public int getGiftPoints() {
        return giftPoints;
    }

    public void setGiftPoints(int giftPoints) {
        this.giftPoints = giftPoints;
    }

    public double getQbExtraMins() {
        return qbExtraMins;
    }

    public void setQbExtraMins(double qbExtraMins) {
        this.qbExtraMins = qbExtraMins;
    }

    public double getSpecialExtraMins() {
        return specialExtraMins;
    }

    public void setSpecialExtraMins(double specialExtraMins) {
        this.specialExtraMins = specialExtraMins;
    }
}

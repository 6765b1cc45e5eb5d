/*
 * Plain holder for star drawing options: an int radius, a color string and an int named sincere,
 * each with a getter and setter and no validation; the comment above the fields shows sample
 * values.
 */
package com.zenvevio.lib.signal.bean.whiteboard.drawtools;

/**
 * @Description :五星参数bean
 */
public class StarOptionsBean {


    /**
     * starRadius : 80
     * starColor : #006389
     * sincere : 12
     */


    private int starRadius;
    private String starColor;
    private int sincere;

    public int getStarRadius() {
        return starRadius;
    }

    public void setStarRadius(int starRadius) {
        this.starRadius = starRadius;
    }

    public String getStarColor() {
        return starColor;
    }

    public void setStarColor(String starColor) {
        this.starColor = starColor;
    }

    public int getSincere() {
        return sincere;
    }

    public void setSincere(int sincere) {
        this.sincere = sincere;
    }


}

/*
 * Share request that code outside its package can read only through getters, since the constructor
 * and setters are private. Only the nested builders create instances: each fixes the type constant
 * and copies its own fields in build. The web and image builders inherit thumbnail handling from a
 * self-typed base, so setThumb chains return the concrete builder. Fields a builder never sets
 * stay null; a text bean, for example, carries only its type and the text in title.
 */
package com.zenvevio.lib.share;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

public class ShareBean {

    String type = null;

    String title = null;
    /**
     * Receives the description from the web and image builders.
     */
    String constant = null;
    String url = null;

    /**
     * Holds whichever of Bitmap, File, Integer or String the image builder got, so readers have to
     * branch on its runtime type.
     */
    Object ima = null;

    /**
     * Thumbnail in the same four possible types as ima, copied from ThumbBuilderExtend by the web
     * and image builders.
     */
    Object thumb = null;
    ShareConstant.ShareImaCompressStyle compressStyle = null;

    private ShareBean() {
    }

    public ShareConstant.ShareImaCompressStyle getCompressStyle() {
        return compressStyle;
    }

    private void setCompressStyle(ShareConstant.ShareImaCompressStyle compressStyle) {
        this.compressStyle = compressStyle;
    }

    public String getType() {
        return type;
    }

    private void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    private void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    private void setTitle(String title) {
        this.title = title;
    }

    public String getConstant() {
        return constant;
    }

    private void setConstant(String constant) {
        this.constant = constant;
    }

    public Object getIma() {
        return ima;
    }

    private void setIma(Object ima) {
        this.ima = ima;
    }

    public Object getThumb() {
        return thumb;
    }

    private void setThumb(Object o) {
        this.thumb = o;
    }


    /**
     * T names the concrete builder, so the unchecked cast in each setThumb returns that builder
     * for chaining. The private constructor is reachable only from builders nested in ShareBean,
     * so no outside class can extend this one.
     */
    public static class ThumbBuilderExtend<T extends ThumbBuilderExtend> {
        protected Object thumb = null;

        private ThumbBuilderExtend() {
        }

        public T setThumb(Integer thumb) {
            this.thumb = thumb;
            return (T) this;
        }

        public T setThumb(String thumb) {
            // An empty or null string is ignored, and any thumbnail set earlier is kept.
            if (TextUtils.isEmpty(thumb)) {
                return (T) this;
            }
            this.thumb = thumb;
            return (T) this;
        }

        public T setThumb(File thumb) {
            this.thumb = thumb;
            return (T) this;
        }

        public T setThumb(Bitmap thumb) {
            this.thumb = thumb;
            return (T) this;
        }

    }

    public static class WebBeanbuilder extends ThumbBuilderExtend<WebBeanbuilder> {
        private String title = null;
        private String description = null;
        private String url = null;


        public WebBeanbuilder(String url) {
            this.url = url;
        }

        /**
         * Stores the title.
         */
        public WebBeanbuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public WebBeanbuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * The description goes into the constant field, and the url given to the constructor is
         * stored as it is.
         */
        public ShareBean build() {
            ShareBean shareBean = new ShareBean();
            shareBean.setType(ShareConstant.SHARE_TYPE_WEB);
            shareBean.setUrl(url);
            shareBean.setThumb(thumb);
            shareBean.setTitle(title);
            shareBean.setConstant(description);
            return shareBean;
        }

    }

    public static class StringBeanBuilder {
        private String text = null;

        public StringBeanBuilder(String text) {
            this.text = text;
        }

        /**
         * The text lands in title; url, image, thumbnail, description and compress style all stay
         * null.
         */
        public ShareBean build() {
            ShareBean shareBean = new ShareBean();
            shareBean.setType(ShareConstant.SHARE_TYPE_TEXT);
            shareBean.setTitle(text);
            return shareBean;
        }
    }

    public static class ImaBeanbuilder extends ThumbBuilderExtend<ImaBeanbuilder> {
        private Object ima = null;
        private String title = null;
        private String description = null;
        private ShareConstant.ShareImaCompressStyle compressStyle = null;


        public ImaBeanbuilder(Bitmap ima) {
            this.ima = ima;
        }

        public ImaBeanbuilder(File ima) {
            this.ima = ima;
        }

        public ImaBeanbuilder(Integer ima) {
            this.ima = ima;
        }

        public ImaBeanbuilder(String ima) {
            super();

            // An empty or null path leaves ima null, whereas the other constructors store their
            // argument as given.
            if (TextUtils.isEmpty(ima)) {
                return;
            }
            this.ima = ima;
        }


        public ImaBeanbuilder setIma(Integer ima) {
            this.ima = ima;
            return this;
        }

        public ImaBeanbuilder setIma(String ima) {
            if (TextUtils.isEmpty(ima)) {
                return this;
            }
            this.ima = ima;
            return this;
        }

        public ImaBeanbuilder setIma(File ima) {
            this.ima = ima;
            return this;
        }

        public ImaBeanbuilder setIma(Bitmap ima) {
            this.ima = ima;
            return this;
        }

        public ImaBeanbuilder setCompressStyle(ShareConstant.ShareImaCompressStyle compressStyle) {
            this.compressStyle = compressStyle;
            return this;
        }

        public ImaBeanbuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Unlike the other setters this returns void, so it ends a chain and must be called as its
         * own statement.
         */
        public void setDescription(String description) {
            this.description = description;
        }


        /**
         * Of the three builders only this one copies a compress style; it stays null unless
         * setCompressStyle was called.
         */
        public ShareBean build() {
            ShareBean shareBean = new ShareBean();
            shareBean.setType(ShareConstant.SHARE_TYPE_IMAGE);
            shareBean.setIma(ima);
            shareBean.setThumb(thumb);
            shareBean.setCompressStyle(compressStyle);
            shareBean.setTitle(title);
            shareBean.setConstant(description);
            return shareBean;
        }
    }

}

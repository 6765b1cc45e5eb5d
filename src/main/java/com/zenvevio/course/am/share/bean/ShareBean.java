/*
 * Plain mutable holder with getters and setters, made Parcelable by hand. writeToParcel and the
 * Parcel constructor must list the fields in the same order, title through sharePoster, or values
 * land in the wrong fields. When not set, imgRes defaults to 0 and sharePoster to false.
 */
package com.zenvevio.course.am.share.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a page shares: title, text, picture address (or a picture resource), link, where the share comes
 * from ("knowledge", "chapter", a page address) and whether a poster is shared. Passed to the web pages
 * as the "web_share" extra.
 */
public class ShareBean implements Parcelable {
    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private String fromWhere;
    private int imgRes;
    private boolean sharePoster;

    public ShareBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a new field must be added to both
     * methods at the same position.
     */
    protected ShareBean(Parcel in) {
        title = in.readString();
        content = in.readString();
        imageUrl = in.readString();
        url = in.readString();
        fromWhere = in.readString();
        imgRes = in.readInt();
        // The boolean travels as a byte, 1 for true and 0 for false; any non-zero byte reads back
        // as true.
        sharePoster = in.readByte() != 0;
    }

    /**
     * Required by Parcelable so that a ShareBean can be rebuilt from a Parcel, singly or as an
     * array.
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel in) {
            return new ShareBean(in);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeString(url);
        dest.writeString(fromWhere);
        dest.writeInt(imgRes);
        dest.writeByte((byte) (sharePoster ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public boolean getSharePoster() {
        return sharePoster;
    }

    public void setSharePoster(boolean sharePoster) {
        this.sharePoster = sharePoster;
    }
}

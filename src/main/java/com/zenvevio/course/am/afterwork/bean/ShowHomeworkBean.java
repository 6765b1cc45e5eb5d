/*
 * Carries a skip flag and three strings between Android components as a Parcelable. writeToParcel
 * writes skip as one byte and then subject, toastMessage and toastTitle. The protected Parcel
 * constructor, called through CREATOR, reads them back in the same order.
 */
package com.zenvevio.course.am.afterwork.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ShowHomeworkBean implements Parcelable {

    private boolean skip;
    private String subject;
    private String toastMessage;
    private String toastTitle;

    public ShowHomeworkBean() {
    }

    /**
     * Any byte other than 0 reads as true. The read order must match writeToParcel exactly, or the
     * strings land in the wrong fields.
     */
    protected ShowHomeworkBean(Parcel in) {
        skip = in.readByte() != 0;
        subject = in.readString();
        toastMessage = in.readString();
        toastTitle = in.readString();
    }

    public boolean isSkip() {
        return skip;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public String getToastTitle() {
        return toastTitle;
    }

    public void setToastTitle(String toastTitle) {
        this.toastTitle = toastTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, and readString returns null for such an entry, so unset
        // strings survive the round trip.
        dest.writeByte((byte) (skip ? 1 : 0));
        dest.writeString(subject);
        dest.writeString(toastMessage);
        dest.writeString(toastTitle);
    }

    /**
     * The platform looks up a public static CREATOR field to rebuild instances. newArray only
     * allocates an array whose slots start as null.
     */
    public static final Creator<ShowHomeworkBean> CREATOR = new Creator<ShowHomeworkBean>() {
        @Override
        public ShowHomeworkBean createFromParcel(Parcel in) {
            return new ShowHomeworkBean(in);
        }

        @Override
        public ShowHomeworkBean[] newArray(int size) {
            return new ShowHomeworkBean[size];
        }
    };
}

/*
 * Plain data holder filled from the network answer, with getters and setters only. A field missing
 * from the answer stays null, and version stays 0.
 */
package com.cyvozo.portrait.classroom.gift.resource;

import com.cyvozo.portrait.classroom.gift.GiftBean;

import java.util.List;

/**
 * Gift animation resources (resource/animation): the zip of all animations and the list of gifts.
 */
public class GiftResourceBean {
    private CompressBean compress;
    /**
     * This is null, not an empty list, when the answer has no list, so callers must check it
     * before iterating.
     */
    private List<GiftBean> animationList;

    public CompressBean getCompress() {
        return compress;
    }

    public void setCompress(CompressBean compress) {
        this.compress = compress;
    }

    public List<GiftBean> getAnimationList() {
        return animationList;
    }

    public void setAnimationList(List<GiftBean> animationList) {
        this.animationList = animationList;
    }

    /**
     * Describes the one archive to fetch. url is the download address, version is an int that is 0
     * when absent, and hash is the string kept as received.
     */
    public static class CompressBean {
        private String url;
        private int version;
        private String hash;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getHash() {
            return hash;
        }

        public void setHash(String hash) {
            this.hash = hash;
        }
    }
}

package com.bokecc.vod.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the video SDK's HuodeVideoInfo (not served): one entry of the playlist the app
 * hands to the player in an Intent.
 */
public class HuodeVideoInfo implements Parcelable {
    private String videoTitle;
    private String videoId;
    private String videoTime;
    private String remark;
    private String nickname;
    private String sid;
    private String cid;
    private String colId;
    private String year;
    private String strTimes;
    private int strTime;
    private int is_coll;

    /** The app always passes "" for remark. */
    public HuodeVideoInfo(String videoTitle, String videoId, String videoTime, String remark, String nickname) {
        this.videoTitle = videoTitle;
        this.videoId = videoId;
        this.videoTime = videoTime;
        this.remark = remark;
        this.nickname = nickname;
    }

    protected HuodeVideoInfo(Parcel in) {
        videoTitle = in.readString();
        videoId = in.readString();
        videoTime = in.readString();
        remark = in.readString();
        nickname = in.readString();
        sid = in.readString();
        cid = in.readString();
        colId = in.readString();
        year = in.readString();
        strTimes = in.readString();
        strTime = in.readInt();
        is_coll = in.readInt();
    }

    public static final Creator<HuodeVideoInfo> CREATOR = new Creator<HuodeVideoInfo>() {
        @Override
        public HuodeVideoInfo createFromParcel(Parcel in) {
            return new HuodeVideoInfo(in);
        }

        @Override
        public HuodeVideoInfo[] newArray(int size) {
            return new HuodeVideoInfo[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoTitle);
        dest.writeString(videoId);
        dest.writeString(videoTime);
        dest.writeString(remark);
        dest.writeString(nickname);
        dest.writeString(sid);
        dest.writeString(cid);
        dest.writeString(colId);
        dest.writeString(year);
        dest.writeString(strTimes);
        dest.writeInt(strTime);
        dest.writeInt(is_coll);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setStrTimes(String strTimes) {
        this.strTimes = strTimes;
    }

    public void setStrTime(int strTime) {
        this.strTime = strTime;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }
}

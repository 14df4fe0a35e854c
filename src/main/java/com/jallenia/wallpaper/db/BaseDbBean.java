/*
 * Every text field starts as an empty string, so the getters return "" rather than null until a
 * setDataType overload fills them. Each overload copies the fields its record type has and returns
 * this, so a caller can write new BaseDbBean().setDataType(record).
 */
package com.jallenia.wallpaper.db;

import com.jallenia.base.data.bean.CollectBean;
import com.jallenia.base.data.bean.CollectGroupBean;

/**
 * One item of the "my" lists, whichever table it comes from; setDataType fills it from a record.
 */
public class BaseDbBean {
    private int type;
    private String id = "";
    private String url = "";
    private String coverUrl = "";
    private String videoUrl = "";
    private String name = "";
    private int picNum;
    /**
     * Stays null unless the CollectBean overload or setGroupImage sets it.
     */
    private CollectGroupBean[] groupImage;

    /**
     * A download record has no cover, so coverUrl keeps its previous value: empty on a new bean.
     */
    public BaseDbBean setDataType(DownloadLogBean bean) {
        type = bean.getType();
        id = bean.getImageId();
        url = bean.getUrl();
        name = bean.getTitle();
        return this;
    }

    public BaseDbBean setDataType(HistoryBean bean) {
        type = bean.getType();
        id = bean.getImageId();
        url = bean.getUrl();
        coverUrl = bean.getCoverUrl();
        name = bean.getTitle();
        return this;
    }

    public BaseDbBean setDataType(CollectBean bean) {
        type = bean.getType();
        // The numeric collect id is turned into text, so 42 becomes "42" and matches the string
        // ids of the other tables.
        id = String.valueOf(bean.getId());
        url = bean.getUrl();
        coverUrl = bean.getCover();
        name = bean.getName();
        // toArray with an empty array returns a new array sized to the list. If getGroups()
        // returns null, this line throws NullPointerException.
        groupImage = bean.getGroups().toArray(new CollectGroupBean[0]);
        return this;
    }

    public int getType() { return type; }

    public String getId() { return id; }

    public String getUrl() { return url; }

    public String getCoverUrl() { return coverUrl; }

    public String getVideoUrl() { return videoUrl; }

    public String getName() { return name; }

    public int getPicNum() { return picNum; }

    public CollectGroupBean[] getGroupImage() { return groupImage; }

    public void setGroupImage(CollectGroupBean[] groupImage) { this.groupImage = groupImage; }
}

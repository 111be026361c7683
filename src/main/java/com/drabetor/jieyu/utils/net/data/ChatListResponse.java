/*
 * Models a paged chat list: the outer object carries an unread total, an update time and a Page,
 * and the Page holds the Record list plus its paging counters.
 */
package com.drabetor.jieyu.utils.net.data;

import java.util.List;

public class ChatListResponse {
    public Page page;
    public int unreadCount;
    public long updateTime;
    public String text;

    public static class Page {
        public boolean searchCount;
        public boolean optimizeCountSql;
        public int size;
        public String countId;
        /**
         * maxLimit is boxed, so unlike the other int counters it can be null.
         */
        public Integer maxLimit;
        public int current;
        public List<Record> records;
        /**
         * orders is typed as plain objects, so its element shape is left to whoever reads it.
         */
        public List<java.lang.Object> orders;
        public int total;
        public int pages;
    }

    public static class Record {
        public long characterId;
        public String characterName;
        public String cover;
        public long updateTime;
        public int id;
        public String content;
        public int type;
        public long userId;
        public int duration;
        public int unreadCount;
        public boolean success;
        public long createTime;
    }
}

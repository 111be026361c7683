/*
 * Holds one notice's fields as public, mutable values; implementing Serializable lets the whole
 * object pass through Java serialization.
 */
package com.drabetor.jieyu.notice.data;

import java.io.Serializable;

public class NoticeData implements Serializable {
    public int albumId;
    public String content;
    public int deadline;
    public String icon;
    public int portrayId;
    public String remark;
    public long roomId;
    public int type;
    public String voiceUrl;
    public int characterId;
}

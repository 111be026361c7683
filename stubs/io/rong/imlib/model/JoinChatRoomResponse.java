/* Stand-in for RongCloud IMLib's io.rong.imlib.model.JoinChatRoomResponse (what joining a chat room reports). */
package io.rong.imlib.model;

public class JoinChatRoomResponse {
    private final long createTime;
    private final int memberCount;
    private final boolean allChatRoomBanned;
    private final boolean currentUserBanned;
    private final boolean currentChatRoomBanned;
    private final boolean currentChatRoomInWhitelist;

    public JoinChatRoomResponse(long createTime, int memberCount, boolean allChatRoomBanned,
                                boolean currentUserBanned, boolean currentChatRoomBanned,
                                boolean currentChatRoomInWhitelist) {
        this.createTime = createTime;
        this.memberCount = memberCount;
        this.allChatRoomBanned = allChatRoomBanned;
        this.currentUserBanned = currentUserBanned;
        this.currentChatRoomBanned = currentChatRoomBanned;
        this.currentChatRoomInWhitelist = currentChatRoomInWhitelist;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public boolean isAllChatRoomBanned() {
        return allChatRoomBanned;
    }

    public boolean isCurrentUserBanned() {
        return currentUserBanned;
    }

    public boolean isCurrentChatRoomBanned() {
        return currentChatRoomBanned;
    }

    public boolean isCurrentChatRoomInWhitelist() {
        return currentChatRoomInWhitelist;
    }
}

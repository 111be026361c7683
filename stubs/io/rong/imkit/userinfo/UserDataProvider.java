/* Stand-in for RongCloud IMKit's io.rong.imkit.userinfo.UserDataProvider: the app-side source of user profiles. */
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

public class UserDataProvider {

    public interface UserInfoProvider {
        /** The user, or null when the app will answer later through RongUserInfoManager.refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }
}

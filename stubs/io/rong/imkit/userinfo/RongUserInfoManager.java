/* Stand-in for RongCloud IMKit's io.rong.imkit.userinfo.RongUserInfoManager: user profiles for the kit's screens,
 * asked from the app's UserInfoProvider and kept in memory; observers hear about refreshed users. */
package io.rong.imkit.userinfo;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.LocalMessageHub;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();

    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private final List<UserDataObserver> observers = new CopyOnWriteArrayList<>();
    private volatile UserDataProvider.UserInfoProvider provider;
    private volatile boolean cacheUserInfo;

    protected RongUserInfoManager() {
    }

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.cacheUserInfo = isCacheUserInfo;
    }

    /** The known user, else what the provider answers now (null when it answers later). */
    public UserInfo getUserInfo(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        UserInfo info = cache.get(userId);
        if (info != null && cacheUserInfo) {
            return info;
        }
        UserDataProvider.UserInfoProvider current = provider;
        UserInfo answered = current == null ? null : current.getUserInfo(userId);
        if (answered != null) {
            cache.put(userId, answered);
            return answered;
        }
        return info;
    }

    public void refreshUserInfoCache(final UserInfo info) {
        if (info == null || TextUtils.isEmpty(info.getUserId())) {
            return;
        }
        cache.put(info.getUserId(), info);
        LocalMessageHub.runOnMain(new Runnable() {
            @Override
            public void run() {
                for (UserDataObserver observer : observers) {
                    observer.onUserUpdate(info);
                }
            }
        });
    }

    public void addUserDataObserver(UserDataObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeUserDataObserver(UserDataObserver observer) {
        observers.remove(observer);
    }

    public interface UserDataObserver {
        void onUserUpdate(UserInfo info);
    }
}

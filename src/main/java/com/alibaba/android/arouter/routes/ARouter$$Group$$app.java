/*
 * Fills the router's route table for the "app" group. Each loadInto call adds one RouteMeta per
 * path, mapping a path string to the activity or provider class it opens, together with the extra
 * names that route declares. The router passes in its shared atlas map and looks entries up by
 * path, so these keys must match the strings used when navigating. Because Map.put replaces, a key
 * repeated later would silently take over the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.drabetor.jieyu.album.PhotoAlbumActivity;
import com.drabetor.jieyu.album.info.AlbumInfoActivity;
import com.drabetor.jieyu.album.photo.PhotoActivity;
import com.drabetor.jieyu.login.LoginActivity;
import com.drabetor.jieyu.login.LoginCodeActivity;
import com.drabetor.jieyu.login.LoginInputCodeActivity;
import com.drabetor.jieyu.main.MainActivity;
import com.drabetor.jieyu.main.me.data.EditDescActivity;
import com.drabetor.jieyu.main.me.data.EditSexActivity;
import com.drabetor.jieyu.main.me.data.UserDataEditActivity;
import com.drabetor.jieyu.main.message.ConversationActivity;
import com.drabetor.jieyu.pay.month.MonthPassActivity;
import com.drabetor.jieyu.pay.wallet.WalletActivity;
import com.drabetor.jieyu.role.RoloActivity;
import com.drabetor.jieyu.role.alarm.AlarmActivity;
import com.drabetor.jieyu.role.details.CharacterDetailsActivity;
import com.drabetor.jieyu.role.title.TitleSettingActivity;
import com.drabetor.jieyu.setting.SettingActivity;
import com.drabetor.jieyu.setting.logoff.LogOffActivity;
import com.drabetor.jieyu.setting.report.ReportActivity;
import com.drabetor.jieyu.utils.AppServiceImpl;
import com.drabetor.jieyu.utils.im.IMServiceImpl;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key keeps the mixed-case path, while RouteMeta stores a lowercased copy as its path
    // and "app" as its group. The last two arguments are -1 and Integer.MIN_VALUE for every route
    // in this group. The parameter map pairs each extra name with an integer type code, here
    // "sleep" with 0 and "characterId" with 3. It is built as an anonymous HashMap subclass filled
    // by an instance initializer.
    atlas.put("/app/AlarmActivity", RouteMeta.build(RouteType.ACTIVITY, AlarmActivity.class, "/app/alarmactivity", "app", new java.util.HashMap<String, Integer>(){{put("sleep", 0); put("characterId", 3); }}, -1, -2147483648));
    atlas.put("/app/AlbumInfoActivity", RouteMeta.build(RouteType.ACTIVITY, AlbumInfoActivity.class, "/app/albuminfoactivity", "app", new java.util.HashMap<String, Integer>(){{put("portrayId", 3); }}, -1, -2147483648));
    // Provider routes like this one pass null for the parameter map, as do activities that declare
    // no extras. The same class is listed again in the providers table under its interface name,
    // with this entry's key as its path.
    atlas.put("/app/AppService", RouteMeta.build(RouteType.PROVIDER, AppServiceImpl.class, "/app/appservice", "app", null, -1, -2147483648));
    atlas.put("/app/CharacterDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, CharacterDetailsActivity.class, "/app/characterdetailsactivity", "app", new java.util.HashMap<String, Integer>(){{put("characterId", 3); }}, -1, -2147483648));
    atlas.put("/app/ConversationActivity", RouteMeta.build(RouteType.ACTIVITY, ConversationActivity.class, "/app/conversationactivity", "app", null, -1, -2147483648));
    atlas.put("/app/EditDescActivity", RouteMeta.build(RouteType.ACTIVITY, EditDescActivity.class, "/app/editdescactivity", "app", null, -1, -2147483648));
    atlas.put("/app/EditSexActivity", RouteMeta.build(RouteType.ACTIVITY, EditSexActivity.class, "/app/editsexactivity", "app", null, -1, -2147483648));
    atlas.put("/app/IMService", RouteMeta.build(RouteType.PROVIDER, IMServiceImpl.class, "/app/imservice", "app", null, -1, -2147483648));
    atlas.put("/app/LogOffActivity", RouteMeta.build(RouteType.ACTIVITY, LogOffActivity.class, "/app/logoffactivity", "app", null, -1, -2147483648));
    atlas.put("/app/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/app/loginactivity", "app", null, -1, -2147483648));
    atlas.put("/app/LoginCodeActivity", RouteMeta.build(RouteType.ACTIVITY, LoginCodeActivity.class, "/app/logincodeactivity", "app", null, -1, -2147483648));
    // "phone" carries code 8, while the id-style extras such as characterId, portrayId and userId
    // carry 3, so the declared code depends on the name.
    atlas.put("/app/LoginInputCodeActivity", RouteMeta.build(RouteType.ACTIVITY, LoginInputCodeActivity.class, "/app/logininputcodeactivity", "app", new java.util.HashMap<String, Integer>(){{put("phone", 8); }}, -1, -2147483648));
    atlas.put("/app/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/mainactivity", "app", null, -1, -2147483648));
    atlas.put("/app/MonthPassActivity", RouteMeta.build(RouteType.ACTIVITY, MonthPassActivity.class, "/app/monthpassactivity", "app", null, -1, -2147483648));
    atlas.put("/app/PhotoActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoActivity.class, "/app/photoactivity", "app", null, -1, -2147483648));
    atlas.put("/app/PhotoAlbumActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoAlbumActivity.class, "/app/photoalbumactivity", "app", null, -1, -2147483648));
    atlas.put("/app/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, ReportActivity.class, "/app/reportactivity", "app", new java.util.HashMap<String, Integer>(){{put("userId", 3); }}, -1, -2147483648));
    // The key names RoloDetailsActivity but the class is RoloActivity, and lookup goes by the path
    // string, so callers must use this key. "characterId" and "roomId" carry different codes, 3
    // and 4.
    atlas.put("/app/RoloDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, RoloActivity.class, "/app/rolodetailsactivity", "app", new java.util.HashMap<String, Integer>(){{put("characterId", 3); put("roomId", 4); }}, -1, -2147483648));
    atlas.put("/app/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/settingactivity", "app", null, -1, -2147483648));
    // A HashMap keeps no order, so listing "characterName" before "characterId" has no effect.
    atlas.put("/app/TitleSettingActivity", RouteMeta.build(RouteType.ACTIVITY, TitleSettingActivity.class, "/app/titlesettingactivity", "app", new java.util.HashMap<String, Integer>(){{put("characterName", 8); put("characterId", 3); }}, -1, -2147483648));
    atlas.put("/app/UserDataEditActivity", RouteMeta.build(RouteType.ACTIVITY, UserDataEditActivity.class, "/app/userdataeditactivity", "app", null, -1, -2147483648));
    // With 22 puts and no repeated keys, each call adds 22 routes to the atlas.
    atlas.put("/app/WalletActivity", RouteMeta.build(RouteType.ACTIVITY, WalletActivity.class, "/app/walletactivity", "app", null, -1, -2147483648));
  }
}

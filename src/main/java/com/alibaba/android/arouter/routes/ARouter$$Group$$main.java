/*
 * Registers fourteen activity destinations under the "main" group by filling a path-to-RouteMeta
 * map supplied by the routing library. Each entry pairs a mixed-case route key with its activity
 * class, a lowercased copy of that path, the group name, an optional map of parameter names to
 * type codes, and two int settings. No state is kept, so each call writes the same entries into
 * whatever map it receives.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorteria.zwyqzs.MainActivity;
import com.dorteria.zwyqzs.ZhaiWuYouHuaActivity;
import com.dorteria.zwyqzs.activity.ContentDetailActivity;
import com.dorteria.zwyqzs.activity.EditAddressActivity;
import com.dorteria.zwyqzs.activity.MyShenQingActivity;
import com.dorteria.zwyqzs.activity.ServiceDetailActivity;
import com.dorteria.zwyqzs.activity.SubmitFangActivity;
import com.dorteria.zwyqzs.activity.VideoActivity;
import com.dorteria.zwyqzs.activity.XinYongKaActivity;
import com.dorteria.zwyqzs.activity.YiJianActivity;
import com.dorteria.zwyqzs.activity.YouHuaZiYuanActivity;
import com.dorteria.zwyqzs.activity.login.LoginActivity;
import com.dorteria.zwyqzs.activity.login.StartActivity;
import com.dorteria.zwyqzs.common.activity.WebViewActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the class's capitalisation while the path inside RouteMeta is all lowercase,
    // and a new entry should follow the same pattern. Every route here passes -1 and
    // Integer.MIN_VALUE as its last two arguments.
    atlas.put("/main/ContentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ContentDetailActivity.class, "/main/contentdetailactivity", "main", null, -1, -2147483648));
    atlas.put("/main/EditAddressActivity", RouteMeta.build(RouteType.ACTIVITY, EditAddressActivity.class, "/main/editaddressactivity", "main", null, -1, -2147483648));
    atlas.put("/main/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/main/loginactivity", "main", null, -1, -2147483648));
    atlas.put("/main/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/mainactivity", "main", null, -1, -2147483648));
    atlas.put("/main/MyShenQingActivity", RouteMeta.build(RouteType.ACTIVITY, MyShenQingActivity.class, "/main/myshenqingactivity", "main", null, -1, -2147483648));
    atlas.put("/main/ServiceDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ServiceDetailActivity.class, "/main/servicedetailactivity", "main", null, -1, -2147483648));
    atlas.put("/main/StartActivity", RouteMeta.build(RouteType.ACTIVITY, StartActivity.class, "/main/startactivity", "main", null, -1, -2147483648));
    atlas.put("/main/SubmitFangActivity", RouteMeta.build(RouteType.ACTIVITY, SubmitFangActivity.class, "/main/submitfangactivity", "main", null, -1, -2147483648));
    atlas.put("/main/VideoActivity", RouteMeta.build(RouteType.ACTIVITY, VideoActivity.class, "/main/videoactivity", "main", null, -1, -2147483648));
    // The double-brace HashMap is an anonymous subclass holding one entry, "type" with type code
    // 3. The other twelve routes pass null instead.
    atlas.put("/main/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/main/webviewactivity", "main", new java.util.HashMap<String, Integer>(){{put("type", 3); }}, -1, -2147483648));
    // Same form as above, declaring the single parameter "id" with type code 8.
    atlas.put("/main/XinYongKaActivity", RouteMeta.build(RouteType.ACTIVITY, XinYongKaActivity.class, "/main/xinyongkaactivity", "main", new java.util.HashMap<String, Integer>(){{put("id", 8); }}, -1, -2147483648));
    atlas.put("/main/YiJianActivity", RouteMeta.build(RouteType.ACTIVITY, YiJianActivity.class, "/main/yijianactivity", "main", null, -1, -2147483648));
    atlas.put("/main/YouHuaZiYuanActivity", RouteMeta.build(RouteType.ACTIVITY, YouHuaZiYuanActivity.class, "/main/youhuaziyuanactivity", "main", null, -1, -2147483648));
    atlas.put("/main/ZhaiWuYouHuaActivity", RouteMeta.build(RouteType.ACTIVITY, ZhaiWuYouHuaActivity.class, "/main/zhaiwuyouhuaactivity", "main", null, -1, -2147483648));
  }
}

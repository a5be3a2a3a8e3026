/*
 * Loads the screening tabs for NearbyDemandFragment and then the demand list. The demand list is
 * requested with loadDemandList(true) on failure and after any reply, even one that throws while
 * parsing. Only relogin skips the list load and just hides the loader.
 */
package com.meldevex.woban.fragment;

import android.content.Context;
import android.text.TextUtils;

import com.meldevex.woban.model.ConfigItem;
import com.meldevex.woban.net.RequestCallback;
import com.meldevex.woban.util.ResourceUtils;
import com.lidroid.xutils.http.ResponseInfo;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

final class NearbyScreeningCallback extends RequestCallback {
  final NearbyDemandFragment fragment;
  
  public NearbyScreeningCallback(NearbyDemandFragment paramNearbyDemandFragment, Context paramContext, String paramString) {
    super(paramContext, paramString);
    this.fragment = paramNearbyDemandFragment;
  }
  
  @Override
  public final void onFailure() {
    this.fragment.loadDemandList(true);
  }
  
  @Override
  public final void onRelogin() {
    this.fragment.loadingView.hide();
  }
  
  @Override
  public final void onResult(ResponseInfo paramResponseInfo) {
    JSONObject jSONObject2;
    String str3 = (String)paramResponseInfo.result;
    try {
      ConfigItem configItem;
      jSONObject2 = new JSONObject(str3);
      String str2 = jSONObject2.optJSONObject("query").optString("run_number");
      if (str2.equals("1")) {
        jSONObject2 = jSONObject2.optJSONObject("screening");
        // Each entry of screening.item is passed to ConfigItem.parse as a string.
        JSONArray jSONArray = jSONObject2.optJSONArray("item");
        ArrayList<ConfigItem> arrayList = new ArrayList();
        String str = ResourceUtils.getLanguage();
        for (int i = 0; i < jSONArray.length(); i++) {
          configItem = ConfigItem.parse(jSONArray.getString(i));
          // Korean locale shows the Korean label
          if (!TextUtils.isEmpty(str) && str.toLowerCase(Locale.ENGLISH).startsWith("ko"))
            configItem.content = configItem.contentKo; 
          arrayList.add(configItem);
        } 
        // The new list replaces screenItems even when it is empty. In that case selectedItem keeps
        // its old value and no tabs are shown.
        this.fragment.screenItems = arrayList;
        if (this.fragment.screenItems != null && this.fragment.screenItems.size() > 0) {
          // The previous selectedIndex is kept if it is still in range. For example, index 4 with
          // three items falls back to item 0 for selectedItem, though selectedIndex itself stays
          // 4.
          if (this.fragment.screenItems.size() > this.fragment.selectedIndex) {
            configItem = (ConfigItem)this.fragment.screenItems.get(this.fragment.selectedIndex);
          } else {
            configItem = (ConfigItem)this.fragment.screenItems.get(0);
          } 
          this.fragment.selectedItem = configItem;
          NearbyDemandFragment.showScreening(this.fragment);
        } 
      } else {
        str2.equals("3");
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    // This call sits after the try, so the list loads with whichever selectedItem is now set.
    this.fragment.loadDemandList(true);
  }
}

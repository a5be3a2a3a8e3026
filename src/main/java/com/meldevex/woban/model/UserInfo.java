/*
 * Builds a user profile from a JSON object string: parse copies the scalar keys into public
 * fields, keeps head_img and self_aac only when non-blank, and joins the "diplomas" array into one
 * comma-separated diploma string. Failures are printed, and input that cannot be read yields null.
 */
package com.meldevex.woban.model;

import com.meldevex.woban.util.LogUtils;
import com.meldevex.woban.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserInfo {
	 public String userKey;
	 public String userId;
	 public String username;
	 public String userNickName;
	 public String headImg;
	 public String isFree;
	 public String status;
	 public String statusFlag;
	 public String lookStatus;
	 public String selfInfo;
	 public String selfAac;
	 public String selfAacLength;
	 public String sex;
	 public String diploma;
	 public String cityId;
	 public String cityName;
	 public String cityLabel;
	 public String org;
	 public String provinceId;
	 public String provinceName;
	 public String serviceNum;
	 public String age;
	 public String gold;
	 public String star;
	 public String examine;
	 
	public static UserInfo parse(String json) {
		UserInfo system = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			system = new UserInfo();
			system.userKey = jsonObj.optString("user_key");
			system.userId= jsonObj.optString("user_id");
			system.username= jsonObj.optString("username");
			system.userNickName = jsonObj.optString("user_nick_name");
			// ToastUtils.isBlank gates these two fields, so a blank image or audio value leaves
			// the field null rather than an empty string, unlike the other fields.
			if(!ToastUtils.isBlank(jsonObj.optString("head_img"))) {
				system.headImg = jsonObj.optString("head_img");
			}
			system.isFree = jsonObj.optString("is_free");
			system.status = jsonObj.optString("status");
			system.statusFlag = jsonObj.optString("status_flag");
			system.lookStatus = jsonObj.optString("look_status");
			system.sex = jsonObj.optString("sex");
			system.selfInfo = jsonObj.optString("self_info");
			if(!ToastUtils.isBlank(jsonObj.optString("self_aac"))) {
				system.selfAac = jsonObj.optString("self_aac");
			}
			system.selfAacLength = jsonObj.optString("self_aac_length");
			system.cityId = jsonObj.optString("city_id");
			system.cityName = jsonObj.optString("city_name");
			system.org = jsonObj.optString("org");
			system.provinceId = jsonObj.optString("province_id");
			system.provinceName = jsonObj.optString("province_name");
			system.serviceNum = jsonObj.optString("service_num");
			system.age = jsonObj.optString("age");
			system.gold = jsonObj.optString("gold");
			system.star = jsonObj.optString("star");
			system.examine = jsonObj.optString("examine");
			
			// Diplomas are read last; if the key is absent its empty text makes the JSONArray
			// constructor throw, and the caught exception leaves diploma null while every other
			// field is already set.
			String userIconArray = "";
			JSONArray diplomas = new JSONArray(jsonObj.optString("diplomas"));
			for (int i = 0; i < diplomas.length(); i++) {
				// Each element is turned back into text and re-parsed; an element that is not an
				// object throws and abandons the whole list.
				JSONObject json1 = new JSONObject(diplomas.optString(i));
				// Only the last entry skips the comma, so [{"diploma":" A "},{"diploma":"B"}]
				// gives "A,B" with no trailing comma; an empty array gives "".
				if(i == (diplomas.length() - 1)) {
					userIconArray = userIconArray+json1.optString("diploma").trim();
				} else {
					userIconArray = userIconArray+json1.optString("diploma").trim()+",";
				}
				
			}
			LogUtils.logIfEnabled();
			
			// Assigned only after the loop finishes, so a partial list is never stored.
			system.diploma= userIconArray;
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return system;
	}

	@Override
	public String toString() {
		return "Login [user_key=" + userKey + ", user_id=" + userId + ", username=" + username + ", user_nick_name="
				+ userNickName + ", head_img=" + headImg + ", is_free=" + isFree + ", status=" + status
				+ ", status_flag=" + statusFlag + ", look_status=" + lookStatus + ", self_info=" + selfInfo
				+ ", self_aac=" + selfAac + ", self_aac_length=" + selfAacLength + ", sex=" + sex + ", diploma="
				+ diploma + ", city_id=" + cityId + ", city_name=" + cityName + ", org=" + org + ", province_id="
				+ provinceId + ", province_name=" + provinceName + ", service_num=" + serviceNum + ", age=" + age
				+ ", gold=" + gold + ", star=" + star + ", examine=" + examine + "]";
	}
}

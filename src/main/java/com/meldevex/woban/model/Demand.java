/*
 * Reads one demand record from JSON, and builds a download address for its audio from a base URL
 * that the caller passes in.
 */
package com.meldevex.woban.model;

import org.json.JSONObject;

/**
 * 需求
 */
public final class Demand {
	public String demandId;
	public String demandContent;
	public String demandStatus;
	public String freeze;
	public String demandAac;
	private String demandAacUrl;
	public String price;
	public String acceptTime;
	private String demandTypeName;
	public String demandAacLength;
    public String demandTypeId;
    private String singleCount;
    private String activityId;

	public static Demand parse(String json, String downloadBaseURL) {
		Demand demand = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			demand = new Demand();
			demand.demandId = jsonObj.optString("demand_id");
			demand.demandContent = jsonObj.optString("demand_content");
			demand.demandStatus = jsonObj.optString("demand_status");
			demand.freeze = jsonObj.optString("freeze");
            // isNull is true for both an absent key and a JSON null, so demandAacUrl stays null in
            // those cases; otherwise it is the base joined to the value, e.g. base "files/" and
            // "d1.aac" give "files/d1.aac". The raw value is still stored in demandAac below.
            if(!jsonObj.isNull("demand_aac")){
                demand.demandAacUrl = downloadBaseURL + jsonObj.optString("demand_aac");
            }
			demand.demandAac = jsonObj.optString("demand_aac");
			demand.price = jsonObj.optString("price");
			demand.acceptTime = jsonObj.optString("accept_time");
			demand.demandTypeName = jsonObj.optString("demand_type_name");
			demand.demandAacLength = jsonObj.optString("demand_aac_length");
            demand.demandTypeId = jsonObj.optString("demand_type_id");
            demand.singleCount = jsonObj.optString("singlecount");
            // The key is read with the exact spelling "activties_id".
            demand.activityId = jsonObj.optString("activties_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return demand;
	}
}

/*
 * Serializable form that holds an applicant's profile as plain strings: personal details, identity
 * and bank details, one service tag with its certificate, price and description, and an address, a
 * remark and a comma-separated photo list. Each of the first sixteen fields has both a getter and
 * a setter. The eight fields from phone through latitude have getters only, so no method of this
 * class writes them, and they stay null on a newly built object. Nothing here validates, trims or
 * parses a value; every string is stored and returned exactly as given.
 */
package com.meldevex.woban.model;

import java.io.Serializable;

/**
 * 统筹人Categories
 */
public final class ApplyFreeMan implements Serializable {

	// 头像
	private String headImg;
	// 昵称
	private String userNickName;
	// 年龄
	private String age;
	// 性别
	private String sex;
	// 学校
	private String org;
	// 身份证号
	private String idCard;
	// 开户人
	private String bankUser;
	// 银行卡号
	private String bankCard;
	// 服务标签 ID
	private String demandTypeId;
	// 服务标签名
	private String demandTypeName;
	// 服务标签证书
	private String diploma;
	// 报价
	private String demandTypePrice;
	// 详情
	private String demandTypeContent;
	// 住址
	private String address;
	// 备注
	private String remark;
	// 照片，逗号分隔
	private String photos;
	// Read by the submit calls; no screen sets them
	private String phone;
	private String province;
	private String city;
	private String area;
	private String introduction;
	private String state;
	private String longitude;
	private String latitude;

	/**
	 * The accessors below read and write fields directly, with no null or format checks. Age and
	 * price stay strings, so any arithmetic on them needs the caller to parse them first.
	 */
	public final String getHeadImg() {
		return headImg;
	}

	public final void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public final String getUserNickName() {
		return userNickName;
	}

	public final void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public final String getAge() {
		return age;
	}

	public final void setAge(String age) {
		this.age = age;
	}

	public final String getSex() {
		return sex;
	}

	public final void setSex(String sex) {
		this.sex = sex;
	}

	public final String getOrg() {
		return org;
	}

	public final void setOrg(String org) {
		this.org = org;
	}

	public final String getIdCard() {
		return idCard;
	}

	public final void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public final String getBankUser() {
		return bankUser;
	}

	public final void setBankUser(String bankUser) {
		this.bankUser = bankUser;
	}

	public final void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}
	
	public final String getBankCard() {
		return bankCard;
	}

	public final void setDemandTypeId(String demandTypeId) {
		this.demandTypeId = demandTypeId;
	}

	public final String getDemandTypeId() {
		return demandTypeId;
	}

	public final void setDemandTypeName(String demandTypeName) {
		this.demandTypeName = demandTypeName;
	}

	public final String getDemandTypeName() {
		return demandTypeName;
	}

	public final void setDiploma(String diploma) {
		this.diploma = diploma;
	}

	public final  String getDiploma() {
		return diploma;
	}

	public final void setDemandTypePrice(String demandTypePrice) {
		this.demandTypePrice = demandTypePrice;
	}

	public final String getDemandTypePrice() {
		return demandTypePrice;
	}

	public final void setDemandTypeContent(String demandTypeContent) {
		this.demandTypeContent = demandTypeContent;
	}

	public final String getDemandTypeContent() {
		return demandTypeContent;
	}

	public final String getAddress() {
		return address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final String getRemark() {
		return remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final String getPhotos() {
		return photos;
	}

	public final void setPhotos(String photos) {
		this.photos = photos;
	}

	/**
	 * This is the first of the getter-only accessors. Within this class, each returns null unless
	 * the object was filled some other way, such as Java deserialization.
	 */
	public final String getPhone() {
		return phone;
	}

	public final String getProvince() {
		return province;
	}

	public final String getCity() {
		return city;
	}

	public final String getArea() {
		return area;
	}

	public final String getIntroduction() {
		return introduction;
	}

	public final String getState() {
		return state;
	}

	public final String getLongitude() {
		return longitude;
	}

	public final String getLatitude() {
		return latitude;
	}

	/**
	 * Reports only the thirteen fields from headImg through demandTypeContent, each under a
	 * snake_case label. Address, remark, photos and the getter-only fields never appear. idCard
	 * and bankCard are printed as stored, so the output contains the full identity and card
	 * numbers.
	 */
	@Override
	public final String toString() {
		return "ApplyFreeManBean [head_img=" + headImg + ", user_nick_name="
				+ userNickName + ", age=" + age + ", sex=" + sex + ", org="
				+ org + ", id_card=" + idCard + ", bank_user=" + bankUser
				+ ", bank_card=" + bankCard + ", demand_type_id="
				+ demandTypeId + ", demand_type_name=" + demandTypeName
				+ ", diploma=" + diploma + ", demand_type_price="
				+ demandTypePrice + ", demand_type_content=" + demandTypeContent
				+ "]";
	}
}

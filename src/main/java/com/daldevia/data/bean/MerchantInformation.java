/*
 * Holds one merchant record as private fields with paired getters and setters, and nests a Label
 * type for the entries of labellist. No method computes or checks anything: each getter returns
 * the stored reference and each setter overwrites it. Any field never set stays null, including
 * the BigDecimal fields and the Boolean iscollect. The class passes itself as the type argument of
 * BaseBean.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 商家信息
 */
public class MerchantInformation extends BaseBean<MerchantInformation>{

	/**
	 * BigDecimal rather than a primitive, so an absent score reads back as null instead of zero,
	 * and callers comparing or formatting it must handle null.
	 */
	private BigDecimal score;
	private String name;
	private Boolean iscollect;
	private String indeximgurl;
	private String intro;
	/**
	 * endtime and starttime are kept as raw strings; nothing here parses or orders them, so
	 * callers get back exactly the stored text in whatever format it had.
	 */
	private String endtime;
	private String catname;//品类名称
	/**
	 * The getter hands out this same list, so adding to or clearing the returned list changes this
	 * object's contents.
	 */
	private ArrayList<String> detailimglist;
	private BigDecimal mchid;
	private BigDecimal supporttype;
	private String distance;
	private String starttime;
	private BigDecimal consume;
	private String outline;
	private String catimgurl;
	private String address;
	private String localname;
	private BigDecimal signnum;
	private ArrayList<Label> labellist;
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCatimgurl() {
		return catimgurl;
	}
	public void setCatimgurl(String catimgurl) {
		this.catimgurl = catimgurl;
	}
	public String getCatname() {
		return catname;
	}
	public void setCatname(String catname) {
		this.catname = catname;
	}
	public BigDecimal getConsume() {
		return consume;
	}
	public void setConsume(BigDecimal consume) {
		this.consume = consume;
	}
	public ArrayList<String> getDetailimglist() {
		return detailimglist;
	}
	public void setDetailimglist(ArrayList<String> detailimglist) {
		this.detailimglist = detailimglist;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getIndeximgurl() {
		return indeximgurl;
	}
	public void setIndeximgurl(String indeximgurl) {
		this.indeximgurl = indeximgurl;
	}
	/**
	 * The getter for iscollect is named iscollect() rather than getIscollect(), and it returns the
	 * boxed Boolean, so an unset value is null and unboxing it in a condition throws
	 * NullPointerException.
	 */
	public Boolean iscollect() {
		return iscollect;
	}
	public void setIscollect(Boolean iscollect) {
		this.iscollect = iscollect;
	}
	public ArrayList<Label> getLabellist() {
		return labellist;
	}
	public void setLabellist(ArrayList<Label> labellist) {
		this.labellist = labellist;
	}
	public String getLatitude() {
		return latitude;
	}
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}
	public String getLocalname() {
		return localname;
	}
	public void setLocalname(String localname) {
		this.localname = localname;
	}
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}
	public BigDecimal getMchid() {
		return mchid;
	}
	public void setMchid(BigDecimal mchid) {
		this.mchid = mchid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOperatingstatus() {
		return operatingstatus;
	}
	public void setOperatingstatus(String operatingstatus) {
		this.operatingstatus = operatingstatus;
	}
	public String getOutline() {
		return outline;
	}
	public void setOutline(String outline) {
		this.outline = outline;
	}
	public BigDecimal getScore() {
		return score;
	}
	public void setScore(BigDecimal score) {
		this.score = score;
	}
	public BigDecimal getSignnum() {
		return signnum;
	}
	public void setSignnum(BigDecimal signnum) {
		this.signnum = signnum;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public BigDecimal getSupporttype() {
		return supporttype;
	}
	public void setSupporttype(BigDecimal supporttype) {
		this.supporttype = supporttype;
	}
	public String getTel() {
		return tel;
	}
	public void setTel(String tel) {
		this.tel = tel;
	}
	/**
	 * These four fields are declared after the accessors that use them; Java allows a field
	 * anywhere in the class body, so those accessors still compile and work.
	 */
	private String operatingstatus;
	private String latitude;
	private String longitude;
	private String tel;

	/**
	 * Label is an inner, non-static class, so every instance holds a reference to an enclosing
	 * MerchantInformation, and code outside this class must create one as info.new Label().
	 */
	public class Label{
		  
		private String imgurl;
		private String linkurl;
		private String name;
		public String getImgurl() {
			return imgurl;
		}
		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}
		public String getLinkurl() {
			return linkurl;
		}
		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}

	}

}

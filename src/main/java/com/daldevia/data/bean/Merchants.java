/*
 * Holds a page of search results: a cursor string, merchantlist of SearchMerchant entries, a total
 * count and a DynamicFilters object. Inside DynamicFilters, arealist is one FilterArea with
 * districtlist and landmarklist, and catalist is a list of FilterCat, each carrying a subcatlist
 * of CatBasis. Districts hold DistrictFilterLandmark entries and landmarks hold Distanclabelk
 * distance options, so the tree is walked top down from filtersDynamic. Every type here implements
 * Serializable, and every accessor only reads or replaces a field.
 */
package com.daldevia.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 搜索结果
 */
public class Merchants extends BaseBean<Merchants> implements Serializable{

	private String cursor;
	private ArrayList<SearchMerchant> merchantlist;
	/**
	 * total is stored separately from merchantlist, and nothing here keeps the two in step, so
	 * total can differ from merchantlist.size().
	 */
	private BigDecimal total;
	/**
	 * Because Merchants implements Serializable, default Java serialization writes every object
	 * reachable through its non-transient fields. This includes each SearchMerchant in
	 * merchantlist, so any such object that is not serializable makes writeObject throw
	 * NotSerializableException.
	 */
	private DynamicFilters filtersDynamic;

	public DynamicFilters getFiltersDynamic() {
		return filtersDynamic;
	}

	public void setFiltersDynamic(DynamicFilters filtersDynamic) {
		this.filtersDynamic = filtersDynamic;
	}

	public String getCursor() {
		return cursor;
	}

	public void setCursor(String cursor) {
		this.cursor = cursor;
	}

	public ArrayList<SearchMerchant> getMerchantlist() {
		return merchantlist;
	}

	public void setMerchantlist(ArrayList<SearchMerchant> merchantlist) {
		this.merchantlist = merchantlist;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	/**
	 * 商家信息
	 */
	public class MerchantBasis implements Serializable{
		private String localname;
		private BigDecimal mchid;
		private String name;
		public String getLocalname() {
			return localname;
		}
		public void setLocalname(String localname) {
			this.localname = localname;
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
	}

	/**
	 * CatBasis is the element type of FilterCat.subcatlist; it holds only catid and name and has
	 * no list of its own, so the category tree stops at this level.
	 */
	public class CatBasis implements Serializable{
		private BigDecimal catid;
		private String name;
		public BigDecimal getCatid() {
			return catid;
		}
		public void setCatid(BigDecimal catid) {
			this.catid = catid;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * 动态过滤器品类
	 */
	public class FilterCat implements Serializable{

		private BigDecimal catid;
		private String name;
		private ArrayList<CatBasis> subcatlist;
		public BigDecimal getCatid() {
			return catid;
		}
		public void setCatid(BigDecimal catid) {
			this.catid = catid;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public ArrayList<CatBasis> getSubcatlist() {
			return subcatlist;
		}
		public void setSubcatlist(ArrayList<CatBasis> subcatlist) {
			this.subcatlist = subcatlist;
		}
	}

	/**
	 * This Label is a separate type from MerchantInformation.Label, though it has the same three
	 * fields; each is nested in its own outer class, so moving values between them means copying
	 * the fields.
	 */
	public class Label implements Serializable{

		private String imgurl;//图片
		private String linkurl;//链接地址
		private String name;//名称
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


	/**
	 * 动态过滤区域
	 */
	public class FilterArea implements Serializable{

		private ArrayList<FilterDistrict> districtlist;
		private ArrayList<FilterLandmark> landmarklist;
		public ArrayList<FilterDistrict> getDistrictlist() {
			return districtlist;
		}
		public void setDistrictlist(ArrayList<FilterDistrict> districtlist) {
			this.districtlist = districtlist;
		}
		public ArrayList<FilterLandmark> getLandmarklist() {
			return landmarklist;
		}
		public void setLandmarklist(ArrayList<FilterLandmark> landmarklist) {
			this.landmarklist = landmarklist;
		}

	}

	/**
	 * 动态过滤器地标
	 */
	public class FilterLandmark implements Serializable{
		/**
		 * Each landmark carries its own list of Distanclabelk entries, each pairing a distance
		 * string with a distancename; nothing here converts distance to a number.
		 */
		private ArrayList<Distanclabelk> distanclabelklist;
		private BigDecimal mchid;
		private String name;
		public ArrayList<Distanclabelk> getDistanclabelklist() {
			return distanclabelklist;
		}
		public void setDistanclabelklist(ArrayList<Distanclabelk> distanclabelklist) {
			this.distanclabelklist = distanclabelklist;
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
	}

	/**
	 * 动态地标过滤距离
	 */
	public class Distanclabelk implements Serializable{

		private String distance;
		private String distancename;
		public String getDistance() {
			return distance;
		}
		public void setDistance(String distance) {
			this.distance = distance;
		}
		public String getDistancename() {
			return distancename;
		}
		public void setDistancename(String distancename) {
			this.distancename = distancename;
		}
	}

	/**
	 * 商圈地标
	 */
	public class DistrictFilterLandmark implements Serializable{

		private String localname;
		private BigDecimal mchid;
		private String name;
		public String getLocalname() {
			return localname;
		}
		public void setLocalname(String localname) {
			this.localname = localname;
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
	}

	/**
	 * 动态过滤器商圈
	 */
	public class FilterDistrict implements Serializable{

		private BigDecimal districtid;
		/**
		 * Holds DistrictFilterLandmark, a different type from the FilterLandmark in
		 * FilterArea.landmarklist: landmarks reached through a district carry localname but no
		 * distance options.
		 */
		private ArrayList<DistrictFilterLandmark> landmarklist;
		private String name;

		public BigDecimal getDistrictid() {
			return districtid;
		}

		public void setDistrictid(BigDecimal districtid) {
			this.districtid = districtid;
		}
		public ArrayList<DistrictFilterLandmark> getLandmarklist() {
			return landmarklist;
		}
		public void setLandmarklist(
				ArrayList<DistrictFilterLandmark> landmarklist) {
			this.landmarklist = landmarklist;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * 动态过滤器
	 */
	public class DynamicFilters implements Serializable{

		/**
		 * The nested types are inner, non-static classes, so each instance holds a hidden
		 * reference to its enclosing Merchants. Java serialization writes that reference too, so
		 * serializing a DynamicFilters on its own also writes the Merchants that owns it.
		 */
		private FilterArea arealist;
		private ArrayList<FilterCat> catalist;

		public FilterArea getArealist() {
			return arealist;
		}
		public void setArealist(FilterArea arealist) {
			this.arealist = arealist;
		}
		public ArrayList<FilterCat> getCatalist() {
			return catalist;
		}
		public void setCatalist(ArrayList<FilterCat> catalist) {
			this.catalist = catalist;
		}

	}

}

/*
 * Holds a two-level list, countries each with their cities, through plain accessors. Country and
 * City are non-static inner classes, so building one by hand needs an enclosing bean, e.g.
 * countries.new City().
 */
package com.daldevia.data.bean;

import java.util.ArrayList;

/**
 * The countries the app serves, each with its cities: data.countrylist.
 */
public class Countries extends BaseBean<Countries> {

	private ArrayList<Country> countrylist;

	public ArrayList<Country> getCountrylist() {
		return countrylist;
	}

	public void setCountrylist(ArrayList<Country> countrylist) {
		this.countrylist = countrylist;
	}

	public class Country {
		/**
		 * Ids here are primitive long, unlike the BigDecimal ids of the other beans. A missing id
		 * reads as 0, and two ids can be compared with ==.
		 */
		private long countryid;// 国家id
		private String name;// 国家名称
		private ArrayList<City> citylist;

		public long getCountryid() {
			return countryid;
		}

		public void setCountryid(long countryid) {
			this.countryid = countryid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public ArrayList<City> getCitylist() {
			return citylist;
		}

		public void setCitylist(ArrayList<City> citylist) {
			this.citylist = citylist;
		}
	}

	/**
	 * This is Countries.City, a different type from the City bean in the same package, so an
	 * import must pick the intended one.
	 */
	public class City {
		private long cityid;// 城市id
		private String name;// 城市名称
		private String code;// 城市代码, e.g. "Seoul"

		public long getCityid() {
			return cityid;
		}

		public void setCityid(long cityid) {
			this.cityid = cityid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
	}
}

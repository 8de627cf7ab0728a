package com.daldevia.data.bean;

import java.math.BigDecimal;

/**
 * The current city with its temperature and the weather keys for today and tomorrow (e.g.
 * "chancerain", "clear"), which the home page maps to icons.
 */
public class CityWeather extends BaseBean<CityWeather> {

	private City city;
	private BigDecimal temperature;// 当前温度, ℃
	private String today;// 今天天气
	private String tomorrow;// 明天天气

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public BigDecimal getTemperature() {
		return temperature;
	}

	public void setTemperature(BigDecimal temperature) {
		this.temperature = temperature;
	}

	public String getToday() {
		return today;
	}

	public void setToday(String today) {
		this.today = today;
	}

	public String getTomorrow() {
		return tomorrow;
	}

	public void setTomorrow(String tomorrow) {
		this.tomorrow = tomorrow;
	}

	public class City {
		private BigDecimal cityid;
		private String name;// 城市名称
		private String ename;// 城市本地名/英文名

		public BigDecimal getCityid() {
			return cityid;
		}

		public void setCityid(BigDecimal cityid) {
			this.cityid = cityid;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getEname() {
			return ename;
		}

		public void setEname(String ename) {
			this.ename = ename;
		}
	}
}

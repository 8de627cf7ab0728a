package com.daldevia.data.bean;

import java.math.BigDecimal;

/**
 * The city the server matched to a located place. Not a BaseBean: code and data are read through
 * getters. data.cityid stays null when the place matches no city of the app.
 */
public class City {

	private int code;
	private String msg;
	private Data data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public class Data {
		private BigDecimal cityid;// 城市id
		private String code;// 城市代码, e.g. "Seoul"
		private String name;// 城市名称

		public BigDecimal getCityid() {
			return cityid;
		}

		public void setCityid(BigDecimal cityid) {
			this.cityid = cityid;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}

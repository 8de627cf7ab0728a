/*
 * Holds one page of footprints through plain accessors. TrackRecord is a non-static inner class,
 * so one built by hand needs an enclosing bean, e.g. footprint.new TrackRecord().
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The footprints (check-ins) left at a merchant: data.trackrecordlist, one page of them.
 */
public class Footprint extends BaseBean<Footprint> {

	/**
	 * A BigDecimal, unlike the int total in ActivityFeaturesBean. Checking it against a page size
	 * of 10 needs total.intValue() > 10 or compareTo, and it is null rather than 0 when unset.
	 */
	private BigDecimal total;
	private ArrayList<TrackRecord> trackrecordlist;

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public ArrayList<TrackRecord> getTrackrecordlist() {
		return trackrecordlist;
	}

	public void setTrackrecordlist(ArrayList<TrackRecord> trackrecordlist) {
		this.trackrecordlist = trackrecordlist;
	}

	public class TrackRecord {
		private String nickname;// 用户昵称
		private String headimgurl;// 用户头像
		private String content;// 足迹内容
		private String tracktime;// 时间

		public String getNickname() {
			return nickname;
		}

		public void setNickname(String nickname) {
			this.nickname = nickname;
		}

		public String getHeadimgurl() {
			return headimgurl;
		}

		public void setHeadimgurl(String headimgurl) {
			this.headimgurl = headimgurl;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getTracktime() {
			return tracktime;
		}

		public void setTracktime(String tracktime) {
			this.tracktime = tracktime;
		}
	}
}

/*
 * Mirrors the JSON level by level: a GoogleRoute holds routes, each route holds legs, and each leg
 * holds steps. Legs and steps share TextValue for distance and duration and Location for
 * positions. Fields keep the JSON's snake_case keys, and every nested class is static, so each one
 * can be built alone.
 */
package com.daldevia.data.bean;

import java.util.List;

/**
 * Answer of the Google Directions API, with the fields the app reads: status, routes[].legs[]
 * (distance, duration, steps) and each step's html_instructions and start_location.
 */
public class GoogleRoute {

	/**
	 * A text status. Every list below it stays null until set, so check routes before calling
	 * get(0).
	 */
	private String status;
	private List<Routes> routes;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<Routes> getRoutes() {
		return routes;
	}

	public void setRoutes(List<Routes> routes) {
		this.routes = routes;
	}

	public static class Routes {
		private String summary;
		private List<Legs> legs;

		public String getSummary() {
			return summary;
		}

		public void setSummary(String summary) {
			this.summary = summary;
		}

		public List<Legs> getLegs() {
			return legs;
		}

		public void setLegs(List<Legs> legs) {
			this.legs = legs;
		}
	}

	public static class Legs {
		/**
		 * These figures cover the whole leg, while each step carries its own TextValue pair. For
		 * example, steps of 300 and 900 meters add up to 1200, which can be set against
		 * distance.value.
		 */
		private TextValue distance;
		private TextValue duration;
		private String start_address;
		private String end_address;
		private Location start_location;
		private Location end_location;
		private List<Steps> steps;

		public TextValue getDistance() {
			return distance;
		}

		public void setDistance(TextValue distance) {
			this.distance = distance;
		}

		public TextValue getDuration() {
			return duration;
		}

		public void setDuration(TextValue duration) {
			this.duration = duration;
		}

		public String getStart_address() {
			return start_address;
		}

		public void setStart_address(String start_address) {
			this.start_address = start_address;
		}

		public String getEnd_address() {
			return end_address;
		}

		public void setEnd_address(String end_address) {
			this.end_address = end_address;
		}

		public Location getStart_location() {
			return start_location;
		}

		public void setStart_location(Location start_location) {
			this.start_location = start_location;
		}

		public Location getEnd_location() {
			return end_location;
		}

		public void setEnd_location(Location end_location) {
			this.end_location = end_location;
		}

		public List<Steps> getSteps() {
			return steps;
		}

		public void setSteps(List<Steps> steps) {
			this.steps = steps;
		}
	}

	public static class Steps {
		private TextValue distance;
		private TextValue duration;
		/**
		 * Holds HTML markup, not plain text. Showing it in a TextView needs conversion first, e.g.
		 * through Html.fromHtml.
		 */
		private String html_instructions;
		private String travel_mode;
		/**
		 * Both ends of a step are Location values, the same type legs use, so code that draws a
		 * step or a leg can share one conversion to a map point.
		 */
		private Location start_location;
		private Location end_location;

		public TextValue getDistance() {
			return distance;
		}

		public void setDistance(TextValue distance) {
			this.distance = distance;
		}

		public TextValue getDuration() {
			return duration;
		}

		public void setDuration(TextValue duration) {
			this.duration = duration;
		}

		public String getHtml_instructions() {
			return html_instructions;
		}

		public void setHtml_instructions(String html_instructions) {
			this.html_instructions = html_instructions;
		}

		public String getTravel_mode() {
			return travel_mode;
		}

		public void setTravel_mode(String travel_mode) {
			this.travel_mode = travel_mode;
		}

		public Location getStart_location() {
			return start_location;
		}

		public void setStart_location(Location start_location) {
			this.start_location = start_location;
		}

		public Location getEnd_location() {
			return end_location;
		}

		public void setEnd_location(Location end_location) {
			this.end_location = end_location;
		}
	}

	/**
	 * A distance or duration: text for display (e.g. "1.2 km", "15 mins"), value in meters or
	 * seconds.
	 */
	public static class TextValue {
		private String text;
		/**
		 * A long holding meters or seconds; e.g. 1.2 km gives 1200, and a 90-minute duration gives
		 * 5400.
		 */
		private long value;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}

		public long getValue() {
			return value;
		}

		public void setValue(long value) {
			this.value = value;
		}
	}

	public static class Location {
		/**
		 * Plain doubles in degrees, latitude first. Both read 0.0 when unset, which is a real
		 * point, so a missing location cannot be told apart from 0,0.
		 */
		private double lat;
		private double lng;

		public double getLat() {
			return lat;
		}

		public void setLat(double lat) {
			this.lat = lat;
		}

		public double getLng() {
			return lng;
		}

		public void setLng(double lng) {
			this.lng = lng;
		}
	}
}

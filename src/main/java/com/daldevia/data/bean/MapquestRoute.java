/*
 * Models a driving route as nested records: Route holds its legs, each leg its maneuvers, and each
 * maneuver a StartPoint with lat and lng. A caller walks from route to legs to maneuvers to reach
 * each step's narrative and position. Object fields stay null and numeric fields stay 0 until set,
 * so each level should be checked before walking down.
 */
package com.daldevia.data.bean;

import java.util.List;

/**
 * Answer of the MapQuest Directions API (route), with the fields the app reads: route.legs[] and
 * each leg's maneuvers (narrative and startPoint).
 */
public class MapquestRoute {

	private Route route;

	public Route getRoute() {
		return route;
	}

	public void setRoute(Route route) {
		this.route = route;
	}

	/**
	 * These nested classes are static, so each can be built on its own without an enclosing
	 * MapquestRoute.
	 */
	public static class Route {
		private double distance;
		/**
		 * time is a long and formattedTime a String; neither is derived from the other here, so
		 * both are kept as set.
		 */
		private long time;
		private String formattedTime;
		private List<Legs> legs;

		public double getDistance() {
			return distance;
		}

		public void setDistance(double distance) {
			this.distance = distance;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public String getFormattedTime() {
			return formattedTime;
		}

		public void setFormattedTime(String formattedTime) {
			this.formattedTime = formattedTime;
		}

		public List<Legs> getLegs() {
			return legs;
		}

		public void setLegs(List<Legs> legs) {
			this.legs = legs;
		}
	}

	public static class Legs {
		private double distance;
		private long time;
		private List<Maneuvers> maneuvers;

		public double getDistance() {
			return distance;
		}

		public void setDistance(double distance) {
			this.distance = distance;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public List<Maneuvers> getManeuvers() {
			return maneuvers;
		}

		public void setManeuvers(List<Maneuvers> maneuvers) {
			this.maneuvers = maneuvers;
		}
	}

	public static class Maneuvers {
		private String narrative;
		private double distance;
		private long time;
		private StartPoint startPoint;

		public String getNarrative() {
			return narrative;
		}

		public void setNarrative(String narrative) {
			this.narrative = narrative;
		}

		public double getDistance() {
			return distance;
		}

		public void setDistance(double distance) {
			this.distance = distance;
		}

		public long getTime() {
			return time;
		}

		public void setTime(long time) {
			this.time = time;
		}

		public StartPoint getStartPoint() {
			return startPoint;
		}

		public void setStartPoint(StartPoint startPoint) {
			this.startPoint = startPoint;
		}
	}

	public static class StartPoint {
		/**
		 * lat and lng are double primitives, so an unset point reads as 0.0, which is itself a
		 * real coordinate and cannot be told apart from a missing one.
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

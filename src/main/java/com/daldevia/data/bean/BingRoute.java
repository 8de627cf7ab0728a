/*
 * Mirrors the route JSON with one class per level: BingRoute, ResourceSets, Resources for a whole
 * route, RouteLegs, and ItineraryItems for one step, with an Instruction and a ManeuverPoint under
 * each step. Step text and position sit at
 * resourceSets[i].resources[j].routeLegs[k].itineraryItems[n]. Every list stays null until set.
 * All nested classes are static, so each level can be built alone.
 */
package com.daldevia.data.bean;

import java.util.List;

/**
 * Answer of the Bing Maps Routes API, with the fields the app reads: statusCode,
 * resourceSets[].resources[] (travel distance and duration with their units, routeLegs) and each
 * leg's itineraryItems (instruction text and maneuver point).
 */
public class BingRoute {

	/**
	 * A primitive int, so a missing status reads as 0, the same as an explicit 0.
	 */
	private int statusCode;
	private String statusDescription;
	private List<ResourceSets> resourceSets;

	public int getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(int statusCode) {
		this.statusCode = statusCode;
	}

	public String getStatusDescription() {
		return statusDescription;
	}

	public void setStatusDescription(String statusDescription) {
		this.statusDescription = statusDescription;
	}

	public List<ResourceSets> getResourceSets() {
		return resourceSets;
	}

	public void setResourceSets(List<ResourceSets> resourceSets) {
		this.resourceSets = resourceSets;
	}

	public static class ResourceSets {
		private int estimatedTotal;
		private List<Resources> resources;

		public int getEstimatedTotal() {
			return estimatedTotal;
		}

		public void setEstimatedTotal(int estimatedTotal) {
			this.estimatedTotal = estimatedTotal;
		}

		public List<Resources> getResources() {
			return resources;
		}

		public void setResources(List<Resources> resources) {
			this.resources = resources;
		}
	}

	public static class Resources {
		/**
		 * The units are strings stored beside the numbers. A travelDistance of 3.2 means 3.2 of
		 * whatever distanceUnit holds, so a display must read both values instead of assuming
		 * kilometres or seconds.
		 */
		private String distanceUnit;
		private String durationUnit;
		/**
		 * These are totals for the whole route and read 0.0 until set. Each RouteLegs entry
		 * carries the figures for its own part.
		 */
		private double travelDistance;
		private double travelDuration;
		private List<RouteLegs> routeLegs;

		public String getDistanceUnit() {
			return distanceUnit;
		}

		public void setDistanceUnit(String distanceUnit) {
			this.distanceUnit = distanceUnit;
		}

		public String getDurationUnit() {
			return durationUnit;
		}

		public void setDurationUnit(String durationUnit) {
			this.durationUnit = durationUnit;
		}

		public double getTravelDistance() {
			return travelDistance;
		}

		public void setTravelDistance(double travelDistance) {
			this.travelDistance = travelDistance;
		}

		public double getTravelDuration() {
			return travelDuration;
		}

		public void setTravelDuration(double travelDuration) {
			this.travelDuration = travelDuration;
		}

		public List<RouteLegs> getRouteLegs() {
			return routeLegs;
		}

		public void setRouteLegs(List<RouteLegs> routeLegs) {
			this.routeLegs = routeLegs;
		}
	}

	public static class RouteLegs {
		/**
		 * Figures for one leg, in the units named on the enclosing Resources, since RouteLegs has
		 * no unit fields of its own.
		 */
		private double travelDistance;
		private double travelDuration;
		private List<ItineraryItems> itineraryItems;

		public double getTravelDistance() {
			return travelDistance;
		}

		public void setTravelDistance(double travelDistance) {
			this.travelDistance = travelDistance;
		}

		public double getTravelDuration() {
			return travelDuration;
		}

		public void setTravelDuration(double travelDuration) {
			this.travelDuration = travelDuration;
		}

		public List<ItineraryItems> getItineraryItems() {
			return itineraryItems;
		}

		public void setItineraryItems(List<ItineraryItems> itineraryItems) {
			this.itineraryItems = itineraryItems;
		}
	}

	public static class ItineraryItems {
		private String travelMode;
		/**
		 * One step's distance and duration, again in the units of the enclosing Resources.
		 */
		private double travelDistance;
		private double travelDuration;
		private Instruction instruction;
		private ManeuverPoint maneuverPoint;

		public String getTravelMode() {
			return travelMode;
		}

		public void setTravelMode(String travelMode) {
			this.travelMode = travelMode;
		}

		public double getTravelDistance() {
			return travelDistance;
		}

		public void setTravelDistance(double travelDistance) {
			this.travelDistance = travelDistance;
		}

		public double getTravelDuration() {
			return travelDuration;
		}

		public void setTravelDuration(double travelDuration) {
			this.travelDuration = travelDuration;
		}

		public Instruction getInstruction() {
			return instruction;
		}

		public void setInstruction(Instruction instruction) {
			this.instruction = instruction;
		}

		public ManeuverPoint getManeuverPoint() {
			return maneuverPoint;
		}

		public void setManeuverPoint(ManeuverPoint maneuverPoint) {
			this.maneuverPoint = maneuverPoint;
		}
	}

	public static class Instruction {
		/**
		 * maneuverType names the kind of maneuver as a string, and text is the sentence to show.
		 * Nothing here checks either one, so either may be null.
		 */
		private String maneuverType;
		private String text;

		public String getManeuverType() {
			return maneuverType;
		}

		public void setManeuverType(String maneuverType) {
			this.maneuverType = maneuverType;
		}

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/**
	 * A GeoJSON-like point: coordinates are [latitude, longitude]. They are kept as strings (Gson
	 * reads the JSON numbers as their text), and callers parse them.
	 */
	public static class ManeuverPoint {
		/**
		 * coordinates should hold two strings. Turning them into numbers, as in
		 * Double.parseDouble(coordinates.get(0)), throws NumberFormatException on non-numeric text
		 * and IndexOutOfBoundsException when fewer than two entries arrived.
		 */
		private String type;
		private List<String> coordinates;

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public List<String> getCoordinates() {
			return coordinates;
		}

		public void setCoordinates(List<String> coordinates) {
			this.coordinates = coordinates;
		}
	}
}

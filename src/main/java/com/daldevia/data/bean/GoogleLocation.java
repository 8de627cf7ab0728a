/*
 * Mirrors the JSON level by level: a GoogleLocation holds results, each result holds
 * address_components, and each component holds its names and types. Field names keep the exact
 * snake_case keys of the JSON, e.g. formatted_address. Nested classes are static and every list
 * stays null until set.
 */
package com.daldevia.data.bean;

import java.util.List;

/**
 * Answer of the Google Geocoding API (reverse geocoding latlng), with the fields the app reads:
 * status and results[].address_components[] (long_name, short_name, types).
 */
public class GoogleLocation {

	/**
	 * A text status, unlike Bing's numeric statusCode; it is null until set.
	 */
	private String status;
	private List<Results> results;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public List<Results> getResults() {
		return results;
	}

	public void setResults(List<Results> results) {
		this.results = results;
	}

	public static class Results {
		private String formatted_address;
		private String place_id;
		private List<Address_components> address_components;
		private List<String> types;

		public String getFormatted_address() {
			return formatted_address;
		}

		public void setFormatted_address(String formatted_address) {
			this.formatted_address = formatted_address;
		}

		public String getPlace_id() {
			return place_id;
		}

		public void setPlace_id(String place_id) {
			this.place_id = place_id;
		}

		public List<Address_components> getAddress_components() {
			return address_components;
		}

		public void setAddress_components(List<Address_components> address_components) {
			this.address_components = address_components;
		}

		public List<String> getTypes() {
			return types;
		}

		public void setTypes(List<String> types) {
			this.types = types;
		}
	}

	public static class Address_components {
		private String long_name;
		private String short_name;
		/**
		 * A component is found by its types, not by its position in the list. Scan each component
		 * for the wanted type string and read long_name or short_name from the match. types itself
		 * may be null.
		 */
		private List<String> types;

		public String getLong_name() {
			return long_name;
		}

		public void setLong_name(String long_name) {
			this.long_name = long_name;
		}

		public String getShort_name() {
			return short_name;
		}

		public void setShort_name(String short_name) {
			this.short_name = short_name;
		}

		public List<String> getTypes() {
			return types;
		}

		public void setTypes(List<String> types) {
			this.types = types;
		}
	}
}

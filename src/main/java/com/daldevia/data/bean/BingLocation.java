/*
 * Mirrors the nested JSON with one class per level: a BingLocation holds a list of ResourceSets,
 * each holds a list of Resources, and each resource holds one Address. A reader walks
 * resourceSets, then resources, then address. Every list is null until set, so each level needs a
 * null or empty check before get(0).
 */
package com.daldevia.data.bean;

import java.util.List;

/**
 * Answer of the Bing Maps Locations API (reverse geocoding a point), with the fields the app
 * reads: statusCode and resourceSets[].resources[].address.
 */
public class BingLocation {

	/**
	 * A primitive int, so a status that was never set reads as 0 and cannot be told apart from a
	 * real 0.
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
		/**
		 * The nested classes are static, so unlike the inner classes of the app's other beans they
		 * can be built without an enclosing BingLocation.
		 */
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
		private String name;
		private Address address;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Address getAddress() {
			return address;
		}

		public void setAddress(Address address) {
			this.address = address;
		}
	}

	public static class Address {
		/**
		 * Each address part is a separate string, and any of them may be null. A display that
		 * joins parts, such as locality and adminDistrict, needs its own null checks.
		 */
		private String addressLine;
		private String adminDistrict;
		private String countryRegion;
		private String formattedAddress;
		private String locality;
		private String postalCode;

		public String getAddressLine() {
			return addressLine;
		}

		public void setAddressLine(String addressLine) {
			this.addressLine = addressLine;
		}

		public String getAdminDistrict() {
			return adminDistrict;
		}

		public void setAdminDistrict(String adminDistrict) {
			this.adminDistrict = adminDistrict;
		}

		public String getCountryRegion() {
			return countryRegion;
		}

		public void setCountryRegion(String countryRegion) {
			this.countryRegion = countryRegion;
		}

		public String getFormattedAddress() {
			return formattedAddress;
		}

		public void setFormattedAddress(String formattedAddress) {
			this.formattedAddress = formattedAddress;
		}

		public String getLocality() {
			return locality;
		}

		public void setLocality(String locality) {
			this.locality = locality;
		}

		public String getPostalCode() {
			return postalCode;
		}

		public void setPostalCode(String postalCode) {
			this.postalCode = postalCode;
		}
	}
}

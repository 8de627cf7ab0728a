/*
 * Describes a city by its id and name, with a list of districts that each give an id and names.
 */
package com.daldevia.data.bean;

import java.util.List;

public class CollectionFilterCity {
	public String cityid;

	public String name;

	public List<DistrictBasis> districtlist;

	public class DistrictBasis {
		public String districtid;

		public String name;

		public String localname;// 本地名称 string
	}

}

/*
 * Describes a category by its id and name, with a list of subcategories that each give an id and a
 * name.
 */
package com.daldevia.data.bean;

import java.util.List;

public class FilterCat {

	public String catid;

	public String name;

	public List<CatBasis> subcatlist;

	public class CatBasis {

		public String catid;

		public String name;

	}

}

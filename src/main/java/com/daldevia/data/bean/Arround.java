/*
 * Pairs one name with a list of strings, and adds no behaviour.
 */
package com.daldevia.data.bean;

import java.util.List;

public class Arround {

	public String name;
	
	public List<String> list;
}

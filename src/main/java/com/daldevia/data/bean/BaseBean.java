/*
 * Generic holder for a status code, a message and a payload of type T.
 */
package com.daldevia.data.bean;

import java.io.Serializable;

public class BaseBean<T> implements Serializable {
	public int code;
	public String msg;
	public T data;
}

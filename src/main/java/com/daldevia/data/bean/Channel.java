/*
 * Declares a class that has no fields and no methods.
 */
package com.daldevia.data.bean;

public class Channel {
}

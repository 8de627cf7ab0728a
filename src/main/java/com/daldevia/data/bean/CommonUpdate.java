package com.daldevia.data.bean;

public class CommonUpdate extends BaseBean<CommonUpdate> {

	/**
	 * Each field's description comment sits below that field, not above it.
	 */
	public boolean isupdate;
	/*是否更新 boolean*/
	public String hint;
	/*提示内容	string*/
	public String confirm;
	/*确认内容	string*/
	public String url;
	/*地址	string*/

}

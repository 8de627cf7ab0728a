package com.daldevia.data.bean;

import java.util.List;

/**
 * The pay methods a merchant accepts: data.paymentlist is shown at once, data.collapselist behind
 * the "more" row. payType: 1 WeChat pay, 6 JD pay (see the pay screens for the others).
 */
public class PaymethodBean extends BaseBean<PaymethodBean> {

	private List<PaymethodDesc> paymentlist;
	private List<PaymethodDesc> collapselist;

	public List<PaymethodDesc> getPaymentlist() {
		return paymentlist;
	}

	public void setPaymentlist(List<PaymethodDesc> paymentlist) {
		this.paymentlist = paymentlist;
	}

	public List<PaymethodDesc> getCollapselist() {
		return collapselist;
	}

	public void setCollapselist(List<PaymethodDesc> collapselist) {
		this.collapselist = collapselist;
	}

	public class PaymethodDesc {
		private int payType;// 支付方式
		private String name;// 名称
		private String icon;// 图标地址
		private String intro;// 说明, 可为空

		public int getPayType() {
			return payType;
		}

		public void setPayType(int payType) {
			this.payType = payType;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIcon() {
			return icon;
		}

		public void setIcon(String icon) {
			this.icon = icon;
		}

		public String getIntro() {
			return intro;
		}

		public void setIntro(String intro) {
			this.intro = intro;
		}
	}
}

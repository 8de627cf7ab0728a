/*
 * Holds one entry of an order list, serializable as a whole, with status, refund and price fields,
 * a merchant, and lists of buttons and labels built from inner classes. Besides plain accessors it
 * offers a static indexOf that locates an order in a list by identity or by order id. The orderid
 * field is reached through two accessor pairs, getOrderid/setOrderid and getOrderId/setOrderId,
 * which read and write the same field, so indexOf sees a value set through either pair.
 */
package com.daldevia.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class OrderSerialize implements Serializable {

	/**
	 * localprice and olocalprice are boxed Double and may be null, while oprice and price are
	 * primitive double and default to 0.0.
	 */
	public Double localprice;

	public BigDecimal orderid;

	public List<Btn> btnlist;

	public String itemname;

	public List<Label> labellist;

	/**
	 * 商户信息
	 */
	public MerchantDetail merchant;

	public Double olocalprice;

	public double oprice;

	public String ordercode;

	public String ordersn;

	public String ordetype;

	public double price;

	public String refundcontent;

	public BigDecimal refundstatus;

	public BigDecimal status;

	public String statusname;

	public String statustime;

	public BigDecimal total;


	public Double getLocalprice() {
		return localprice;
	}

	public void setLocalprice(Double localprice) {
		this.localprice = localprice;
	}

	public BigDecimal getOrderid() {
		return orderid;
	}

	public void setOrderid(BigDecimal orderid) {
		this.orderid = orderid;
	}

	public List<Btn> getBtnlist() {
		return btnlist;
	}

	public void setBtnlist(List<Btn> btnlist) {
		this.btnlist = btnlist;
	}

	public String getItemname() {
		return itemname;
	}

	public void setItemname(String itemname) {
		this.itemname = itemname;
	}

	public List<Label> getLabellist() {
		return labellist;
	}

	public void setLabellist(List<Label> labellist) {
		this.labellist = labellist;
	}

	public MerchantDetail getMerchant() {
		return merchant;
	}

	public void setMerchant(MerchantDetail merchant) {
		this.merchant = merchant;
	}

	public Double getOlocalprice() {
		return olocalprice;
	}

	public void setOlocalprice(Double olocalprice) {
		this.olocalprice = olocalprice;
	}

	public double getOprice() {
		return oprice;
	}

	public void setOprice(double oprice) {
		this.oprice = oprice;
	}

	public String getOrdercode() {
		return ordercode;
	}

	public void setOrdercode(String ordercode) {
		this.ordercode = ordercode;
	}

	/**
	 * This second getter reads the same orderid field and is the one indexOf calls.
	 */
	public BigDecimal getOrderId() {
		return orderid;
	}

	public void setOrderId(BigDecimal orderId) {
		orderid = orderId;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public String getOrdetype() {
		return ordetype;
	}

	public void setOrdetype(String ordetype) {
		this.ordetype = ordetype;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getRefundcontent() {
		return refundcontent;
	}

	public void setRefundcontent(String refundcontent) {
		this.refundcontent = refundcontent;
	}

	public BigDecimal getRefundstatus() {
		return refundstatus;
	}

	public void setRefundstatus(BigDecimal refundstatus) {
		this.refundstatus = refundstatus;
	}

	public BigDecimal getStatus() {
		return status;
	}

	public void setStatus(BigDecimal status) {
		this.status = status;
	}

	public String getStatusname() {
		return statusname;
	}

	public void setStatusname(String statusname) {
		this.statusname = statusname;
	}

	public String getStatustime() {
		return statustime;
	}

	public void setStatustime(String statustime) {
		this.statustime = statustime;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public class Btn implements Serializable {
		public String code;

		public String imgurl;

		public String linkurl;

		public String title;

	}

	/**
	 * Label is the only nested type here with accessors; Btn and MerchantDetail expose public
	 * fields alone.
	 */
	public class Label implements Serializable {
		public String imgurl;

		public String linkurl;

		public String name;

		public String getImgurl() {
			return imgurl;
		}

		public void setImgurl(String imgurl) {
			this.imgurl = imgurl;
		}

		public String getLinkurl() {
			return linkurl;
		}

		public void setLinkurl(String linkurl) {
			this.linkurl = linkurl;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	public class MerchantDetail implements Serializable {
		public String address;

		public String catimgurl;

		public String catname;

		/**
		 * consume and score are primitive double here, whereas OrderDetail.MerchantDetail uses
		 * Double for consume and BigDecimal for score, so values moved between the two need
		 * conversion and lose null.
		 */
		public double consume;

		public String distance;

		public String indeximgurl;

		public String localname;

		public BigDecimal mchid;

		public String name;

		public double score;
	}

    /**
     * Where an order that a delete request was sent for stands in the list now: the same object,
     * or after a reload the order with the same id. -1 when it has left the list.
     */
    public static int indexOf(List<OrderSerialize> orders, OrderSerialize order) {
        // The scan runs from the front, so when two entries share an id the lowest index wins. An
        // empty list returns -1 without any comparison.
        for (int i = 0; i < orders.size(); i++) {
            OrderSerialize item = orders.get(i);
            // The identity test comes first, so a null order still matches a null slot. The id
            // test uses BigDecimal.equals, which also compares scale: an id of 42 matches 42 but
            // not 42.0. An order with a null id can match only by identity.
            if (item == order || (order != null && order.getOrderId() != null && order.getOrderId().equals(item.getOrderId()))) {
                return i;
            }
        }
        return -1;
    }
}

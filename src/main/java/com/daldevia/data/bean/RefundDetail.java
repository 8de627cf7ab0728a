/*
 * Holds the refund view of one order: product image and name, order number and time, quantity and
 * refund amount as BigDecimal, reason, remark, progress text and a list of labels.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * The refund of one order: what was ordered, how much is refunded, why, and the order's labels.
 */
public class RefundDetail extends BaseBean<RefundDetail> {

	private String indeximgurl;// 商品图片
	private String ordersn;// 订单号
	private String createtime;// 下单时间
	private String name;// 商品名称
	private BigDecimal total;// 数量
	private BigDecimal price;// 退款金额
	private String reason;// 退款原因
	private String remark;// 备注
	/**
	 * refundcontent is public with no accessor, unlike the fields around it, so code reads and
	 * writes it directly.
	 */
	public String refundcontent;// 退款进度说明
	/**
	 * Label here means the inner RefundDetail.Label declared below, which shadows the package's
	 * own Label class; a list of the top-level Label cannot be passed to setLabel.
	 */
	private List<Label> label;

	public String getIndeximgurl() {
		return indeximgurl;
	}

	public void setIndeximgurl(String indeximgurl) {
		this.indeximgurl = indeximgurl;
	}

	public String getOrdersn() {
		return ordersn;
	}

	public void setOrdersn(String ordersn) {
		this.ordersn = ordersn;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BigDecimal getTotal() {
		return total;
	}

	public void setTotal(BigDecimal total) {
		this.total = total;
	}

	public BigDecimal getPrice() {
		return price;
	}

	public void setPrice(BigDecimal price) {
		this.price = price;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public List<Label> getLabel() {
		return label;
	}

	public void setLabel(List<Label> label) {
		this.label = label;
	}

	public class Label {
		public String imgurl;
		public String linkurl;
		public String name;
	}
}

/*
 * Public total and orderlist fields; total is an int, so it defaults to 0 when unset.
 */
package com.daldevia.data.bean;

import java.util.List;

/**
 * Describe:我的订单列表
 */

public class MineOrders extends BaseBean<MineOrders> {
    public int total;
    public List<OrderSerialize > orderlist;
}

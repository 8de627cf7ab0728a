/*
 * Holds one cart line as plain values. The constructor sets all six fields and only getters
 * follow, so a changed quantity or price needs a new object. goodsPrice and goodsNum are strings,
 * so any total must parse them first.
 */
package com.daldevia.data.db.dbbean;

/**
 * One dish in a merchant's saved cart, a row of ny_shopping_car_goods. goodsNum is the quantity as
 * text.
 */
public class ShoppingCarGoods {
    private Long id;
    private Long mchid;
    private String goodsName;
    private String goodsPrice;
    private String goodsNum;
    private Long goodsId;

    /**
     * No argument is checked, and the Long fields are boxed, so any of them may hold null;
     * unboxing such a value throws NullPointerException.
     */
    public ShoppingCarGoods(Long id, Long mchid, String goodsName, String goodsPrice, String goodsNum, Long goodsId) {
        this.id = id;
        this.mchid = mchid;
        this.goodsName = goodsName;
        this.goodsPrice = goodsPrice;
        this.goodsNum = goodsNum;
        this.goodsId = goodsId;
    }

    public Long getId() {
        return id;
    }

    public Long getMchid() {
        return mchid;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public Long getGoodsId() {
        return goodsId;
    }
}

/*
 * Carries one dish's catalogue data plus an int count, and lets a reduced copy cross Android
 * component boundaries as a Parcelable. writeToParcel writes seven values in a fixed order, and
 * CREATOR's createFromParcel reads them back in that same order into a fresh object, so the two
 * sequences must change together. Only the four prices, the item id, the name and the count
 * survive the trip, and every other field comes back null.
 */
package com.daldevia.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderDishesItem implements Parcelable {
    private BigDecimal catid;
    private String catName;
    private BigDecimal feedbackrate;
    private String indeximgurl;
    private BigDecimal itemid;
    private ArrayList<String> labellist;
    private String localname;
    private BigDecimal localprice;
    private String name;
    private BigDecimal olocalprice;
    private BigDecimal oprice;
    private BigDecimal price;
    private BigDecimal salecount;
    private BigDecimal score;
    /**
     * count is the only primitive field, so it is 0 rather than null until set. It is also the one
     * value carried by writeInt.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BigDecimal getCatid() {
        return catid;
    }

    public void setCatid(BigDecimal catid) {
        this.catid = catid;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public BigDecimal getFeedbackrate() {
        return feedbackrate;
    }

    public void setFeedbackrate(BigDecimal feedbackrate) {
        this.feedbackrate = feedbackrate;
    }

    public String getIndeximgurl() {
        return indeximgurl;
    }

    public void setIndeximgurl(String indeximgurl) {
        this.indeximgurl = indeximgurl;
    }

    public BigDecimal getItemid() {
        return itemid;
    }

    public void setItemid(BigDecimal itemid) {
        this.itemid = itemid;
    }

    public ArrayList<String> getLabellist() {
        return labellist;
    }

    public void setLabellist(ArrayList<String> labellist) {
        this.labellist = labellist;
    }

    public String getLocalname() {
        return localname;
    }

    public void setLocalname(String localname) {
        this.localname = localname;
    }

    public BigDecimal getLocalprice() {
        return localprice;
    }

    public void setLocalprice(BigDecimal localprice) {
        this.localprice = localprice;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getOlocalprice() {
        return olocalprice;
    }

    public void setOlocalprice(BigDecimal olocalprice) {
        this.olocalprice = olocalprice;
    }

    public BigDecimal getOprice() {
        return oprice;
    }

    public void setOprice(BigDecimal oprice) {
        this.oprice = oprice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getSalecount() {
        return salecount;
    }

    public void setSalecount(BigDecimal salecount) {
        this.salecount = salecount;
    }

    public BigDecimal getScore() {
        return score;
    }

    public void setScore(BigDecimal score) {
        this.score = score;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Precondition: localprice, olocalprice, price, oprice and itemid must all be non-null,
        // since toPlainString is called on each. toPlainString avoids exponent notation, so 1E+3
        // is written as 1000, and the reader's BigDecimal(String) then gives scale 0, which is
        // equal under compareTo but not under equals.
        out.writeString(localprice.toPlainString());
        out.writeString(olocalprice.toPlainString());
        out.writeString(price.toPlainString());
        out.writeString(oprice.toPlainString());
        out.writeString(itemid.toPlainString());
        // Parcel.writeString accepts null, so a missing name round-trips as null.
        out.writeString(name);
        out.writeInt(count);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, and newArray
     * only allocates an empty typed array.
     */
    public static final Creator<OrderDishesItem> CREATOR = new Creator<OrderDishesItem>() {
        public OrderDishesItem[] newArray(int size) {
            return new OrderDishesItem[size];
        }

        public OrderDishesItem createFromParcel(Parcel in) {
            OrderDishesItem orderDishesItem = new OrderDishesItem();
            // The reads mirror the writes one for one, so a value such as 12.50 comes back with
            // its scale of 2 intact. Fields not read here, such as catid, labellist or score, stay
            // null in the copy.
            orderDishesItem.localprice = new BigDecimal(in.readString());
            orderDishesItem.olocalprice = new BigDecimal(in.readString());
            orderDishesItem.price = new BigDecimal(in.readString());
            orderDishesItem.oprice = new BigDecimal(in.readString());
            orderDishesItem.itemid = new BigDecimal(in.readString());
            orderDishesItem.name = in.readString();
            orderDishesItem.count = in.readInt();
            return orderDishesItem;
        }
    };
}

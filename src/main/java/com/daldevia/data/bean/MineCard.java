/*
 * Unlike the beans extending BaseBean, MineCard declares its own code, msg and data fields, with
 * data holding one card's details plus nested MerchantBasis and BtnShow objects. Data.code is a
 * String and is separate from the int code on MineCard.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;

public class MineCard {
    public int code;
    public String msg;
    public Data data;

    public class Data {
        public Long usercardid;
        public String code;
        public BigDecimal salecount;
        public String title;
        public String type;
        public Double price;
        public BigDecimal num;
        public String explains;
        public MerchantBasis merchant;
        public BtnShow btn;
        public Boolean available;
        public String expiredate;
        public Double oprice;
        public BigDecimal discount;
    }

    public class MerchantBasis {
        public String localname;
        public String mchid;
        public String name;
    }

    public class BtnShow {
        public String localtitle;
        public String linkurl;
        public String imgurl;
        public String code;
        public String title;
    }
}

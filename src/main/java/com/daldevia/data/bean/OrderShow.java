/*
 * Holds the data for showing one order: price and currency fields, order type and status as ints,
 * payment and time strings, a merchant summary, item lines, OrderVouchCard entries, and a set of
 * name strings in OrderDetailWord. Fields sit in several blocks, each followed by its accessors,
 * and every accessor simply reads or replaces its field. The four nested types are non-static
 * inner classes with private fields, so an instance is created through an enclosing OrderShow, and
 * none of them implements Serializable.
 */
package com.daldevia.data.bean;

import java.math.BigDecimal;
import java.util.List;

public class OrderShow extends BaseBean<OrderShow> {
    private List<Btn> btnlist;

    /**
     * itemlocalprice and mchlocalreduce are BigDecimal. Keeping arithmetic on them in BigDecimal
     * avoids binary rounding; in double, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private BigDecimal itemlocalprice;

    /**
     * localsymbolend sits beside localsymbol, declared further down. Both are plain Strings with
     * no formatting logic here.
     */
    private String localsymbolend;

    private String localmerchantname;

    private BigDecimal mchlocalreduce;

    /**
     * orderdetailword is null until set, so a caller must check it before reading any of its name
     * strings.
     */
    private OrderDetailWord orderdetailword;

    /**
     * ordertype and status are primitive ints here, unlike the String and BigDecimal forms in
     * OrderDetail, so an absent value reads as 0 and cannot be told apart from a real 0.
     */
    private int ordertype;

    private List<OrderVouchCard> ordervouchcardlist;

    private String paytype;

    private int status;

    /**
     * This getter, like the other list getters, returns the stored list itself, so changes a
     * caller makes to it show up in this object.
     */
    public List<Btn> getBtnlist() {
        return btnlist;
    }

    public void setBtnlist(List<Btn> btnlist) {
        this.btnlist = btnlist;
    }

    public BigDecimal getItemlocalprice() {
        return itemlocalprice;
    }

    public void setItemlocalprice(BigDecimal itemlocalprice) {
        this.itemlocalprice = itemlocalprice;
    }

    public String getLocalsymbolend() {
        return localsymbolend;
    }

    public void setLocalsymbolend(String localsymbolend) {
        this.localsymbolend = localsymbolend;
    }

    public String getLocalmerchantname() {
        return localmerchantname;
    }

    public void setLocalmerchantname(String localmerchantname) {
        this.localmerchantname = localmerchantname;
    }

    public BigDecimal getMchlocalreduce() {
        return mchlocalreduce;
    }

    public void setMchlocalreduce(BigDecimal mchlocalreduce) {
        this.mchlocalreduce = mchlocalreduce;
    }

    public OrderDetailWord getOrderdetailword() {
        return orderdetailword;
    }

    public void setOrderdetailword(OrderDetailWord orderdetailword) {
        this.orderdetailword = orderdetailword;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public List<OrderVouchCard> getOrdervouchcardlist() {
        return ordervouchcardlist;
    }

    public void setOrdervouchcardlist(List<OrderVouchCard> ordervouchcardlist) {
        this.ordervouchcardlist = ordervouchcardlist;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * countrycode, localprice, price and merchant are declared apart from the fields above but
     * behave the same way: private, null by default, and reached through a plain getter and
     * setter.
     */
    private String countrycode;

    private BigDecimal localprice;

    private BigDecimal price;


    private MerchantBasis merchant;

    public BigDecimal getLocalprice() {
        return localprice;
    }

    public void setLocalprice(BigDecimal localprice) {
        this.localprice = localprice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public MerchantBasis getMerchant() {
        return merchant;
    }

    public void setMerchant(MerchantBasis merchant) {
        this.merchant = merchant;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    /**
     * itemdetails holds OrderShow.OrderItem, the inner type below, not OrderDetail.OrderItem. The
     * two are distinct types and do not convert into each other.
     */
    private List<OrderItem> itemdetails;

    private String localsymbol;

    private String ordercode;

    /**
     * orderid is a String here, while OrderDetail and OrderSerialize hold it as BigDecimal.
     * Comparing across them needs a conversion, for example new
     * BigDecimal("42").compareTo(otherId) == 0.
     */
    private String orderid;

    private String paytime;

    private String usetime;

    public List<OrderItem> getItemdetails() {
        return itemdetails;
    }

    public void setItemdetails(List<OrderItem> itemdetails) {
        this.itemdetails = itemdetails;
    }

    public String getLocalsymbol() {
        return localsymbol;
    }

    public void setLocalsymbol(String localsymbol) {
        this.localsymbol = localsymbol;
    }

    public String getOrdercode() {
        return ordercode;
    }

    public void setOrdercode(String ordercode) {
        this.ordercode = ordercode;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getUsetime() {
        return usetime;
    }

    public void setUsetime(String usetime) {
        this.usetime = usetime;
    }


    /**
     * MerchantBasis holds only the merchant's names and mchid. mchid is BigDecimal, so an equality
     * check should use compareTo when scales may differ.
     */
    public class MerchantBasis {
        private String localname;
        private BigDecimal mchid;
        private String name;


        public String getLocalname() {
            return localname;
        }

        public void setLocalname(String localname) {
            this.localname = localname;
        }

        public BigDecimal getMchid() {
            return mchid;
        }

        public void setMchid(BigDecimal mchid) {
            this.mchid = mchid;
        }


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * This mirrors OrderDetail.OrderItem, but its fields are private and rmbprice is a BigDecimal
     * rather than a Double.
     */
    public class OrderItem {

        private BigDecimal itemid;
        private String localname;
        private BigDecimal localprice;
        private String name;
        private BigDecimal num;
        private BigDecimal rmbprice;

        public BigDecimal getItemid() {
            return itemid;
        }

        public void setItemid(BigDecimal itemid) {
            this.itemid = itemid;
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

        public BigDecimal getNum() {
            return num;
        }

        public void setNum(BigDecimal num) {
            this.num = num;
        }

        public BigDecimal getRmbprice() {
            return rmbprice;
        }

        public void setRmbprice(BigDecimal rmbprice) {
            this.rmbprice = rmbprice;
        }
    }

    /**
     * OrderVouchCard declares only a three-argument constructor, so it has no no-argument
     * constructor. Code that builds one must write orderShow.new OrderVouchCard(name, num, oprice)
     * with an existing OrderShow.
     */
    public class OrderVouchCard {
        private String name;
        private int num;
        private BigDecimal oprice;

        /**
         * The arguments are stored as given, with no null or range checks, so a null oprice or a
         * negative num is kept.
         */
        public OrderVouchCard(String name, int num, BigDecimal oprice) {
            this.name = name;
            this.num = num;
            this.oprice = oprice;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public BigDecimal getOprice() {
            return oprice;
        }

        public void setOprice(BigDecimal oprice) {
            this.oprice = oprice;
        }
    }

    /**
     * OrderDetailWord has nine String fields with accessors and no logic, and each field stays
     * null until its setter runs.
     */
    public class OrderDetailWord {
        private String confirmlocalname;
        private String confirmname;
        private String itemlocalname;
        private String mchlocalname;
        private String nycodelocalname;
        private String ordermchreducename;
        private String orderpricelocalname;
        private String totallocalname;
        private String vouchcardname;

        public String getConfirmlocalname() {
            return confirmlocalname;
        }

        public void setConfirmlocalname(String confirmlocalname) {
            this.confirmlocalname = confirmlocalname;
        }

        public String getConfirmname() {
            return confirmname;
        }

        public void setConfirmname(String confirmname) {
            this.confirmname = confirmname;
        }

        public String getItemlocalname() {
            return itemlocalname;
        }

        public void setItemlocalname(String itemlocalname) {
            this.itemlocalname = itemlocalname;
        }

        public String getMchlocalname() {
            return mchlocalname;
        }

        public void setMchlocalname(String mchlocalname) {
            this.mchlocalname = mchlocalname;
        }

        public String getNycodelocalname() {
            return nycodelocalname;
        }

        public void setNycodelocalname(String nycodelocalname) {
            this.nycodelocalname = nycodelocalname;
        }

        public String getOrdermchreducename() {
            return ordermchreducename;
        }

        public void setOrdermchreducename(String ordermchreducename) {
            this.ordermchreducename = ordermchreducename;
        }

        public String getOrderpricelocalname() {
            return orderpricelocalname;
        }

        public void setOrderpricelocalname(String orderpricelocalname) {
            this.orderpricelocalname = orderpricelocalname;
        }

        public String getTotallocalname() {
            return totallocalname;
        }

        public void setTotallocalname(String totallocalname) {
            this.totallocalname = totallocalname;
        }

        public String getVouchcardname() {
            return vouchcardname;
        }

        public void setVouchcardname(String vouchcardname) {
            this.vouchcardname = vouchcardname;
        }
    }
}

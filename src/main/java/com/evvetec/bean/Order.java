/*
 * Holds one order's data as a serializable bean, filled through setters and read back through
 * getters. Nearly every value is a String, with a few int, float and double fields for IDs, money
 * and distance. The only logic is in the String overloads of setIntegral and setPackage_fee, which
 * parse text into a float and fall back to 0. Several accessor names differ from their fields:
 * getTime_from reads timeFrom, getTime_to reads timeTo, and getTotal and setTotal work on total0.
 * Anything that maps properties by accessor name sees those accessor names, not the field names.
 */
package com.evvetec.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单Order的Bean
 */
public class Order implements Serializable {
    /**
     * Fixed at 1, so Java serialization treats all versions of this class as compatible. Adding or
     * removing fields does not make it reject older serialized orders; missing fields simply read
     * back as their defaults.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is an int, while the related IDs in orderidList, otherOrderid and firstOrderid are
     * Strings. Comparing them needs a conversion such as Integer.parseInt or String.valueOf.
     */
    private int orderid;//订单号

    /**
     * All time fields are plain Strings that are never parsed or checked here, so they keep
     * whatever format the caller supplied.
     */
    private String ordertime;//订单时间
        private String pay;
        private String pay_time;
        private String cancel_time;
        private String keeptime;
        private String kefu_suretime;
        private String remark;
        private String reservation_number;
        private String reservation_desk;
        private String pmoney;
        private String over_time;
        private String memid;
        private String paymenttype;
        private String recivetime;
        private String recive_time;
        private String reciver;
        private String reciverphone;
        private String recivermobile;
        private String reciveraddr;

        /**
         * Null until setOrderidList is called. The getter returns the same list object, so changes
         * made by a caller show up in this order.
         */
        private List<String> orderidList;

    /**
     * Defaults to 0 when never set, so "not set" cannot be told apart from a real type 0.
     */
    private int service_type;
    /**
     * Exposed as getTime_from and setTime_to rather than getTimeFrom, so its property name is
     * time_from.
     */
    private String timeFrom;
    private String timeTo;
        private String paymentstate;
        private String iscomments;
        private String activity_name;
        private String shop_img_url;
        private String shopname;
        /**
         * A double, defaulting to 0.0 when never set.
         */
        private double distance;
        private String diaodu_time;
        private String aid;
        /**
         * Null until set, and shared by reference with the caller in the same way as orderidList.
         */
        private List<String> otherOrderid;
        private String firstOrderid;
        private String flag;
        private String ordertype;
        /**
         * These money amounts are floats, while totalfee and discountcash are Strings. Arithmetic
         * across them needs parsing, and float sums can carry rounding error.
         */
        private float transportcash;
        private float goodstotalcash;
        private String yuyuetime;
        private String totalfee;
        private String discountcontent;
        private String discountcash;
        /**
         * Explicitly starts at 0, the same as the float default. The String setter also resets it
         * to 0 for null or empty input.
         */
        private float package_fee=0;
        /**
         * Can be set either from a float or from text through the String overload below.
         */
        private float integral;
        /**
         * Reached only through getTotal and setTotal, so its property name is total.
         */
        private float total0;

        /**
         * setFlags stores the caller's array and getFlags returns that same array, so element
         * writes through either reference are shared.
         */
        private String flags[];
        private String transport_type_id;



    public String getActivity_name() {
        return activity_name;
    }

    public String getAid() {
        return aid;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public String getDiaodu_time() {
        return diaodu_time;
    }

    public String getDiscountcash() {
        return discountcash;
    }

    public String getDiscountcontent() {
        return discountcontent;
    }

    public double getDistance() {
        return distance;
    }

    public String getFirstOrderid() {
        return firstOrderid;
    }

    public String getFlag() {
        return flag;
    }

    public String[] getFlags() {
        return flags;
    }

    public float getGoodstotalcash() {
        return goodstotalcash;
    }

    public float getIntegral() {
        return integral;
    }

    public String getIscomments() {
        return iscomments;
    }

    public String getKeeptime() {
        return keeptime;
    }

    public String getKefu_suretime() {
        return kefu_suretime;
    }

    public String getMemid() {
        return memid;
    }

    public int getOrderid() {
        return orderid;
    }

    public List<String> getOrderidList() {
        return orderidList;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public List<String> getOtherOrderid() {
        return otherOrderid;
    }

    public String getOver_time() {
        return over_time;
    }

    public float getPackage_fee() {
        return package_fee;
    }

    public String getPay() {
        return pay;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPaymentstate() {
        return paymentstate;
    }

    public String getPaymenttype() {
        return paymenttype;
    }

    public String getPmoney() {
        return pmoney;
    }

    public String getRecive_time() {
        return recive_time;
    }

    public String getReciver() {
        return reciver;
    }

    public String getReciveraddr() {
        return reciveraddr;
    }

    public String getRecivermobile() {
        return recivermobile;
    }

    public String getReciverphone() {
        return reciverphone;
    }

    public String getRecivetime() {
        return recivetime;
    }

    public String getRemark() {
        return remark;
    }

    public String getReservation_desk() {
        return reservation_desk;
    }

    public String getReservation_number() {
        return reservation_number;
    }

    public int getService_type() {
        return service_type;
    }

    public String getShop_img_url() {
        return shop_img_url;
    }

    public String getShopname() {
        return shopname;
    }

    public String getTime_from() {
        return timeFrom;
    }

    public String getTime_to() {
        return timeTo;
    }

    /**
     * Returns total0. This class has no getTotal0.
     */
    public float getTotal() {
        return total0;
    }

    public String getTotalfee() {
        return totalfee;
    }

    public String getTransport_type_id() {
        return transport_type_id;
    }

    public float getTransportcash() {
        return transportcash;
    }

    public String getYuyuetime() {
        return yuyuetime;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public void setDiaodu_time(String diaodu_time) {
        this.diaodu_time = diaodu_time;
    }

    public void setDiscountcash(String discountcash) {
        this.discountcash = discountcash;
    }

    public void setDiscountcontent(String discountcontent) {
        this.discountcontent = discountcontent;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setFirstOrderid(String firstOrderid) {
        this.firstOrderid = firstOrderid;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFlags(String[] flags) {
        this.flags = flags;
    }

    public void setGoodstotalcash(float goodstotalcash) {
        this.goodstotalcash = goodstotalcash;
    }

    public void setIntegral(float integral) {
        this.integral = integral;
    }
    /**
     * Turns text into the float field. A null or empty string gives 0, and anything else goes to
     * Float.parseFloat, so "12.5" gives 12.5f. Blank or non-numeric text such as "abc" or " "
     * throws NumberFormatException and leaves the field unchanged. A String argument selects this
     * overload; a float argument selects the setter above.
     */
    public void setIntegral(String integral) {

        if(integral!=null&&!integral.isEmpty())
            this.integral=Float.parseFloat(integral);
        else
            this.integral=0;
    }

    public void setIscomments(String iscomments) {
        this.iscomments = iscomments;
    }

    public void setKeeptime(String keeptime) {
        this.keeptime = keeptime;
    }

    public void setKefu_suretime(String kefu_suretime) {
        this.kefu_suretime = kefu_suretime;
    }

    public void setMemid(String memid) {
        this.memid = memid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public void setOrderidList(List<String> orderidList) {
        this.orderidList = orderidList;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public void setOtherOrderid(List<String> otherOrderid) {
        this.otherOrderid = otherOrderid;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }

    public void setPackage_fee(float package_fee) {
        this.package_fee = package_fee;
    }
    /**
     * Same rule as setIntegral(String): null or "" becomes 0, "3" becomes 3.0f, and non-numeric
     * text throws NumberFormatException without changing package_fee.
     */
    public void setPackage_fee(String package_fee) {

        if(package_fee!=null&&!package_fee.isEmpty())
            this.package_fee=Float.parseFloat(package_fee);
        else
            this.package_fee=0;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPaymentstate(String paymentstate) {
        this.paymentstate = paymentstate;
    }

    public void setPaymenttype(String paymenttype) {
        this.paymenttype = paymenttype;
    }

    public void setPmoney(String pmoney) {
        this.pmoney = pmoney;
    }

    public void setRecive_time(String recive_time) {
        this.recive_time = recive_time;
    }

    public void setReciver(String reciver) {
        this.reciver = reciver;
    }

    public void setReciveraddr(String reciveraddr) {
        this.reciveraddr = reciveraddr;
    }

    public void setRecivermobile(String recivermobile) {
        this.recivermobile = recivermobile;
    }

    public void setReciverphone(String reciverphone) {
        this.reciverphone = reciverphone;
    }

    public void setRecivetime(String recivetime) {
        this.recivetime = recivetime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReservation_desk(String reservation_desk) {
        this.reservation_desk = reservation_desk;
    }

    public void setReservation_number(String reservation_number) {
        this.reservation_number = reservation_number;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setShop_img_url(String shop_img_url) {
        this.shop_img_url = shop_img_url;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setTime_from(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    public void setTime_to(String timeTo) {
        this.timeTo = timeTo;
    }

    /**
     * Writes total0, the field that getTotal reads.
     */
    public void setTotal(float total) {
        this.total0 = total;
    }

    public void setTotalfee(String totalfee) {
        this.totalfee = totalfee;
    }

    public void setTransport_type_id(String transport_type_id) {
        this.transport_type_id = transport_type_id;
    }

    public void setTransportcash(float transportcash) {
        this.transportcash = transportcash;
    }

    public void setYuyuetime(String yuyuetime) {
        this.yuyuetime = yuyuetime;
    }



}

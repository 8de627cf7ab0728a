/*
 * Holds a payment request entirely as strings: a ParameterDesc carrying each request parameter,
 * plus the url and query strings.
 */
package com.daldevia.data.bean;

public class PayByJD extends BaseBean<PayByJD>{
    /**
     * As a non-static inner class, a ParameterDesc instance belongs to an enclosing PayByJD. Every
     * value, even tradeAmount and tradeTime, is a String, so no numeric or date parsing happens
     * here.
     */
    public class ParameterDesc{
    public String currency	                               ;
    public String failCallbackUrl	                       ;
    public String merchantNum	                           ;
    public String merchantRemark	                       ;
    public String merchantSign	                           ;
    public String notifyUrl	                               ;
    public String successCallbackUrl	                   ;
    public String token	                                   ;
    public String tradeAmount	                           ;
    public String tradeDescription	                       ;
    public String tradeName	                               ;
    public String tradeNum	                               ;
    public String tradeTime	                               ;
    public String version	                               ;
    }
    public ParameterDesc parameters;
    public String url;
    public String query;
}

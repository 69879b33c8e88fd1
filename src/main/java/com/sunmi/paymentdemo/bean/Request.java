/*
 * Flat, mutable payment request whose public fields are filled in directly, with the ori* group
 * describing an earlier transaction and page and pageSize used for paged queries; display options
 * travel in the nested Config.
 */
package com.sunmi.paymentdemo.bean;

public class Request {

    public String appType;              // 应用类型
    public String transType;            // 交易类型
    public String appId;                // 应用id
    public String misId;                // 收银系统流水号
    public String orderType;            // 订单类型
    public String orderId;              // 收银订单号
    public String oriOrderId;           // 原收银订单号
    public String oriMisId;             // 原收银系统流水号
    public String oriTransDate;         // 原交易时间
    /**
     * Boxed Long, so the amount can stay null when a request carries none.
     */
    public Long amount;                 // 交易金额
    public String date;                 // 交易时间
    public String businessId;           // 业务代码
    public String payCode;              // 付款条码
    public String orderInfo;            // 订单信息
    public String platformId;           // 平台商户号

    public String oriReferenceNum;      // 原交易参考号
    public String oriVoucherNum;        // 原交易凭证号
    public String oriPlatformId;        // 原平台商户号
    public String oriAuthNum;           // 原授权码

    public Integer page;                // 页码
    public Integer pageSize;            // 条数

    /**
     * Kept alongside the Boolean printTicket in Config; this one is a String.
     */
    @Deprecated
    public String printTicket;          // 交易成功后，是否打印小票
    public Config config;               // 交易配置信息

}

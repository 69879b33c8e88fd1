/*
 * Holds the per-transaction display, printing, voice and polling options that a Request carries in
 * its config field; each field is a Boolean or String wrapper, so any option can be left null.
 */
package com.sunmi.paymentdemo.bean;

public class Config {
    public Boolean processDisplay;     // 支付过程中的payment screen是否展示
    public Boolean resultDisplay;      // 交易结果是否展示
    public Boolean printTicket;        // 交易成功后，是否打印小票
    public String printIdType;         // 打印id类型
    public Boolean voiceBroadcast;     // 是否语音播报交易结果
    public String pollingType;         // 轮询方式
    public String remarks;             // 备注信息

    @Override
    public String toString() {
        // Builds a debugging string in which the String fields are wrapped in single quotes and
        // unset fields print as null.
        return "Config{" +
                "processDisplay=" + processDisplay +
                ", resultDisplay=" + resultDisplay +
                ", printTicket=" + printTicket +
                ", printIdType='" + printIdType + '\'' +
                ", voiceBroadcast=" + voiceBroadcast +
                ", pollingType='" + pollingType + '\'' +
                ", remarks='" + remarks + '\'' +
                '}';
    }
}

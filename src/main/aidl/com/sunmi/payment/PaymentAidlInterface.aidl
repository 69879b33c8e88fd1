package com.sunmi.payment;

interface PaymentAidlInterface {
    void call(String request);
}

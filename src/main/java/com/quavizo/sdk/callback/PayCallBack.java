/*
 * Reports how a payment ended: success with its order number, failure with a message, or cancel.
 */
package com.quavizo.sdk.callback;

public interface PayCallBack {
    void onPaySuccess(String out_trade_no);

    void onPayFailure(String msg);

    void onPayCancel();
}

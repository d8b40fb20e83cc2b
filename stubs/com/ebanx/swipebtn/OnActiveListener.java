// Stands in for com.ebanx:swipe-button (OnActiveListener), which is not served here.
package com.ebanx.swipebtn;

public interface OnActiveListener {
    void onActive();
}

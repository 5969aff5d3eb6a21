/*
 * Event carrying an int pay result code, set in the constructor and changeable later through
 * setPayCode; no value range is checked.
 */
package uni.UNI2A0D0ED.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class WXPayEvent extends IBus.AbsEvent {

    private int payCode;

    public WXPayEvent(int payCode) {
        this.payCode = payCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public int getPayCode() {
        return payCode;
    }

    @Override
    public int getTag() {
        return 0;
    }

}

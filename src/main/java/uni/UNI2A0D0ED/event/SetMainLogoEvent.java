/*
 * Event carrying a logo URL string to listeners; the value is set once in the constructor and has
 * no setter.
 */
package uni.UNI2A0D0ED.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class SetMainLogoEvent extends IBus.AbsEvent {

    private String logoUrl;

    public SetMainLogoEvent(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    @Override
    public int getTag() {
        return 0;
    }
}

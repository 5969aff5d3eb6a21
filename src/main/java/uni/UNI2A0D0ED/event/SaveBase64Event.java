/*
 * Event carrying one String, passed unchanged from the constructor to getJsonBase64; the class
 * neither encodes nor decodes it.
 */
package uni.UNI2A0D0ED.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class SaveBase64Event extends IBus.AbsEvent{

    private String jsonBase64;

    public SaveBase64Event(String jsonBase64) {
        this.jsonBase64 = jsonBase64;
    }

    public String getJsonBase64() {
        return jsonBase64;
    }

    @Override
    public int getTag() {
        return 0;
    }

}

/*
 * Event handing a list of coupon entities to its listeners.
 */
package uni.UNI2A0D0ED.event;

import cn.droidlover.xdroidmvp.event.IBus;

import java.util.List;

import uni.UNI2A0D0ED.entity.CouponInfoEntity;

public class RefreshCouponListEvent extends IBus.AbsEvent{

    private List<CouponInfoEntity> couponInfoEntities;

    /**
     * Stores the list reference as given, without copying, so later changes by the sender are
     * visible to receivers; null is accepted too.
     */
    public RefreshCouponListEvent(List<CouponInfoEntity> couponInfoEntities) {
        this.couponInfoEntities = couponInfoEntities;
    }

    public List<CouponInfoEntity> getCouponInfoEntities() {
        return couponInfoEntities;
    }

    @Override
    public int getTag() {
        return 0;
    }

}

/*
 * Defines the fixed set of order list tabs, each pairing a display title with an integer order
 * status. Each tab except All compares its own status with the constant it was built with, so
 * allowOperate is true for the four specific tabs and false for All.
 */
package com.sc.cd.wlyxls.ui.ui.order.list

import kotlinx.serialization.Serializable

// 订单状态标签
@Serializable
sealed class OrderStatusTab(
    val title:String,
    val status: Int

) {
    // 待付款
    data object ToBePaid : OrderStatusTab("待付款", 1) {
        override val allowOperate: Boolean get()= this.status == 1
    }

    // 持有中
    data object Holding : OrderStatusTab("持有中", 6) {
        override val allowOperate: Boolean get()= this.status == 6
    }

    // 待确权
    data object ToBeVerified : OrderStatusTab("待确权", 2) {
        override val allowOperate: Boolean get()= this.status == 2
    }

    // 已确权
    data object Verified : OrderStatusTab("已确权", 7) {
        override val allowOperate: Boolean get()= this.status == 7
    }

    // 全部
    data object All : OrderStatusTab("全部", 0){
        override val allowOperate: Boolean get()= false
    }

    abstract val allowOperate: Boolean
}

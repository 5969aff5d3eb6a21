/*
 * Defines three status tabs, each with a display title and an integer status. Every allowOperate
 * override checks the tab's status against its own constructor value, so all three return true.
 */
package com.sc.cd.wlyxls.ui.ui.order.list.equality

import kotlinx.serialization.Serializable

// 订单状态标签
@Serializable
sealed class EqualityStatusTab(
    val title:String,
    val status: Int

) {
    // 持有中
    data object Holding : EqualityStatusTab("持有中", 3) {
        override val allowOperate: Boolean get()= this.status == 3
    }

    // 申请中
    data object Applied : EqualityStatusTab("申请中", 2) {
        override val allowOperate: Boolean get()= this.status == 2
    }

    // 被拒绝
    data object Rejected : EqualityStatusTab("被拒绝", 4) {
        override val allowOperate: Boolean get()= this.status == 4
    }

    abstract val allowOperate: Boolean
}

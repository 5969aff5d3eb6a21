/*
 * Serializable mode that tells the address list whether entries are display-only or must also
 * handle taps while ordering.
 */
package com.sc.cd.wlyxls.ui.ui.user_center.address.lists

import kotlinx.serialization.Serializable

@Serializable
sealed class AddressListMode {
    /**
     * 平常模式,页面的地址列表仅展示，不交互
     */
    data object Normal : AddressListMode()

    /**
     * 下单模式,地址列表需要在保持基本展示功能的前提下，还需要处理用户点击事件
     */
    data object Create : AddressListMode()
}

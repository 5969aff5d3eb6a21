/*
 * Serializable customer-service config root; an absent menuConfig key decodes to an empty
 * MenuContainerJson.
 */
package com.sc.cd.wlyxls.ui.ui.decorations.components.customerservice

import kotlinx.serialization.Serializable

@Serializable
data class CustomerServiceConfigJson(
    // 菜单配置
    val menuConfig: MenuContainerJson = MenuContainerJson()
)

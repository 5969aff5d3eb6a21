/*
 * Lists every user account status, from unreviewed through enabled, refused, dormant, locked,
 * disabled and frozen to deleted, each as an integer code and a Chinese label. MyBatis-Plus IEnum
 * persists the code, so rows hold numbers from 10 to 80.
 */
package com.lb.base.commons.modules.user.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="用户状态")
public enum UserStatusEnums implements IEnum<Integer> {

    /**
     * 未审核
     */
    @ApiModelProperty(value="未审核")
    UNREVIEWED(10, "未审核"),

    /**
     * 启用
     */
    @ApiModelProperty(value="启用")
    ENABLE(20, "启用"),

    /**
     * 驳回
     */
    @ApiModelProperty(value="驳回")
    REFUSE(30, "驳回"),

    /**
     * 休眠
     */
    @ApiModelProperty(value="休眠")
    DORMANCY(40, "休眠"),

    /**
     * 锁定
     */
    @ApiModelProperty(value="锁定")
    LOCK(50, "锁定"),

    /**
     * 禁用
     */
    @ApiModelProperty(value="禁用")
    DISABLE(60, "禁用"),

    /**
     * 冻结
     */
    @ApiModelProperty(value="冻结")
    FREEZE(70, "冻结"),

    /**
     * 注销
     */
    @ApiModelProperty(value="注销")
    DELETE(80, "注销");

    /**
     * Codes climb by ten in declaration order, 10 for UNREVIEWED up to 80 for DELETE; gaps leave
     * room for new states between them.
     */
    private final Integer value;
    private final String description;
    UserStatusEnums(final Integer value, final String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
    @Override
    public Integer getValue() {
        // This integer is what MyBatis-Plus writes and matches, so it must stay unique among the
        // constants.
        return value;
    }

}

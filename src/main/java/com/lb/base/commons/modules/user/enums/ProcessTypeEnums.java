/*
 * Lists the kinds of request that go through review: registration, unlock, leaving dormancy and
 * unfreezing. Each pairs an integer code with a Chinese label, and MyBatis-Plus IEnum persists the
 * code.
 */
package com.lb.base.commons.modules.user.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value="审核状态")
public enum ProcessTypeEnums implements IEnum<Integer> {

    /**
     * 用户注册
     */
    @ApiModelProperty(value="用户注册")
    REGISTER(10, "用户注册"),

    /**
     * 申请解锁
     */
    @ApiModelProperty(value="申请解锁")
    UNLOCK(20, "申请解锁"),


    /**
     * 解除休眠
     */
    @ApiModelProperty(value="解除休眠")
    UNDORMANCY(30, "解除休眠"),

    /**
     * 解除冻结
     */
    @ApiModelProperty(value="解除冻结")
    UNFREEZE(40, "解除冻结");

    /**
     * Codes run 10, 20, 30, 40, so a stored 30 reads back as UNDORMANCY; changing a code would
     * misread rows already saved with it.
     */
    private final Integer value;
    private final String description;
    ProcessTypeEnums(final Integer value, final String description) {
        this.value = value;
        this.description = description;
    }

    public String getDescription() {
        return this.description;
    }
    @Override
    public Integer getValue() {
        return value;
    }

}

/*
 * On/off switch persisted as integer 10 for ON or 20 for OFF through IEnum, with the same codes as
 * the deprecated State.
 */
package com.lb.base.commons.base.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * 开关状态
 */
@ApiModel("开关状态")
public enum SwitchStateEnums implements IEnum<Integer>{
	@ApiModelProperty("开启")
	ON(10,"开启"),
	@ApiModelProperty("关闭")
	OFF(20,"关闭");
	
	/**
	 * Stored as int, so getValue boxes it to Integer on each call.
	 */
	private final int value;
	private final String description;
	
	SwitchStateEnums(Integer value, String description) {
		this.value=value;
		this.description=description;
	}

	@Override
	public Integer getValue() {
		return this.value;
	}
}

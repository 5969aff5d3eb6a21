/*
 * Deprecated on/off switch with the same codes as SwitchStateEnums, ON 10 and OFF 20, which the
 * deprecation note points to.
 */
package com.lb.base.commons.base.enums;

import com.baomidou.mybatisplus.annotation.IEnum;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

/**
 * @see SwitchStateEnums
 * @deprecated
 */
@ApiModel("开关状态")
@Deprecated
public enum State implements IEnum<Integer>{
	@ApiModelProperty("开启")
	ON(10,"开启"),
	@ApiModelProperty("关闭")
	OFF(20,"关闭");

	
	/**
	 * Held as primitive int and boxed back to Integer by getValue; the description has no getter
	 * here.
	 */
	private int value;
	private String description;
	
	private State(Integer value, String description) {
		this.value=value;
		this.description=description;
	}

	@Override
	public Integer getValue() {
		return this.value;
	}
}

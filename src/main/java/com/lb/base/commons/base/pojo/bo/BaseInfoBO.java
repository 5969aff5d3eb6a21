package com.lb.base.commons.base.pojo.bo;

import com.lb.base.commons.base.utils.ParameterValidate;

import io.swagger.annotations.ApiModel;
import lombok.Data;

/**
 * @title 基础属性。
 */
@ApiModel(value = "base基础对象")
@Data
public class BaseInfoBO implements ParameterValidate {

}

/*
 * One client sort entry for PageQO: field is looked up in the annotation column map or else used
 * directly as a column name, and sort true means ascending.
 */
package com.lb.base.commons.base.pojo.qo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@ApiModel(value = "排序元素")
@Data
public class SortQO implements Serializable {
    /**
     * 字段名
     */
    @ApiModelProperty(value = "字段名")
    protected String field;
    /**
     * 排序规则 true 顺序 ， false倒序
     */
    @ApiModelProperty(value = "排序规则 true 顺序 ， false倒序")
    protected Boolean sort;
}

/*
 * Immutable answer to an existence check, pairing the flag with the id of the matching entry; both
 * are fixed by the constructor and only read afterwards.
 */
package com.lb.base.commons.base.pojo.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

@ApiModel(value = "检测是否存在视图对象")
public class ExistCheckedVO {

    @ApiModelProperty(value = "是否存在，true表示存在")
    private final Boolean exist;

    @ApiModelProperty(value = "存在的条目id")
    private final String id;

    public ExistCheckedVO(Boolean exist, String id) {
        this.exist = exist;
        this.id = id;
    }

    public Boolean getExist() {
        return exist;
    }

    public String getId() {
        return id;
    }
}

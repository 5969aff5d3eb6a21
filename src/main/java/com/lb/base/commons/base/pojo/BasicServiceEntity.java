package com.lb.base.commons.base.pojo;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.lb.base.commons.base.enums.DefaultEnums;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.time.LocalDateTime;

/**
 * 服务内通用的实体对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BasicServiceEntity<PK> extends BasicEntity<PK>{
    /**
     * 创建用户id
     */
    @TableField(value = "create_user_id", fill = FieldFill.INSERT)
    @ApiModelProperty("创建用户id")
    private String createUserId;

    /**
     * 创建用户姓名
     */
    @TableField(value = "create_user_name", fill = FieldFill.INSERT)
    @ApiModelProperty("创建用户姓名")
    private String createUserName;

    /**
     * 创建时间
     */
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    /**
     * 修改用户id
     */
    @TableField(value = "update_user_id", fill = FieldFill.INSERT_UPDATE)
    @ApiModelProperty("修改用户id")
    private String updateUserId;

    /**
     * 修改用户姓名
     */
    @TableField(value = "update_user_name", fill = FieldFill.INSERT_UPDATE)
    @ApiModelProperty("修改用户姓名")
    private String updateUserName;

    /**
     * 修改时间
     */
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    @ApiModelProperty("修改时间")
    private LocalDateTime updateTime;

    /**
     * 删除标识（TRUE/FALSE）
     */
    @TableField(value = "del_flag", fill = FieldFill.INSERT)
    @ApiModelProperty("删除标识（TRUE/FALSE）")
    private DefaultEnums delFlag;
}

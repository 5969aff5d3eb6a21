package com.lb.base.commons.base.pojo;

import com.baomidou.mybatisplus.annotation.TableId;

import lombok.Data;

/**
 * 基础entity
 */
@Data
public class BasicEntity<PK>{

    /**
     * 主键
     */
    @TableId(value = "id")
    private PK id;
}

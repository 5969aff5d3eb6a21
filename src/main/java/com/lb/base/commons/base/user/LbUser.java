/*
 * Bundles a user's identity, tenant, roles, organization, contact details and last login IP and
 * time into one serializable bean. Lombok generates accessors, equals, hashCode and toString, and
 * the chained setters return the object itself, so several fields can be set in one expression.
 */
package com.lb.base.commons.base.user;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 用户信息 (包装)
 * </p>
 */
@Data
@Accessors(chain = true)
public class LbUser implements Serializable {

    /**
     * Kept fixed so Java serialization does not derive an id from the class shape, and editing
     * fields does not by itself reject copies serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("应用id")
    private String appId;
    @ApiModelProperty("用户id")
    private String userId;
    @ApiModelProperty("账号")
    private String account;
    @ApiModelProperty("用户名称")
    private String userName;
    @ApiModelProperty("租户名称")
    private String tenantId;
    @ApiModelProperty("第三方授权id")
    private String oauthId;
    /**
     * The role, organization and post id sets are each held as a single String, not a collection.
     */
    @ApiModelProperty("角色id集")
    private String roles;
    @ApiModelProperty("组织id集")
    private String depts;
    @ApiModelProperty("岗位id集")
    private String posts;
    @ApiModelProperty("单点域id")
    private String domainId;
    @ApiModelProperty("系统id")
    private String systemId;
    @ApiModelProperty("系统名称")
    private String systemName;
    @ApiModelProperty("应用名称")
    private String appName;
    @ApiModelProperty("手机号")
    private String mobilePhone;
    @ApiModelProperty("邮箱")
    private String email;
    @ApiModelProperty("性别")
    private String sex;
    @ApiModelProperty("身份证号")
    private String identityNumber;
    @ApiModelProperty("客户id")
    private String partnerId;
    @ApiModelProperty("头像")
    private String avatar;
    /**
     * Unlike the fields above, these two carry no Swagger description.
     */
    private String loginIp;
    private LocalDateTime loginTime;

}

/*
 * Carries the profile and login details of one signed-in user, such as identity, account, contact
 * and family addresses, linked third-party ids, app and domain, and status, as a serializable bean
 * whose getters, setters, equals, hashCode and toString come from Lombok's @Data. Coded attributes
 * such as account type, sex, user type, status and position are held as enums, while most other
 * attributes are plain strings. The one hand-written behaviour is extendInfo(), which reads the
 * userExtendInfo text as a fastjson array. The deprecated HashMap field is also named extendInfo,
 * but Lombok exposes it through getExtendInfo and setExtendInfo, so it does not clash with
 * extendInfo(). That method never reads the map; it parses only userExtendInfo.
 */
package com.lb.base.commons.base.user;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.lb.base.commons.base.enums.DefaultEnums;
import com.lb.base.commons.modules.user.enums.AccountTypeEnums;
import com.lb.base.commons.modules.user.enums.CardTypeEnums;
import com.lb.base.commons.modules.user.enums.UserPositionEnums;
import com.lb.base.commons.modules.user.enums.UserSexEnums;
import com.lb.base.commons.modules.user.enums.UserStatusEnums;
import com.lb.base.commons.modules.user.enums.UserTypeEnums;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.HashMap;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

/**
 * 登录用户信息
 *
 */
@Data
public class UserSessionInfo implements Serializable {

    /**
     * 用户id
     */
    @ApiModelProperty("用户id")
    private String userId;

    /**
     * 用户姓名
     */
    @ApiModelProperty("用户姓名")
    private String userName;

    /**
     * 昵称
     */
    @ApiModelProperty("昵称")
    private String nickName;
    /**
     * 账号
     */
    @ApiModelProperty("用户账号")
    private String userAccount;
    /**
     * 账号类型
     */
    @ApiModelProperty("账号类型 10 永久账号 20 临时账号")
    private AccountTypeEnums accountType;
    /**
     * 密码
     */
    @ApiModelProperty("密码")
    private String psCode;

    /**
     * 是否默认密码
     */
    @ApiModelProperty("是否默认密码 10 是 20 否")
    private DefaultEnums isDefaultPsCode;
    /**
     * 证件类型
     */
    @ApiModelProperty("证件类型 10 身份证")
    private CardTypeEnums cardType;
    /**
     * 证件号码
     */
    @ApiModelProperty("证件号码")
    private String cardNo;
    /**
     * 手机号
     */
    @ApiModelProperty("手机号")
    private String mobilePhone;
    /**
     * 注册系统id
     */
    @ApiModelProperty("注册系统id")
    private String systemId;
    /**
     * 注册系统名称
     */
    @ApiModelProperty("注册系统名称")
    private String systemName;

    /**
     * 邮箱
     */
    @ApiModelProperty("邮箱")
    private String email;

    /**
     * 邮编
     */
    @ApiModelProperty("邮编")
    private String postcode;
    /**
     * 生日
     */
    @ApiModelProperty("生日")
    private String birthday;
    /**
     * 性别
     */
    @ApiModelProperty("性别 10 男 20 女")
    private UserSexEnums sex;

    //联系方式
    /**
     * 联系电话
     */
    @ApiModelProperty("联系电话")
    private String contactNumber;

    /**
     * 联系信息-省代码
     */
    @ApiModelProperty("联系地址-省编码")
    private String contactProvincesCode;

    /**
     * 地址信息-省名称
     */
    @ApiModelProperty("联系地址-省名称")
    private String contactProvincesName;

    /**
     * 联系信息-市代码
     */
    @ApiModelProperty("联系地址-市编码")
    private String contactCityCode;

    /**
     * 联系信息-市名称
     */
    @ApiModelProperty("联系地址-市名称")
    private String contactCityName;

    /**
     * 联系信息-区代码
     */
    @ApiModelProperty("联系地址-区编码")
    private String contactRegionCode;

    /**
     * 联系信息-区名称
     */
    @ApiModelProperty("联系地址-区名称")
    private String contactRegionName;

    /**
     * 联系信息-详细地址
     */
    @ApiModelProperty("联系地址-详细地址")
    private String contactDetailAddress;


    /**
     * 家庭地址-省代码
     */
    @ApiModelProperty("家庭地址-省编码")
    private String familyProvincesCode;

    /**
     * 家庭地址-省名称
     */
    @ApiModelProperty("家庭地址-省名称")
    private String familyProvincesName;

    /**
     * 家庭地址-市代码
     */
    @ApiModelProperty("家庭地址-市编码")
    private String familyCityCode;

    /**
     * 家庭地址-市名称
     */
    @ApiModelProperty("家庭地址-市名称")
    private String familyCityName;

    /**
     *  地址信息-区代码
     */
    @ApiModelProperty("家庭地址-区编码")
    private String familyRegionCode;

    /**
     * 地址信息-区名称
     */
    @ApiModelProperty("家庭地址-区名称")
    private String familyRegionName;

    /**
     * 地址信息-详细地址
     */
    @ApiModelProperty("家庭地址-详细地址")
    private String familyDetailAddress;

    /**
     * 头像
     */
    @ApiModelProperty("头像")
    private String headPortrait;


    /**
     * QQ号码
     */
    @ApiModelProperty("QQ号码")
    private String qq;

    /**
     * 微博id
     */
    @ApiModelProperty("微博id")
    private String weiboId;

    /**
     * 钉钉id
     */
    @ApiModelProperty("钉钉id")
    private String dingdingId;


    /**
     * 支付宝id
     */
    @ApiModelProperty("支付宝id")
    private String aliId;

    /**
     * 微信id
     */
    @ApiModelProperty("微信id")
    private String wechatId;

    /**
     * 描述
     */
    @ApiModelProperty("描述")
    private String remark;
    /**
     * 系统备注
     */
    @ApiModelProperty("系统备注")
    private String sysRemark;

    /**
     * 作废 拓展信息
     */
    @ApiModelProperty(value = "拓展信息",dataType = "HashMap")
    @Deprecated
    private HashMap<String,String> extendInfo;

    /**
     * 最后登录时间
     */
    @ApiModelProperty("最后登录时间")
    private Date lastLoginTime;

    /**
     * 最后修改密码时间
     */
    @ApiModelProperty("最后修改密码时间")
    private Date lastUpdateAuthKeyTime;

    /**
     * 单点域id
     */
    @ApiModelProperty("单点域id")
    private String domainId;

    /**
     * 应用id
     */
    @ApiModelProperty("应用id")
    private String appId;

    /**
     * 应用名称
     */
    @ApiModelProperty("应用名称")
    private String appName;

    /**
     * 业务标识
     */
    @ApiModelProperty("业务标识")
    private String bizId;

    /**
     * 用户类型 10 外部用户   20 内部用户
     */
    @ApiModelProperty("用户类型 10 外部用户   20 内部用户")
    private UserTypeEnums userType;

    /**
     * 业务扩展类型
     */
    @ApiModelProperty("业务扩展类型")
    private String bizType;
    /**
     * 客户id
     */
    @ApiModelProperty("客户id")
    private String partnerId;
    /**
     * 用户状态 10 未审核 20 启用 30 驳回 40 休眠 50 锁定 60 禁用 70  冻结 80 删除
     */
    @ApiModelProperty("用户状态 10 未审核 20 启用 30 驳回 40 休眠 50 锁定 60 禁用 70  冻结 80 删除")
    private UserStatusEnums status;

    /**
     * 业务扩展状态
     */
    @ApiModelProperty("业务扩展状态")
    private String bizStatus;
    /**
     * 职位
     */
    @ApiModelProperty("职位")
    private UserPositionEnums position;
    /**
     * 创建时间
     */
    @ApiModelProperty("创建时间")
    private LocalDateTime createTime;

    /**
     * 用户拓展信息
     */
    @ApiModelProperty("用户拓展信息")
    private String userExtendInfo;

    /**
     * 将用户拓展信息解析为 JSON 数组，为空或解析失败时返回空数组
     */
    public JSONArray extendInfo() {
        // The array starts as null, but the try branch and the catch branch both assign it, so the
        // method never reaches the return with the initial null still in place.
        JSONArray array = null;
        // Parsing sits inside the try so that bad stored text cannot reach the caller.
        // StringUtils.isBlank lets null, empty or whitespace-only text skip parsing entirely. For
        // example, userExtendInfo of "   " yields an empty array without calling fastjson.
        try {
            // Non-blank text goes to JSON.parseArray, which builds a JSONArray from a JSON array
            // literal. For example, "[{\"k\":\"v\"},2]" gives an array of two elements, the first
            // a JSONObject. Changing the field to hold another JSON shape would send that text to
            // this same call.
            array = StringUtils.isBlank(userExtendInfo) ? new JSONArray() : JSON.parseArray(userExtendInfo);
        } catch (Exception e) {
            // Every exception from parsing, such as malformed or truncated JSON, is swallowed and
            // replaced by an empty array. Callers can therefore iterate the result without a try
            // block, but they cannot tell broken stored data from no data.
            array = new JSONArray();
        }
        // Each call parses userExtendInfo afresh into a new array. Adding to or removing from the
        // returned array leaves userExtendInfo unchanged until setUserExtendInfo is called with
        // new text.
        return array;
    }
}

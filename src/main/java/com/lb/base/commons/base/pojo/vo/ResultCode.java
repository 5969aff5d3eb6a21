/*
 * Pairs each outcome of an operation with a string code and a human-readable Chinese message, as a
 * fixed set of enum constants read through getCode and getMsg. Constants are grouped by code
 * range: 4xxx for token and request problems, 500xx for login and user-account states, and 51xxx
 * for workflow process and task errors, with a few others for compression, posts and data status.
 * Codes are strings, and several are shared (50010, 50041, 51020), so a code alone does not always
 * pick out one constant.
 */
package com.lb.base.commons.base.pojo.vo;

/**
 * Result codes and their messages.
 */
public enum ResultCode{
    /**
     * "200" and "500" reuse HTTP status numbers for plain success and unknown failure, while the
     * rest use longer custom codes.
     */
    SUCCESS("200","操作成功"),
    ERRORS("500","系统未知错误，请联系管理员！"),
    NOT_AUTHORIZED("401",	"令牌未授权"),
    TOKEN_MISSION("4000",	"缺失令牌"),
    AUTHORIZATION_ERRORS("4001",	"令牌已失效"),
    ILLEGAL_TOKEN("4002",	"非法令牌"),
    /**
     * Has five digits among four-digit neighbours; as a String it differs from both "4000" and
     * "4002", so matching must compare the whole string.
     */
    PARAMS_VALIDATE("40002",	"参数校验异常"),
    UNAUTHORIZED("4003",	"未授权"),
    NOT_FOUND("4004",	"资源不存在"),
    TIME_OUT("4008",	"请求超时，请稍后再试"),
    REFRESH_TOKEN_INVALID("4009", "刷新令牌已失效"),
    REFRESH_TOKEN_MISMATCH("4010", "刷新令牌与令牌信息不匹配"),
    TOKEN_USER_NOT_EXIST("4011", "认证失败，用户缺失"),

    INTERNAL_SERVER_ERROR("5000",	"服务器内部错误"),
    USER_PERMANENT_LOCK("50001",	"当前用户已永久锁定登录"),
    USER_TEMP_LOCK("50002",	"当前用户临时限制登录"),
    USER_PASSWORD_LOSE("50003",	"当前用户密码已失效"),
    USER_TIME_LOSE("50004",	"该用户当前时间段，无法登录"),
    USER_IP_LOSE("50005",	"该用户当前IP段，无法登录"),
    SYSTEM_UNAUTHORIZED("50006",	"系统未授权"),
    VERIFICATION_CODE("50008",	"验证失败，必须携带验证码"),
    APPROVE_SECOND_CHECK("50009",	"请进行二次授权校验"),
    /**
     * "50010" is used by this constant and the next two, so the code alone cannot tell these three
     * apart; only the constant itself or its distinct message can.
     */
    APPLICATION_AUTHENTICATION_EXCEPTION_MSG("50010",	"应用配置错误或应用服务还未就绪，请查看操作手册系统接入依次核实"),
    ILLEGAL_APPLICATION_INFORMATION("50010",	"非法应用信息!"),
    AUTHENTICATION_EXCEPTION_MSG("50010",	"服务还未就绪，请稍后"),
    NO_PERMISSION("50011",	"无权限"),
    NOT_IN_THE_SAME_CONVERSATION("50012",	"此请求之前的请求未Set-Cookie = JSESSIONID，可能的造成原因：请求跨域、浏览器禁止Set-Cookie、未启用Session等原因造成"),
    USER_FREEZE("50013",	"当前用户已被冻结"),
    USER_UNREVIEWED("50014",	"当前用户未审核"),
    USER_EXPIRED("50015",	"临时账号过期"),
    USER_PERMANENT_LOCK_UNLOCK("50016",	"当前用户已永久锁定登录，请申请解锁"),
    USER_FREEZE_UNFREEZE("50017",	"当前用户已被冻结，请申请解冻"),
    DEFAULT_PASSWORD("50018",	"密码已被重置，请修改密码"),
    CIPHER_INVALID("50019",	"令牌校验失败"),
    WRONG_USER_NAME_OR_PASSWORD("50020",	"用户名或密码错误"),
    USER_DOES_NOT_HAVE_ACCESS("50021",	"用户无权访问，缺少角色"),
    USER_BEEN_DORMANT_APPLY_ACTIVATION("50022",	"当前用户已休眠，请申请激活"),
    USER_BEEN_DORMANT_APPLY("50023",	"当前用户已休眠"),
    CAPTCHA_NOT_CORRECT("50024",	"验证码不正确"),
    PASSWORD_VERIFICATION_FAILED("50025",	"密码校验失败，请检查应用公钥配置"),

    MISSING_NOTES_TICKET("50026",	"请求缺少ticket或service参数"),
    TICKET_VERIFICATION_FAILED("50027",	"票据验证失败，请联系管理员"),
    TICKET_INVALID_BILL("50028",	"票据无效，请更换重试"),
    CODE_INVALID_BILL("50029",	"CODE无效，请更换重试"),
    NO_LOGIN_ADDRESS("50030",	"应用未配置重定向登录地址"),
    NO_GATEWAY_ADDRESS("50031",	"应用未配置重定向网关地址"),
    MISSING_NOTES_CODE("50032",	"请求缺少code或redirect_uri参数"),
    CODE_VERIFICATION_FAILED("50033",	"CODE验证失败，请重试"),
    REDIRECT_AUTHENTICATION("50034",	"请重定向到第三方授权地址"),
    ISGCC_TICKET_INVALID_BILL("50035",	"ISGCC票据无效，请更换重试"),
    MOBILE_PHONE_NUMBER_NOT_REGISTERED("50036",	"手机号未注册"),
    MISSING_APP_ID("50037",	"当前请求头缺少appId，请检查Basic"),
    CANNOT_LOG_IN_REJECTED_STATUS("50038",	"驳回状态不能登录"),
    USER_IS_DISABLED("50039",	"用户被禁用"),
    USER_IS_NOT_BOUND("50040",	"用户未绑定，请先登录"),
    /**
     * Shares "50041" with USER_NOT_EXIST on the next line, though the two messages describe
     * unrelated conditions.
     */
    RANDOM_ID_HAS_EXPIRED("50041",	"随机id已失效"),
    USER_NOT_EXIST("50041",	"用户不存在"),
    PASSWORD_FORM_REQUIRED("50042",	"用户名或密码不能为空！"),
    ILLEGAL_REDIRECT_URI("50043",	"非法的重定向地址！"),
    GET_WECHAT_CODE("50044",	"请获微信取授权码！"),
    WX_UNBIND_USER("50045",	"微信未绑定用户！"),
    TEMPORARY_TOKEN_EXPIRED("50046",	"临时授权访问令牌已失效！"),



    PROCESS_IS_RUNNING("51001",	"该流程还有实例正在运行，不能删除"),
    PROCESS_STATUS_HANGS_ABNORMALLY("51002",	"当前流程为挂起状态，不能执行"),
    TASK_NOT_FOUND("51003",	"找不到任务"),
    PROCESS_PARSING_EXCEPTION("51004",	"您定义的流程有问题，请根据错误提示检查流程。"),
    CHOOSE_TO_HANDLE_USERS("51005",	"请选择办理用户"),
    ABNORMAL_TASK_CANDIDATE_DATA_PROCESSING("51006",	"任务候选数据处理异常"),
    ABNORMAL_WHEN_FETCHING_OTHER_SERVICE_DATA("51007",	"获取Org服务数据时异常"),
    /**
     * The message ends with a colon, as does THE_TASK_IS_NOT_CONFIGURED_TO_REJECT_THE_FUNCTION, so
     * the text reads as a prefix to further detail.
     */
    PLEASE_APPOINT_THE_HANDLING_STAFF("51008",	"请指定下一环节办理人员："),
    DISMISSED_PARAMETERS_ARE_WRONG("51009",	"任务驳回缺少参数"),
    THE_TASK_IS_NOT_CONFIGURED_TO_REJECT_THE_FUNCTION("51010",	"任务未配置驳回功能："),
    PLEASE_SPECIFY_THE_RETURN_LINK("51011",	"请指定需退回的任务节点"),
    NO_CURRENT_TASK_FOUND("51012",	"未查询到当前任务，请核对参数"),
    SIGN_OFF_TASK_IS_ABNORMAL("51013",	"签收任务出错啦"),
    PARSE_TASK_DESIGNER_EXTENDED_ATTRIBUTE_ERROR("51014",	"解析任务设计器扩展属性错误"),
    HAS_BEEN_SIGNED("51015",	"当前任务已被其他用户签收办理"),
    /**
     * Holds two {} slots, so the text is a template whose placeholders stay literal unless filled
     * before display; NO_TEMPLATE_ID_FOUND has one such slot.
     */
    NO_TEMPLATE_NUM_FOUND("51016",	"当前启动人所在组织机构【{}】及父组织与流程模板【{}】所属组织不匹配"),
    CURRENT_USER_IS_UNORGANIZED("51017",	"当前用户不属于任何组织，无法匹配到流程模板，不能启动流程"),
    TEMPLATE_ID_MUST_EQUAL_DEF_KEY("51018",	"模板id需等于defKey"),
    NO_TEMPLATE_ID_FOUND("51019",	"模板ID【{}】未配置流程模板"),
    THE_TRANSFEROR_CANNOT_BE_EMPTY("51020",	"转办人不能为空"),
    /**
     * Shares "51020" with THE_TRANSFEROR_CANNOT_BE_EMPTY above; both report that a required person
     * was left empty.
     */
    THE_DELEGATE_CANNOT_BE_EMPTY("51020",	"被委托人不能为空"),
    THE_ORGANIZATION_DOES_NOT_HAVE_PERSON("51021",	"组织未设置负责人，请先配置"),
    THE_ORGANIZATION_DOES_NOT_HAVE_LEADER("51022",	"组织未设置分管领导，请先配置"),
    NO_PERSON_IN_CHARGE("51023",	"岗位未设置负责人，请先配置"),
    NO_DIRECT_SUPERIOR("51024",	"制单人无直接上级，请先配置"),
    NO_DEPARTMENT_HEAD("51025",	"制单人无部门负责人，请先配置"),
    NO_DEPARTMENT_LEADERSHIP("51026",	"制单人无部门分管领导，请先配置"),
    TEMPORARY_COMMISSIONS_NOT_ALLOWED_CROSS("51027",	"同一流程模板，开启临时委托时间不允许交叉"),
    ONLY_ONE_PERMANENT_COMMISSION("51028",	"同一流程模板，永久委托只能开启一个"),
    ORGANIZATION_DOES_NOT_MATCH_CURRENT_USER("51029",	"指定orgId与当前用户不符"),
    THE_CURRENT_TASK_DOES_NOT_EXIST("51030",	"当前任务不存在或以被流转"),
    NO_HISTORY_MISSION("51031",	"无历史任务，无法驳回"),

    UNSUPPORTED_COMPRESSION_METHOD("52025",	"不支持的压缩方式"),

    POST_IS_BOUND("53000",	"该岗位已被绑定，请先取消绑定"),

    DATA_STATUS_IS_ABNORMAL("53001",	"数据状态异常"),


    /**
     * The catch-all code is not numeric, so Integer.parseInt on it throws NumberFormatException,
     * unlike every other constant's code.
     */
    UNDEFINED("UNDEFINED", "未定义的错误");

    /**
     * Public and not final: assigning it changes the value for every use of that constant, since
     * each enum constant is a single shared instance.
     */
    public String code;
    public String msg;

    /**
     * Enum constructors are implicitly private; this runs once per constant when the enum class is
     * initialized.
     */
    ResultCode(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * Returns the same value as the public field, so either route gives identical results.
     */
    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

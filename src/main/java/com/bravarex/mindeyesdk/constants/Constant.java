/*
 * Holds settings shared across the SDK: a login key, the server host and two port numbers,
 * relative HTTP endpoint paths for the monitoring platform, and string codes naming API methods.
 * The endpoint paths mostly end in '?' so query parameters can be appended directly;
 * SDK_GLOBEL_SHOW_URL is the exception and has none. Among the method codes, SDK_DEVTYPE and
 * SDK_GLOBLE share the value GLOBLE, so code matching on that string cannot tell them apart.
 */
package com.bravarex.mindeyesdk.constants;

/**
 * Fields without final can be reassigned at run time, for example to point at another server or
 * key, and every reader sees the change. Fields marked final, such as SERVER_HOST_PORT and the
 * method codes, are fixed; being constant expressions, their values are copied into calling
 * classes at compile time, so editing one here requires recompiling those callers.
 */
public class Constant {
    /***登录密钥**/
    public static String APP_KEY = "YOUR_APP_KEY_16B";
    /**默认的服务器主机名称**/
    public static String SERVER_HOST_IP ="server.example";
    public static String HOST = "http://" +SERVER_HOST_IP+ ":18081/";
    /**服务器端口号**/
    public static final int SERVER_HOST_PORT = 39100;
    //用户登录接口
    public static String SDK_LOGIN_URL = "monitor-platform/app/login?";
    //获取用户信息接口
    public static String SDK_GET_USERINFO_URL = "monitor-platform/app/getUserInfo?";
    //检查版本号
    public static String SDK_CHECT_VERSION_URL = "monitor-platform/app/checkVersion?";
    //获取所有的组织预览管理接口
    public static String SDK_GET_ALL_VIDEOLIVE_PLAN_URL ="monitor-platform/app/organization/select?";
    //根据条件获取某一个组织的信息
    public static String GET_REMOTE_BY_CONDITION = "monitor-platform/app/organization/selectByCondition?";
    //获取手机验证码接口
    public static String  SDK_GET_PHONE_VERIFICAT_CODE_URL = "monitor-platform/app/randCode?";
    //验证手机验证码接口
    public static String SDK_VERIFICAT_PHONE_CODE_URL= "monitor-platform/app/chkRandCode?";
    //手机号码注册账号接口
    public static String SDK_REGISTER_ACCOUNT_URL = "monitor-platform/app/register?";
    //用户重置密码接口
    public static String SDK_RESET_PWD_URL = "monitor-platform/app/forgetPwd?";
    //容器根据条件选择设备列表接口
    public static String SDK_GET_CONTAINER_DEVICELIST_URL = "monitor-platform/app/device/selectByCondition?";
    //获取通道列表接口
    public static String SDK_GET_CHANNEL_LIST_URL = "monitor-platform/app/device/select?";
    //容器设备更新设备名称接口
    public static String SDK_UPDATE_DEVICE_NAME_URL = "monitor-platform/app/device/updateDevName?";
    //更新头像
    public static String SDK_UPDATE_HEAD_URL = "monitor-platform/app/uploadHeadImg?";
    //更新昵称接口
    public static String SDK_UPDATE_NIKNAME_URL = "monitor-platform/app/updateNick?";
    //更新真实姓名接口
    public static String SDK_UPDATE_REALNAME_URL = "monitor-platform/app/updateRealName?";

    //更新邮箱接口
    public static String SDK_UPDATE_EMAIL_URL = "monitor-platform/app/updateEmail?";
    //更新手机号接口
    public static String SDK_UPDATE_PHONE_URL = "monitor-platform/app/updateMobile?";
    //更新密码接口
    public static String SDK_UPDATE_PWD_URL = "monitor-platform/app/updatePwd?";
    //提交意见接口
    public static String SDK_COMMIT_OPINION_URL="monitor-platform/app/feedback?";
    //获取设备位置接口
    public static String SDK_GET_DEVICER_LOCATION_URL="monitor-platform/app/device/getLocation?";
    //添加设备接口
    public static String SDK_ADD_DEVICE_URL = "monitor-platform/app/device/addDev?";
    //退出登录接口
    public static String SDK_LOGOUT_URL = "monitor-platform/app/logout?";
    //检查版本号
    public static final String QML_UPDATE_VERSION = "QMLVERSIONUPDATE";
    //心跳接口
    public static String SDK_HEART_INTERFACE_URL = "monitor-platform/app/monitor?";
    //全局显示类型
    public static String SDK_GLOBEL_SHOW_URL = "monitor-platform/app/demoShow";
    //获取观看记录
    public static String SDK_GETWATCHRECOD_URL="monitor-platform/app/recordLog?";
    //获取设备名称接口
    public static String SDK_GETDEVICENAME_URL= "monitor-platform/app/device/queryDeviceName?";
    //查询云录文件接口
    public static final String QUERY_CLOUD_REPLAY_FILE_LIST = "CLOUD_REPLAY";
    /**
     * These five branding switches all hold the same string, so any lookup keyed on their values
     * cannot distinguish one screen element from another; only the field names differ, and
     * changing one value does not affect the others.
     */
    public static final String LOADING_ACTIVITY_IMAGE_CHANGE = "示例公司";
    public static final String LOADING_ACTIVITY_BUTTOM_TEXT_CHANGE = "示例公司";
    public static final String LOADING_ACTIVITY_IMAGE_DOWN_CHANGE = "示例公司";
    public static final String LOGIN_ACTIVITY_LOGO_IMAGE_CHANGE = "示例公司";
    public static final String  WELCOME_ACTIVITY_FOUR_IMAGE_CHANGE = "示例公司";
    //API方法名_________________________________________________________________________________
    //获取全局信息接口
    public static final String SDK_GLOBLE = "GLOBLE";
    //用户登录接口
    public static final String SDK_LOGIN = "LOGIN";
    //远程用户登录
    public static final String SDK_LOGIN_CLOUD = "LOGIN_CLOUD";
    //获取用户本地信息接口
    public static final String SDK_LOCAL_CURRENT = "LOGIN_DEV_LOCAL";
    //获取验证码接口
    public static final String SDK_GETCODE = "GETCODE";
    //验证手机验证码接口
    public static final String SDK_CHECKCODE = "CHECKCODE";
    //重置密码接口
    public static final String SDK_RESETPWD = "RESETPWD";
    //用户注册接口
    public static final String SDK_REGISTER = "REGISTER";
    //获取设备列表接口
    public static final String SDK_GETDEVICE = "GETDEVICE";
    //重命名设备接口
    public static final String SDK_RENAMEDEVICE = "RENAMEDEVICE";
    //获取设备类型接口
    public static final String SDK_GETDEVICETYPE = "DEVICETYPE";
    //获取通道列表接口
    public static final String SDK_GETCHANNEL = "GETCHANNEL";
    //更新昵称接口
    public static final String SDK_RENIKNAME = "RENIKNAME";
    //更新邮箱接口
    public static final String SDK_UPDATAEMAIL = "UPDATAEMAIL";
    //更新手机号码接口
    public static final String SDK_UPDATAPHONE = "UPDATAPHONE";
    //更新密码接口
    public static final String SDK_UPDATAPWD = "UPDATAPWD";
    //获取设备地址
    public static final String SDK_DEVICELOCATION = "DEVICELOCATION";
    //添加新设备
    public static final String SDK_ADDDEVICE = "ADDDEVICE";
    //退出接口
    public static final String SDK_LOGOUT = "LOGOUT";
    //心跳接口
    public static final String SDK_HEART = "HEART";
    //获取用户信息
    public static final String SDK_USERINFO = "USERINFO";
    //提交意见
    public static final String SDK_COMMITOPINION = "COMMITOPINION";
    //获取观看时长
    public static final String SDK_GETWATCHLONGTIME = "WATCHLONGTIME";
    //获取所有的预览计划
    public static final String SDK_GET_ALL_PLAN = "GET_ALL_VIDEOLIVE_PLAN";
    //根据条件获取组织信息
    public static final String SDK_GET_ORGANIZATION_CONDITION = "GET_ORGANIZATION_CONDITION";
    //根据条件获取视频预览页面设备数据
    public static final String SDK_GET_ORGANIZATION_CONDITION_VEDIO = "GET_ORGANIZATION_CONDITION_VEDIO";
    //根据条件获取视频预览页面设备数据
    public static final String SDK_GET_ORGANIZATION_PAGE_VEDIO = "GET_ORGANIZATION_PAGE_VEDIO";
    //设备类型
    public static final String SDK_DEVTYPE = "GLOBLE";
    //云服务获取设备名称
    public static final String SDK_GETDEVICENAME = "GETDEVICENAME";
}

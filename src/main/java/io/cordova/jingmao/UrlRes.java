/*
 * Holds the server addresses the app uses, as static strings in a class that cannot be
 * instantiated. A few fields are full base addresses, and most are slash-prefixed paths with no
 * host. Several fields are built when the class initializes by joining a base with a path. No
 * field is final, so any can be reassigned at run time, but the joined fields keep the value their
 * base had when the class was first loaded.
 */
package io.cordova.jingmao;

/*
*  文 件 名:  UrlRes
*  功    能: URL管理
*/
public class UrlRes {
    /**
     * 私有化构造器，防止实例化
     */
    private UrlRes() {
        // Throwing Error means even a constructor reached through reflection cannot produce an
        // instance; the private modifier already blocks ordinary calls.
        throw new Error("Do not need instantiate!");
    }

    //首页和登录
    public static String HOME_URL = "https://portal.example";
    public static String HOME_NEWS_URL = "http://news.example";
    /**
     * HOME2_URL and HOME4_URL hold the same text as HOME_URL but are separate fields, so
     * reassigning one base leaves the others and anything built from them unchanged.
     */
    public static String HOME2_URL = "https://portal.example";
    public static String HOME4_URL = "https://portal.example";
    /**
     * Built from HOME_URL during class initialization, and the path ends with "path=", so the
     * image location is appended directly as the query value. A static initializer that names
     * HOME_URL directly must stay below its declaration, or the forward reference fails to
     * compile.
     */
    public static String HOME3_URL = HOME_URL + "/portal/public/getImg?path=";
    public static String HOME_wyy_URL = "https://portal.example";
    /**
     * Paths from here on carry no host and begin with a slash, so a base without a trailing slash
     * joins to them directly. For example, HOME_URL + LoginController gives the base followed by
     * /cas/casApiLoginController.
     */
    public static String LoginController = "/cas/casApiLoginController";
    public static String Registration_Id = "/portal/mobile/equipment/add";
    public static String findLoginTypeList_url = "/portal/mobile/config/findLoginTypeList";
    public static String markBackLogAsReadUrl = "/portal/mobile/backlog/markBackLogAsRead";

    public static String Relieve_Registration_Id = "/portal/mobile/equipment/del";
    public static String Exit_Out = "/cas/logout";
    public static String notifys_url = "/portal/mobile/oa/notifys";

    //APP列表
    public static String APP_List = "/portal/mobile/findAppList";
    public static String Service_APP_List = "/portal/mobile/memberApp/getMemberApp";

    //个人中心
    public static String User_Msg = "/portal/mobile/casMember/getMemberByUsername";
    public static String Get_Img_uri = "/portal/mobile/casMember/updateUserInfo";
    public static String Upload_Img = "/portal/public/photoUpload";
    public static String System_Msg_List = "/portal/mobile/weiMessage/listMessageIniDtoForCurrentUser";
    public static String My_Collection = "/portal/mobile/collectionApp/findCollectionAppList";
    public static String Add_Collection = "/portal/mobile/collectionApp/addCollectionApp";
    public static String Cancel_Collection = "/portal/mobile/collectionApp/delCollectionApp";

    //首页
    public static String Query_IsCollection = "/portal/mobile/collectionApp/isCollectionApp";//查询应用是否被收藏
    public static String Four_Modules = "/portal/mobile/portalAccessLog/insertPortalAccessLog";//四个模块点击次数
    public static String APP_Time = "/portal/mobile/response/responseTime";
    public static String APP_Click_Number = "/portal/mobile/statistical/appAccessStatistical";
    public static String Query_count = "/portal/mobile/oa/workFolwDbCount";//查询待办事项总数
    public static String Query_workFolwDbList = "/portal/mobile/oa/workFolwDbList";//查询待办事项列表
    public static String Query_countUnreadMessagesForCurrentUser = "/portal/mobile/weiMessage/countUnreadMessagesForCurrentUser";//查询系统消息未读数量
    public static String todoMsg = "/portal/mobile/backlog/countUnreadMessagesForCurrentUser";//查询登录人待办数+公告/信息+系统数量
    public static String getNewVersionInfo = "/portal/mobile/config/getNewVersionInfo";//app版本更新
    public static String searchMessageById = "/portal/mobile/weiMessage/getMessageIniDtoForCurrentUserByDetailId";
    public static String addMobileInfoUrl = "/portal/mobile/equipment/addMobile";


    /**
     * Starts a group under the /authentication prefix rather than /portal.
     * sendVerificationAuthdUrl and sendVerificationUrl hold identical paths as separate fields, so
     * changing one leaves the other as it was.
     */
    public static String  getUserInfoByMemberIdUrl="/authentication/api/casMember/getUserInfoByMemberId";
    public static String  sendVerificationAuthdUrl="/authentication/api/verification/sendVerification";
    public static String sendVerificationUrl="/authentication/api/verification/sendVerification";
    public static String casSendVerificationCodeController="/cas/casSendVerificationCodeController";
    public static String verificationUrl="/authentication/api/verification/verification";
    public static String verificationUrl2 = "/cas/casGetMemberByPhoneController";
    public static String updatePasswordUrl="/authentication/api/casMember/updatePassword";
    public static String  getDownLoadTypeUrl = "/portal/mobile/config/getDownLoadType";//获取下载页面类型

    public static String functionInvocationLogUrl="/portal/mobile/functionInvocationLog/addInvocationLog";

    public static String getPassByFaceUrl="/authentication/api/face/getPassByFace";
    public static String addFaceUrl="/authentication/api/face/addFace";
    public static String loginTokenVerifyUrl="/authentication/api/jgMessage/loginTokenVerify";

    public static String addPortalReadingAccessUrl="/portal/mobile/portalReadingAccess/addPortalReadingAccess";
    public static String insertPortalPositionUrl="/portal/mobile/portalPosition/insertportalPosition";



    public static String jugdeFaceUrl="/portal/mobile/newStudentRegister/jugdeFace";
    public static String newStudentUpdatePwdStateUrl="/portal/mobile/newStudentRegister/newStudentUpdatePwdState";
    public static String countUserMessagesByTypeUrl="/portal/mobile/weiMessage/countUserMessagesByType";
    public static String findUserMessagesByTypeUrl="/portal/mobile/weiMessage/findUserMessagesByType";
    /**
     * Joined to HOME_wyy_URL when the class initializes, so unlike its neighbours it is already a
     * full address and is not meant to be joined to a base again.
     */
    public static  String newStudentDbUrl  =HOME_wyy_URL+"/microapplication/db_qy/app/newStudentDb.html";
    /**
     * A relative path whose toUrl query parameter holds another slash-prefixed path, stored
     * without URL encoding.
     */
    public static  String changePwdUrl  ="/authentication/login/casLogin?toUrl=/authentication/views/appNative/changePwd.html";
    public static  String addTrustDevice  ="/portal/mobile/trustDeviceManage/addTrustDevice";
    public static  String trustDeviceList  ="/portal/mobile/trustDeviceManage/trustDeviceList";
    public static  String updateTrustDevice="/portal/mobile/trustDeviceManage/updateTrustDevice";


    //微信授权登录
    public static String casWeChatApiLoginControllerUrl="/authserver/casWeChatApiLoginController";
    public static String casAuthenticationWeChat2ControllerUrl="/authserver/casAuthenticationWeChat2Controller";
    //    查询新闻报告(内容)
    public static  String  getNewsDetailsUrl ="/portal/mobile/news/getNewsDetails";
    public static  String findNewsUrl ="/portal/mobile/news/findNews";

    public static  String oaworkflowUrl = "/portal/oa/oaworkflow";
    /**
     * A full address ending in a slash rather than a relative path. Appending one of the
     * slash-prefixed paths here would produce a double slash.
     */
    public static  String workUrl = "http://workhall.example/";
    public static String getScheduleSimplify="/microapplication/api/scheduleSimplify/getScheduleSimplify";
    public static String mailboxUrl="/portal/mobile/mailbox/login";

    /**
     * These three are built on HOME2_URL, so they are full addresses tied to that base, while
     * quanxianUrl just below stays relative.
     */
    public static  String xieyiUrl =HOME2_URL+"/authentication/authentication/views/appNative/privacyProtectHint.html";//隐私政策协议
    public static String privacyProtectGuideUrl = HOME2_URL+"/authentication/authentication/views/appNative/privacyProtectGuide.html";
    public static String userXieYiUrl = HOME2_URL+"/authentication/authentication/views/appNative/userProtocol.html";//用户协议
    public static String quanxianUrl="/portal/portal-app/qxyd/qxkqyd_android.html";

    //换手机
    public static String updatePhoneUrl="/authentication/api/casMember/updateMemberPhoneWithCode";
    public static String classInfoUrl="/microapplication/api/course/getCourse";
    public static String updateBackLogstateUrl="/portal/mobile/backlog/updateBackLogstate";
    public static String getBacklogUrl="/portal/mobile/backlog/getBacklog";
    public static String getWeekDayByCurrentTimeUrl="/microapplication/api/course/getWeekDayByCurrentTime";
    public static String getBalanceUrl="/microapplication/api/v1/index/getBalance";
    public static String getOaworkflow="/portal/mobile/dlgzOA/oaworkflow";

    public static String huanxingUrl=HOME_URL+"/portal/portal-app/app-5/huanxing.html";
    public static String getWelcomeUrl="/portal/mobile/welcom/getWelcomPage";
    /**
     * Ends with "path=", like HOME3_URL, so the zip location is appended straight after it as the
     * query value.
     */
    public static String getWelcomPageZipUrl="/portal/mobile/welcom/getWelcomPageZip?path=";
    public static String deleteMessageDetailStateUrl="/portal/mobile/weiMessage/deleteMessageDetail";
    public static String clearSystemMsgUrl="/portal/mobile/weiMessage/updateMessageDetailStateClearAll";
    public static String updateMessageDetailStateUrl="/portal/mobile/weiMessage/updateMessageDetailState";
    public static String getStaffByStaffNumberUrl="/microapplication/api/v1/index/getStaffByStaffNumber";
    public static String getStudentByStudentIdUrl="/microapplication/api/v1/index/getStudentByStudentId";
    /**
     * teacherClassUrl and studentClassUrl differ only in their final segment. Like the other
     * HOME_URL joins, they are fixed full addresses once the class has initialized.
     */
    public static String teacherClassUrl=HOME_URL+"/weiyingyong/tTable_cy";
    public static String studentClassUrl=HOME_URL+"/weiyingyong/sTable_cy";
    /**
     * A full address whose tourl parameter carries a relative path. The parameter is spelled in
     * lower case here, unlike toUrl in changePwdUrl, and each is kept exactly as written.
     */
    public static String fankuiUrl=HOME_URL+"/portal/login/appLogin?tourl=/portal-app/app/feedback/feedback.html";

    public static String getMobileCourseUrl="/microapplication/api/mobile/getMobileCourse";


    //公告
    public static String announcementModuleList="/portal-pc/mobile/announcement/appAnnouncementModuleList";
    public static String announcementList="/portal-pc/mobile/announcement/appAnnouncementList";
    public static String announcementClicks="/portal-pc/mobile/announcement/announcementClicks";

    /**
     * Sits under /authentication/public, not /authentication/api like the other authentication
     * paths above.
     */
    public static String getImgByOpenIdUrl="/authentication/public/getImgByOpenId";
}

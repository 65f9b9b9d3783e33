/*
 * Asks the server whether a newer Android build exists and offers to download it. startUpdate
 * stores the version, context and server IP, picks a port from the last digit of the given port,
 * and builds the check URL. It then calls init to create the reply handler before RequestManger
 * sends the GET. The reply comes back as message 10000; the handler reads the JSON, compares
 * dotted version numbers and may show a dialog whose OK button starts the download. All steps
 * share this instance's fields, so one instance serves one check.
 */
package com.Landara.qypt;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.Landara.utils.WholeallyCustomDialog;
import com.Landara.utils.WholeallyUpdateVersionManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bravarex.mindeyesdk.request.RequestManger;

public class WholeallyAutoUpdate {


    private String pathUrl1 = "http://";
    private String pathUrl2 = "/monitor-platform/";
    private String check_version = "app/update?";
    private String androidFlag = "Landara";
    private String androidType = "android";
    /**
     * Static, so each init replaces it and only the latest instance's handler gets replies.
     */
    private static Handler update_version_ui = null;
    private String jsonFlag;
    private String jsonMinVersion;
    private String jsonCurrVersion;
    private String jsonDownLoadUrl;
    private Context context;
    private String version;
    private AlertDialog alertDialog;
    /**
     * Becomes 1 (forced update) only when the local version is below min-ver; otherwise it keeps
     * its default of 0.
     */
    private int flagUpdate;

    private String[] updateVerList;
    private String[] minVerList;
    private String[] curVerList;
    private int port;
    private String severIp;
    public static int screenWidth=0,screenHeight=0;


    public void init() {

        update_version_ui = new Handler() {

            public void handleMessage(Message msg) {
                // Only what 10000, the code passed to the request, is handled; 10001 and any other
                // value fall through.
                switch (msg.what) {
                    case 10000:
                        System.out.println("===返回回来的数据===:" + msg.obj.toString());
                        JSONObject object = JSON.parseObject(msg.obj.toString());
                        int ret = object.getIntValue("ret");
                        switch (ret) {
                            case 0:
                                jsonFlag = object.getString("flag");
                                jsonMinVersion = object.getString("min-ver");
                                jsonCurrVersion = object.getString("cur-ver");
                                // Built from the stored server IP alone; the response does not
                                // supply the download address.
                                jsonDownLoadUrl = "http://" + severIp + ":18082/monitor-platform/resources/version/android/android.apk";
                                if ("android".equals(jsonFlag)) {
                                    //如果是安卓，解析min-ver，cur-ver，缺的段按 0 算
                                    updateVerList = (jsonCurrVersion + ".0.0").split("\\.");
                                    minVerList = (jsonMinVersion + ".0.0").split("\\.");
                                    curVerList = (version + ".0.0").split("\\.");
                                    // Only major and minor are compared against min-ver; for
                                    // example, local 1.2.9 against min 1.3 has minor 2 < 3, so the
                                    // update is forced.
                                    if (Integer.parseInt(curVerList[0]) < Integer.parseInt(minVerList[0]) ||
                                            Integer.parseInt(curVerList[0]) == Integer.parseInt(minVerList[0]) &&
                                            Integer.parseInt(curVerList[1]) < Integer.parseInt(minVerList[1])) {
                                        //低于最低版本，强制更新
                                        flagUpdate = 1;
                                        showNotifyDialog(context, flagUpdate);

                                    }
                                    else if (!(Integer.parseInt(curVerList[0])==Integer.parseInt(updateVerList[0])&&
                                            Integer.parseInt(curVerList[1])==Integer.parseInt(updateVerList[1])&&
                                            Integer.parseInt(curVerList[2])==Integer.parseInt(updateVerList[2]))) {
                                        showNotifyDialog(context, flagUpdate);
                                    }

                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }


    private void showNotifyDialog(Context context, int flagUpdate) {
        // The message shows the server's cur-ver, and flagUpdate is passed on to the dialog.
        alertDialog = WholeallyCustomDialog.versionUpdateDialog(
                context,
                "发现新版本,版本号为"+jsonCurrVersion+",是否需要更新",
                flagUpdate,
                new WholeallyAutoUpdate.MyOkOnClickListener());
        alertDialog.show();
    }

    //ok 监听事件
    class MyOkOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            alertDialog.dismiss();
            // In the handled path the URL is always set before the dialog appears, so this check
            // only guards other paths.
            if (jsonDownLoadUrl != null && !("".equals(jsonDownLoadUrl))) {
                new WholeallyUpdateVersionManager(context, jsonDownLoadUrl).showDownloadDialog();
            }
        }
    }


    public void startUpdate(String verCode, Context otherContext,String severIp,int severPort,String flag) {
        // These fields must be set before init and the request, because the handler reads them
        // when the reply arrives.
        version = verCode;
        context = otherContext;
        androidFlag = flag;
        this.severIp = severIp;
        // For example, 8090 gives 18081 and 8093 gives 18084; last digits 4 to 9 leave port as it
        // was, 0 on a first call.
        switch (severPort % 10) {
            case 0:
                port = 18081;
                break;
            case 1:
                port = 18082;
                break;
            case 2:
                port = 18083;
                break;
            case 3:
                port = 18084;
                break;
            default:
                break;

        }
        String checkVersionPath = pathUrl1 + severIp+":"+ port+ pathUrl2 + check_version;
        init();
        // The handler must exist before this call because its replies arrive as messages on
        // update_version_ui.
        RequestManger.updateVersionQml("GET", checkVersionPath, androidFlag, androidType, update_version_ui, 10000, 10001);
    }
}

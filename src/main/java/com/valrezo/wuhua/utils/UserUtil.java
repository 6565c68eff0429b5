/*
 * Keeps the logged-in user as a single object stored through SPUtils under the key "userobject",
 * and login state is just whether that object can be read back. loginSuccess saves the user and
 * copies it, with its uuid and auth, into static fields of MyApplication. loginOut removes only
 * the stored object. The getters read the stored object again on every call.
 */
package com.valrezo.wuhua.utils;

import android.content.Context;
import android.content.Intent;

import com.valrezo.wuhua.base.BaseReq;
import com.valrezo.wuhua.base.MyApplication;
import com.valrezo.wuhua.bean.UserBean;
import com.valrezo.wuhua.ui.activity.LoginActivity;

public class UserUtil {
    public static void loginSuccess(Context context, UserBean userBean){
        setUserBean(context,userBean);
        MyApplication.userBean = userBean;
        // getData() must be non-null here. These static fields are set only in this method, and
        // loginOut leaves them in place.
        MyApplication.UUID = userBean.getData().getUuid();
        MyApplication.AUTH  = userBean.getData().getAuth();
    }
    public static void setUserBean(Context context, UserBean userBean){
        SPUtils.setObject(context, "userobject", userBean);
    }

    public static void getTokenAndOpenid(Context context,BaseReq request) {
        UserBean userBean = getUserBean(context);
        if (userBean == null){
            return;
        }
    }

    public static UserBean getUserBean(Context context){
        return  SPUtils.getObject(context, "userobject", UserBean.class);
    }

    /**
     * Returns false after starting LoginActivity. FLAG_ACTIVITY_NEW_TASK allows the start from a
     * non-Activity context, and FLAG_ACTIVITY_CLEAR_TOP reuses a LoginActivity already in the task
     * and closes the activities above it.
     */
    public static boolean isLoginOrOpen(Context context){
        if (!isLogin(context)) {
            Intent intent1 = new Intent(context, LoginActivity.class);
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent1);
            return false;
        }
        return true;
    }

    public static boolean isLogin(Context context){
        UserBean userBean =   SPUtils.getObject(context, "userobject", UserBean.class);
        // Any stored object counts as logged in; its fields are not checked.
        if(userBean == null){
            return false;
        }else{
            return  true;
        }
    }

    public static void loginOut(Context context){
        SPUtils.remove(context, "userobject");
    }

    public static String getHeadIcon(Context context){
        UserBean userBean =   SPUtils.getObject(context, "userobject", UserBean.class);
        // Expects a stored user with data, because the result of getData() is used directly; the
        // two getters below work the same way.
        return userBean.getData().getAvatar();
    }

    public static String getNickname(Context context){
        UserBean userBean =   SPUtils.getObject(context, "userobject", UserBean.class);
        return userBean.getData().getNickname();
    }

    public static String getAuth(Context context){
        UserBean userBean =   SPUtils.getObject(context, "userobject", UserBean.class);
        return userBean.getData().getAuth();
    }



}

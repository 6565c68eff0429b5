/*
 * request hands back the very model it is given, unchanged.
 */
package com.valrezo.wuhua.mvp;

import com.valrezo.wuhua.base.BaseModel;

public class DataModel {
    public static BaseModel request(BaseModel model){

        return model;
    }
}

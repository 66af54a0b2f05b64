/*
 * Holds the photo save folder path, built once under external storage when the class loads.
 */
package com.jalmetor.brushcustomer.util;

import android.os.Environment;

public class PhotoPaths {

    // 照片保存目录
    public static String photoDirectory = Environment
            .getExternalStorageDirectory() + "/Photo_BrushCustomer/";

}

// Stand-in for the QQ open SDK's request codes (com.tencent.connect.common.Constants); not served by any registry.
package com.tencent.connect.common;

public class Constants {
    public static final int REQUEST_LOGIN = 11101;
    public static final int REQUEST_APPBAR = 10100;
}

/*
 * Stand-in for the XXPermissions library, which is not served: requests runtime permissions over
 * Android's own permission state and reports the result like the library does.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean quick);
}

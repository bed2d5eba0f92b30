// Stand-in for Baidu map SDK's coordinate types (com.baidu.mapapi.CoordType); not served by any registry.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}

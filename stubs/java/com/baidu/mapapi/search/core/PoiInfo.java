// Stand-in for Baidu map SDK's place-search result (com.baidu.mapapi.search.core.PoiInfo); not served by
// any registry. There is no place search here: a plain holder of a name and an address.
package com.baidu.mapapi.search.core;

public class PoiInfo {
    private String name;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}

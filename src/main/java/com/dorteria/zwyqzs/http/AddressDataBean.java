/*
 * A region tree node for AddressDialog: a province name with its cities, each city holding its
 * area names. Fields have only getters, and either list may be null.
 */
package com.dorteria.zwyqzs.http;

import java.util.List;

/**
 * A province with its cities, each city with its areas.
 */
public class AddressDataBean {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}

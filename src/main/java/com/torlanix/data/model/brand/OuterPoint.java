/*
 * Gson model for the member's outer point balance; Data stays null when the JSON leaves it out.
 */
package com.torlanix.data.model.brand;

public class OuterPoint {

    public Data Data;

    public static class Data {
        public int Point;
    }
}

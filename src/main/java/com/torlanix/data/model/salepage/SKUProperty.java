/*
 * Gson model of one SKU choice, holding its shown name and a property-name set.
 */
package com.torlanix.data.model.salepage;

public class SKUProperty {

    public String Name;
    public String PropertyNameSet;
}

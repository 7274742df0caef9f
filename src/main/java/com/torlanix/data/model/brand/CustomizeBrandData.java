/*
 * Gson model for the brand's custom link group; field names match the JSON keys as written.
 */
package com.torlanix.data.model.brand;

public class CustomizeBrandData {

    public CustomLink VipMemberCustomLinkGroup01;

    public static class CustomLink {
        public String DisplayText;
        public String Url;
    }
}

/*
 * Contract for a home section: bind hands it the brand and point data, show displays it, and
 * restorePendingTarget is called from the home's onResume to replay an action saved before
 * sign-in.
 */
package com.torlanix.ui.home;

import android.app.Activity;

import com.torlanix.data.model.brand.CustomizeBrandData;
import com.torlanix.data.model.brand.OuterPoint;

/**
 * A section of the home screen, bound to the server's data and told when the home resumes.
 */
public interface HomeSection {

    void bind(Activity activity, CustomizeBrandData brandData, OuterPoint outerPoint);

    void show();

    void restorePendingTarget();
}
